package com.obnelia.ads;

/**
 * Result of the start-up config request (AdSwitch.requestConfig): the privacy urls and dialog layout it holds.
 */
public interface ResultCallback {
    void callback(boolean showGame, String appUrl, String gameUrl, int dialogGravity, int dialogEnterBtnHeight);
}
