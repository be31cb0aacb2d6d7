/*
 * Empty static bodies for each DefaultLifecycleObserver callback, taking the observer as _this
 * along with the owner. Calling any of them has no effect, so an observer that delegates to them
 * ignores that lifecycle event.
 */
package com.obnelia.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDefaults {
    public static void $default$onCreate(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }

    public static void $default$onDestroy(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }

    public static void $default$onPause(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }

    public static void $default$onResume(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }

    public static void $default$onStart(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }

    public static void $default$onStop(DefaultLifecycleObserver _this, LifecycleOwner owner) {
    }
}
