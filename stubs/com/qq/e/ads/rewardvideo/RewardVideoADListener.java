// Stand-in for the GDT SDK's RewardVideoADListener (not available here): load result of RewardVideoAD.loadAD.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onError(AdError error);
}
