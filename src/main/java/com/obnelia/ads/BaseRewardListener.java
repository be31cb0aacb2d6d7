package com.obnelia.ads;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频加载回调的基类，保存加载所用的广告位 id（与 FullScreenAdListenerBase.slotKey 同义）。
 */
public abstract class BaseRewardListener {
    public String slotKey = "";

    public abstract void onError(int code, String message);

    public abstract void onRewardVideoAdLoad(TTRewardVideoAd ad);

    public abstract void onRewardVideoCached();

    public abstract void onRewardVideoCached(TTRewardVideoAd ad);
}
