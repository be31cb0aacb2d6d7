package com.obnelia.ads;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Interaction listener for one TTNativeExpressAd, owned by an ExpressAdLoadListener whose manager,
 * context, key, container and callback it uses. onAdShow reads the ad's JSON, derives adCode,
 * adKey and renderType, reports a show (result 1), and records both ids in the manager's adStore.
 * onAdClicked reports a click once (result 4), onRenderFail reports a failure (result 3), and
 * onRenderSuccess adds the view to the container and attaches a DislikeCallback. Clicks arriving
 * before onAdShow carry the initial empty adKey and adSource.
 */
public class TTExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener{


    public final ExpressAdLoadListener owner;
    public View adView;
    public String adSource;
    public String adKey;
    /**
     * clicked, shown and reported are one-shot flags; each is set before its action runs, so a
     * repeat call skips it.
     */
    public boolean clicked;
    public boolean shown;
    public boolean reported;
    public String adCode;
    /**
     * Set in onAdShow from the version-specific lookup, and stays 0 if that lookup throws.
     */
    public int renderType;
    public final TTNativeExpressAd ad;

    public TTExpressAdListener(ExpressAdLoadListener loadListener, TTNativeExpressAd ttNativeExpressAd) {
        owner = loadListener;
        ad = ttNativeExpressAd;
        clicked = false;
        shown = false;
        reported = false;
        adKey = "";
        adSource = "";
        adCode = "";
        renderType = 0;
    }

    @Override
    public void onAdClicked(View view, int i) {
        // Every click after the first returns here without reporting.
        if (clicked) {
            return;
        }
        clicked = true;
        owner.manager.reportEvent(owner.context, owner.adKey, adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 4, adSource);
        if (owner.callback != null) {
            owner.callback.result(4);
        }

        // Extra tracking runs only when AdSwitch is enabled. recordClick and the timed event each
        // fire once, and the timed event also needs the non-empty adCode that onAdShow sets.
        if (AdSwitch.isEnabled()) {
            if (!shown) {
                shown = true;
                AdManager.Holder.INSTANCE.recordClick(owner.context);
            }

            if (!reported && !TextUtils.isEmpty(adCode)) {
                reported = true;
                AdManager.Holder.INSTANCE.trackTimedEvent(owner.context, owner.adKey,
                        ut.decodeXorString(new byte[]{}, new byte[]{}), adCode, adKey,
                        ut.decodeXorString(new byte[]{}, new byte[]{}),
                        10000);
            }
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        // This JSON text is the source for both adCode here and adKey below.
        adSource = ut.getExpressAdJson(ad);
        adCode = ut.parseJsonField(adSource);
        int adType = 0;
        // Version strings are compared in order; the first match picks the resolver, and any other
        // version falls back to resolveDefaultType. Exceptions are swallowed, so the show is still
        // reported, with adType left at 0.
        try {
            // the type lookup depends on the installed SDK version
            if (ut.decodeXorString(new byte[]{}, new byte[]{})
                    .equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = ut.hasExpressAdData(ad);
            } else if (ut.decodeXorString(new byte[]{}, new byte[]{})
                    .equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = AdTypeResolver.resolveExpressType(ad);
            } else if (ut.decodeXorString(new byte[]{}, new byte[]{})
                    .equals(TTAdSdk.getAdManager().getSDKVersion())) {
                adType = ut.hasExpressAdPayload(ad);
            } else {
                adType = AdTypeResolver.resolveDefaultType(ad);
            }
        } catch (Throwable th) {
        }
        renderType = adType;
        adKey = ut.parseAdDataField(adSource);
        ut.lastSegmentMatches(adCode);
        // The detail string joins the interaction type and renderType digits; for example,
        // interaction 2 and render 1 give "21".
        owner.manager.reportEvent(owner.context, owner.adKey, adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 1, "" + ad.getInteractionType() + renderType);
        if (owner.callback != null) {
            owner.callback.result(1);
        }
        // Both identifiers are recorded as separate entries after the callback has been notified.
        owner.manager.adStore.record(adKey);
        owner.manager.adStore.record(adCode);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        owner.manager.reportFailure(owner.context, owner.adKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 3);
        if (owner.callback != null) {
            owner.callback.result(3);
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        adView = view;
        owner.container.addView(view);
        // The dislike callback is attached only after the view is in the container, and it
        // receives this listener.
        ad.setDislikeCallback(owner.context, new DislikeCallback(this));
    }

}
