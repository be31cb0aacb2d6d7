package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * ut.showFeedAd 的配置回调（与 ConfigResponseHandler2 相同的步骤）：开关打开且有广告信息时，
 * 由 AdLoader 把自有广告放进 container；否则回调 3。
 */
public class SplashAdListener2 implements Gs.ConfigCallback {
    public final AdLoader owner;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public SplashAdListener2(AdLoader owner, AdCallback callback, Activity activity, ViewGroup container) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                int switchFlag = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                final String tag = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                final String adInfo = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                if (switchFlag != 0 && !TextUtils.isEmpty(adInfo)) {
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            owner.loadBanner(activity, adInfo, tag, container, callback);
                        }
                    });
                    return;
                }
            }
            AdLoader.postCallback(owner, callback, 3);
        } catch (Throwable e) {
            AdLoader.postCallback(owner, callback, 3);
        }
    }
}
