/*
 * Forwards a GNSS started event to a compat callback stored inside a platform GnssStatus.Callback,
 * reading its mExecutor and mCallback fields by reflection. The event is delivered only while the
 * transport's executor is still the one captured at construction, so a runnable queued for an
 * executor that has since been replaced does nothing.
 */
package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.concurrent.Executor;

public final class GnssStartedNotifier implements Runnable {
    public final GnssStatus.Callback transport;
    public final Executor executor;

    public GnssStartedNotifier(GnssStatus.Callback transport, Executor executor) {
        this.transport = transport;
        this.executor = executor;
    }

    @Override
    public final void run() {
        GnssStatus.Callback transport = this.transport;
        Executor executor = this.executor;
        if (ut.getFieldValue(transport, "mExecutor") == executor) {
            ((GnssStatusCompat.Callback) ut.getFieldValue(transport, "mCallback")).onStarted();
        }
    }
}
