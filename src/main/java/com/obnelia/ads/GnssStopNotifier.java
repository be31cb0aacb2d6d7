package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import com.bytedance.adsdk.p.p.p.ut;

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
        if (ut.getFieldValue(mPreRGnssCallback, "mExecutor") == currentExecutor) {
            ((GnssStatusCompat.Callback) ut.getFieldValue(mPreRGnssCallback, "mCallback")).onStopped();
        }
    }
}
