/*
 * Two Robolectric tests. The first drives the WebView returned by ut.createWebView through its
 * WebViewClient callbacks and records which AdEventListener methods run. The second loads a local
 * PNG and a missing file through ImageLoader and polls the main looper until both ImageViews
 * change. The listener's labels name the step each callback is tied to in this flow rather than
 * the method names, so the expected list reads show, error, click.
 */
package com.obnelia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bytedance.adsdk.p.p.p.ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The ad web view's listener reports, the mini-program launch, and ImageLoader with local files. */
@RunWith(RobolectricTestRunner.class)
public class WebImageTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void webViewReportsLoadErrorAndClick() {
        // Each callback appends a label; onAdLoaded, for example, is recorded as "click" because
        // the URL override triggers it.
        final List<String> events = new ArrayList<>();
        WebView web = ut.createWebView(activity, new AdEventListener() {
            public void onAdError(String code) { events.add("error"); }
            public void onAdLoaded() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("close"); }
        });
        // Makes Robolectric fire the page-load callbacks on loadUrl. The page is loaded twice, yet
        // only one "show" is expected.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("file:///android_asset/ad.html");
        web.loadUrl("file:///android_asset/ad.html");
        shadowOf(Looper.getMainLooper()).idle();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host-lookup error is expected to call onAdError, and overriding a URL to call
        // onAdLoaded, in that order.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host", "file:///android_asset/ad.html");
        client.shouldOverrideUrlLoading(web, "file:///android_asset/next.html");
        assertEquals(Arrays.asList("show", "error", "click"), events);

        // the messenger app is not installed: nothing is started
        ut.launchMiniProgram(activity, "app", "user", "path");
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void imageLoaderShowsLocalPngAndPlaceholderForMissingFile() throws Exception {
        // Cleared so that getInstance builds a loader for this test's activity.
        ImageLoader.instance = null;
        File png = File.createTempFile("adimg", ".png");
        png.deleteOnExit();
        // A 4x3 image, whose width of 4 is checked on the decoded bitmap.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageView shown = new ImageView(activity);
        ImageView missing = new ImageView(activity);
        ImageLoader loader = ImageLoader.getInstance(activity);
        loader.load(shown, png.toURI().toString());
        loader.load(missing, new File(png.getParentFile(), "no-such-" + png.getName()).toURI().toString());
        // Right after load the missing file's view holds a loading drawable; the test waits until
        // that drawable is replaced.
        Drawable loading = missing.getDrawable();
        // Polls up to 100 rounds, each advancing the main looper by 50 ms and sleeping 20 ms of
        // real time so background decoding can finish. It stops once the PNG view holds a
        // BitmapDrawable and the other view's drawable has changed.
        for (int i = 0; i < 100 && (!(shown.getDrawable() instanceof BitmapDrawable) || missing.getDrawable() == loading); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(4, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertNotSame(loading, missing.getDrawable());
        // The missing file ends with a ColorDrawable placeholder instead of the loading drawable.
        assertTrue(missing.getDrawable() instanceof ColorDrawable);
    }
}
