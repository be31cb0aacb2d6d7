/*
 * Handles an interstitial load failure by dismissing the current AdTimer dialog and detaching the
 * loader's bannerView, then posting result 3 through AdLoader.
 */
package com.obnelia.ads;

import com.android.gs.mi.AdCallback;

/**
 * 插屏加载失败：关闭定时弹窗，移除插屏视图并回调 3。
 */
public class InterstitialErrorListener {
    public final AdLoader loader;
    public final AdCallback callback;

    public InterstitialErrorListener(AdLoader loader, AdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public void onError(String message) {
        // Any cleanup failure is swallowed so that result 3 is still posted.
        try {
            AdTimer.dismissCurrent();
            if (loader.bannerView != null) {
                loader.removeFromParent(loader.bannerView);
            }
        } catch (Throwable ignored) {
        }
        AdLoader.postCallback(loader, callback, 3);
    }
}
