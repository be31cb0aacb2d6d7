package com.obnelia.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Tracks whether the app is in the foreground (AdSettings.inForeground) and reads the render type of TT express ads.
 */
public class AdTypeResolver {
    public static boolean registered;
    public static int startedCount;

    public static void onActivityCreate(Activity activity) {
        if (registered || activity == null) {
            return;
        }
        registered = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                startedCount++;
                AdSettings.getInstance().inForeground = true;
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (startedCount > 0) {
                    startedCount--;
                }
                if (startedCount == 0) {
                    AdSettings.getInstance().inForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    // 1 when the ad's render data is present (field path of the matching SDK version), else 0
    public static int resolveExpressType(TTNativeExpressAd ad) {
        Object inner = ut.getFieldValue(ad, ut.decodeXorString(new byte[]{}, new byte[]{}));
        Object data = ut.getFieldValue(inner, ut.decodeXorString(new byte[]{}, new byte[]{}));
        return data != null && !"".equals(data) ? 1 : 0;
    }

    // other SDK versions: the express path, else the payload path
    public static int resolveDefaultType(TTNativeExpressAd ad) {
        if (resolveExpressType(ad) == 1) {
            return 1;
        }
        return ut.hasExpressAdPayload(ad);
    }
}
