package com.obnelia.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 模板广告的关闭（不喜欢）回调：移除广告视图并回调 2。
 */
public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final TTExpressAdListener listener;

    public DislikeCallback(TTExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        View view = listener.adView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener.owner.callback != null) {
            listener.owner.callback.result(2);
        }
    }

    @Override
    public void onCancel() {
    }
}
