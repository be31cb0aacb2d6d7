package com.obnelia.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.activity.SplashHorActivity;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The central ad manager: fetches the remote config, keeps the config-driven flags and the
 * current feed / interstitial views, posts results on the main looper and reports ad events.
 */
public class AdManager {
    public static String defaultScene = ut.decodeXorString(new byte[]{}, new byte[]{});

    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public final AdCore core = new AdCore();
    public AdProvider provider = AdProvider.getInstance();
    public AdSlotConfig slotConfig = new AdSlotConfig();
    public ExposureState exposureState = new ExposureState();
    /** Event entries waiting for a batch upload (BatchEntryTask), by key. */
    public final Map<Integer, List<JSONObject>> pendingEntries = new HashMap<>();

    public Context appContext;
    /** The last loaded config; null until one arrives. */
    public JSONObject settings;
    public boolean privacyDialog = true;

    // plain state
    public boolean privacyAutoAgreed;
    public boolean canFinish;
    public boolean checkExpiry;
    public boolean usePositionId;
    public boolean debugEnabled;
    public boolean closeHidden;
    public boolean keepPopup;
    public boolean active;
    public int clickDelay;
    public int containerGravity = Gravity.CENTER;
    public int statusCode;
    public long lastCloseTime;
    public long lastClickTime;
    public String serverUrl = "";
    public Object adInfo;

    // current ads and views
    public FrameLayout adContainer;
    public MMFeedAd feedAd;
    public MMFullScreenInterstitialAd currentAd;
    public View adView;
    public ActivityPopup popup;
    public Object feedAdCache;
    public Object fullScreenAd;
    public Object fullScreenCache;
    public Object preloadAd;
    /** Feed ads held back while a floating ad is shown. */
    public final List<MMFeedAd> queuedAds = new ArrayList<>();
    public final Object timerToken = new Object();

    // ---- config ----

