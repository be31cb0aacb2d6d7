/*
 * Translates interstitial ad events into event reports on the AdManager core and numeric results
 * posted through AdLoader.postCallback: error 3, loaded 4, shown 1, clicked 2. A click is not
 * reported; it first releases the current AdTimer popup and removes the loader's bannerView from
 * its parent. Each report carries the position id, ad type and source given at construction.
 */
package com.obnelia.ads;

import android.content.Context;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

public class InterstitialListener implements AdEventListener {
    public final Context context ;
    public final String posId;
    public final String adType;
    public final String source;
    public final AdCallback callback;
    public final AdLoader adHolder;

    public InterstitialListener(AdLoader adHolder,Context context, String posId, String adType, String source, AdCallback callback) {
        this.adHolder = adHolder;
        this.context = context;
        this.posId = posId;
        this.adType = adType;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onAdError(String msg) {

        // The same code goes to the report and to the callback, keeping both in step.
        AdManager.Holder.INSTANCE.core.reportEvent(this.context, "",
                this.posId, this.adType, ut.decodeXorString(new byte[]{}, new byte[]{})
                , this.source, 3, "");

        AdLoader.postCallback(this.adHolder, this.callback, 3);
    }

    @Override
    public void onAdLoaded() {

        AdManager.Holder.INSTANCE.core.reportEvent(this.context, "",
                this.posId, this.adType, ut.decodeXorString(new byte[]{}, new byte[]{})
                , this.source , 4, "");

          AdLoader.postCallback(this.adHolder, this.callback, 4);

    }

    @Override
    public void onAdShow() {
        AdManager.Holder.INSTANCE.core.reportEvent(this.context, "",
                this.posId, this.adType, ut.decodeXorString(new byte[]{}, new byte[]{})
                , this.source, 1, "");

        AdLoader.postCallback(this.adHolder, this.callback, 1);


    }

    @Override
    public void onAdClicked() {
        AdLoader loader = this.adHolder;
        // Cleanup failures are ignored, so the click result is still delivered.
        try {
            AdTimer.dismissCurrent();
            View adView = loader.bannerView;
            if (adView != null) {
                loader.removeFromParent(adView);
            }
        } catch (Throwable th) {
        }
        AdLoader.postCallback(this.adHolder, this.callback, 2);
    }
}
