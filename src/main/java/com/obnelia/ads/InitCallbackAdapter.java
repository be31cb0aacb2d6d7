/*
 * Adapts the ad SDK's init callback to AdInitCallback and records the outcome in static fields of
 * ut. On success it sets ut.sdkInitialized and tells the listener. On failure it clears that flag
 * and ut.sessionId, passes on the code and message, and sends an event of type 3 to
 * FullScreenAdProvider with the code and message joined by a separator.
 */
package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class InitCallbackAdapter implements TTAdSdk.Callback {
    public final AdInitCallback listener;
    public final Context context;
    public final String appId;

    public InitCallbackAdapter(AdInitCallback adInitCallback, Context context, String str) {
        this.listener = adInitCallback;
        this.context = context;
        this.appId = str;
    }

    @Override
    public void success() {
        ut.sdkInitialized = true;
        AdInitCallback adInitCallback = this.listener;
        if (adInitCallback != null) {
            adInitCallback.success();
        }
    }

    @Override
    public void fail(int code, String str) {
        ut.sdkInitialized = false;
        // Because sessionId is cleared, later config resolution in AdConfigResultHandler runs with
        // an empty session id.
        ut.sessionId = "";
        AdInitCallback adInitCallback = this.listener;
        if (adInitCallback != null) {
            adInitCallback.fail(code, str);
        }
        // The failure event is reported even when no listener was given.
        FullScreenAdProvider.getInstance().reportEvent(this.context, this.appId, "", ut.decodeXorString(new byte[]{}, new byte[]{}), 3, code + ut.decodeXorString(new byte[]{}, new byte[]{}) + str);
    }
}
