package com.obnelia.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * App usage figures reported by DeviceAppInfo: install time, number of app starts, time of the first start.
 */
public class AppStats {
    /** First install time of the package (ms), 0 until known. */
    public static long installTime;
    /** Number of processes that called update(), this one included. */
    public static int openCount;
    /** Time of the first recorded start (ms). */
    public static long firstOpenTime;

    private static boolean counted;

    /** Counts this process start once and loads the stored figures. Stored as "count,firstOpenTime". */
    public static synchronized void update(Context context) {
        if (counted) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(ut.decodeXorString(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String key = ut.decodeXorString(new byte[]{}, new byte[]{});
        int count = 0;
        long first = 0L;
        try {
            String[] parts = sp.getString(key, "").split(",");
            if (parts.length == 2) {
                count = Integer.parseInt(parts[0]);
                first = Long.parseLong(parts[1]);
            }
        } catch (RuntimeException ignored) {
        }
        if (first == 0L) {
            first = System.currentTimeMillis();
        }
        count++;
        sp.edit().putString(key, count + "," + first).apply();
        openCount = count;
        firstOpenTime = first;
        counted = true;
    }
}
