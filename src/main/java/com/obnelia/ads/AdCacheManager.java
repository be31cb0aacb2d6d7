package com.obnelia.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;

import java.util.List;

/**
 * 按配置展示激励视频（类型 4）广告位：取配置中第一个激励广告位，交给 FullScreenAdProvider 展示。
 */
public class AdCacheManager {
    private static volatile AdCacheManager instance;

    public final AdSlotConfig slotConfig = new AdSlotConfig();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param config   广告位配置
     * @param callback 结果回调，可为 null
     * @param delay    延迟毫秒数，不大于 0 时立即展示
     * @param scene    场景
     */
    public void showAd(final Activity activity, final String config, final AdCallback callback, long delay, String scene) {
        slotConfig.updateFromConfig(config, "");
        List<AdSlotConfig.AdSlot> rewards = slotConfig.getAdsByType(4);
        if (rewards.isEmpty()) {
            if (callback != null) {
                callback.result(3);
            }
            return;
        }
        final String adUnitId = rewards.get(0).adUnitId;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                FullScreenAdProvider.getInstance().showAdWithListener(activity, adUnitId, config, callback);
            }
        };
        if (delay > 0) {
            mainHandler.postDelayed(show, delay);
        } else {
            mainHandler.post(show);
        }
    }
}
