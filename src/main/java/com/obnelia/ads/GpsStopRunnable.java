package com.obnelia.ads;

import android.location.GpsStatus;

import androidx.core.location.GnssStatusCompat;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.concurrent.Executor;

/**
 * Forwards a GPS stop event to a GnssStatusCompat callback read by reflection from a
 * GpsStatus.Listener. It does so only while that listener's mExecutor field still refers to the
 * executor captured at construction.
 */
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
        // Reference comparison: if the field now holds a different executor, the event is dropped
        // instead of reaching the callback.
        if (ut.getFieldValue(transport, "mExecutor") == executor) {
            ((GnssStatusCompat.Callback) ut.getFieldValue(transport, "mCallback")).onStopped();
        }
    }
}
