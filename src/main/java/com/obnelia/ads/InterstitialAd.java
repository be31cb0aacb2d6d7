/*
 * Adapts interstitial SDK callbacks to InterstitialAdListener. A received ad is passed on with
 * posId and this wrapper, so the caller can reach sdkAd and fullScreen.
 */
package com.obnelia.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAd implements UnifiedInterstitialADListener {
    public UnifiedInterstitialAD sdkAd;
    public InterstitialAdListener callback;
    public String posId;
    public boolean fullScreen;

    public interface InterstitialAdListener {
        void onAdLoaded(String posId, InterstitialAd ad);

        void onError(int code, String msg);
    }

    @Override
    public void onADReceive() {
        // With no callback set, the event is dropped; the same holds for onNoAD.
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (callback != null) {
            // Only the error code and message are passed on, not the AdError itself.
            callback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
