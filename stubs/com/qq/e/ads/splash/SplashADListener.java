// Stand-in for the GDT SDK's SplashADListener (not available here): load result of SplashAD.fetchAdOnly.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    /** @param expireTimestamp SystemClock.elapsedRealtime() after which the fetched ad is no longer shown */
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);
}
