/*
 * Adapts splash SDK callbacks to SplashAdListener. Loaded and no-ad events are passed on with
 * posId, or as an error code and message.
 */
package com.obnelia.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAd implements SplashADListener {
    public SplashAD sdkAd;
    public SplashAdListener callback;
    public String posId;

    public interface SplashAdListener {
        void onAdLoaded(String posId, SplashAd ad);

        void onError(int code, String msg);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The expiry timestamp is not passed on; with no callback set, the event is dropped.
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (callback != null) {
            callback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
