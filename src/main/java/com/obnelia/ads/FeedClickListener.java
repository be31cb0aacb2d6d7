package com.obnelia.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class FeedClickListener implements View.OnClickListener {
    public final FeedAdLoadCallback2 loadListener;

    public FeedClickListener(FeedAdLoadCallback2 loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View view) {
        loadListener.configStore.cancelPending();
        loadListener.configStore.stopTimer();
        AdManager.notifyCallback(loadListener.configStore, loadListener.callback, 2);
        loadListener.configStore.reportEvent(loadListener.activity, loadListener.positionId, loadListener.adTitle, loadListener.packageName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.slotTag, 2, "");
    }
}
