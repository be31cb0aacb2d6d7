/*
 * Throttles requests for each ad kind, using elapsedRealtime and one timestamp per kind. The four
 * helpers map interstitial to kind 2, banner to 3, reward to 4 and preload to 10.
 */
package com.obnelia.ads;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告种类限制请求频率：同一种类两次请求的间隔不足 MIN_INTERVAL 时视为受限。
 * 被拒绝的请求不刷新时间戳。
 */
public class TaskQueue {
    public static final long MIN_INTERVAL = 1000L;

    public final Map<Integer, Long> lastRequestTimes = new HashMap<>();

    public boolean isInterstitialLimited() {
        return isLimited(2);
    }

    public boolean isBannerLimited() {
        return isLimited(3);
    }

    public boolean isRewardLimited() {
        return isLimited(4);
    }

    public boolean isPreloadLimited() {
        return isLimited(10);
    }

    /**
     * Synchronized, so the check and the update of one kind are atomic. Example: a request allowed
     * at 5000 ms stores 5000; at 5600 it is limited and 5000 stays; at 6000 the gap of 1000 is not
     * below MIN_INTERVAL, so it is allowed and 6000 is stored.
     */
    public synchronized boolean isLimited(int kind) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRequestTimes.get(kind);
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        lastRequestTimes.put(kind, now);
        return false;
    }
}
