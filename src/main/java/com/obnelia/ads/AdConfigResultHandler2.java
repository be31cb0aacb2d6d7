/*
 * Turns a JSON config response into at most one full-screen ad request on adManager, or into
 * result(3) on the main callback. It reads a switch flag and a config string from the response and
 * picks a config value in the order resolved value, response value, slotKey. It then refreshes
 * adManager.slotConfig, takes the next slot, calls prepare(), and dispatches by slot type. Types 2
 * and 5 report through secondCallback and thirdCallback. Every failure path, including unknown
 * types, reports only through callback, and only when it is non-null.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 广告配置结果回调处理
 */
public class AdConfigResultHandler2 implements Gs.ConfigCallback {

    /** 广告管理器引用 */
    public final FullScreenAdProvider adManager;

    /** 广告结果回调 */
    public final AdCallback callback;

    /** 当前活动 */
    public final Activity activity;

    /** 广告位键名，响应中没有配置时作为备用配置 */
    public final String slotKey;

    /** 次级回调 */
    public final AdCallback secondCallback;

    /** 三级回调 */
    public final AdCallback thirdCallback;

    /**
     * 构造函数
     *
     * @param adManager 广告管理器
     * @param callback 广告结果回调
     * @param slotKey 广告位键名
     * @param activity 当前活动
     * @param secondCallback 次级回调
     * @param thirdCallback 三级回调
     */
    public AdConfigResultHandler2(FullScreenAdProvider adManager, AdCallback callback, 
                          String slotKey, Activity activity, 
                          AdCallback secondCallback, AdCallback thirdCallback) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.slotKey = slotKey;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    /**
     * 配置结果回调
     *
     * @param jsonResponse JSON格式的配置响应
     */
    @Override
    public void onResult(String jsonResponse) {
        // Catching Throwable turns malformed JSON, a null adManager or a failing show call into
        // result(3) instead of letting it escape this callback.
        try {
            // 检查响应是否为空
            if (TextUtils.isEmpty(jsonResponse)) {
                // An empty or null response is rejected before any slot state changes.
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }

            // 解析JSON响应
            JSONObject response = new JSONObject(jsonResponse);
            
            // 为0时不展示广告
            int switchFlag = response.optInt(ut.decodeXorString(new byte[]{}, 
                    new byte[]{}));
            
            response.optInt(ut.decodeXorString(new byte[]{}, 
                    new byte[]{}));
            
            response.optInt(ut.decodeXorString(new byte[]{}, 
                    new byte[]{}));
            
            // optString yields an empty string for a missing key, which lets the fallbacks below
            // take over.
            String configValue = response.optString(ut.decodeXorString(new byte[]{}, 
                    new byte[]{}));
            
            String candidate = response.optString(ut.decodeXorString(new byte[]{}, 
                    new byte[]{}));
            
            // slotKey is used as the candidate only when the response had none and slotKey
            // contains a specific marker.
            if (TextUtils.isEmpty(candidate) && !TextUtils.isEmpty(slotKey) 
                    && slotKey.contains(ut.decodeXorString(new byte[]{}, 
                            new byte[]{}))) {
                candidate = slotKey;
            }
            
            // 解析后的值优先
            String resolved = FullScreenAdProvider.resolveUrl(adManager, ut.sessionId, candidate);
            // A non-empty resolved value overrides the response value. Example: response value ""
            // and resolved "" fall through to slotKey below.
            if (!TextUtils.isEmpty(resolved)) {
                configValue = resolved;
            }
            
            if (TextUtils.isEmpty(configValue)) {
                configValue = slotKey;
            }

            adManager.getClass();
            adManager.getClass();
            
            // 更新广告槽位配置
            if (!TextUtils.isEmpty(configValue)) {
                // With an empty value the previous slot configuration is kept, and nextAd() reads
                // from it.
                adManager.slotConfig.updateFromConfig(configValue, "");
            }

            // 获取下一个广告
            AdSlotConfig.AdSlot nextAd = adManager.slotConfig.nextAd();
            
            // 检查开关值与广告
            if (switchFlag == 0 || nextAd == null) {
                // optInt returns 0 for a missing key, so an absent flag also suppresses ads.
                // nextAd() has already been called when this check runs.
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }

            // prepare() runs before any of the three show calls.
            adManager.prepare();
            
            // 根据广告类型展示对应广告
            if (nextAd.adType == 2) {
                // Here the result goes to secondCallback, which is passed on without a null check.
                adManager.showAdInternal(activity, nextAd.adUnitId, configValue, secondCallback);
            } else if (nextAd.adType == 4) {
                adManager.showAdWithListener(activity, nextAd.adUnitId, configValue, callback);
            } else if (nextAd.adType == 5) {
                adManager.showAdFallback(activity, nextAd.adUnitId, configValue, thirdCallback);
            } else {
                // Any other type, such as 1 or 3, is treated as "no ad".
                if (callback != null) {
                    callback.result(3);
                }
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.result(3);
            }
        }
    }
}
