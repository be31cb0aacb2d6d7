/*
 * Holds the state for one template ad: the AdManager, the result callback, the activity, and the
 * slot and position used for reports, plus the loaded ad and its container. releaseAd clears the
 * ad and can also empty the container.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 小米模板广告的状态：所在界面、广告位与广告信息（供 TemplateInteractionListener 上报），
 * 以及展示用的广告与容器。
 */
public class TemplateAdListener {
    public final AdManager configStore;
    /** 结果回调 */
    public final AdCallback trackingKey;
    public final Activity activity;
    public final String slotTag;
    /**
     * Not final, unlike the fields above, so it can be reassigned after construction.
     */
    public String positionId;
    /** 广告标题 */
    public String adId = "";
    /** 广告包名 */
    public String adKey = "";
    /**
     * Defaults to false until some other code sets it.
     */
    public boolean isWinner;
    public MMTemplateAd templateAd;
    public ViewGroup container;

    public TemplateAdListener(AdManager configStore, AdCallback trackingKey, Activity activity, String positionId, String slotTag, ViewGroup container) {
        this.configStore = configStore;
        this.trackingKey = trackingKey;
        this.activity = activity;
        this.positionId = positionId;
        this.slotTag = slotTag;
        this.container = container;
    }

    /** 放开广告；removeView 为 true 时同时清空容器（关闭、出错时）。 */
    public void releaseAd(boolean removeView) {
        // The ad reference is always cleared; the container is emptied only when removeView is
        // true.
        templateAd = null;
        if (removeView && container != null) {
            container.removeAllViews();
        }
    }
}
