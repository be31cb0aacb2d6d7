package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class SatelliteStatusRunnable implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;
    public final GnssStatus status;

    public SatelliteStatusRunnable(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, GnssStatus gnssStatus) {
        this.transport = transport;
        this.executor = executor;
        this.status = gnssStatus;
    }

    public final void run() {
        LocationManagerCompat.PreRGnssStatusTransport transport = this.transport;
        Executor executor = this.executor;
        GnssStatus gnssStatus = this.status;
        if (transport.mExecutor == executor) {
            transport.mCallback.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
        }
    }
}
