/*
 * Loads banner, full-screen and interstitial ads from a JSON description and reports each outcome
 * to an AdCallback on the main thread. Each load method parses adInfo and stops early on empty
 * input, on a placement that ChannelResolver.isBlocked flags, or when the count for that exact
 * description in requestCounts has reached the JSON limit. Each of these stops is reported through
 * AdManager before code 3 is posted. An accepted request builds the ad view and gives it a
 * listener. Then either the ad's own handler shows it, or it goes into a container or an AdTimer,
 * after the view kept by the previous load of the same kind is removed. The view fields and
 * requestCounts belong to the single instance from getInstance, so successive loads share that
 * state.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.cynxh.InterstitialAd;
import com.galmedor.cynxh.SplashAd;
import com.galmedor.feed.BannerAd;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdLoader {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly built object.
     */
    public static volatile AdLoader instance;
    /**
     * Bound to the main looper, so every posted CallbackRunnable reaches the AdCallback on the UI
     * thread, whichever thread started the load.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public View bannerView;
    public View interstitialView;
    public String cachedTag;
    public final TaskQueue pendingTasks = new TaskQueue();
    /**
     * Maps the digestHex of a full adInfo string to how many times that exact string has passed
     * the limit check. The map is never cleared, so counts last as long as the instance.
     */
    public final Map<String, Integer> requestCounts = new HashMap<>();
    public View splashView;

    /**
     * Lazy singleton. The unlocked check skips the lock once the instance exists.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                // Checked again under the lock because two threads may both have seen null before
                // one of them entered.
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Static helper so the anonymous listener in loadBanner can post through this loader's
     * mainHandler.
     */
    public static void postCallback(AdLoader loader, AdCallback callback, int code) {
        loader.mainHandler.post(new CallbackRunnable(callback, code));
    }

    /**
     * Hands the fetch to AdManager's holder instance. PreloadListener receives this loader, the
     * callback and the activity, so its results can be routed back.
     */
    public void preloadAd(final Activity activity, AdCallback callback) {
        AdManager.Holder.INSTANCE.fetch(
                activity,
                ut.decodeXorString(new byte[]{}, new byte[]{}),
                new PreloadListener(AdLoader.this, callback, activity));
    }

    /**
     * Every rejection and error path posts code 3. The listener posts 4 on load, 1 on show and 2
     * on click. bannerContainer is only used when priceType does not match the decoded constant.
     */
    public void loadBanner(final Activity activity, String adInfo, String tag, final ViewGroup bannerContainer, final AdCallback callback) {
        String priceType = "";
        int limit = 0;
        // An empty description cannot be parsed, so it fails at once without any report.
        if (TextUtils.isEmpty(adInfo)) {
            mainHandler.post(new CallbackRunnable(callback, 3));
            return;
        }
        try {
            final JSONObject json = new JSONObject(adInfo);
            final String placementId = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            final String adName = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            priceType = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            limit = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));

            int usedCount;
            // 广告位拦截
            if (!TextUtils.isEmpty(placementId) && ChannelResolver.isBlocked(activity, placementId)) {
                // Reported before the callback so the blocked placement is recorded even if the
                // caller discards the result.
                AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, ut.decodeXorString(new byte[]{}, new byte[]{}));
                mainHandler.post(new CallbackRunnable(callback, 3));
                return;
            }
            // 请求次数拦截
            if (limit > 0) {
                // The key is the digest of the whole JSON string, so two descriptions that differ
                // in any character are counted separately.
                String digestKey = digestHex(adInfo);
                if (!TextUtils.isEmpty(digestKey)) {
                    // Example with limit 2: the first call finds no key and stores 1. The second
                    // reads 1, which is below 2, and stores 2. The third reads 2, reports the
                    // count in the message and fails with 3.
                    if (requestCounts.containsKey(digestKey)) {
                        usedCount = requestCounts.get(digestKey);
                        if (usedCount >= limit) {
                            AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, ut.decodeXorString(new byte[]{-17, 79, -72, 73, -96, -115, -101, -96, -80, 23, -74, 54}, new byte[]{}) + usedCount);
                            mainHandler.post(new CallbackRunnable(callback, 3));
                            return;
                        }
                    } else {
                        usedCount = 0;
                    }
                    // The count rises before the ad loads, so failed loads also use up the limit.
                    // If digestHex returns empty, nothing is counted and the request always
                    // passes.
                    requestCounts.put(digestKey, usedCount + 1);
                }
            }

            // From here on, splashView holds banner ads despite its name, and clearSplash removes
            // it.
            BannerAd bannerAd = new BannerAd(activity);
            bannerAd.load(json, new AdEventListener() {
                @Override
                public void onAdError(String code) {
                    AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, "");
                    postCallback(AdLoader.this, callback, 3);
                }

                @Override
                public void onAdLoaded() {
                    AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 4, "");
                    postCallback(AdLoader.this, callback, 4);
                    clearSplash();
                }

                @Override
                public void onAdShow() {
                    AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 1, "");
                    postCallback(AdLoader.this, callback, 1);
                }

                @Override
                public void onAdClicked() {
                    clearSplash();
                    postCallback(AdLoader.this, callback, 2);
                }
            });
            // Removes the banner kept by the previous call and runs AdCleaner before the new one
            // is attached.
            clearSplash();
            // When priceType equals the decoded constant, the ad shows itself through its own
            // handler and is not added to bannerContainer or stored in splashView.
            if (ut.decodeXorString(new byte[]{}, new byte[]{}).equals(priceType)) {
                bannerAd.handler.post(new BannerShowTask(bannerAd));
            } else {
                // A null container throws here and ends in the catch block, which reports failure.
                bannerContainer.addView(bannerAd);
                splashView = bannerAd;
            }
        } catch (Throwable e) {
            AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, "");
            mainHandler.post(new CallbackRunnable(callback, 3));
        }
    }

    /**
     * Follows the same checks as loadBanner, but with the blocked test written as its inverse. The
     * request continues when the placement is empty or not blocked.
     */
    public void loadFullScreen(final Activity activity, String adInfo, final AdCallback callback, final String tag) {
        String placementId = "";
        String adName = "";
        String priceType = "";
        int limit = 0;
        if (TextUtils.isEmpty(adInfo)) {
            mainHandler.post(new CallbackRunnable(callback, 3));
            return;
        }
        try {
            JSONObject json = new JSONObject(adInfo);
            placementId = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            adName = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            priceType = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            limit = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));

            int usedCount;
            // 广告位拦截
            if (TextUtils.isEmpty(placementId) || !ChannelResolver.isBlocked(activity, placementId)) {
                // 请求次数拦截
                if (limit > 0) {
                    // Uses the same shared counter map as the other load methods. Identical adInfo
                    // strings passed to different methods share one count.
                    String digestKey = digestHex(adInfo);
                    if (!TextUtils.isEmpty(digestKey)) {
                        if (requestCounts.containsKey(digestKey)) {
                            usedCount = requestCounts.get(digestKey);
                            if (usedCount >= limit) {
                                AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{-100, 23, -49, -99, -90, 38, 13, 65, -128, 55, -46, -98, -81, 53, 0}, new byte[]{-8, 126, -68, -19, -54, 71, 116, 5}), tag, 3, ut.decodeXorString(new byte[]{-50, 46, 82, -63, -83, 51, -24, -22, -111, 118, 92, -66}, new byte[]{43, -103, -32, 36, 28, -90, 15, 78}) + usedCount);
                                mainHandler.post(new CallbackRunnable(callback, 3));
                                return;
                            }
                        } else {
                            usedCount = 0;
                        }
                        requestCounts.put(digestKey, usedCount + 1);
                    }
                }
            } else {
                // Reached only when the placement is non-empty and blocked.
                AdManager.Holder.INSTANCE.reportEvent(activity, "", placementId, adName, ut.decodeXorString(new byte[]{-106, 65, 48, -112, -2, 4, -18, 120, -118, 97, 45, -109, -9, 23, -29}, new byte[]{-14, 40, 67, -32, -110, 101, -105, 60}), tag, 3, ut.decodeXorString(new byte[]{-67, 24, 109, -96, -22, -86, 50, -124, -35}, new byte[]{88, -81, -33, 69, 68, 35, -38, 39}));
                mainHandler.post(new CallbackRunnable(callback, 3));
                return;
            }
            // Full-screen ads are kept in interstitialView and removed by clearBanner, despite
            // both names.
            SplashAd splashAd = new SplashAd(activity);
            splashAd.load(json,
                    new InterstitialListener(AdLoader.this, activity, placementId, adName, tag, callback));

            // Dismisses the current AdTimer and detaches the previous full-screen view before the
            // new one is shown.
            clearBanner();

            // On a matching priceType the ad shows itself and is not stored, so a later
            // clearBanner will not remove it.
            if (ut.decodeXorString(new byte[]{}, new byte[]{}).equals(priceType)) {
                splashAd.handler.post(new BannerShowTask(splashAd));
            } else {
                // AdTimer.current is replaced after dismissCurrent, so only the newest timer stays
                // referenced. This path passes 60000L, where loadInterstitial passes 300000L.
                interstitialView = splashAd;
                AdTimer.dismissCurrent();
                (AdTimer.current = new AdTimer(activity, Gravity.CENTER, 60000L)).show(splashAd);
            }
        } catch (Throwable e) {
            // 出错时上报失败，通道号为空
            AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, "");
            mainHandler.post(new CallbackRunnable(callback, 3));
        }
    }

    /**
     * Takes a Context but fails with 3 unless it is an Activity, because AdTimer below needs the
     * cast.
     */
    public void loadInterstitial(final Context context, String adInfo, final AdCallback callback, String tag) {
        String placementId = "";
        String adName = "";
        int limit = 0;
        if (TextUtils.isEmpty(adInfo) || !(context instanceof Activity)) {
            mainHandler.post(new CallbackRunnable(callback, 3));
            return;
        }
        try {
            final JSONObject json = new JSONObject(adInfo);
            placementId = json.optString(ut.decodeXorString(new byte[]{112, 49, 25}, new byte[]{}));
            adName = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
            limit = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));

            int usedCount;
            // 广告位拦截
            if (!TextUtils.isEmpty(placementId) && ChannelResolver.isBlocked(context, placementId)) {
                AdManager.Holder.INSTANCE.reportEvent(context, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, ut.decodeXorString(new byte[]{}, new byte[]{}));
                mainHandler.post(new CallbackRunnable(callback, 3));
                return;
            }
            // 请求次数拦截
            if (limit > 0) {
                // Applies the same per-description limit as the other loaders.
                String digestKey = digestHex(adInfo);
                if (!TextUtils.isEmpty(digestKey)) {
                    if (requestCounts.containsKey(digestKey)) {
                        usedCount = requestCounts.get(digestKey);
                        if (usedCount >= limit) {
                            AdManager.Holder.INSTANCE.reportEvent(context, "", placementId, adName, ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, ut.decodeXorString(new byte[]{}, new byte[]{}) + usedCount);
                            mainHandler.post(new CallbackRunnable(callback, 3));
                            return;
                        }
                    } else {
                        usedCount = 0;
                    }
                    requestCounts.put(digestKey, usedCount + 1);
                }
            }

            // Interstitial ads are kept in bannerView despite its name. A separate
            // InterstitialErrorListener also receives this loader and the callback.
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.load(
                    json,
                    new InterstitialListener(AdLoader.this, context, placementId, adName, tag, callback),
                    new InterstitialErrorListener(AdLoader.this, callback)
            );
            // 清理上一个插屏视图
            try {
                // Wrapped in its own try so a failure while removing the old view does not abort
                // showing the new one.
                AdTimer.dismissCurrent();
                if (bannerView != null) {
                    removeFromParent(bannerView);
                }
            } catch (Throwable ignore) {
            }
            // Stored before showing, so the next call can detach this view.
            bannerView = interstitialAd;
            // This cast holds because the instanceof check at the top returned early for
            // non-Activity contexts.
            Activity activity = (Activity) context;
            AdTimer.dismissCurrent();
            (AdTimer.current = new AdTimer(activity, Gravity.CENTER, 300000L)).show(interstitialAd);
        } catch (Throwable e) {
            // 出错时上报失败
            AdManager.Holder.INSTANCE.reportEvent(context, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), tag, 3, "");
            mainHandler.post(new CallbackRunnable(callback, 3));
        }
    }

    /**
     * Hashes the string with the decoded algorithm name and builds lowercase hex, one pair of
     * characters per byte.
     */
    public static String digestHex(String string) {
        // Empty input gives "", which callers treat as no key, so they skip counting.
        if (TextUtils.isEmpty(string)) return "";
        try {
            MessageDigest instance = MessageDigest.getInstance(ut.decodeXorString(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so the key depends on that encoding.
            byte[] digest = instance.digest(string.getBytes());
            String hex = "";
            for (byte b : digest) {
                String temp = Integer.toHexString(b & 0xFF);
                // Integer.toHexString drops leading zeros. For example, byte 0x05 gives "5", so a
                // decoded prefix is added to keep each byte two characters long.
                if (temp.length() == 1) {
                    temp = ut.decodeXorString(new byte[]{}, new byte[]{}) + temp;
                }
                hex += temp;
            }
            return hex;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Detaches the banner kept in splashView, then calls AdCleaner. Errors are swallowed because
     * this runs inside listeners and load paths that must not throw.
     */
    public void clearSplash() {
        try {
            if (splashView != null) removeFromParent(splashView);
            AdCleaner.getInstance().clear();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Dismisses the current AdTimer, then detaches the full-screen view kept in interstitialView.
     * Any exception is ignored.
     */
    public void clearBanner() {
        try {
            AdTimer.dismissCurrent();
            if (interstitialView != null) removeFromParent(interstitialView);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Does nothing if the view is already detached or its parent is not a ViewGroup, so calling it
     * twice is harmless.
     */
    public void removeFromParent(View view) {
        try {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable throwable) {
        }
    }
}
