/*
 * Forwards one location fix to a compat listener, but only while a transport object still refers
 * to that same listener through a nested field lookup. If the lookup finds another object, or
 * nothing, the fix is dropped.
 */
package com.obnelia.ads;

import android.location.Location;
import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;

import com.bytedance.adsdk.p.p.p.ut;

public final class LocationNotifyTask implements Runnable {
    public final LocationListener transport;
    public final LocationListenerCompat listener;
    public final Location location;

    public LocationNotifyTask(LocationListener transport, LocationListenerCompat listener, Location location) {
        this.transport = transport;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        LocationListener transport = this.transport;
        // LocationListenerCompat extends LocationListener, so the compat listener can be held
        // under the plain type for the comparison and the callback.
        LocationListener listener = this.listener;
        Location location = this.location;
        // Deliver only while the transport still holds this listener (core 1.12.0 keeps it in mKey.mListener)
        if (ut.getFieldValue(ut.getFieldValue(transport, "mKey"), "mListener") == listener) {
            listener.onLocationChanged(location);
        }
    }
}
