/*
 * Keeps one shared instance through the Holder idiom. incrementCount updates the counter while
 * holding the map's lock, then sends the report after releasing it.
 */
package com.obnelia.ads;

import android.app.Activity;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts ad events per (slot type, result code) and reports each new count.
 */
public class ReportManager {

    public static class Holder {
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public final Map<String, Integer> counts = new HashMap<>();

    public void incrementCount(Activity activity, int key, int code) {
        int count;
        synchronized (counts) {
            // For example, key 2 with code 4 gives "2/4", and successive calls give counts 1, 2,
            // 3.
            String k = key + "/" + code;
            Integer old = counts.get(k);
            count = old == null ? 1 : old + 1;
            counts.put(k, count);
        }
        // The report is sent outside the lock, carrying the key as text in the scene slot and the
        // new count as text in the last slot.
        AdManager.Holder.INSTANCE.reportEvent(activity, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), String.valueOf(key), code, String.valueOf(count));
    }
}
