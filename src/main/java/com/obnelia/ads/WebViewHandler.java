/*
 * Turns WebView page events into AdEventListener calls: the first finished page triggers onAdShow,
 * each load error triggers onAdError, and each link navigation triggers onAdLoaded.
 */
package com.obnelia.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 广告网页的 WebViewClient：页面加载完成报展示，加载出错报错误，点击页面内链接报点击（AdEventListener.onAdLoaded）。
 */
public class WebViewHandler extends WebViewClient {
    public final WebView webView;
    public final AdEventListener listener;
    /**
     * Guards onAdShow, because onPageFinished fires again for every later page or redirect.
     */
    public boolean shown = false;

    public WebViewHandler(WebView webView, AdEventListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            // The message is the error code, then a string from ut.decodeXorString, then the
            // description.
            listener.onAdError(errorCode + ut.decodeXorString(new byte[]{}, new byte[]{}) + description);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listener != null) {
            // Fires for every navigation the page starts, not only the first.
            listener.onAdLoaded();
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
