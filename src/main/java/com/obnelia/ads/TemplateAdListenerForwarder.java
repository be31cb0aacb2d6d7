package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateAdListenerForwarder implements  MMTemplateAd.TemplateAdInteractionListener {

    @Override
    public void onAdClicked() {
        AdManager.Holder.INSTANCE.core.post(() -> {
            AdLoadAndShowInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onAdClicked();
        });
    }

    @Override
    public void onAdDismissed() {
        AdManager.Holder.INSTANCE.core.post(()->{
            AdLoadAndShowInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onAdDismissed();
        });
    }

    @Override
    public void onAdLoaded() {
        AdManager.Holder.INSTANCE.core.post(()->{
            MMTemplateAd.TemplateAdInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onAdLoaded();
        });
    }

    @Override
    public void onAdRenderFailed() {
        AdManager.Holder.INSTANCE.core.post(()->{
            MMTemplateAd.TemplateAdInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onAdRenderFailed();
        });
    }

    @Override
    public void onAdShow() {
        AdManager.Holder.INSTANCE.core.post(()->{
            AdLoadAndShowInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onAdShow();
        });
    }

    @Override
    public void onError(MMAdError mmAdError) {
        AdManager.Holder.INSTANCE.core.post(()->{
            AdLoadAndShowInteractionListener listener=TemplateAdListenerForwarder.this.listener;
            if (listener!=null)
                listener.onError(mmAdError);
        });
    }

    public MMTemplateAd.TemplateAdInteractionListener listener;

    public TemplateAdListenerForwarder(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }
}
