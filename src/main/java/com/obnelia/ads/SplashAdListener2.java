/*
 * Takes the preload config steps from PreloadListener without change and changes only the final
 * step, so an enabled config places an own ad into the given container.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

/**
 * ut.showFeedAd 的配置回调（与 ConfigResponseHandler2 相同的步骤）：开关打开且有广告信息时，
 * 由 AdLoader 把自有广告放进 container；否则回调 3。
 */
public class SplashAdListener2 extends PreloadListener {
    public final ViewGroup container;

    public SplashAdListener2(AdLoader owner, AdCallback callback, Activity activity, ViewGroup container) {
        super(owner, callback, activity);
        this.container = container;
    }

    /**
     * Called from the Runnable that onResult posts to mainHandler, so loadBanner runs there rather
     * than on the thread that delivered the config result.
     */
    @Override
    public void show(String adInfo, String tag) {
        owner.loadBanner(activity, adInfo, tag, container, callback);
    }
}
