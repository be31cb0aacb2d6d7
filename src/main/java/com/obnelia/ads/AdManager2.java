/*
 * Keeps per-ad-unit caches of preloaded splash, interstitial, reward video, native express and
 * native ads, and answers each load request from those caches through the listener passed in. Each
 * load method parses the config string into slots, keeps the slots of its own ad types, marks
 * those whose cache list is empty for loading, and creates a matching task that posts a
 * main-thread timeout. The task finishes at once when any of its slots is already cached or
 * nothing needs loading. Otherwise SDK loads start, and their callbacks push results into the
 * shared cache and finish the task. The body of finish runs once per task: it hands the first
 * cached ad, in config slot order, to the listener, or reports onError with code 0, and ads that
 * arrive later stay cached for the next request.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.bytedance.adsdk.p.p.p.ut;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through getInstance; the task and callback classes are inner, not static, so
 * they read and write the cache maps of this one instance.
 */
public class AdManager2 {
    /**
     * Volatile so that the double-checked locking in getInstance shows other threads a fully built
     * manager.
     */
    public volatile static AdManager2 instance;

    /**
     * Each map goes from ad unit id to a list whose index 0 is the most recently loaded ad.
     * Callbacks always put a list holding at least one ad. finish takes the key out, removes the
     * head and puts the rest back only if it is non-empty, so finish leaves no empty list under a
     * key it served from.
     */
    public final Map<String, List<SplashAd>>        splashCache = new HashMap<>();
    public final Map<String, List<NativeExpressAd>> nativeExpressCache = new HashMap<>();
    public final Map<String, List<InterstitialAd>>   interstitialCache = new HashMap<>();
    public final Map<String, List<RewardVideoAd>>   rewardCache = new HashMap<>();
    public final Map<String, List<NativeAd>>        nativeCache = new HashMap<>();

