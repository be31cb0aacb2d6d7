/*
 * Handles the config result for a preload. The JSON result gives a switch flag, a tag and ad info.
 * When the flag is nonzero and the ad info is non-empty, show() is posted to the owner's
 * mainHandler. Every other outcome, including a parse failure, posts result 3 through AdLoader.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * AdLoader.preloadAd 的配置回调（与 ConfigResponseHandler2 相同的步骤）：开关打开且有广告信息时，
 * 由 AdLoader 展示自有全屏广告；否则回调 3。
 */
public class PreloadListener implements Gs.ConfigCallback {
    public final AdLoader owner;
    public final AdCallback callback;
    public final Activity activity;

    public PreloadListener(AdLoader owner, AdCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            // A null or empty result skips parsing and falls through to result 3.
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int switchFlag = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                // Declared final so the posted Runnable can capture it.
                final String tag = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                final String adInfo = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                if (switchFlag != 0 && !TextUtils.isEmpty(adInfo)) {
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(adInfo, tag);
                        }
                    });
                    // Returning here keeps result 3 from also being posted after a show has been
                    // scheduled.
                    return;
                }
            }
            AdLoader.postCallback(owner, callback, 3);
        } catch (Throwable e) {
            // A malformed JSON string lands here and is treated like a disabled switch.
            AdLoader.postCallback(owner, callback, 3);
        }
    }

    /**
     * Override point: SplashAdListener2 replaces this full-screen show with a banner placed in a
     * container.
     */
    public void show(String adInfo, String tag) {
        owner.loadFullScreen(activity, adInfo, callback, tag);
    }
}
