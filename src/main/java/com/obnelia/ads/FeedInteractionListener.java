package com.obnelia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final FeedLoadListener loadListener;
    public final String extraInfo;
    public final int position;
    public boolean clicked;
    public boolean shown;
    public boolean closed;
    public boolean reportedRevenue;

    public FeedInteractionListener(FeedLoadListener loadListener, String extraInfo, int position) {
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
        ConfigStore.notifyCallback(loadListener.configStore, loadListener.callback, 4);
        if (!clicked) {
            clicked = true;
            loadListener.configStore.reportEvent(loadListener.activity, loadListener.unitId, ErrorFormatter.stringBuilder("").append(loadListener.loadedPositionId).toString(), loadListener.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.installed, 4, loadListener.sourceName);
            if (!reportedRevenue && loadListener.configStore.isPreloadEnabled() && loadListener.configStore.showDuration > 2000) {
                reportedRevenue = true;
                loadListener.configStore.reportOverTime(loadListener.activity, loadListener.configStore.showDuration);
            }
            if (!closed && !loadListener.reported && loadListener.configStore.isPreloadEnabled()) {
                closed = true;
                loadListener.configStore.reportDelayed(loadListener.activity, loadListener.unitId, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.sourceName, loadListener.adPosition, loadListener.installed, 10000);
            }
            ReportManager.Holder.instance.report(loadListener.activity, 9, 4);
        }
        loadListener.configStore.cancelPending();
    }

    @Override
    public void onAdClosed(MMFeedAd mMFeedAd) {
        loadListener.configStore.notifyFeedEvent(loadListener.callback, 2);
        loadListener.configStore.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        loadListener.configStore.notifyFeedEvent(loadListener.callback, 3);
        loadListener.configStore.reportEvent(loadListener.activity, loadListener.unitId, loadListener.adPosition, loadListener.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.installed, 3, ErrorFormatter.format(mMAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd mMFeedAd) {
        if (!shown) {
            shown = true;
            ConfigStore.notifyCallback(loadListener.configStore, loadListener.callback, 1);
            loadListener.configStore.reportEvent(loadListener.activity, loadListener.unitId, loadListener.adPosition, loadListener.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.installed, 1, this.extraInfo + ut.decodeXorString(new byte[]{}, new byte[]{}) + this.position + ut.decodeXorString(new byte[]{}, new byte[]{}) + loadListener.reported);
        }
    }
}
