package com.obnelia.ads;

import android.location.GpsStatus;

import androidx.core.location.GnssStatusCompat;

import java.util.concurrent.Executor;

public final class GpsStopRunnable implements Runnable {
    public final GpsStatus.Listener transport;
    public final Executor executor;

    public GpsStopRunnable(GpsStatus.Listener transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    public final void run() {
        GpsStatus.Listener transport = this.transport;
        Executor executor = this.executor;
        if (PackageFields.get(transport, "mExecutor") == executor) {
            ((GnssStatusCompat.Callback) PackageFields.get(transport, "mCallback")).onStopped();
        }
    }
}
