package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 收到广告配置后，按当前广告位的类型加载对应广告。
 */
public class ConfigResultHandler implements Gs.ConfigCallback {

    public final FullScreenAdProvider adManager;
    public final String slotKey;
    public final AdCallback callback;
    public final Activity activity;
    public final AdCallback rewardCallback;
    public final AdCallback fullScreenCallback;

    @Override
    public void onResult(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                if (callback != null) FullScreenAdProvider.notifyCallback(adManager, callback, 3);
                return;
            }

            // 1. Parse JSON
            JSONObject resp = new JSONObject(json);

            // 2. Extract config
            int type = resp.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            resp.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            resp.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String rawConfig = resp.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            resp.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}), 0);
            adManager.switchOn = resp.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}), adManager.switchOn ? 1 : 0) == 1;
            String fallbackConfig = resp.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));

            // 3. 备用配置
            String config = fallbackConfig;
            if (TextUtils.isEmpty(config) && !TextUtils.isEmpty(slotKey)
                    && slotKey.contains(ut.decodeXorString(new byte[]{}, new byte[]{}))) {
                config = slotKey;
            }

            // 4. 查到的值非空时替换原配置
            String override = FullScreenAdProvider.resolveUrl(adManager, ut.pendingTag, config);
            if (!TextUtils.isEmpty(override)) {
                rawConfig = override;
            }

            if (TextUtils.isEmpty(rawConfig)) {
                rawConfig = slotKey;
            }

            // 5. 应用配置
            adManager.slotConfig.updateFromConfig(rawConfig, "");

            // 6. Get first ad slot
            AdSlotConfig.AdSlot slot = adManager.slotConfig.nextAd();

            if (type != 0 && slot != null) {
                String currentConfig = adManager.slotConfig.getCurrentConfig();

                // 7. Check ad type
                int adType = slot.adType;

                if (adType == 3) {
                    adManager.showAdWithDelay(this.activity, slot.adUnitId, currentConfig, slot.showLimit, this.rewardCallback, slot.delay);

                } else if (adType == 8) {
                    adManager.showAdWithDelay(this.activity, slot.adUnitId, currentConfig, slot.showLimit, this.rewardCallback, slot.delay);

                } else if (adType == 2) {
                    adManager.showAdInternal(this.activity, slot.adUnitId, currentConfig, this.fullScreenCallback);

                } else if (adType == 4) {
                    adManager.showAdWithListener(this.activity, slot.adUnitId, currentConfig, this.callback);

                } else if (adType == 5) {
                    adManager.showAdFallback(this.activity, slot.adUnitId, currentConfig, this.fullScreenCallback);

                } else if (this.callback != null) {
                    FullScreenAdProvider.notifyCallback(adManager, this.callback, 3);
                }

            } else {
                if (this.callback != null) FullScreenAdProvider.notifyCallback(adManager, this.callback, 3);
            }

        } catch (Throwable t) {
            if (this.callback != null) FullScreenAdProvider.notifyCallback(this.adManager, this.callback, 3);
        }
    }

    public ConfigResultHandler(FullScreenAdProvider manager, AdCallback cb, String slot, Activity act, AdCallback rewardCb, AdCallback fsCb) {
        this.adManager = manager;
        this.callback = cb;
        this.slotKey = slot;
        this.activity = act;
        this.rewardCallback = rewardCb;
        this.fullScreenCallback = fsCb;
    }
}
