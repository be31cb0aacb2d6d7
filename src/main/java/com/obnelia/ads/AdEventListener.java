package com.obnelia.ads;

public interface AdEventListener {
    void onAdLoaded();
    void onAdClicked();
    void onAdShow();
    void onAdError(String error);
}
