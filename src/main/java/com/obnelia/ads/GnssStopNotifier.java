package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import java.util.concurrent.Executor;

public final class GnssStopNotifier implements Runnable {
    public final GnssStatus.Callback transport;
    public final Executor executor;

    public GnssStopNotifier(GnssStatus.Callback transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        GnssStatus.Callback mPreRGnssCallback = transport;
        Executor currentExecutor = executor;
        if (PackageFields.get(mPreRGnssCallback, "mExecutor") == currentExecutor) {
            ((GnssStatusCompat.Callback) PackageFields.get(mPreRGnssCallback, "mCallback")).onStopped();
        }
    }
}
