package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 广告配置回调（与 AdConfigCallback 相同的步骤）：解析开关与配置，取下一个广告位，按类型展示；
 * 开关为 0、没有广告位、类型未知或出错时回调 3。
 */
public class FullScreenAdListener implements Gs.ConfigCallback {
    public final FullScreenAdProvider manager;
    public final AdCallback callback;
    public final String fallbackValue;
    public final Activity activity;
    /** 模板广告的容器，为 null 时用当前界面的内容区 */
    public final ViewGroup container;

    public FullScreenAdListener(FullScreenAdProvider manager, AdCallback callback, String fallbackValue, Activity activity) {
        this(manager, callback, fallbackValue, activity, null);
    }

    public FullScreenAdListener(FullScreenAdProvider manager, AdCallback callback, String fallbackValue, Activity activity, ViewGroup container) {
        this.manager = manager;
        this.callback = callback;
        this.fallbackValue = fallbackValue;
        this.activity = activity;
        this.container = container;
    }

    /** 本回调轮换使用的广告位配置 */
    public AdSlotConfig slots() {
        return manager.slotConfig;
    }

    @Override
    public void onResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                notifyResult(3);
                return;
            }
            JSONObject configJson = new JSONObject(result);
            int switchFlag = configJson.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String config = configJson.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String candidate = configJson.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(candidate) && !TextUtils.isEmpty(fallbackValue) && fallbackValue.contains(ut.decodeXorString(new byte[]{}, new byte[]{}))) {
                candidate = fallbackValue;
            }
            String resolved = FullScreenAdProvider.resolveUrl(manager, ut.sessionId, candidate);
            if (!TextUtils.isEmpty(resolved)) {
                config = resolved;
            }
            if (TextUtils.isEmpty(config)) {
                config = fallbackValue;
            }
            AdSlotConfig slotConfig = slots();
            if (!TextUtils.isEmpty(config)) {
                slotConfig.updateFromConfig(config, "");
            }
            AdSlotConfig.AdSlot slot = slotConfig.nextAd();
            if (switchFlag == 0 || slot == null) {
                notifyResult(3);
                return;
            }
            manager.prepare();
            String currentConfig = slotConfig.getCurrentConfig();
            if (slot.adType == 3 || slot.adType == 8) {
                manager.showAdWithDelay(activity, slot.adUnitId, currentConfig, slot.showLimit, callback, slot.delay, container);
            } else if (slot.adType == 2) {
                manager.showAdInternal(activity, slot.adUnitId, currentConfig, callback);
            } else if (slot.adType == 4) {
                manager.showAdWithListener(activity, slot.adUnitId, currentConfig, callback);
            } else if (slot.adType == 5) {
                manager.showAdFallback(activity, slot.adUnitId, currentConfig, callback);
            } else {
                notifyResult(3);
            }
        } catch (Throwable th) {
            notifyResult(3);
        }
    }

    public void notifyResult(int code) {
        if (callback != null) {
            callback.result(code);
        }
    }
}
