/*
 * Before the FullScreenAdListener steps run, wraps the caller's callback so that results 2 and 3
 * clear manager.loading before the caller sees them. The flag is set once the listener has been
 * built.
 */
package com.obnelia.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

/**
 * loadSplashAd 的配置回调：与 FullScreenAdListener 相同；创建时置 manager.loading，
 * 广告关闭（2）或失败（3）时清除，期间不再发起新的预加载。
 */
public class SplashLoadListener extends FullScreenAdListener {

    public SplashLoadListener(FullScreenAdProvider manager, AdCallback callback, String fallbackValue, Activity activity) {
        // The callback is wrapped before it reaches the superclass, so every result passes through
        // untilDone.
        super(manager, untilDone(manager, callback), fallbackValue, activity);
        manager.loading = true;
    }

    public static AdCallback untilDone(final FullScreenAdProvider manager, final AdCallback callback) {
        return new AdCallback() {
            @Override
            public void result(int code) {
                // Results 1, 4 and 5 leave loading set; only a close or a failure clears it.
                if (code == 2 || code == 3) {
                    manager.loading = false;
                }
                // The caller's callback is optional; without one, only the flag is updated.
                if (callback != null) {
                    callback.result(code);
                }
            }
        };
    }
}
