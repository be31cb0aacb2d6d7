/*
 * Robolectric tests of WebViewActivity. One test opens it with the bundled privacy page. It checks
 * the loaded URL and the WebView settings, drives the progress bar by calling the activity's own
 * WebChromeClient, and closes it with the close button. The other builds it without extras and
 * expects it to finish at once.
 */
package com.mi.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.mi.mobilead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "file:///android_res/raw/privacy.html";

    @Test
    public void showsPageThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("", URL);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        // Calling the installed chrome client directly drives the progress bar without a real page
        // load.
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        chrome.onProgressChanged(page.webView, 40);
        assertEquals(40, page.progressBar.getProgress());
        // A progress of 100 hides the bar altogether.
        chrome.onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noUrlFinishes() {
        // With no URL extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class).setup().get().isFinishing());
    }
}
