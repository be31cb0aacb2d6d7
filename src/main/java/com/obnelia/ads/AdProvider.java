package com.obnelia.ads;

import android.app.Activity;

import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

/**
 * 备用渠道的广告提供者（调用方以 ut.adEnabled 控制）：与 FullScreenAdProvider 相同的接口与做法，
 * 有自己的配置、广告位轮换和频率限制。
 */
public class AdProvider extends FullScreenAdProvider {
    private static volatile AdProvider instance;

    /** 模板广告请求的配置键 */
    public static final String sourceKey = ut.decodeXorString(new byte[]{}, new byte[]{});

    /** 请求频率限制（即 limits） */
    public final TaskQueue reporter = limits;

    public static AdProvider getInstance() {
        if (instance == null) {
            synchronized (AdProvider.class) {
                if (instance == null) {
                    instance = new AdProvider();
                }
            }
        }
        return instance;
    }

    public void loadAd(Activity activity, String key, Gs.ConfigCallback callback) {
        fetchConfig(activity, key, callback);
    }
}
