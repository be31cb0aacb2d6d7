package com.obnelia.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {
    public final Gs.ConfigCallback callback;
    public final String key;
    public final FullScreenAdProvider provider;

    public ConfigResultCallback(FullScreenAdProvider provider, Gs.ConfigCallback callback, String key) {
        this.provider = provider;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String result) {
        if (callback != null) {
            String localResult = result;
            if (TextUtils.isEmpty(result)) {
                localResult = provider.localConfigStore.load(key);
            }
            callback.onResult(localResult);
        }
        provider.executor.execute(new ConfigParseTask(this, result));
    }
}
