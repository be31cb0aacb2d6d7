package com.obnelia.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 把全屏插屏广告的每个回调转到主线程上交给 delegate。
 */
public class AdEventWrapper implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate;

    public AdEventWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked(final MMFullScreenInterstitialAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdClicked(ad);
                }
            }
        });
    }

    @Override
    public void onAdShown(final MMFullScreenInterstitialAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdShown(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoComplete(final MMFullScreenInterstitialAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdVideoComplete(ad);
                }
            }
        });
    }

    @Override
    public void onAdVideoSkipped(final MMFullScreenInterstitialAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdVideoSkipped(ad);
                }
            }
        });
    }

    @Override
    public void onAdClosed(final MMFullScreenInterstitialAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdClosed(ad);
                }
            }
        });
    }

    @Override
    public void onAdRenderFail(final MMFullScreenInterstitialAd ad, final int code, final String message) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdRenderFail(ad, code, message);
                }
            }
        });
    }
}
