package com.obnelia.ads;

/**
 * 信息流广告加载回调的基类，保存请求所用的广告位 id。
 */
public abstract class BaseFeedAd {
    public String adUnitId;
}
