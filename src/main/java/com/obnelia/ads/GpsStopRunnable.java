package com.obnelia.ads;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GpsStopRunnable implements Runnable {
    public final LocationManagerCompat.GpsStatusTransport transport;
    public final Executor executor;

    public GpsStopRunnable(LocationManagerCompat.GpsStatusTransport transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    public final void run() {
        LocationManagerCompat.GpsStatusTransport transport = this.transport;
        Executor executor = this.executor;
        if (transport.mExecutor == executor) {
            transport.mCallback.onStopped();
        }
    }
}
