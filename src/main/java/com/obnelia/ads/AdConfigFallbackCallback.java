package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigFallbackCallback implements Gs.ConfigCallback {
    public final String defaultValue;
    public final Activity activity;
    public final AdCallback callback;
    public final AdManager controller;

    public AdConfigFallbackCallback(AdManager controller, AdCallback callback, String defaultValue, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.defaultValue = defaultValue;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        String resultTemp = result;
        int flightControl = 0;
        String cacheUrl = "";
        try {
            if (TextUtils.isEmpty(resultTemp)) {
                if (this.callback != null) {
                    this.callback.result(3);
                }
                return;
            }
            JSONObject configJson = new JSONObject(result);
            flightControl = configJson.optInt(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            cacheUrl = configJson.optString(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            String cacheConfig = configJson.optString(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            String selfUrl = configJson.optString(ut.decodeXorString(new byte[]{},
                    new byte[]{}));
            if (!TextUtils.isEmpty(selfUrl)) {
                cacheConfig = selfUrl;
            }
            if (TextUtils.isEmpty(cacheConfig)) {
                cacheConfig = this.defaultValue;
            }
            if (!TextUtils.isEmpty(cacheConfig) && !cacheConfig.contains(ut.decodeXorString(new byte[]{},
                    new byte[]{}))) {
                StringBuilder sb = new StringBuilder();
                sb.append(cacheConfig);
                sb.append(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                cacheConfig = sb.toString();
            }
            String config = cacheConfig;
            if (!TextUtils.isEmpty(config) && config.contains(ut.decodeXorString(new byte[]{},
                    new byte[]{}))) {
                this.controller.slotConfig.updateFromConfig(config, ut.decodeXorString(new byte[]{},
                        new byte[]{}));
            }
            AdSlotConfig.AdSlot adSlot = this.controller.slotConfig.nextAd();
            if (flightControl == 0 || adSlot == null) {
                AdManager.notifyCallback(this.controller, this.callback, 3);
                if (flightControl != 0) {
                    this.controller.reportError(this.activity, "", ut.decodeXorString(new byte[]{},
                            new byte[]{}), cacheUrl, 3, ut.decodeXorString(new byte[]{},
                            new byte[]{}));
                    return;
                }
                return;
            }
            if (adSlot.adType == 10) {
                this.controller.showAdDirect(this.activity, adSlot.adUnitId, this.callback, cacheUrl, adSlot.delay);
            } else {
                this.controller.launchAd(this.activity, adSlot.adUnitId, config, this.callback, cacheUrl, adSlot.delay, -1L, ut.decodeXorString(new byte[]{},
                        new byte[]{}));
            }
        } catch (Throwable e) {
            AdManager.notifyCallback(this.controller, this.callback, 3);
            String des = "";
            if (this.controller.debugEnabled) {
                des = ChannelResolver.getStackTraceString(e);
                if (e instanceof JSONException) {
                    des = resultTemp;
                }
            }
            this.controller.reportError(this.activity, "", ut.decodeXorString(new byte[]{},
                    new byte[]{}), "", 3, des);
        }
    }
}
