/*
 * Tracks a WebView's load progress by storing the latest value (0 to 100), so other code can read
 * it.
 */
package com.obnelia.ads;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 广告网页的 WebChromeClient：记录页面加载进度。
 */
public class WebChromeHandler extends WebChromeClient {
    public int progress = 0;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The superclass is called first, then the value is kept for other code to read.
        super.onProgressChanged(view, newProgress);
        this.progress = newProgress;
    }
}
