/*
 * Static helper that returns the Lifecycle of the given LifecycleRegistryOwner by calling its
 * getLifecycle.
 */
package com.obnelia.ads;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleDefaults2 {

    @NonNull
    public static Lifecycle $default$getLifecycle(LifecycleRegistryOwner _this) {
        return _this.getLifecycle();
    }
}
