/*
 * Handles the JSON reply to a config request and starts at most one full-screen ad from it.
 * onResult reads an on/off integer and a config string, and prefers a config resolved through
 * FullScreenAdProvider, with the default ad id as the last fallback. It loads that config into one
 * of the provider's three slot configs, chosen by adType, then sends the next slot to a show
 * method picked by the slot's type. Every failure path, including any thrown error, reports 3 to
 * the callback.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class AdConfigResultHandler implements Gs.ConfigCallback {
    public final Activity activity;
    public final FullScreenAdProvider adManager;
    public final AdCallback callback;
    public final String defaultAdId;
    public final String adType;

    public AdConfigResultHandler(FullScreenAdProvider adManager, AdCallback callback, String defaultAdId, String adType, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.defaultAdId = defaultAdId;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onResult(String str) {
        try {
            // An empty reply ends with result 3 before any parsing.
            if (TextUtils.isEmpty(str)) {
                AdCallback adCallback = this.callback;
                if (adCallback != null) {
                    adCallback.result(3);
                }
                return;
            }
            JSONObject jsonObject = new JSONObject(str);
            // This first integer acts as a switch: when it is 0, the handler stops with result 3
            // even if a slot is available.
            int optInt = jsonObject.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            jsonObject.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            jsonObject.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String adConfig = jsonObject.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            String configKey = jsonObject.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            // When the reply has no key, the default ad id becomes the key, but only if it
            // contains a given marker string.
            if (TextUtils.isEmpty(configKey) && !TextUtils.isEmpty(this.defaultAdId) && this.defaultAdId.contains(ut.decodeXorString(new byte[]{}, new byte[]{}))) {
                configKey = this.defaultAdId;
            }
            // A non-empty resolved config overrides the one in the reply, and if both are empty
            // the default ad id is used as the config.
            String resolvedConfig = FullScreenAdProvider.resolveUrl(this.adManager, ut.sessionId, configKey);
            if (!TextUtils.isEmpty(resolvedConfig)) {
                adConfig = resolvedConfig;
            }
            if (TextUtils.isEmpty(adConfig)) {
                adConfig = this.defaultAdId;
            }
            // The general slot config is used when adType matches neither of the two specific
            // types below.
            AdSlotConfig adSlotConfig = this.adManager.slotConfig;
            if (ut.decodeXorString(new byte[]{}, new byte[]{}).equals(this.adType)) {
                adSlotConfig = this.adManager.firstSlotConfig;
            } else if (ut.decodeXorString(new byte[]{}, new byte[]{}).equals(this.adType)) {
                adSlotConfig = this.adManager.secondSlotConfig;
            }
            adSlotConfig.updateFromConfig(adConfig, "");
            // For this ad type, slots of types 4 and 5 are removed before picking, so the listener
            // path and the fallback path below can't be chosen.
            if (ut.decodeXorString(new byte[]{}, new byte[]{}).equals(this.adType)) {
                adSlotConfig.removeByType(5);
                adSlotConfig.removeByType(4);
            }
            AdSlotConfig.AdSlot nextSlot = adSlotConfig.nextAd();
            if (optInt == 0 || nextSlot == null) {
                AdCallback adCallback2 = this.callback;
                if (adCallback2 != null) {
                    adCallback2.result(3);
                }
                return;
            }
            // This wrapper is used only by the type 4 branch; the other branches pass the caller's
            // callback directly.
            RewardResultCallback rewardCallback = new RewardResultCallback();
            String currentConfig = adSlotConfig.getCurrentConfig();
            int i = nextSlot.adType;
            // Types 3 and 8 take the same delayed path, with the slot's show limit and delay. Type
            // 2 shows directly, and type 5 uses the fallback path.
            if (i == 3) {
                this.adManager.showAdWithDelay(this.activity, nextSlot.adUnitId, currentConfig, nextSlot.showLimit, this.callback, nextSlot.delay);
                return;
            }
            if (i == 8) {
                this.adManager.showAdWithDelay(this.activity, nextSlot.adUnitId, currentConfig, nextSlot.showLimit, this.callback, nextSlot.delay);
                return;
            }
            if (i == 2) {
                this.adManager.showAdInternal(this.activity, nextSlot.adUnitId, currentConfig, this.callback);
                return;
            }
            if (i == 4) {
                FullScreenAdProvider fullScreenAdProvider = this.adManager;
                Activity activity = this.activity;
                String str2 = nextSlot.adUnitId;
                ut.decodeXorString(new byte[]{}, new byte[]{});
                fullScreenAdProvider.showAdWithListener(activity, str2, currentConfig, rewardCallback);
                return;
            }
            if (i == 5) {
                this.adManager.showAdFallback(this.activity, nextSlot.adUnitId, currentConfig, this.callback);
                return;
            }
            // Any other slot type counts as a failure.
            if (this.callback != null) {
                this.callback.result(3);
            }
        } catch (Throwable th) {
            if (this.callback != null) {
                this.callback.result(3);
            }
        }
    }

    // Forwards the result and additionally reports 6 after results 4 and 5.
    class RewardResultCallback extends AdCallback {
        RewardResultCallback() {
        }

        @Override
        public void result(int code) {
            AdCallback adCallback = AdConfigResultHandler.this.callback;
            if (adCallback != null) {
                adCallback.result(code);
                // For example, a result of 4 reaches the caller as 4 and then 6, while 3 passes
                // through alone; nothing is sent when the outer callback is null.
                if (4 == code || 5 == code) {
                    AdConfigResultHandler.this.callback.result(6);
                }
            }
        }
    }
}
