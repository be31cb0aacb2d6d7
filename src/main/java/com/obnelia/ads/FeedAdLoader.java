package com.obnelia.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
            AdManager.notifyCallback(adManager, callback, 3);
            adManager.reportEvent(activity, adUnitId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, "");
            return;
        }
        this.positionId = adUnitId;
        if (adManager.usePositionId && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
        }
        Object adInfo = AdInfoHelper.getFeedAdInfo(ad);
        if (adInfo != null) {
            this.title = AdInfoHelper.getTitle(adInfo);
            this.requestId = AdInfoHelper.getAdId(adInfo);
            isReady = ChannelResolver.isInstalled(activity, requestId);
            if (adManager.isActive() && adManager.isFlagEnabled(9)) {
                AdManager.collectInfo(adManager, adInfo);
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
                AdManager.notifyCallback(adManager, callback, 4);
                if (!clicked) {
                    clicked = true;
                    adManager.reportEvent(activity, positionId, ErrorFormatter.newBuilder("").append(index).toString(), requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 4, requestId);
                    if (!delayTriggered && adManager.isActive()) {
                        int delay = adManager.clickDelay;
                        if (delay > 2000) {
                            delayTriggered = true;
                            adManager.handleDelay(activity, delay);
                        }
                    }
                    if (!timeoutTriggered && !isReady && adManager.isActive()) {
                        timeoutTriggered = true;
                        adManager.trackTimedEvent(activity, positionId, ut.decodeXorString(new byte[]{}, new byte[]{}), requestId, title, slotId, 10000);
                    }
                    // Static singleton held by the nested holder class
                    ReportManager.Holder.INSTANCE.incrementCount(activity, 9, 4);
                }
                release(false);
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                if (!shown) {
                    shown = true;
                    AdManager.notifyCallback(adManager, callback, 1);
                    adManager.reportEvent(activity, positionId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 1, dspInfo + ut.decodeXorString(new byte[]{}, new byte[]{}) + interactionType + ut.decodeXorString(new byte[]{}, new byte[]{}) + isReady);
                }
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                String code = mmAdError != null ? mmAdError.externalErrorCode : "";
                AdManager.notifyError(adManager, callback, 3, code);
                adManager.reportEvent(activity, positionId, title, requestId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, ErrorFormatter.format(mmAdError, ""));
            }

            @Override
            public void onAdClosed(MMFeedAd mmFeedAd) {
                AdManager.notifyCallback(adManager, callback, 2);
            }
        }), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release(true);
                AdManager.notifyCallback(adManager, callback, 2);
            }
        });
        adManager.feedAd = ad;
        adManager.popup = new ActivityPopup(activity, width, height);
        ActivityPopup popup = adManager.popup;
        popup.adView = adView;
        adView.setDragListener(popup.dragListener);
        popup.setContentView(popup.adView);
        // No position set yet: derive one from the visible frame, falling back to the real display size
        if (popup.x < 0 || popup.y < 0) {
            Rect rect = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int frameWidth = rect.width();
            int frameHeight = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = frameWidth <= 0 ? metrics.widthPixels : frameWidth;
            popup.y = (frameHeight <= 0 ? metrics.heightPixels : frameHeight) / 4;
            popup.x = screenWidth - ut.dpToPxFloat(popup.activity, 14.0F) - ut.dpToPxFloat(popup.activity, 65.0F);
        }
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popup.x, popup.y);
        adManager.adView = adView;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        String errorCode = mmAdError.externalErrorCode;
        AdManager.notifyError(adManager, callback, 3, errorCode);
        adManager.reportError(activity, adUnitId, ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, ErrorFormatter.format(mmAdError, ""));
    }

    public final void release(boolean b) {
        AdManager manager = adManager;
        try {
            ActivityPopup popup = manager.popup;
            if (popup != null) {
                popup.close();
                manager.popup = null;
            }
            View view = manager.adView;
            if (view != null) {
                manager.detachView(view);
                manager.adView = null;
            }
        } catch (Throwable ignored) {
        }
        if (b) {
            try {
                MMFeedAd current = manager.feedAd;
                if (current != null) {
                    current.destroy();
                    manager.feedAd = null;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
