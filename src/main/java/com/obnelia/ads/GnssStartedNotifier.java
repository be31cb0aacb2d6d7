package com.obnelia.ads;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GnssStartedNotifier implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;

    public GnssStartedNotifier(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationManagerCompat.PreRGnssStatusTransport transport = this.transport;
        Executor executor = this.executor;
        if (transport.mExecutor == executor) {
            transport.mCallback.onStarted();
        }
    }
}
