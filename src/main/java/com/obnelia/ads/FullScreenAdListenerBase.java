package com.obnelia.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 全屏视频加载回调的基类，保存加载所用的广告位 id。
 */
public abstract class FullScreenAdListenerBase {
    public String slotKey = "";

    public abstract void onError(int code, String message);

    public abstract void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    public abstract void onFullScreenVideoCached();

    public abstract void onFullScreenVideoCached(TTFullScreenVideoAd ad);
}
