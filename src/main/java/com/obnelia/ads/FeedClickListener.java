package com.obnelia.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class FeedClickListener implements View.OnClickListener {
    public final FeedLoadListener loadListener;

    public FeedClickListener(FeedLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View view) {
        loadListener.configStore.cancelPending();
        loadListener.configStore.stopTimer();
        ConfigStore.notifyCallback(loadListener.configStore, loadListener.callback, 2);
        loadListener.configStore.reportEvent(loadListener.activity, loadListener.unitId, loadListener.adPosition, loadListener.sourceName, ut.decodeXorString(new byte[]{}, new byte[]{}), loadListener.installed, 2, "");
    }
}
