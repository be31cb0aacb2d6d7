/*
 * Wraps a feed ad interaction listener and re-dispatches its click, close, error and shown events
 * as runnables posted to the core of the AdManager singleton, so the delegate runs there instead
 * of on the thread the SDK calls from. The delegate field is read when each runnable runs, not
 * when the event arrives, so changing it also affects events already queued.
 */
package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class AdInteractionWrapper implements MMFeedAd.FeedAdInteractionListener {
    public AdInteractionWrapper(MMFeedAd.FeedAdInteractionListener adInteractionListener) {
        this.delegate = adInteractionListener;
    }


    @Override
    public void onAdClicked(final MMFeedAd ad) {
        // The ad parameter is final so the anonymous runnable can capture it for the later call.
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if(null != delegate) {
                    AdInteractionWrapper.this.delegate.onAdClicked(ad);
                }
            }
        });
    }

    /**
     * Public and mutable; while it is null every posted event does nothing.
     */
    public MMFeedAd.FeedAdInteractionListener delegate = null;


    @Override
    public void onAdClosed(final MMFeedAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if(null != delegate) {
                    AdInteractionWrapper.this.delegate.onAdClosed(ad);
                }
            }
        });
    }
    @Override
    public void onAdError(final MMFeedAd ad, final MMAdError error) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if(null != delegate) {
                    AdInteractionWrapper.this.delegate.onAdError(ad,error);
                }
            }
        });
    }
    @Override
    public void onAdShown(final MMFeedAd ad) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if(null != delegate) {
                    AdInteractionWrapper.this.delegate.onAdShown(ad);
                }
            }
        });
    }
}
