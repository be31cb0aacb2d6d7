/*
 * Static default bodies for three LocationListenerCompat callbacks; each takes the listener as its
 * first argument and does nothing, so provider and status changes are ignored.
 */
package com.obnelia.ads;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

public final /* synthetic */ class LocationListenerDefaults {
    public static /* synthetic */ void $default$onProviderDisabled(LocationListenerCompat receiver, String str) {
    }

    public static /* synthetic */ void $default$onProviderEnabled(LocationListenerCompat receiver, String str) {
    }

    public static /* synthetic */ void $default$onStatusChanged(LocationListenerCompat _this, String provider, int status, Bundle extras) {
    }
}
