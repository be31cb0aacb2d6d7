package com.obnelia.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

/**
 * 横幅广告的配置回调：与 FullScreenAdListener 相同，模板广告放进调用方给的 container，
 * 使用单独轮换的 bannerSlotConfig。
 */
public class BannerAdListener extends FullScreenAdListener {

    public BannerAdListener(FullScreenAdProvider manager, AdCallback callback, String fallbackValue, Activity activity, ViewGroup container) {
        super(manager, callback, fallbackValue, activity, container);
    }

    @Override
    public AdSlotConfig slots() {
        return manager.bannerSlotConfig;
    }
}