    /**
     * The one config request: GET server + hidden path, slot as hidden-key parameter.
     * The callback always runs on the main looper; a failed or empty answer gives "".
     */
    public void fetch(Activity activity, String slot, final Gs.ConfigCallback callback) {
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
        String query = "";
        try {
            query = URLEncoder.encode(slot == null ? "" : slot, "UTF-8");
        } catch (Exception ignored) {
        }
        final String url = ut.getServerUrl(false) + ut.decodeXorString(new byte[]{}, new byte[]{})
                + "?" + ut.decodeXorString(new byte[]{}, new byte[]{}) + "=" + query;
        core.executor.execute(new Runnable() {
            @Override
            public void run() {
                final String body = AdCore.request(url, null);
                core.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(body);
                        }
                    }
                });
            }
        });
    }

    /** Reads the switch, the ad settings, the privacy flag and the dialog settings from the config, then answers the callback. */
    public void notifyConfigLoaded(String result, ResultCallback callback) {
        boolean showGame = false;
        String appUrl = "";
        String gameUrl = "";
        int dialogGravity = 0;
        int dialogEnterBtnHeight = 0;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                settings = json;
                AdSwitch.switchOn = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                active = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                checkExpiry = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                usePositionId = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                closeHidden = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                keepPopup = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                debugEnabled = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                clickDelay = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                privacyDialog = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}), 1) != 0;
                showGame = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{})) == 1;
                appUrl = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                gameUrl = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                dialogGravity = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                dialogEnterBtnHeight = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
        }
        if (callback != null) {
            callback.callback(showGame, appUrl, gameUrl, dialogGravity, dialogEnterBtnHeight);
        }
    }

    /** true unless the loaded config turns the consent dialog off. */
    public boolean needPrivacyDialog(Context context) {
        return privacyDialog;
    }

    public boolean isAdEnabled() {
        return AdSwitch.isEnabled();
    }

    public boolean isActive() {
        return active;
    }

    // config bit mask (hidden key): bit `type` set
    private boolean typeFlag(int type, boolean def) {
        JSONObject json = settings;
        String key = ut.decodeXorString(new byte[]{}, new byte[]{});
        if (json == null || !json.has(key)) {
            return def;
        }
        return (json.optInt(key) & (1 << type)) != 0;
    }

    public boolean isEnabled(String slotId, int type, boolean def) {
        return typeFlag(type, def);
    }

    public boolean isFlagEnabled(int type) {
        return typeFlag(type, false);
    }

    public boolean isFilterEnabled(int type) {
        return typeFlag(type, false);
    }

    public boolean isTransparentEnabled(int type) {
        return typeFlag(type, false);
    }

    public boolean isCloseBlocked(int type) {
        return typeFlag(type, false);
    }

    public boolean isClickEnabled(int type) {
        return typeFlag(type, false);
    }

    public boolean isLoadAllowed(int type) {
        return typeFlag(type, false);
    }

    public boolean isReady(int type) {
        return typeFlag(type, false);
    }

    public boolean canRetry(int type) {
        return typeFlag(type, false);
    }

    public boolean canReport(int type) {
        return typeFlag(type, false);
    }

    /** true when the ad's position, title or package is on the config's filter list. */
    public boolean matchesFilter(Activity activity, int type, String positionId, String title, String packageName, long weight, int rank, boolean installed) {
        JSONObject json = settings;
        if (json == null) {
            return false;
        }
        String list = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        List<String> entries = Arrays.asList(list.split(ut.decodeXorString(new byte[]{}, new byte[]{})));
        return (!TextUtils.isEmpty(positionId) && entries.contains(positionId))
                || (!TextUtils.isEmpty(title) && entries.contains(title))
                || (!TextUtils.isEmpty(packageName) && entries.contains(packageName));
    }

    public boolean showFromPreload(Activity activity, int type, String positionId, String title, String packageName, long weight, int rank) {
        return preloadAd != null && matchesFilter(activity, type, positionId, title, packageName, weight, rank, false);
    }

    public boolean tryLoad(Object ad, int type, boolean enabled) {
        return enabled && ad != null && isFlagEnabled(type);
    }

    public static AdSlotConfig getSlotConfig(AdManager manager) {
        return manager.slotConfig;
    }

    public static void setStatusCode(AdManager manager, int code) {
        manager.statusCode = code;
    }

    public static void storeServerUrl(AdManager manager, String url) {
        manager.serverUrl = url == null ? "" : url;
    }

    public static void collectInfo(AdManager manager, Object info) {
        manager.adInfo = info;
    }

    // ---- results on the main looper ----

    public static void notifyCallback(AdManager manager, AdCallback callback, int code) {
        AdCore.postCallback(manager.core, callback, code);
    }

    public static void notifyError(AdManager manager, AdCallback callback, int code, String errorCode) {
        if (callback != null) {
            manager.core.post(new AdResultRunnable(callback, errorCode, code));
        }
    }

    // ---- reports ----

    public void reportEvent(Context context, String positionId, String title, String packageName, String event, String scene, int code, String message) {
        core.reportEvent(context, positionId, title, packageName, event, scene, code, message);
    }

    public void reportError(Activity activity, String positionId, String event, String scene, int code, String message) {
        reportEvent(activity, positionId, "", "", event, scene, code, message);
    }

    /** After `delay` ms, reports whether the clicked ad's package got installed. */
    public void trackTimedEvent(final Activity activity, final String positionId, final String event, final String packageName, final String title, final String scene, int delay) {
        core.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportEvent(activity, positionId, title, packageName, event, scene, 4, String.valueOf(ChannelResolver.isInstalled(activity, packageName)));
            }
        }, delay);
    }

    public void recordClick(Activity activity) {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /** Starts the click timer: after `delay` ms an over-time event is reported (stopTimer cancels it). */
    public void handleDelay(final Activity activity, final long delay) {
        core.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                reportEvent(activity, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 4, String.valueOf(delay));
            }
        }, timerToken, SystemClock.uptimeMillis() + delay);
    }

    public void stopTimer() {
        core.handler.removeCallbacksAndMessages(timerToken);
    }

    public static void reportLoad(AdManager manager, boolean handled, int priority, boolean canReport, boolean clickEnabled, int type) {
        if (canReport) {
            manager.reportEvent(manager.appContext, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), String.valueOf(type), priority,
                    handled + ut.decodeXorString(new byte[]{}, new byte[]{}) + clickEnabled);
        }
    }

    /** Uploads every batched entry (BatchEntryTask) in one report and empties the batch. */
    public static void flush(AdManager manager, Context context) {
        JSONArray all = new JSONArray();
        synchronized (manager.pendingEntries) {
            for (List<JSONObject> entries : manager.pendingEntries.values()) {
                for (JSONObject entry : entries) {
                    all.put(entry);
                }
            }
            manager.pendingEntries.clear();
        }
        if (all.length() == 0) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), context != null ? context.getPackageName() : "");
            body.put(ut.decodeXorString(new byte[]{}, new byte[]{}), all);
            manager.core.send(body.toString());
        } catch (Throwable ignored) {
        }
    }

    // ---- showing ----

    /** Shows the slot `unitId` of the slot list through the provider by its type; 3 when it has none. */
    public void launchAd(Activity activity, String unitId, String config, AdCallback callback, String scene, int delay, long timeout, String tag) {
        AdSlotConfig.AdSlot slot = null;
        for (AdSlotConfig.AdSlot s : slotConfig.getAllAds()) {
            if (TextUtils.equals(s.adUnitId, unitId)) {
                slot = s;
                break;
            }
        }
        FullScreenAdProvider fsap = FullScreenAdProvider.getInstance();
        int type = slot == null ? 0 : slot.adType;
        if (type == 3 || type == 8) {
            fsap.showAdWithDelay(activity, unitId, config, slot.showLimit, callback, delay);
        } else if (type == 2) {
            fsap.showAdInternal(activity, unitId, config, callback);
        } else if (type == 4) {
            fsap.showAdWithListener(activity, unitId, config, callback);
        } else if (type == 5) {
            fsap.showAdFallback(activity, unitId, config, callback);
        } else {
            notifyCallback(this, callback, 3);
        }
    }

    /** Splash slot: opens the splash activity (timeout extra = delay, default 3000 ms). */
    public void showAdDirect(Activity activity, String unitId, AdCallback callback, String scene, int delay) {
        try {
            Intent intent = new Intent(activity, SplashHorActivity.class);
            intent.putExtra(ut.decodeXorString(new byte[]{}, new byte[]{}), delay > 0 ? delay : 3000);
            activity.startActivity(intent);
        } catch (Throwable e) {
            notifyCallback(this, callback, 3);
        }
    }

    public void prepareShow() {
        stopTimer();
    }

    public void clearPrevious() {
        destroy(feedAd);
        feedAd = null;
        removeContainer(adContainer);
        adContainer = null;
    }

    public void removeContainer(View view) {
        detachView(view);
    }

    public void detachView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void applyTransparency(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public void onAdFiltered(Activity activity, String unitId, AdCallback callback, String scene, MMFeedAd ad) {
        destroy(ad);
    }

    /** Holds a feed ad back while the floating ad stays; the caller gets 3 (not shown now). */
    public void queueAd(Activity activity, String unitId, AdCallback callback, String scene, MMFeedAd ad) {
        synchronized (queuedAds) {
            queuedAds.add(ad);
        }
        notifyCallback(this, callback, 3);
    }

    public void cancelPending() {
        synchronized (queuedAds) {
            for (MMFeedAd ad : queuedAds) {
                destroy(ad);
            }
            queuedAds.clear();
        }
        dismissPopup();
        releaseViews();
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.close();
            popup = null;
        }
    }

    public void releaseViews() {
        detachView(adView);
        adView = null;
        destroy(feedAd);
        feedAd = null;
    }

    private static void destroy(MMFeedAd ad) {
        try {
            if (ad != null) {
                ad.destroy();
            }
        } catch (Throwable ignored) {
        }
    }

    public void resetState() {
        currentAd = null;
        preloadAd = null;
    }
}
