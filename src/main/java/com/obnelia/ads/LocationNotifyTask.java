package com.obnelia.ads;

import android.location.Location;
import android.location.LocationListener;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

public final class LocationNotifyTask implements Runnable {
    public final LocationManagerCompat.LocationListenerTransport transport;
    public final LocationListenerCompat listener;
    public final Location location;

    public LocationNotifyTask(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, Location location) {
        this.transport = transport;
        this.listener = listener;
        this.location = location;
    }

    @Override
    public final void run() {
        LocationManagerCompat.LocationListenerTransport transport = this.transport;
        LocationListener listener = this.listener;
        Location location = this.location;
        // Deliver only while the transport still holds this listener
        if (transport.mListener == listener) {
            listener.onLocationChanged(location);
        }
    }
}