    // 开屏预加载多个时返回
    public final class SplashTask {
        /**
         * Set only by timeoutTask. Callbacks read it so that, after the timeout, they no longer
         * wait for the remaining loads.
         */
        public boolean timedOut = false;
        public SplashAd.SplashAdListener listener;
        public Handler handler = new Handler(Looper.getMainLooper());
        /**
         * expectedCount is the number of SDK loads started for this task. receivedCount is raised
         * by every callback result and by the timeout itself.
         */
        public int expectedCount = 0,receivedCount = 0;
        /**
         * Guards the done check in finish, so the body runs once even when a callback and the
         * timeout both reach finish.
         */
        public final Object lock = new Object();
        public boolean done = false;
        /**
         * Holds every slot from the config in config order, not only splash ones. finish scans it
         * to choose which cached unit to serve.
         */
        public final List<AdSlotConfig.AdSlot> slots = new ArrayList<>();
        /**
         * Posted by loadSplash with the configured load timeout. timedOut is set before the count
         * check, so the check never returns early here and finish always runs, serving whatever
         * the cache holds by then.
         */
        public Runnable timeoutTask = new Runnable() {
            public void run() {
                timedOut = true;
                ut.decodeXorString(new byte[]{},
                        new byte[]{})
                ;
                int received = ++receivedCount;
                if ((expectedCount!=0) && (received != expectedCount) && !timedOut)
                    return;
                finish();
            }
        };
        /**
         * The done flag makes every call after the first return at once. Removing the pending
         * timeout keeps it from calling finish again after a callback has finished the task.
         */
        public final void finish() {
            synchronized(lock) {
                if (done) return;
                done = true;
                handler.removeCallbacks(timeoutTask);
                // With no listener the task is still marked done, so loads still in flight only
                // fill the cache.
                if (listener == null) return;

                boolean isLoaded = false;
                if (slots.size()>0) {
                    AdSlotConfig.AdSlot slot = null;
                    SplashAd splashAd = null;
                    List<SplashAd> adList = null;
                    if (isLoaded == false) {
                        // Slots are tried in config order and the first unit with a non-empty list
                        // wins. For example, slots [a, b] with cache {b: [B2, B1]} skip a, hand B2
                        // to the listener and put [B1] back under b.
                        for(int i = 0; i<slots.size();i++) {
                            slot = slots.get(i);
                            if (splashCache.containsKey(slot.adUnitId)) {
                                // The list is taken out of the map while its head is removed, and
                                // it goes back only if ads remain.
                                adList = splashCache.remove(slot.adUnitId);
                                if ((adList==null) || (adList.size()==0)) {
                                    continue;
                                }
                                isLoaded = true;
                                if (listener != null) {
                                    splashAd = adList.remove(0);
                                    listener.onAdLoaded(slot.adUnitId,splashAd);
                                }
                                if (adList.size()>0)
                                    splashCache.put(slot.adUnitId,adList);
                                break;
                            }
                        }
                    }
                }
                // Reached when no slot of the config has a cached ad, for instance when every load
                // failed or the timeout fired before any result. The listener then gets onError
                // with code 0.
                if (isLoaded == false) {
                    if (listener != null) {
                        listener.onError(0,ut.decodeXorString(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
    }
    /**
     * Synchronized on the manager, so two requests do not interleave their cache checks. The
     * listener may be called before this returns, when a cached ad exists or no slot needs
     * loading.
     */
    public synchronized void loadSplash(Context context, String adConfig, SplashAd.SplashAdListener listener){

        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.updateFromConfig(adConfig, "");
        List<AdSlotConfig.AdSlot> slots = slotConfig.getAllAds();
        ArrayList<AdSlotConfig.AdSlot> loadSlots = new ArrayList<AdSlotConfig.AdSlot>();

        {
            boolean hasCached = false;
            if (slots.size()>0) {
                for (int i = 0; i < slots.size(); i++) {

                    boolean needLoad = true;
                    AdSlotConfig.AdSlot slot = slots.get(i);
                    // Only slots of type 10 are checked and loaded here. Other slots are skipped,
                    // but they still go into task.slots below.
                    if (slot.adType != 10) continue;
                    // A unit with at least one cached ad is not reloaded. Any such hit also lets
                    // the task finish right away.
                    if ((splashCache.containsKey(slot.adUnitId)==true)) {
                        List<SplashAd> adList = splashCache.get(slot.adUnitId);
                        if ((adList!=null) && (adList.size()>0)) {
                            hasCached = true;
                            needLoad = false;
                        }
                    }

                    if (needLoad) loadSlots.add(slot);
                }
            }

            SplashTask task = this.new SplashTask();
            task.listener = listener;
            // The timeout is posted before any load starts. finish removes it, so an immediate
            // finish below leaves no callback pending.
            task.handler.postDelayed(task.timeoutTask, AdSettings.getInstance().getLoadTimeout());
            int count = loadSlots.size();
            task.slots.clear();
            task.slots.addAll(slots);
            // Counts only the units actually being loaded. For example, three splash slots of
            // which one is cached give expectedCount 2.
            task.expectedCount = count;
            // On a cached hit the listener is served from the cache now; with count 0 and no hit
            // it gets onError. The loads below still run for the uncached units, but they only
            // refill the cache, since the task is already done.
            if (hasCached == true || count == 0) {
                task.finish();
            }

            if (loadSlots.size() > 0) {
                for (int i = 0; i < loadSlots.size(); i++) {
                    AdSlotConfig.AdSlot slot = loadSlots.get(i);
                    SplashAd ad = new SplashAd();
                    // One callback per loaded unit. All of them share this task, so their results
                    // count toward its expectedCount.
                    SplashCallback splashCallback = new SplashCallback(task);
                    ad.posId = slot.adUnitId;
                    ad.callback = splashCallback;
                    // The wrapper ad is handed to the SDK as its listener and carries the
                    // callback. fetchAdOnly starts the load.
                    ad.sdkAd = new SplashAD(context, ad.posId, ad);
                    ad.sdkAd.fetchAdOnly();
                }
            }
        }

    }

    // 插屏预加载多个返回
    public final class InterstitialTask {
        /**
         * Same protocol as SplashTask, applied to interstitialCache and an interstitial listener.
         */
        public boolean timedOut = false;
        public InterstitialAd.InterstitialAdListener listener;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0,receivedCount = 0;
        public final Object lock = new Object();
        public boolean done = false;
        public final List<AdSlotConfig.AdSlot> slots = new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            public void run() {
                timedOut = true;
                ut.decodeXorString(new byte[]{},
                        new byte[]{})
                ;
                int received = ++receivedCount;
                if ((expectedCount!=0) && (received != expectedCount) && !timedOut)
                    return;
                finish();
            }
        };
        public final void finish() {
            synchronized(lock) {
                if (done) return;
                done = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) return;

                boolean isLoaded = false;
                if (slots.size()>0) {
                    AdSlotConfig.AdSlot slot = null;
                    InterstitialAd splashAd = null;
                    List<InterstitialAd> adList = null;
                    if (isLoaded == false) {
                        // Same first-hit scan as SplashTask, over every config slot against
                        // interstitialCache.
                        for(int i = 0; i<slots.size();i++) {
                            slot = slots.get(i);
                            if (interstitialCache.containsKey(slot.adUnitId)) {
                                adList = interstitialCache.remove(slot.adUnitId);
                                if ((adList==null) || (adList.size()==0)) {
                                    continue;
                                }
                                isLoaded = true;
                                if (listener != null) {
                                    splashAd = adList.remove(0);
                                    listener.onAdLoaded(slot.adUnitId,splashAd);
                                }
                                if (adList.size()>0)
                                    interstitialCache.put(slot.adUnitId,adList);
                                break;
                            }
                        }
                    }
                }
                if (isLoaded == false) {
                    if (listener != null) {
                        listener.onError(0,ut.decodeXorString(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
    }
    /**
     * Same flow as loadSplash for slot types 5 and 2. The Activity is passed straight into each
     * UnifiedInterstitialAD.
     */
    public synchronized void loadInterstitial(Activity context, String adConfig, InterstitialAd.InterstitialAdListener listener){

        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.updateFromConfig(adConfig, "");
        List<AdSlotConfig.AdSlot> slots = slotConfig.getAllAds();
        ArrayList<AdSlotConfig.AdSlot> loadSlots = new ArrayList<AdSlotConfig.AdSlot>();

        {
            boolean hasCached = false;
            if (slots.size()>0) {
                for (int i = 0; i < slots.size(); i++) {
                    AdSlotConfig.AdSlot slot = slots.get(i);
                    // Types 5 and 2 share interstitialCache, so a cached ad of either type
                    // satisfies the request.
                    if ((slot.adType != 5)
                            && (slot.adType != 2)) continue;
                    boolean needLoad = true;
                    if (interstitialCache.containsKey(slot.adUnitId)) {
                        List<InterstitialAd> adList = interstitialCache.get(slot.adUnitId);
                        if ((adList != null) && (adList.size() > 0)) {
                            hasCached = true;
                            needLoad = false;
                        }
                    }
                    if (needLoad) loadSlots.add(slot);
                }
            }

            InterstitialTask task = this.new InterstitialTask();
            task.listener = listener;
            task.handler.postDelayed(task.timeoutTask, AdSettings.getInstance().getLoadTimeout());
            int count = loadSlots.size();
            task.slots.clear();
            task.slots.addAll(slots);
            task.expectedCount = count;
            if (hasCached == true || count == 0) {
                task.finish();
            }
            if (loadSlots.size() > 0) {
                for (int i = 0; i < loadSlots.size(); i++) {
                    AdSlotConfig.AdSlot slot = loadSlots.get(i);
                    // The flag is kept on the wrapper and chooses between loadFullScreenAD for
                    // type 5 and loadAD for type 2.
                    boolean fullScreen = (slot.adType == 5);
                    InterstitialAd ad = new InterstitialAd();
                    InterstitialCallback callback = new InterstitialCallback(task);
                    ad.posId = slot.adUnitId;
                    ad.fullScreen = fullScreen;
                    ad.callback = callback;
                    ad.sdkAd = new UnifiedInterstitialAD(context, ad.posId, ad);
                    if (ad.fullScreen)
                        ad.sdkAd.loadFullScreenAD();
                    else
                        ad.sdkAd.loadAD();
                }
            }
        }

    }

    // 激励预加载多个返回
    public final class RewardTask {
        /**
         * Same protocol as SplashTask over rewardCache, except that its finish treats a null
         * cached entry as a miss.
         */
        public boolean timedOut = false;
        public RewardVideoAd.RewardVideoAdListener listener;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0,receivedCount = 0;
        public final Object lock = new Object();
        public boolean done = false;
        public final List<AdSlotConfig.AdSlot> slots = new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            public void run() {
                timedOut = true;
                ut.decodeXorString(new byte[]{},
                        new byte[]{})
                ;
                int received = ++receivedCount;
                if ((expectedCount!=0) && (received != expectedCount) && !timedOut)
                    return;
                finish();
            }
        };
        public final void finish() {
            synchronized(lock) {
                if (done) return;
                done = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) return;

                boolean isLoaded = false;
                if (slots.size()>0) {
                    AdSlotConfig.AdSlot slot = null;
                    RewardVideoAd splashAd = null;
                    List<RewardVideoAd> adList = null;
                    if (isLoaded == false) {
                        for(int i = 0; i<slots.size();i++) {
                            slot = slots.get(i);
                            if (rewardCache.containsKey(slot.adUnitId)) {
                                adList = rewardCache.remove(slot.adUnitId);
                                if ((adList==null) || (adList.size()==0)) {
                                    continue;
                                }
                                // Unlike the other tasks, the head is removed and the remainder
                                // put back before the null check. A null entry is therefore
                                // dropped and the scan moves on to the next slot. isLoaded is set
                                // only when a real ad reaches the listener.
                                splashAd = adList.remove(0);
                                if (adList.size()>0)
                                    rewardCache.put(slot.adUnitId,adList);
                                if (splashAd != null) {
                                    if (listener != null)
                                        listener.onAdLoaded(slot.adUnitId,splashAd);
                                    isLoaded = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isLoaded == false) {
                    if (listener != null) {
                        listener.onError(0,ut.decodeXorString(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
    }
    /**
     * Same flow as loadSplash for slots of type 4.
     */
    public synchronized void loadRewardVideo(Context context, String adConfig, RewardVideoAd.RewardVideoAdListener listener){

        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.updateFromConfig(adConfig, "");
        List<AdSlotConfig.AdSlot> slots = slotConfig.getAllAds();
        ArrayList<AdSlotConfig.AdSlot> loadSlots = new ArrayList<AdSlotConfig.AdSlot>();

        {
            boolean hasCached = false;
            if (slots.size()>0) {
                for (int i = 0; i < slots.size(); i++) {

                    boolean needLoad = true;
                    AdSlotConfig.AdSlot slot = slots.get(i);
                    if (slot.adType != 4) continue;
                    if ((rewardCache.containsKey(slot.adUnitId)==true)) {
                        List<RewardVideoAd> adList = rewardCache.get(slot.adUnitId);
                        if ((adList!=null) && (adList.size()>0)) {
                            hasCached = true;
                            needLoad = false;
                        }
                    }

                    if (needLoad) loadSlots.add(slot);
                }
            }

            RewardTask task = this.new RewardTask();
            task.listener = listener;
            task.handler.postDelayed(task.timeoutTask, AdSettings.getInstance().getLoadTimeout());
            int count = loadSlots.size();
            task.slots.clear();
            task.slots.addAll(slots);
            task.expectedCount = count;
            if (hasCached == true || count == 0) {
                task.finish();
            }

            if (loadSlots.size() > 0) {
                int screen_orientation = context.getResources().getConfiguration().orientation;
                DisplayMetrics DisplayMetrics = context.getResources().getDisplayMetrics();

                for (int i = 0; i < loadSlots.size(); i++) {
                    AdSlotConfig.AdSlot slot = loadSlots.get(i);
                    RewardVideoAd ad = new RewardVideoAd();
                    RewardVideoCallback rewardVideoCallback = new RewardVideoCallback(task);
                    ad.posId = slot.adUnitId;
                    ad.callback = rewardVideoCallback;
                    // Each RewardVideoAD gets its own wrapper as listener, and loadAD starts the
                    // fetch for that unit.
                    ad.sdkAd = new RewardVideoAD(context, ad.posId, ad);
                    ad.sdkAd.loadAD();
                }
            }
        }

    }

    // 原生模版预加载多个返回
    public final class NativeExpressTask {
        /**
         * Same protocol as SplashTask over nativeExpressCache, reporting success through onLoaded.
         */
        public boolean timedOut = false;
        public NativeExpressAd.NativeExpressAdListener listener;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0,receivedCount = 0;
        public final Object lock = new Object();
        public boolean done = false;
        public final List<AdSlotConfig.AdSlot> slots = new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            public void run() {
                timedOut = true;
                ut.decodeXorString(new byte[]{},
                        new byte[]{})
                ;
                int received = ++receivedCount;
                if ((expectedCount!=0) && (received != expectedCount) && !timedOut)
                    return;
                finish();
            }
        };
        public final void finish() {
            synchronized(lock) {
                if (done) return;
                done = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) return;

                boolean isLoaded = false;
                if (slots.size()>0) {
                    AdSlotConfig.AdSlot slot = null;
                    NativeExpressAd nativeExpressAd = null;
                    List<NativeExpressAd> adList = null;
                    if (isLoaded == false) {
                        for(int i = 0; i<slots.size();i++) {
                            slot = slots.get(i);
                            if (nativeExpressCache.containsKey(slot.adUnitId)) {
                                adList = nativeExpressCache.remove(slot.adUnitId);
                                if ((adList==null) || (adList.size()==0)) {
                                    continue;
                                }
                                isLoaded = true;
                                if (listener != null) {
                                    nativeExpressAd = adList.remove(0);
                                    listener.onLoaded(slot.adUnitId,nativeExpressAd);
                                }
                                if (adList.size()>0)
                                    nativeExpressCache.put(slot.adUnitId,adList);
                                break;
                            }
                        }
                    }
                }
                if (isLoaded == false) {
                    if (listener != null) {
                        listener.onError(0,ut.decodeXorString(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
    }
    /**
     * Same flow as loadSplash for slot types 7 and 8, with a width computed from the screen for
     * each request.
     */
    public synchronized void loadNativeExpress(Context context, String adConfig, NativeExpressAd.NativeExpressAdListener listener){

        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.updateFromConfig(adConfig, "");
        List<AdSlotConfig.AdSlot> slots = slotConfig.getAllAds();
        ArrayList<AdSlotConfig.AdSlot> loadSlots = new ArrayList<AdSlotConfig.AdSlot>();

        {
            boolean hasCached = false;
            if (slots.size()>0) {
                for (int i = 0; i < slots.size(); i++) {
                    AdSlotConfig.AdSlot slot = slots.get(i);
                    if ((slot.adType != 7)
                            && (slot.adType != 8)) continue;
                    boolean needLoad = true;
                    if (nativeExpressCache.containsKey(slot.adUnitId)) {
                        List<NativeExpressAd> adList = nativeExpressCache.get(slot.adUnitId);
                        if ((adList != null) && (adList.size() > 0)) {
                            hasCached = true;
                            needLoad = false;
                        }
                    }
                    if (needLoad) loadSlots.add(slot);
                }
            }

            NativeExpressTask task = this.new NativeExpressTask();
            task.listener = listener;
            task.handler.postDelayed(task.timeoutTask, AdSettings.getInstance().getLoadTimeout());
            int count = loadSlots.size();
            task.slots.clear();
            task.slots.addAll(slots);
            task.expectedCount = count;
            if (hasCached == true || count == 0) {
                task.finish();
            }
            if (loadSlots.size() > 0) {
                for (int i = 0; i < loadSlots.size(); i++) {
                    AdSlotConfig.AdSlot slot = loadSlots.get(i);
                    NativeExpressAd ad = new NativeExpressAd();
                    // The callback also keeps the slot, because it caches results under the slot's
                    // unit id rather than the posId it is called with.
                    NativeExpressCallback nativeCallback = this.new NativeExpressCallback(task,slot);
                    ad.posId = slot.adUnitId;
                    ad.loadCallback = nativeCallback;
                    // Fallback width, used if reading the display metrics throws.
                    int width = 600;
                    try {
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        // Width becomes five sixths of the shorter screen side, dividing before
                        // multiplying. For example, 1080 x 2340 gives 1080 / 6 = 180, then 180 * 5
                        // = 900.
                        width = dm.widthPixels;
                        if (width > dm.heightPixels)
                            width = dm.heightPixels;
                        width = (width/6)*5;
                    } catch (Throwable th) {
                    }
                    ADSize adSize = new com.qq.e.ads.nativ.ADSize(width,  -2); // 描述广告的大小
                    ad.nativeAd = new NativeExpressAD(context,adSize, ad.posId, ad);
                    // Builds the video option once per unit with auto-play muted.
                    ad.nativeAd.setVideoOption(new VideoOption.Builder()
                            .setAutoPlayPolicy(0)
                            .setAutoPlayMuted(true)
                            .build()); // 本次拉回的视频广告，在用户看来是否自动播放、是否静音。
                    // Requests a single ad for this unit.
                    ad.nativeAd.loadAD(1);
                }
            }
        }

    }

    // 原生预加载多个返回
    public final class NativeTask {
        /**
         * Same protocol as SplashTask over nativeCache, reporting success through onLoaded.
         */
        public boolean timedOut = false;
        public NativeAd.NativeAdListener listener;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0,receivedCount = 0;
        public final Object lock = new Object();
        public boolean done = false;
        public final List<AdSlotConfig.AdSlot> slots = new ArrayList<>();
        public Runnable timeoutTask = new Runnable() {
            public void run() {
                timedOut = true;
                ut.decodeXorString(new byte[]{},
                        new byte[]{})
                ;
                int received = ++receivedCount;
                if ((expectedCount!=0) && (received != expectedCount) && !timedOut)
                    return;
                finish();
            }
        };
        public final void finish() {
            synchronized(lock) {
                if (done) return;
                done = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) return;

                boolean isLoaded = false;
                if (slots.size()>0) {
                    AdSlotConfig.AdSlot slot = null;
                    NativeAd nativeAd = null;
                    List<NativeAd> adList = null;
                    if (isLoaded == false) {
                        for(int i = 0; i<slots.size();i++) {
                            slot = slots.get(i);
                            if (nativeCache.containsKey(slot.adUnitId)) {
                                adList = nativeCache.remove(slot.adUnitId);
                                if ((adList==null) || (adList.size()==0)) {
                                    continue;
                                }
                                isLoaded = true;
                                if (listener != null) {
                                    nativeAd = adList.remove(0);
                                    listener.onLoaded(slot.adUnitId,nativeAd);
                                }
                                if (adList.size()>0)
                                    nativeCache.put(slot.adUnitId,adList);
                                break;
                            }
                        }
                    }
                }
                if (isLoaded == false) {
                    if (listener != null) {
                        listener.onError(0,ut.decodeXorString(new byte[]{}, new byte[]{})
                        );
                    }
                }
            }
        }
    }
    /**
     * Same flow as loadSplash for slot types 1 and 3, using NativeUnifiedAD.
     */
    public synchronized void loadNative(Context context, String adConfig, NativeAd.NativeAdListener listener){

        AdSlotConfig slotConfig = new AdSlotConfig();
        slotConfig.updateFromConfig(adConfig, "");
        List<AdSlotConfig.AdSlot> slots = slotConfig.getAllAds();
        ArrayList<AdSlotConfig.AdSlot> loadSlots = new ArrayList<AdSlotConfig.AdSlot>();

        {
            boolean hasCached = false;
            if (slots.size()>0) {
                for (int i = 0; i < slots.size(); i++) {
                    AdSlotConfig.AdSlot slot = slots.get(i);
                    if ((slot.adType != 1)
                            && (slot.adType != 3)) continue;
                    boolean needLoad = true;
                    if (nativeCache.containsKey(slot.adUnitId)) {
                        List<NativeAd> adList = nativeCache.get(slot.adUnitId);
                        if ((adList != null) && (adList.size() > 0)) {
                            hasCached = true;
                            needLoad = false;
                        }
                    }
                    if (needLoad) loadSlots.add(slot);
                }
            }

            NativeTask task = this.new NativeTask();
            task.listener = listener;
            task.handler.postDelayed(task.timeoutTask, AdSettings.getInstance().getLoadTimeout());
            int count = loadSlots.size();
            task.slots.clear();
            task.slots.addAll(slots);
            task.expectedCount = count;
            if (hasCached == true || count == 0) {
                task.finish();
            }
            if (loadSlots.size() > 0) {
                for (int i = 0; i < loadSlots.size(); i++) {
                    AdSlotConfig.AdSlot slot = loadSlots.get(i);
                    NativeAd ad = new NativeAd();
                    NativeUnifiedCallback nativeCallback = this.new NativeUnifiedCallback(task);
                    // This wrapper stores the unit id in slotId and the callback in listener,
                    // where the other wrappers use posId and callback.
                    ad.slotId = slot.adUnitId;
                    ad.listener = nativeCallback;
                    ad.nativeAd = new NativeUnifiedAD(context,ad.slotId,ad);
                    // The video duration bounds are set to 0 and 60 before loadData(1) requests a
                    // single ad.
                    ad.nativeAd.setMinVideoDuration(0);
                    ad.nativeAd.setMaxVideoDuration(60);
                    ad.nativeAd.loadData(1);
                }
            }
        }

    }

    /**
     * The class lock is taken only while instance is still null. The second check keeps two
     * threads that both saw null from creating two managers.
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    // 原生模版加载回调，按配置的posId缓存
    public class NativeExpressCallback implements NativeExpressAd.NativeExpressAdListener {
        // 所属的广告任务
        public final NativeExpressTask task;
        /**
         * The slot this callback was made for. Its adUnitId is the cache key for every ad this
         * callback receives.
         */
        public final AdSlotConfig.AdSlot slot;

        public NativeExpressCallback(NativeExpressTask task, AdSlotConfig.AdSlot slot) {
            this.task = task;
            this.slot = slot;
        }

        /**
         * Builds a new list with the new ad first and the older cached ads after it, so finish
         * serves the newest: cache [A] plus a loaded B becomes [B, A]. If the task is already
         * done, finish returns and the ad simply stays cached.
         */
        public void onLoaded(String posId, NativeExpressAd adapter) {
            String posid = slot.adUnitId;
            task.receivedCount++;
            // Any exception while updating the cache is swallowed, so the task still reaches
            // finish.
            try {
                ArrayList<NativeExpressAd> adList = new ArrayList<NativeExpressAd>();
                adList.add(adapter);
                if (nativeExpressCache.containsKey(posid)) {
                    List<NativeExpressAd> lst = nativeExpressCache.get(posid);
                    adList.addAll(lst);
                }
                nativeExpressCache.put(posid,adList);
            } catch (Throwable th) {
            }
            // 加载成功后立即结束任务
            task.finish();
        }

        /**
         * While other loads are outstanding this returns early. For example, with expectedCount 3
         * the first two failures return and the third calls finish, which serves any ad cached
         * meanwhile or reports onError.
         */
        public void onError(int code, String msg) {
            // 失败时也计数，收齐后调用 finish
            task.receivedCount++;
            // After the timeout has fired, the task is already done, so finish returns at once.
            if ((task.expectedCount != 0) && (task.receivedCount != task.expectedCount) && !task.timedOut)
                return;
            task.finish();
        }
    }

    // 开屏加载回调
    public class SplashCallback implements SplashAd.SplashAdListener {
        // 所属的广告任务
        public final SplashTask task;

        public SplashCallback(SplashTask task) {
            this.task = task;
        }

        /**
         * Caches under the posId passed in, newest ad first, in the same way as
         * NativeExpressCallback.
         */
        public void onAdLoaded(String posId, SplashAd adapter) {
            String posid = posId;
            task.receivedCount++;
            try {
                ArrayList<SplashAd> adList = new ArrayList<SplashAd>();
                adList.add(adapter);
                if (splashCache.containsKey(posid)) {
                    List<SplashAd> lst = splashCache.get(posid);
                    adList.addAll(lst);
                }
                splashCache.put(posid,adList);
            } catch (Throwable th) {
            }
            // 加载成功后立即结束任务
            task.finish();
        }

        /**
         * A failure only counts toward expectedCount; finish runs once all started loads have
         * answered or after the timeout.
         */
        public void onError(int code, String msg) {
            // 失败时也计数，收齐后调用 finish
            task.receivedCount++;
            if ((task.expectedCount != 0) && (task.receivedCount != task.expectedCount) && !task.timedOut)
                return;
            task.finish();
        }
    }

    // 原生加载回调
    public class NativeUnifiedCallback implements NativeAd.NativeAdListener {
        // 所属的广告任务
        public final NativeTask task;

        public NativeUnifiedCallback(NativeTask task) {
            this.task = task;
        }

        /**
         * Caches under the posId passed in, newest first, so a waiting NativeTask hands this ad to
         * its listener.
         */
        public void onLoaded(String posId, NativeAd adapter) {
            String posid = posId;
            task.receivedCount++;
            try {
                ArrayList<NativeAd> adList = new ArrayList<NativeAd>();
                adList.add(adapter);
                if (nativeCache.containsKey(posid)) {
                    List<NativeAd> lst = nativeCache.get(posid);
                    adList.addAll(lst);
                }
                nativeCache.put(posid,adList);
            } catch (Throwable th) {
            }
            // 加载成功后立即结束任务
            task.finish();
        }

        /**
         * Same counting rule as the other callbacks: finish runs on the last expected result or
         * once the task has timed out.
         */
        public void onError(int code, String msg) {
            // 失败时也计数，收齐后调用 finish
            task.receivedCount++;
            if ((task.expectedCount != 0) && (task.receivedCount != task.expectedCount) && !task.timedOut)
                return;
            task.finish();
        }
    }

    // 插屏加载回调
    public class InterstitialCallback implements InterstitialAd.InterstitialAdListener {
        // 所属的广告任务
        public final InterstitialTask task;

        public InterstitialCallback(InterstitialTask task) {
            this.task = task;
        }

        /**
         * Full-screen and normal interstitial results land in the same cache list for their posId,
         * newest first.
         */
        public void onAdLoaded(String posId, InterstitialAd adapter) {
            String posid = posId;
            task.receivedCount++;
            try {
                ArrayList<InterstitialAd> adList = new ArrayList<InterstitialAd>();
                adList.add(adapter);
                if (interstitialCache.containsKey(posid)) {
                    List<InterstitialAd> lst = interstitialCache.get(posid);
                    adList.addAll(lst);
                }
                interstitialCache.put(posid,adList);
            } catch (Throwable th) {
            }
            // 加载成功后立即结束任务
            task.finish();
        }

        /**
         * Same counting rule as the other callbacks, so failed interstitial loads still lead to
         * one onError when none succeed.
         */
        public void onError(int code, String msg) {
            // 失败时也计数，收齐后调用 finish
            task.receivedCount++;
            if ((task.expectedCount != 0) && (task.receivedCount != task.expectedCount) && !task.timedOut)
                return;
            task.finish();
        }
    }

    // 激励视频加载回调
    public class RewardVideoCallback implements RewardVideoAd.RewardVideoAdListener {
        // 所属的广告任务
        public final RewardTask task;

        public RewardVideoCallback(RewardTask task) {
            this.task = task;
        }

        /**
         * The new ad goes to the head of the list, and RewardTask.finish serves the head, so a
         * waiting listener receives this ad.
         */
        public void onAdLoaded(String posId, RewardVideoAd adapter) {
            String posid = posId;
            task.receivedCount++;
            try {
                ArrayList<RewardVideoAd> adList = new ArrayList<RewardVideoAd>();
                adList.add(adapter);
                if (rewardCache.containsKey(posid)) {
                    List<RewardVideoAd> lst = rewardCache.get(posid);
                    adList.addAll(lst);
                }
                rewardCache.put(posid,adList);
            } catch (Throwable th) {
            }
            // 加载成功后立即结束任务
            task.finish();
        }

        /**
         * Same counting rule as the other callbacks; the last expected failure lets finish report
         * onError if nothing is cached.
         */
        public void onError(int code, String msg) {
            // 失败时也计数，收齐后调用 finish
            task.receivedCount++;
            if ((task.expectedCount != 0) && (task.receivedCount != task.expectedCount) && !task.timedOut)
                return;
            task.finish();
        }
    }
}
