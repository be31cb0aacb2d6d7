package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class AdConfigCallback implements Gs.ConfigCallback {
    public final String fallbackValue;
    public final Activity activity;
    public final AdCallback callback;
    public final FullScreenAdProvider manager;

    public AdConfigCallback(FullScreenAdProvider manager, AdCallback callback, String defaultValue, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.fallbackValue = defaultValue;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject configJson = new JSONObject(result + "");
                int flightControl = configJson.optInt(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                configJson.optInt(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                configJson.optInt(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                String config = configJson.optString(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                String selfUrl = configJson.optString(ut.decodeXorString(new byte[]{},
                        new byte[]{}));
                if (TextUtils.isEmpty(selfUrl) && !TextUtils.isEmpty(this.fallbackValue) && this.fallbackValue.contains(ut.decodeXorString(new byte[]{},
                        new byte[]{}))) {
                    selfUrl = this.fallbackValue;
                }
                String resultUrl = FullScreenAdProvider.resolveUrl(this.manager, ut.sessionId, selfUrl);
                if (!TextUtils.isEmpty(resultUrl)) {
                    config = resultUrl;
                }
                if (TextUtils.isEmpty(config)) {
                    config = this.fallbackValue;
                }
                if (!TextUtils.isEmpty(config)) {
                    this.manager.slotConfig.updateFromConfig(config, "");
                }
                AdSlotConfig.AdSlot adSlot = this.manager.slotConfig.nextAd();
                if (flightControl != 0 && adSlot != null) {
                    AdCallback proxyCallback = new AdCallback() {
                        @Override
                        public void result(int restltCode) {
                            if (AdConfigCallback.this.callback != null) {
                                AdConfigCallback.this.callback.result(restltCode);
                                if (1 == restltCode) {
                                    AdConfigCallback.this.callback.result(6);
                                }
                            }
                        }
                    };
                    AdCallback listenerCallback = new AdCallback() {
                        @Override
                        public void result(int restltCode) {
                            if (AdConfigCallback.this.callback != null) {
                                AdConfigCallback.this.callback.result(restltCode);
                                if (4 == restltCode || 5 == restltCode) {
                                    AdConfigCallback.this.callback.result(6);
                                }
                            }
                        }
                    };
                    this.manager.prepare();
                    if (adSlot.adType == 3) {
                        this.manager.showAdWithDelay(this.activity, adSlot.adUnitId, config, adSlot.showLimit, proxyCallback, adSlot.delay);
                        return;
                    }
                    if (adSlot.adType == 8) {
                        this.manager.showAdWithDelay(this.activity, adSlot.adUnitId, config, adSlot.showLimit, this.callback, adSlot.delay);
                        return;
                    }
                    if (adSlot.adType == 2) {
                        this.manager.showAdInternal(this.activity, adSlot.adUnitId, config, proxyCallback);
                        return;
                    } else if (adSlot.adType == 4) {
                        ut.decodeXorString(new byte[]{},
                                new byte[]{});
                        this.manager.showAdWithListener(this.activity, adSlot.adUnitId, config, listenerCallback);
                        return;
                    } else {
                        if (adSlot.adType == 5) {
                            this.manager.showAdFallback(this.activity, adSlot.adUnitId, config, this.callback);
                            return;
                        }
                    }
                }
                if (this.callback != null) {
                    this.callback.result(3);
                }
            } else if (this.callback != null) {
                this.callback.result(3);
            }
        } catch (Throwable th) {
            if (this.callback != null) {
                this.callback.result(3);
            }
        }
    }
}
