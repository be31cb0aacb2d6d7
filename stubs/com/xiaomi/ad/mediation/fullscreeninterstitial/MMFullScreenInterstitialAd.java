// Stand-in for the Xiaomi mediation SDK's MMFullScreenInterstitialAd (not available here): showAd puts a placeholder
// over the activity and reports shown; tap = clicked, "X" = video complete + closed, "Skip" = skipped + closed.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.Placeholder;

public class MMFullScreenInterstitialAd {
    private final MMAdConfig config;
    private FullScreenInterstitialAdInteractionListener listener;
    private View view;

    public MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() { return config; }
    /**
     * In this stub the DSP name and weight are always empty and the ad never expires. The real SDK
     * reports these for the ad it served.
     */
    public String getDspName() { return ""; }
    public String getWeight() { return ""; }
    public boolean isExpired() { return false; }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Placeholder.post(() -> {
            view = Placeholder.create(activity, () -> listener.onAdClicked(this), () -> close(false), () -> close(true));
            Placeholder.showIn(activity, view);
            listener.onAdShown(this);
        });
    }

    private void close(boolean skipped) {
        Placeholder.remove(view);
        if (skipped) {
            listener.onAdVideoSkipped(this);
        } else {
            listener.onAdVideoComplete(this);
        }
        listener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
