package com.obnelia.ads;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GnssStopNotifier implements Runnable {
    public final LocationManagerCompat.PreRGnssStatusTransport transport;
    public final Executor executor;

    public GnssStopNotifier(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        LocationManagerCompat.PreRGnssStatusTransport mPreRGnssCallback = transport;
        Executor currentExecutor = executor;
        if (mPreRGnssCallback.mExecutor == currentExecutor) {
            mPreRGnssCallback.mCallback.onStopped();
        }
    }
}
