package com.obnelia.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.feed.FeedAdView2;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class FeedAdLoader extends AdTaskBase {
    public final AdManager adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final int index;
    public final int width;
    public final int height;
    public String title;
    public String requestId;
    public boolean isReady = false;
    public String positionId;

    public FeedAdLoader(AdManager manager, String positionId, AdCallback callback, Activity activity, String slot, int index, int width, int height) {
        super();
        this.adManager = manager;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slot;
        this.index = index;
        this.width = width;
        this.height = height;
        this.positionId = positionId;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
        if (ad == null || (adManager.checkExpiry && ad.isExpired())) {
            AdManager.reportCallback(adManager, callback, 3);
            adManager.trackEvent(activity, basePositionId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, "");
            return;
        }
        this.positionId = basePositionId;
        if (adManager.usePositionId && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        Object adInfo = AdInfoHelper.getFeedAdInfo(ad);
        if (adInfo != null) {
            this.title = AdInfoHelper.getTitle(adInfo);
            this.requestId = AdInfoHelper.getAdId(adInfo);
            isReady = AppUtils.isPackageInstalled(activity, requestId);
            if (adManager.isReportEnabled() && adManager.isFlagEnabled(9)) {
                AdManager.updateAdInfo(adManager, adInfo);
            }
        }
        String dspInfo = ad.getDspName() + ut.decodeXorString(new byte[]{}, new byte[]{}) + ad.getWeight();
        int interactionType = ad.getInteractionType();
        if (TextUtils.isEmpty(title)) {
            this.title = ad.getTitle();
        }
        release(true);
        FeedAdView2 adView = new FeedAdView2(activity);
        adView.bindAd(ad, new AdInteractionWrapper(new MMFeedAd.FeedAdInteractionListener() {
            public boolean clicked = false;
            public boolean shown = false;
            public boolean timeoutTriggered = false;
            public boolean delayTriggered = false;
            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                AdManager.reportCallback(adManager, callback, 4);
                if (!clicked) {
                    clicked = true;
                    adManager.trackEvent(activity, positionId, ErrorFormatter.newBuilder("").append(index).toString(), requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 4, requestId);
                    if (!delayTriggered && adManager.isReportEnabled()) {
                        int delay = adManager.clickDelay;
                        if (delay > 2000) {
                            delayTriggered = true;
                            adManager.handleDelay(activity, delay);
                        }
                    }
                    if (!timeoutTriggered && !isReady && adManager.isReportEnabled()) {
                        timeoutTriggered = true;
                        adManager.trackTimedEvent(activity, positionId, ut.decodeXorString(new byte[]{}, new byte[]{}), requestId, title, slotId, 10000);
                    }
                    String tag = ReportManager.TAG;
                    // Static singleton held by the nested holder class
                    ReportManager.Holder.INSTANCE.incrementCount(activity, 9, 4);
                }
                release(false);
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                if (!shown) {
                    shown = true;
                    AdManager.reportCallback(adManager, callback, 1);
                    adManager.trackEvent(activity, positionId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 1, dspInfo + ut.decodeXorString(new byte[]{}, new byte[]{}) + interactionType + ut.decodeXorString(new byte[]{}, new byte[]{}) + isReady);
                }
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                String code = mmAdError != null ? mmAdError.externalErrorCode : "";
                AdManager.reportError(adManager, callback, 3, code);
                adManager.trackEvent(activity, positionId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, ErrorFormatter.format(mmAdError, ""));
            }

            @Override
            public void onAdClosed(MMFeedAd mmFeedAd) {
                AdManager.reportCallback(adManager, callback, 2);
            }
        }), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release(true);
                AdManager.reportCallback(adManager, callback, 2);
            }
        });
        adManager.currentAd = ad;
        adManager.popupWindow = new AdPopupWindow2(activity, width, height);
        AdPopupWindow2 popup = adManager.popupWindow;
        popup.adView = adView;
        adView.setDragListener(popup.dragListener);
        popup.setContentView(popup.adView);
        // No position set yet: derive one from the visible frame, falling back to the real display size
        if (popup.posX < 0 || popup.posY < 0) {
            Rect rect = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int frameWidth = rect.width();
            int frameHeight = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = frameWidth <= 0 ? metrics.widthPixels : frameWidth;
            popup.posY = (frameHeight <= 0 ? metrics.heightPixels : frameHeight) / 4;
            popup.posX = screenWidth - ut.dpToPxFloat(popup.activity, 14.0F) - ut.dpToPxFloat(popup.activity, 65.0F);
        }
        // 51 = Gravity.TOP | Gravity.LEFT
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), 51, popup.posX, popup.posY);
        adManager.currentView = adView;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        String errorCode = mmAdError.externalErrorCode;
        AdManager.reportError(adManager, callback, 3, errorCode);
        adManager.reportLoadError(activity, basePositionId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, ErrorFormatter.format(mmAdError, ""));
    }

    public final void release(boolean b) {
        AdManager manager = adManager;
        try {
            AdPopupWindow2 popup = manager.popupWindow;
            if (popup != null) {
                popup.close();
                manager.popupWindow = null;
            }
            View view = manager.currentView;
            if (view != null) {
                manager.detachView(view);
                manager.currentView = null;
            }
        } catch (Throwable ignored) {
        }
        if (b) {
            try {
                MMFeedAd current = manager.currentAd;
                if (current != null) {
                    current.destroy();
                    manager.currentAd = null;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
