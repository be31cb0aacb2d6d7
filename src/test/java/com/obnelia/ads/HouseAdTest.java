/*
 * Exercises AdLoader's house-ad entry points with an ad given as a JSON string, and checks both
 * the views they add and the result codes a Rec collects. setUp starts the config server and
 * points ut.serverUrl at it. It then nulls AdLoader.instance and AdTimer.current, so getInstance
 * builds a fresh loader and no popup carries over, and installs an empty FrameLayout as the
 * content view. Rec, idle and close are static so that FeedAdTest can reuse them. The codes
 * checked are 1 shown, 2 closed, 3 refused or failed, and 4 tapped.
 */
package com.obnelia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.cynxh.SplashAd;
import com.galmedor.feed.BannerAd;
import com.galmedor.feed.CloseButtonView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.ConfigServer;

/** House ads of AdLoader (banner, full screen, interstitial) and the checks that refuse them. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdTest {
    /** Hidden keys read "": this ad has an image/title/target "x" and a price type that shows the view. */
    static final String AD = "{\"\":\"x\"}";

    /**
     * Keeps every result code in the order it arrives. Tests therefore compare whole sequences
     * such as [1, 2], which also catches a code reported twice.
     */
    static class Rec extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int result) {
            codes.add(result);
        }
    }

    ConfigServer server;
    Activity activity;
    FrameLayout box;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer(new File("src/test/resources/config.json")).start();
        ut.serverUrl = server.url();
        AdLoader.instance = null;
        AdTimer.current = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        activity.setContentView(box);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every task queued on Robolectric's paused main looper. Ad code that posts to the main
     * thread shows nothing until this has been called.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first direct child that is a CloseButtonView. It does not search deeper, so
     * callers pass the view that holds the button itself; an AssertionError fails the test when
     * there is none.
     */
    static View close(ViewGroup ad) {
        for (int i = 0; i < ad.getChildCount(); i++) {
            if (ad.getChildAt(i) instanceof CloseButtonView) {
                return ad.getChildAt(i);
            }
        }
        throw new AssertionError("no close button");
    }

    @Test
    public void bannerShowsInContainerAndReportsTapAndClose() {
        Rec shown = new Rec();
        // The banner is added as box's first child and reports 1. Closing it removes it, leaving
        // box with 0 children, and appends 2.
        AdLoader.getInstance().loadBanner(activity, AD, "t", box, shown);
        idle();
        BannerAd banner = (BannerAd) box.getChildAt(0);
        assertEquals(Arrays.asList(1), shown.codes);
        close(banner).performClick();
        idle();
        assertEquals(0, box.getChildCount());
        assertEquals(Arrays.asList(1, 2), shown.codes);

        // a tap opens the target (a mini-program: messenger not installed, nothing is sent) and reports 4
        Rec tapped = new Rec();
        // box is empty again after that close, so this banner becomes child 0 as well.
        AdLoader.getInstance().loadBanner(activity, AD, "t", box, tapped);
        idle();
        box.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(1, 4), tapped.codes);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        Rec empty = new Rec();
        // An empty ad string is refused with 3, and no view is expected.
        AdLoader.getInstance().loadBanner(activity, "", "t", box, empty);
        idle();
        assertEquals(Arrays.asList(3), empty.codes);
    }

    @Test
    public void fullScreenShowsInTimedPopup() {
        Rec full = new Rec();
        // The full-screen ad is shown in an AdTimer popup, read back from AdTimer.current, with
        // its SplashAd as the popup container's first child.
        AdLoader.getInstance().loadFullScreen(activity, AD, full, "t");
        idle();
        AdTimer popup = AdTimer.current;
        assertTrue(popup.isShowing());
        SplashAd splash = (SplashAd) popup.container.getChildAt(0);
        assertEquals(Arrays.asList(1), full.codes);
        close(splash).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(1, 2), full.codes);

        // the interstitial's placement key is a hidden string that fails to decode: the code catches it and answers 3
        Rec inter = new Rec();
        AdLoader.getInstance().loadInterstitial(activity, AD, inter, "t");
        idle();
        // The refused interstitial must not reopen the earlier popup or leave a banner view on the
        // loader.
        assertFalse(popup.isShowing());
        assertNull(AdLoader.getInstance().bannerView);
        assertEquals(Arrays.asList(3), inter.codes);
    }

    @Test
    public void requestsPastTheirLimitAndBlockedPlacementsReport3() {
        // feed requests closer together than TaskQueue's interval
        Rec feed = new Rec();
        // The first request takes the slot and its Rec is not checked. The second one, made at
        // once, is refused with 3 before any looper work runs.
        ut.showFeedAd(activity, box, new Rec());
        ut.showFeedAd(activity, box, feed);
        assertEquals(Arrays.asList(3), feed.codes);

        // a placement whose app is installed
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.promoted";
        shadowOf(activity.getPackageManager()).installPackage(info);
        String ad = "{\"\":\"com.example.promoted\"}";
        Rec banner = new Rec();
        Rec full = new Rec();
        // Emptied first so that the 0-children check below counts only what these two calls might
        // add.
        box.removeAllViews();
        AdLoader.getInstance().loadBanner(activity, ad, "t", box, banner);
        AdLoader.getInstance().loadFullScreen(activity, ad, full, "t");
        idle();
        assertEquals(Arrays.asList(3), banner.codes);
        assertEquals(Arrays.asList(3), full.codes);
        assertEquals(0, box.getChildCount());
        assertNull(AdTimer.current);
    }
}
