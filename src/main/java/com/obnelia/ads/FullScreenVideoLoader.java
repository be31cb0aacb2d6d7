package com.obnelia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoLoader extends FullScreenAdListenerBase {
    public final Activity activity;
    public final AdCallback callback;
    public final FullScreenAdProvider provider;
    public boolean barClicked = false;
    public boolean statsSent = false;
    public boolean clickHandled = false;

    public String adName = "";
    public String adSource = "";
    public String adCode = "";
    public boolean checkRequired = false;

    public FullScreenVideoLoader(FullScreenAdProvider provider, Activity activity, AdCallback callback) {
        this.provider = provider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        provider.reportEvent(activity, slotKey, "", ut.decodeXorString(new byte[]{}, new byte[]{}), 3,
                (code != 0) ? ErrorFormatter.format(code, "") : message);
        if (callback != null) callback.result(3);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        provider.fullScreenAd = ad;
        if (ad == null) {
            if (callback != null)
                provider.mainHandler.post(new CallbackRunnable(callback, 3));
            return;
        }
        adSource = ut.getFullScreenAdJson(ad);
        adCode = ut.parseJsonField(adSource);
        adName = ut.parseAdDataField(adSource);
        checkRequired = ut.lastSegmentMatches(adCode);

        if (provider.checkConfig) {
            if (AdManager.Holder.INSTANCE.isEnabled(provider.slotId, 2, true) && (!checkRequired || ChannelResolver.isInstalled(activity, adCode))) {
                FullScreenAdProvider.notifyCallback(provider, callback, 3);
                return;
            }
        }
        provider.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
        provider.fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {}

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
}
