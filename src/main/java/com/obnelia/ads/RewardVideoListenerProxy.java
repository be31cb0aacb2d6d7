/*
 * Wraps a reward-video interaction listener and reposts each incoming callback as a Runnable on
 * AdManager.Holder.INSTANCE.core. The wrapped listener therefore runs wherever that core runs
 * posted tasks, not on the caller's thread. Each Runnable reads the public listener field when it
 * runs, not when it is posted. Replacing the field, or setting it to null, between posting and
 * running changes or drops that event. Skipped videos are forwarded as onAdClosed, so the wrapped
 * listener never receives onAdVideoSkipped.
 */
package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoListenerProxy implements MMRewardVideoAd.RewardVideoAdInteractionListener {

    @Override
    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
        // 广告点击
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                // The field is read at run time, so a listener set after this event was posted
                // still receives it.
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    listener.onAdClicked(rewardVideoAd);
                }
            }
        });
    }

    @Override
    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
        // 广告关闭
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    listener.onAdClosed(rewardVideoAd);
                }
            }
        });
    }

    @Override
    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
        // 广告异常
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    // The ad and the error are captured by the Runnable and passed on unchanged.
                    listener.onAdError(rewardVideoAd, error);
                }
            }
        });
    }

    @Override
    public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
        // 广告奖励
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    listener.onAdReward(rewardVideoAd, reward);
                }
            }
        });
    }

    @Override
    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
        // 广告展现
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    listener.onAdShown(rewardVideoAd);
                }
            }
        });
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
        // 广告播放完毕
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    listener.onAdVideoComplete(rewardVideoAd);
                }
            }
        });
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
        // 跳过视频时按关闭转发
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                MMRewardVideoAd.RewardVideoAdInteractionListener listener = RewardVideoListenerProxy.this.listener;
                if (listener != null) {
                    // A skip reaches the wrapped listener as a close. A listener that counts
                    // closes sees one for every skip and one for every close this proxy receives.
                    listener.onAdClosed(rewardVideoAd);
                }
            }
        });
    }

    /**
     * A null listener is accepted. Events are still posted but dropped until a listener is
     * assigned.
     */
    public RewardVideoListenerProxy(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This can be reassigned after construction. Each posted Runnable uses whatever value it holds
     * when that Runnable executes.
     */
    public MMRewardVideoAd.RewardVideoAdInteractionListener listener;
}
