package com.obnelia.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

/**
 * Receives a config result string. A non-empty value is cached in a static field of ut and
 * persisted through ut.saveEncryptedPair under a decoded key. Unless silent is set, the loader is
 * then told about the result along with the stored callback. Storage happens first, so the value
 * is already persisted when notifyConfigLoaded runs.
 */
public class ConfigResultHandler2 implements Gs.ConfigCallback {
    public final AdManager loader;
    public final Activity activity;
    public final boolean silent;
    public final ResultCallback callback;


    public ConfigResultHandler2(AdManager loader, Activity activity, boolean silent, ResultCallback callback) {
        this.loader = loader;
        this.activity = activity;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public void onResult(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            ut.cachedValue = appName;
            storeAppConfig(this.activity, ut.decodeXorString(new byte[]{}, new byte[]{}), appName);
        }

        // Notification does not depend on the result being non-empty, so a non-silent handler also
        // passes null or empty results to the loader.
        if (!silent) {
            loader.notifyConfigLoaded(appName, callback);
        }
    }

    private void storeAppConfig(final Activity activity, final String key, final String config) {
        // Nothing is stored without an activity or a non-empty key, and a null config is stored as
        // an empty string.
        if (activity == null || TextUtils.isEmpty(key)) {
            return;
        }

        final String value = config == null ? "" : config;
        ut.saveEncryptedPair(activity, key, value);
    }
}
