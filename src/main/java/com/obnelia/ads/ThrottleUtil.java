package com.obnelia.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Rate limiter keyed by string. tryAcquire allows a call unless the same key last succeeded less
 * than minInterval ms earlier, measured on the monotonic elapsedRealtime clock. The map is guarded
 * by the class lock through the synchronized method.
 */
public class ThrottleUtil {
    public static final Map<String, Long> lastCallTimes = new HashMap<>();

    public static synchronized boolean tryAcquire(String key, long minInterval) {
        // Null or empty keys are never throttled and never stored.
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        long now = SystemClock.elapsedRealtime();

        try {
            if (lastCallTimes.containsKey(key)) {
                long last = lastCallTimes.get(key);
                long elapsed = now - last;
                // a rejected call keeps the earlier timestamp
                if (elapsed > 0 && elapsed < minInterval) {
                    return false;
                }
            }
        } catch (Throwable ignore) {
        }

        lastCallTimes.put(key, now);
        return true;
    }
}
