package com.obnelia.ads;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.concurrent.Executor;

/**
 * 首次定位结果的分发任务
 * 仅当执行器仍为当前执行器时回调并传递TTFF参数
 */
public final class FirstFixDispatcher implements Runnable {
    
    public final GnssStatus.Callback transport;
    public final Executor executor;
    public final int ttff;

    
    public FirstFixDispatcher(
            final GnssStatus.Callback transport, final Executor executor, int ttff) {
        this.transport = transport;
        this.executor = executor;
        this.ttff = ttff;
    }
    
    @Override
    public final void run() {
        // 只有当这个执行器仍然是当前执行器时才分发回调
        if (ut.getFieldValue(transport, "mExecutor") == executor) {
            ((GnssStatusCompat.Callback) ut.getFieldValue(transport, "mCallback")).onFirstFix(ttff);
        }
    }
}
