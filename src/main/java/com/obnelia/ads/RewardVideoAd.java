/*
 * Adapts rewarded-video SDK callbacks to RewardVideoAdListener. A loaded ad is passed on with
 * posId and this wrapper; an error is passed on as its code and message.
 */
package com.obnelia.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAd implements RewardVideoADListener {
    public RewardVideoAD sdkAd;
    public RewardVideoAdListener callback;
    public String posId;

    public interface RewardVideoAdListener {
        void onAdLoaded(String posId, RewardVideoAd ad);

        void onError(int code, String msg);
    }

    @Override
    public void onADLoad() {
        // With no callback set, the event is dropped; onError below works the same way.
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onError(AdError error) {
        if (callback != null) {
            callback.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
