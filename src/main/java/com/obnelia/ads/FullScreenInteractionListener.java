package com.obnelia.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoader loader;

    @Override
    public void onAdShow() {
        loader.provider.reportEvent(loader.activity, loader.slotKey, loader.adName, ut.decodeXorString(new byte[]{}, new byte[]{}), 1, loader.adCode);
        if (loader.callback != null) loader.callback.result(1);
        loader.provider.adStore.record(loader.adName);
        loader.provider.adStore.record(loader.adCode);
    }

    @Override
    public void onAdVideoBarClick() {
        if (loader.barClicked) return;
        loader.barClicked = true;
        loader.provider.reportEvent(loader.activity, loader.slotKey, loader.adName, ut.decodeXorString(new byte[]{}, new byte[]{}), 4, loader.adSource);
        if (loader.callback != null) loader.callback.result(4);
        if (AdSwitch.isEnabled()) {
            if (!loader.statsSent) {
                loader.statsSent = true;
                AdManager.Holder.INSTANCE.recordClick(loader.activity);
            }
            if (!loader.clickHandled && !TextUtils.isEmpty(loader.adCode)) {
                loader.clickHandled = true;
                AdManager.Holder.INSTANCE.trackTimedEvent(loader.activity, loader.slotKey, ut.decodeXorString(new byte[]{}, new byte[]{}), loader.adCode, loader.adName, ut.decodeXorString(new byte[]{}, new byte[]{}), 10000);
            }
        }
    }

    @Override
    public void onAdClose() {
        if (loader.callback != null) loader.callback.result(2);
        loader.provider.fullScreenAd = null;
    }

    @Override
    public void onVideoComplete() {
        loader.provider.reportEvent(loader.activity, loader.slotKey, loader.adName, ut.decodeXorString(new byte[]{}, new byte[]{}), 5, "");
        if (loader.callback != null) loader.callback.result(5);
    }

    @Override
    public void onSkippedVideo() {

    }

    public FullScreenInteractionListener(FullScreenVideoLoader loader) {
        this.loader = loader;
    }
}
