// Stand-in for the Pangle (TT) SDK's TTAdManager (not available here): reports the stand-in's SDK version.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public String getSDKVersion() {
        return "0";
    }
}
