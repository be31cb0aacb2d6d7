package com.obnelia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 穿山甲（TT）广告的提供者：取广告配置，按广告位类型展示
 * 3/8 模板（信息流）广告、2 全屏视频、4 激励视频、5 全屏视频（备用位）。
 */
public class FullScreenAdProvider {
    private static volatile FullScreenAdProvider instance;

    /** 各类请求的配置键 */
    public static final String interstitialSlot = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String rewardSlot = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String bannerSlot = ut.decodeXorString(new byte[]{}, new byte[]{});
    public static final String adUnitId = ut.decodeXorString(new byte[]{}, new byte[]{});

    /** 请求频率限制 */
    public final TaskQueue limits = new TaskQueue();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 配置的保存在这个后台线程上执行 */
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });
    /** 带等待时间的配置 */
    public final ConfigCache eventStore = new ConfigCache();
    /** 最近一次取到的配置，请求失败时使用 */
    public final ConfigCache localConfigStore = new ConfigCache();
    /** 已展示过的广告名与代码 */
    public final KeyStore adStore = new KeyStore();

    public final AdSlotConfig slotConfig = new AdSlotConfig();
    public final AdSlotConfig firstSlotConfig = new AdSlotConfig();
    public final AdSlotConfig secondSlotConfig = new AdSlotConfig();
    public final AdSlotConfig bannerSlotConfig = new AdSlotConfig();

    public boolean switchOn;
    /** 为 true 时按 AdManager 的开关过滤将要展示的全屏/激励广告 */
    public boolean checkConfig;
    /** 预加载（loadSplashAd）进行中 */
    public boolean loading;
    /** 最近一次展示所用的广告位 id */
    public String slotId = "";

    public TTFullScreenVideoAd fullScreenAd;
    public TTFullScreenVideoAd fullScreenAdAlt;
    public TTRewardVideoAd rewardAd;

    public static FullScreenAdProvider getInstance() {
        if (instance == null) {
            synchronized (FullScreenAdProvider.class) {
                if (instance == null) {
                    instance = new FullScreenAdProvider();
                }
            }
        }
        return instance;
    }

    /** 取 slot 的配置；结果先经 ConfigResultCallback（空结果时用上次保存的配置，并保存新配置）再交给 callback。 */
    public void fetchConfig(Activity activity, String slot, Gs.ConfigCallback callback) {
        AdManager.Holder.INSTANCE.fetch(activity, slot, new ConfigResultCallback(this, callback, slot));
    }

    /** value 是以键分组的配置（JSON），返回其中 key 的配置；没有时返回 ""。 */
    public static String resolveUrl(FullScreenAdProvider provider, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return new JSONObject(value).optString(key);
        } catch (Throwable th) {
            return "";
        }
    }

    /** 展示新广告前，放开上一次的全屏与激励广告。 */
    public void prepare() {
        fullScreenAd = null;
        fullScreenAdAlt = null;
        rewardAd = null;
    }

    /** 类型 3/8：延迟 delay 毫秒后请求 adCount 个模板广告，渲染到当前界面的内容区。 */
    public void showAdWithDelay(Activity activity, String adUnitId, String config, int adCount, AdCallback callback, int delay) {
        showAdWithDelay(activity, adUnitId, config, adCount, callback, delay, null);
    }

    /** 类型 3/8：同上，渲染到 container（为 null 时用当前界面的内容区）。 */
    public void showAdWithDelay(final Activity activity, final String adUnitId, String config, final int adCount,
                                AdCallback callback, int delay, ViewGroup container) {
        slotId = adUnitId;
        ViewGroup target = container != null ? container : activity.findViewById(android.R.id.content);
        final ExpressAdLoadListener loadListener = new ExpressAdLoadListener(this, activity, adUnitId, callback, target);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                float width = metrics.widthPixels / metrics.density;
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adCount); i++) {
                    ads.add(new TTNativeExpressAd(activity, adUnitId, width, 0));
                }
                loadListener.onNativeExpressAdLoad(ads);
            }
        }, Math.max(0, delay));
    }

    /** 类型 2：全屏视频。 */
    public void showAdInternal(final Activity activity, final String adUnitId, String config, AdCallback callback) {
        slotId = adUnitId;
        final FullScreenVideoLoader loader = new FullScreenVideoLoader(this, activity, callback);
        loader.slotKey = adUnitId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adUnitId));
            }
        });
    }

    /** 类型 4：激励视频。 */
    public void showAdWithListener(final Activity activity, final String adUnitId, String config, AdCallback callback) {
        slotId = adUnitId;
        final RewardVideoLoader loader = new RewardVideoLoader(this, activity, callback);
        loader.slotKey = adUnitId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.onRewardVideoAdLoad(new TTRewardVideoAd(adUnitId, "", 1));
            }
        });
    }

    /** 类型 5：全屏视频（备用位）。 */
    public void showAdFallback(final Activity activity, final String adUnitId, String config, AdCallback callback) {
        slotId = adUnitId;
        final FullScreenVideoLoaderAlt loader = new FullScreenVideoLoaderAlt(this, activity, callback);
        loader.slotKey = adUnitId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adUnitId));
            }
        });
    }

    /** 在主线程上把结果交给 callback。 */
    public static void notifyCallback(FullScreenAdProvider provider, AdCallback callback, int code) {
        provider.mainHandler.post(new CallbackRunnable(callback, code));
    }

    public void reportEvent(Context context, String slot, String adId, String event, int code, String extra) {
        AdManager.Holder.INSTANCE.reportEvent(context, slot, adId, "", event, "", code, extra);
    }

    public void reportFailure(Activity activity, String slot, String event, int code) {
        AdManager.Holder.INSTANCE.reportError(activity, slot, event, "", code, "");
    }

    public void reportResult(Activity activity, String slot, String event, int code) {
        AdManager.Holder.INSTANCE.reportEvent(activity, slot, "", "", event, "", code, "");
    }

    /** 按键保存的配置（内存中）。 */
    public static class ConfigCache {
        public final Map<String, String> values = new HashMap<>();
        public long waitTime;

        public synchronized String load(String key) {
            return values.get(key);
        }

        public synchronized void save(String key, String value) {
            values.put(key, value);
        }

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }
    }

    /** 记录出现过的键。 */
    public static class KeyStore {
        public final Set<String> keys = new HashSet<>();

        public synchronized void record(String key) {
            if (!TextUtils.isEmpty(key)) {
                keys.add(key);
            }
        }
    }
}
