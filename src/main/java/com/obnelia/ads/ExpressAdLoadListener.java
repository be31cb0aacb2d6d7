package com.obnelia.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 模板广告的加载回调：取第一个广告渲染，渲染成功后由 TTExpressAdListener 放进 container。
 */
public class ExpressAdLoadListener {
    public final FullScreenAdProvider manager;
    public final Activity context;
    public final String adKey;
    public final AdCallback callback;
    public final ViewGroup container;

    public ExpressAdLoadListener(FullScreenAdProvider manager, Activity context, String adKey, AdCallback callback, ViewGroup container) {
        this.manager = manager;
        this.context = context;
        this.adKey = adKey;
        this.callback = callback;
        this.container = container;
    }

    public void onError(int code, String message) {
        manager.reportFailure(context, adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 3);
        if (callback != null) {
            callback.result(3);
        }
    }

    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            onError(0, "");
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new TTExpressAdListener(this, ad));
        ad.render();
    }
}
