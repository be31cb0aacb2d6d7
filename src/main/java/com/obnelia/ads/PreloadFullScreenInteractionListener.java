/*
 * Relays full-screen interstitial events to the loader's callback as codes 1, 4, 5, 2 and 3, and
 * reports them through loader.configStore. The shown and clicked flags make the show report and
 * the click report happen at most once per ad. The flags given to the constructor decide whether a
 * click triggers the follow-up steps and whether video completion is reported.
 */
package com.obnelia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 小米全屏插屏广告的交互回调：1 展示、4 点击、5 视频完成、2 关闭、3 渲染失败，并上报。
 */
public class PreloadFullScreenInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    /**
     * Supplies the configStore, callback, activity and the ids passed with every report.
     */
    public final InterstitialLoadCallback2 loader;
    public final String adInfo;
    /** 点击后执行点击的后续处理 */
    public final boolean clickEnabled;
    public final boolean canRetry;
    /** 上报视频完成 */
    public final boolean canReport;
    public boolean shown = false;
    public boolean clicked = false;

    public PreloadFullScreenInteractionListener(InterstitialLoadCallback2 loader, String adInfo, boolean clickEnabled, boolean canRetry, boolean canReport) {
        this.loader = loader;
        this.adInfo = adInfo;
        this.clickEnabled = clickEnabled;
        this.canRetry = canRetry;
        this.canReport = canReport;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        // A repeated show event is ignored entirely: the callback and the report both fire only on
        // the first one.
        if (shown) {
            return;
        }
        shown = true;
        AdManager.notifyCallback(loader.configStore, loader.callback, 1);
        loader.configStore.reportEvent(loader.activity, loader.positionId, loader.adUnitId, loader.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.scene, 1, adInfo);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        // Code 4 reaches the callback on every click, because it runs before the clicked guard;
        // only the report and the follow-up steps are limited to the first click.
        AdManager.notifyCallback(loader.configStore, loader.callback, 4);
        if (clicked) {
            return;
        }
        clicked = true;
        loader.configStore.reportEvent(loader.activity, loader.positionId, loader.adUnitId, loader.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.scene, 4, adInfo);
        if (clickEnabled) {
            loader.configStore.recordClick(loader.activity);
            // The timed event, with the value 10000, is tracked only when loader.installed is
            // false.
            if (!loader.installed) {
                loader.configStore.trackTimedEvent(loader.activity, loader.positionId, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.sourceName, loader.adUnitId, loader.scene, 10000);
            }
        }
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        // Code 5 always goes to the callback; the completion report is sent only when canReport is
        // set, and it carries an empty info string.
        AdManager.notifyCallback(loader.configStore, loader.callback, 5);
        if (canReport) {
            loader.configStore.reportEvent(loader.activity, loader.positionId, loader.adUnitId, loader.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.scene, 5, "");
        }
    }

    /**
     * Skipping produces no callback; code 2 comes only from onAdClosed.
     */
    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdManager.notifyCallback(loader.configStore, loader.callback, 2);
        // Stores the close time as elapsedRealtime, which does not jump when the wall clock
        // changes.
        loader.configStore.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdManager.notifyCallback(loader.configStore, loader.callback, 3);
        // This report uses loader.unitId rather than loader.adUnitId. Its detail string is the
        // code, then a string from ut.decodeXorString, then the message.
        loader.configStore.reportError(loader.activity, loader.unitId, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.scene, 3, code + ut.decodeXorString(new byte[]{}, new byte[]{}) + message);
    }
}
