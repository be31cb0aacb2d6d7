package com.obnelia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

// Load callback for full-screen interstitial ads: shows the ad once loaded, reports load failures

public class InterstitialLoadCallback2 extends AdLoaderBase {
    public final AdManager configStore;
    public final String unitId;
    public final AdCallback callback;
    public final Activity activity;
    public final String scene;
    public final int priority;
    public final boolean showOnLoad;
    public String positionId;
    public String adUnitId;
    public String sourceName;
    public int adRank = -1;
    public boolean reported = false;
    public boolean skipped = false;
    public boolean expired = false;
    public boolean shown = false;
    public boolean installed = false;
    public boolean handled;
    public long loadStartTime;

    public InterstitialLoadCallback2(AdManager configStore, String unitId, AdCallback callback, Activity activity, String scene, boolean showOnLoad, int priority) {
        this.configStore = configStore;
        this.unitId = unitId;
        this.callback = callback;
        this.activity = activity;
        this.scene = scene;
        this.showOnLoad = showOnLoad;
        this.priority = priority;
        this.positionId = unitId;
        this.handled = false;
        this.loadStartTime = -1L;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
        if (fullScreenInterstitialAd == null || (configStore.checkExpiry && fullScreenInterstitialAd.isExpired())) {
            AdManager.notifyCallback(configStore, callback, 3);
            configStore.reportError(activity, unitId, ut.decodeXorString(new byte[]{}, new byte[]{}), scene, 3, ut.decodeXorString(new byte[]{}, new byte[]{}));
            return;
        }
        positionId = defaultPositionId;
        if (configStore.usePositionId && fullScreenInterstitialAd.getConfig() != null) {
            positionId = fullScreenInterstitialAd.getConfig().adPositionId;
        }
        Object adInfo = AdInfoHelper.getInterstitialInfo(fullScreenInterstitialAd);
        if (adInfo != null) {
            adUnitId = AdInfoHelper.getTitle(adInfo);
            sourceName = AdInfoHelper.getAdId(adInfo);
            adRank = AdInfoHelper.getAdType(adInfo);
            installed = ChannelResolver.isInstalled(activity, sourceName);
            
            if (configStore.isActive() && configStore.isFlagEnabled(5)) {
                AdManager.collectInfo(configStore, adInfo);
            }
        }
        
        if (configStore.isLoadAllowed(5) && AdSettings.getInstance().enabled && configStore.matchesFilter(activity, 5, positionId, adUnitId, sourceName, ut.parseLongSafely(fullScreenInterstitialAd.getWeight()), adRank, installed)) {
            handled = true;
        }
        
        if (!handled && configStore.isActive() && configStore.tryLoad(configStore.preloadAd, 5, true)) {
            handled = true;
        }
        
        if (!handled && configStore.isActive() && (AdConfigChecker.Holder.instance.checkCache(configStore.feedAdCache, positionId, 5) || AdConfigChecker.Holder.instance.checkSecondary(configStore.fullScreenCache, positionId, 5))) {
            handled = true;
        }
        
        configStore.resetState();
        configStore.currentAd = fullScreenInterstitialAd;
        String adInfoStr = fullScreenInterstitialAd.getDspName() + ut.decodeXorString(new byte[]{}, new byte[]{}) + fullScreenInterstitialAd.getWeight();
        boolean ready = configStore.isReady(5);
        boolean shownFromPreload = false;
        boolean canRetry = false;
        boolean canReport = false;
        if (ready && configStore.showFromPreload(activity, 5, positionId, adUnitId, sourceName, ut.parseLongSafely(fullScreenInterstitialAd.getWeight()), adRank)) {
            shownFromPreload = true;
        }
        if (!shownFromPreload) {
            canRetry = configStore.canRetry(5);
        }
        if (!shownFromPreload) {
            canReport = configStore.canReport(5);
        }
        boolean clickEnabled = configStore.isClickEnabled(5);
        fullScreenInterstitialAd.setInteractionListener(new AdEventWrapper(new PreloadFullScreenInteractionListener(this, adInfoStr, clickEnabled, canRetry, canReport)));
        AdManager.reportLoad(configStore, handled, priority, canReport, clickEnabled, 5);
        
        if (configStore.tryLoad(configStore.fullScreenAd, 5, true)) {
            AdInfoHelper.setSoundEnabled(fullScreenInterstitialAd, true);
        }
        fullScreenInterstitialAd.showAd(activity);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mMAdError) {
        String errorMsg = mMAdError.externalErrorCode;
        AdManager.notifyError(configStore, callback, 3, errorMsg);
        configStore.reportError(activity, unitId, ut.decodeXorString(new byte[]{}, new byte[]{}), scene, 3, ErrorFormatter.format(mMAdError, ""));
    }
}
