// Stand-in for the Xiaomi mediation SDK's MMRewardVideoAd (not available here): showAd puts a placeholder over the
// activity and reports shown; tap = clicked, "X" = video complete + reward + closed, "Skip" = skipped (no reward).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Placeholder;

public class MMRewardVideoAd {
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private View view;

    public MMRewardVideoAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Placeholder.post(() -> {
            view = Placeholder.create(activity, () -> listener.onAdClicked(this), this::complete, this::skip);
            Placeholder.showIn(activity, view);
            listener.onAdShown(this);
        });
    }

    private void complete() {
        Placeholder.remove(view);
        listener.onAdVideoComplete(this);
        listener.onAdReward(this, new MMAdReward(true));
        listener.onAdClosed(this);
    }

    private void skip() {
        Placeholder.remove(view);
        listener.onAdVideoSkipped(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }
}
