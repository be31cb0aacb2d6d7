package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 小米全屏插屏广告加载回调的基类，保存请求所用的广告位 id。
 */
public abstract class AdLoaderBase {
    public String defaultPositionId;

    public abstract void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

    public abstract void onFullScreenInterstitialAdLoadError(MMAdError error);
}
