package com.obnelia.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    public boolean delayScheduled;

    public boolean clicked;

    public final TemplateAdListener adListener;

    public boolean shown;

    public final String extraInfo;

    public boolean followUpScheduled;

    public void onAdLoaded() {
    }

    public TemplateInteractionListener(TemplateAdListener templateAdListener, String str) {
        this.adListener = templateAdListener;
        this.extraInfo = str;
        this.shown = false;
        this.delayScheduled = false;
        this.clicked = false;
        this.followUpScheduled = false;
    }

    public void onAdShow() {
        if (!this.shown) {
            this.shown = true;
            AdManager.notifyCallback(this.adListener.configStore, this.adListener.trackingKey, 1);
            this.adListener.configStore.reportEvent(this.adListener.activity, this.adListener.positionId, this.adListener.adId, this.adListener.adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), this.adListener.slotTag, 1, this.extraInfo + ut.decodeXorString(new byte[]{}, new byte[]{}) + (this.adListener.isWinner ? ut.decodeXorString(new byte[]{}, new byte[]{}) : ut.decodeXorString(new byte[]{}, new byte[]{})));
        }
    }

    public void onAdDismissed() {
        AdManager.notifyCallback(this.adListener.configStore, this.adListener.trackingKey, 2);
        this.adListener.releaseAd(true);
        this.adListener.configStore.lastCloseTime = SystemClock.elapsedRealtime();
    }

    public void onAdRenderFailed() {
        AdManager.notifyCallback(this.adListener.configStore, this.adListener.trackingKey, 3);
        this.adListener.configStore.reportEvent(this.adListener.activity, this.adListener.positionId, this.adListener.adId, this.adListener.adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), this.adListener.slotTag, 3, "");
    }

    public void onAdClicked() {
        AdManager.notifyCallback(this.adListener.configStore, this.adListener.trackingKey, 4);
        if (!this.clicked) {
            this.clicked = true;
            this.adListener.configStore.reportEvent(this.adListener.activity, this.adListener.positionId, this.adListener.adId, this.adListener.adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), this.adListener.slotTag, 4, this.adListener.adKey);
            if (!this.delayScheduled && this.adListener.configStore.isActive() && this.adListener.configStore.clickDelay > 2000) {
                this.delayScheduled = true;
                this.adListener.configStore.handleDelay(this.adListener.activity, this.adListener.configStore.clickDelay);
            }
            if (!this.followUpScheduled && !this.adListener.isWinner && this.adListener.configStore.isActive()) {
                this.followUpScheduled = true;
                this.adListener.configStore.trackTimedEvent(this.adListener.activity, this.adListener.positionId, ut.decodeXorString(new byte[]{}, new byte[]{}), this.adListener.adKey, this.adListener.adId, this.adListener.slotTag, 10000);
            }
        }
        this.adListener.releaseAd(false);
    }

    public void onError(MMAdError mMAdError) {
        String str;
        if (mMAdError != null) {
            str = mMAdError.externalErrorCode;
        } else {
            str = "";
        }
        AdManager.notifyError(this.adListener.configStore, this.adListener.trackingKey, 3, str);
        this.adListener.configStore.reportEvent(this.adListener.activity, this.adListener.positionId, this.adListener.adId, this.adListener.adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), this.adListener.slotTag, 3, ErrorFormatter.format(mMAdError, ""));
        this.adListener.releaseAd(true);
    }
}
