package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.concurrent.Executor;

/**
 * Delivers a GnssStatus snapshot to a GnssStatusCompat callback pulled by reflection from a
 * GnssStatus.Callback transport, wrapped with GnssStatusCompat.wrap. Delivery happens only while
 * the transport's mExecutor field still refers to the executor captured at construction, so events
 * queued for a previous executor are dropped.
 */
public final class SatelliteStatusRunnable implements Runnable {
    public final GnssStatus.Callback transport;
    public final Executor executor;
    /**
     * Platform status captured when the task is created; it is wrapped at run time, not in the
     * constructor.
     */
    public final GnssStatus status;

    public SatelliteStatusRunnable(GnssStatus.Callback transport, Executor executor, GnssStatus gnssStatus) {
        this.transport = transport;
        this.executor = executor;
        this.status = gnssStatus;
    }

    public final void run() {
        GnssStatus.Callback transport = this.transport;
        Executor executor = this.executor;
        GnssStatus gnssStatus = this.status;
        if (ut.getFieldValue(transport, "mExecutor") == executor) {
            ((GnssStatusCompat.Callback) ut.getFieldValue(transport, "mCallback")).onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
        }
    }
}
