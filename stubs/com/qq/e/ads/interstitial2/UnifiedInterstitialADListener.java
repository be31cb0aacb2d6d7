// Stand-in for the GDT SDK's UnifiedInterstitialADListener (not available here): load result of
// UnifiedInterstitialAD.loadAD / loadFullScreenAD.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);
}
