package com.obnelia.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.cynxh.AdContainerLayout;
import com.galmedor.cynxh.FeedAdRequest;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 信息流/Feed广告加载回调
 */
public class FeedAdLoadCallback extends AdTaskBase {
    @Override public void onFeedAdLoadError(MMAdError error) {
        String externalErrorCode = error.externalErrorCode;
        AdManager.notifyError(outer, callback, 3, externalErrorCode);
        outer.reportError(activity, adUnitId,
                ut.decodeXorString(new byte[]{}, new byte[]{}), slotId, 3, ErrorFormatter.format(error, ""));
    }

    public String positionId;
    public String title;
    public String url;
    public int sourceId = -1;
    public boolean cached = false;

    public final AdManager outer;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final int level;

    public FeedAdLoadCallback(AdManager outer, String positionId, AdCallback callback, Activity activity, String slotId, int level) {
        this.outer = outer;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.level = level;
        this.positionId = positionId;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd mmAd = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        if (mmAd == null || (outer.checkExpiry && mmAd.isExpired())) {
            AdManager.notifyCallback(outer, callback, 3);
            outer.reportEvent(
                    activity,
                    adUnitId,
                    title,
                    url,
                    ut.decodeXorString(new byte[]{}, new byte[]{}),
                    slotId,
                    3,
                    ""
            );
            return;
        }
        outer.prepareShow();
        outer.clearPrevious();
        String uniqueKey;
        outer.feedAd = mmAd;
        uniqueKey = mmAd.getDspName() + ut.decodeXorString(new byte[]{}, new byte[]{}) + mmAd.getWeight();
        positionId = adUnitId;
        if (outer.usePositionId) {
            if (mmAd.getConfig() != null) {
                positionId = mmAd.getConfig().adPositionId;
            }
        }
        Object adInfoObj = AdInfoHelper.getFeedAdInfo(mmAd);
        if (adInfoObj != null) {
            title = AdInfoHelper.getTitle(adInfoObj);
            url = AdInfoHelper.getAdId(adInfoObj);
            sourceId = AdInfoHelper.getAdType(adInfoObj);
            cached = ChannelResolver.isInstalled(activity, url);
            if (outer.isActive() && outer.isFlagEnabled(3)) {
                AdManager.collectInfo(outer, adInfoObj);
            }
        }
        final int interactionType = mmAd.getInteractionType();
        if (TextUtils.isEmpty(title)) {
            title = outer.feedAd.getTitle();
        }
        if (outer.isFilterEnabled(3)) {
            if (AdSettings.getInstance().directMode
                    && outer.matchesFilter(activity, 3, positionId, title, url, ut.parseLongSafely(mmAd.getWeight()), sourceId, cached)) {
                AdManager.notifyCallback(outer, callback, 3);
                outer.onAdFiltered(activity, adUnitId, callback, slotId, mmAd);
                outer.reportEvent(
                        activity,
                        positionId,
                        title,
                        url,
                        ut.decodeXorString(new byte[]{}, new byte[]{}),
                        slotId,
                        3,
                        ut.decodeXorString(new byte[]{}, new byte[]{}) + cached
                );
                return;
            }
        }
        // 点击/展示/关闭的上报与回调沿用悬浮广告的监听，字段按 FeedAdLoadCallback2 的名字交给它们
        FeedAdLoadCallback2 listenerHost = new FeedAdLoadCallback2(outer, positionId, callback, activity, slotId, level, -1, -1);
        listenerHost.adTitle = title;
        listenerHost.packageName = url;
        listenerHost.installed = cached;
        FeedAdRequest request = new FeedAdRequest(activity, 5);
        request.bindAd(
                mmAd,
                new AdInteractionWrapper(
                        new FeedInteractionListener(listenerHost, uniqueKey, interactionType)
                ),
                new FeedClickListener(listenerHost)
        );
        FrameLayout top = new AdContainerLayout(activity);
        FrameLayout.LayoutParams topLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLp.gravity = Gravity.CENTER;
        top.setLayoutParams(topLp);
        FrameLayout root = new AdContainerLayout(activity);
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLp.gravity = Gravity.CENTER;
        root.setLayoutParams(rootLp);
        top.addView(root);

        outer.removeContainer(outer.adContainer);
        outer.adContainer = top;
        if (outer.isActive() && level > 0 && outer.isTransparentEnabled(level)) {
            outer.applyTransparency(top, 0.1F);
            outer.applyTransparency(root, 0.1F);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
        root.addView(request);
        FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.gravity = Gravity.CENTER;
        if (outer.isActive()) {
            int gravity = outer.containerGravity;
            cardLp.gravity = gravity;
        } else {
            cardLp.gravity = Gravity.CENTER;
        }
        cardLp.leftMargin = ut.dpToPxFloat(activity, 10.0F);
        cardLp.rightMargin = ut.dpToPxFloat(activity, 10.0F);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean directMode = AdSettings.getInstance().directMode;
        ViewGroup host = (outer.isActive() && !directMode)
                ? AdCleaner.getInstance().obtainContainer(activity, Gravity.BOTTOM, decor)
                : decor;
        host.addView(outer.adContainer, cardLp);
    }
}
