package com.obnelia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoadCallback2 loadListener;
    public final String extraInfo;
    public final int position;
    public boolean clicked;
    public boolean shown;
    public boolean closed;
    public boolean reportedRevenue;

    public FeedInteractionListener(FeedAdLoadCallback2 loadListener, String extraInfo, int position) {
        this.loadListener = loadListener;
        this.extraInfo = extraInfo;
        this.position = position;
        this.clicked = false;
        this.shown = false;
        this.closed = false;
        this.reportedRevenue = false;
    }

    @Override
    public void onAdClicked(MMFeedAd mMFeedAd) {
        AdManager.notifyCallback(loadListener.configStore, loadListener.callback, 4);
        if (!clicked) {
            clicked = true;
            loadListener.configStore.reportEvent(loadListener.activity, loadListener.positionId, ErrorFormatter.newBuilder("").append(loadListener.adStyle).toString(), loadListener.packageName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.slotTag, 4, loadListener.packageName);
            if (!reportedRevenue && loadListener.configStore.isActive() && loadListener.configStore.clickDelay > 2000) {
                reportedRevenue = true;
                loadListener.configStore.handleDelay(loadListener.activity, loadListener.configStore.clickDelay);
            }
            if (!closed && !loadListener.installed && loadListener.configStore.isActive()) {
                closed = true;
                loadListener.configStore.trackTimedEvent(loadListener.activity, loadListener.positionId, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.packageName, loadListener.adTitle, loadListener.slotTag, 10000);
            }
            ReportManager.Holder.INSTANCE.incrementCount(loadListener.activity, 9, 4);
        }
        loadListener.configStore.cancelPending();
    }

    @Override
    public void onAdClosed(MMFeedAd mMFeedAd) {
        AdManager.notifyCallback(loadListener.configStore, loadListener.callback, 2);
        loadListener.configStore.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        AdManager.notifyCallback(loadListener.configStore, loadListener.callback, 3);
        loadListener.configStore.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adTitle, loadListener.packageName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.slotTag, 3, ErrorFormatter.format(mMAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd mMFeedAd) {
        if (!shown) {
            shown = true;
            AdManager.notifyCallback(loadListener.configStore, loadListener.callback, 1);
            loadListener.configStore.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adTitle, loadListener.packageName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.slotTag, 1, this.extraInfo + ut.decodeXorString(new byte[]{}, new byte[]{}) + this.position + ut.decodeXorString(new byte[]{}, new byte[]{}) + loadListener.installed);
        }
    }
}
