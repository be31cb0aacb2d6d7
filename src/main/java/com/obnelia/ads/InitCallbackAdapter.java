package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;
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

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public void success() {
        ut.Ţ = true;
        AdInitCallback adInitCallback = this.listener;
        if (adInitCallback != null) {
            adInitCallback.success();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
    public void fail(int code, String str) {
        ut.Ţ = false;
        ut.ooOOOoOO = "";
        AdInitCallback adInitCallback = this.listener;
        if (adInitCallback != null) {
            adInitCallback.fail(code, str);
        }
        FullScreenAdProvider.getInstance().reportEvent(this.context, this.appId, "", ut.OoooOo0(new byte[]{}, new byte[]{}), 3, code + ut.OoooOo0(new byte[]{}, new byte[]{}) + str);
    }
}
