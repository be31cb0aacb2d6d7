package com.obnelia.ads;

import android.app.Activity;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * The ad switch of the loaded config, and the start-up config request.
 */
public class AdSwitch {
    /** Set from the loaded config (AdManager.notifyConfigLoaded); off until a config says otherwise. */
    public static volatile boolean switchOn;

    public static boolean isEnabled() {
        return switchOn;
    }

    // fetch the config; ConfigResultHandler2 stores it and hands it to AdManager.notifyConfigLoaded -> callback
    public static void requestConfig(Activity activity, ResultCallback callback) {
        AdManager manager = AdManager.Holder.INSTANCE;
        manager.fetch(activity, ut.decodeXorString(new byte[]{}, new byte[]{}), new ConfigResultHandler2(manager, activity, false, callback));
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // no permission is requested by the ad layer
    }
}
