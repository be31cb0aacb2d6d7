// Stand-in for the Pangle (TT) SDK's TTRewardVideoAd (not available here): showRewardVideoAd puts a placeholder over
// the activity and reports shown; tap = bar click, "X" = video complete + reward + closed, "Skip" = skipped + closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.xiaomi.ad.mediation.internal.Placeholder;

public class TTRewardVideoAd {
    public final String codeId;
    public final String rewardName;
    public final int rewardAmount;
    private RewardAdInteractionListener listener;
    private View view;

    public TTRewardVideoAd(String codeId, String rewardName, int rewardAmount) {
        this.codeId = codeId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.post(() -> {
            view = Placeholder.create(activity, listener::onAdVideoBarClick, this::complete, this::skip);
            Placeholder.showIn(activity, view);
            listener.onAdShow();
        });
    }

    private void complete() {
        Placeholder.remove(view);
        listener.onVideoComplete();
        listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
        Bundle extra = new Bundle();
        extra.putString("reward_extra_key_reward_name", rewardName);
        extra.putInt("reward_extra_key_reward_amount", rewardAmount);
        listener.onRewardArrived(true, 0, extra);
        listener.onAdClose();
    }

    private void skip() {
        Placeholder.remove(view);
        listener.onSkippedVideo();
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
