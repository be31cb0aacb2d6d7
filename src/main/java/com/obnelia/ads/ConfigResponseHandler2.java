/*
 * Parses a config string received through Gs.ConfigCallback as JSON and, depending on a nonzero
 * integer flag and a non-empty tag, either has the owning AdLoader load an interstitial, stores
 * the tag on the owner, or reports result code 3 through AdLoader.postCallback.
 */
package com.obnelia.ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class ConfigResponseHandler2
        implements Gs.ConfigCallback {

    public final AdLoader owner;
    public final AdCallback callback;
    public final Context context;

    @Override
    public void onResult(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                // Only this first integer gates loading; the two reads after it discard their
                // results.
                int i = json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));
                json.optInt(ut.decodeXorString(new byte[]{}, new byte[]{}));

                String appName = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));

                String tag = json.optString(ut.decodeXorString(new byte[]{}, new byte[]{}));
                // A zero flag or an empty tag leads to code 3, but only when a callback exists;
                // with a null callback nothing is reported.
                if (i != 0 && !TextUtils.isEmpty(tag)) {
                    if (!TextUtils.isEmpty(tag)) {
                        Context ctx = context;
                        if (callback != null) {
                            owner.loadInterstitial(ctx, tag, callback,appName);
                        } else {
                            // With no callback to notify, the tag is kept in owner.cachedTag
                            // instead of loading now.
                            owner.cachedTag = tag;
                        }
                    }
                } else if (callback != null) {
                    AdLoader.postCallback(owner, callback, 3);
                }
            } else {
                // This branch passes callback even when it is null, unlike the else-if above.
                AdLoader.postCallback(owner, callback, 3);
            }
        } catch (Throwable e) {
            // Catches any failure in parsing or loading, so onResult never throws to its caller.
            AdLoader.postCallback(owner, callback, 3);
        }
    }

    public ConfigResponseHandler2(AdLoader owner, AdCallback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }
}
