/*
 * Calls the feed ad callbacks directly, with SDK ad objects built in the test, and checks what
 * each callback puts on screen and which result codes a Rec collects. setUp starts a ConfigServer
 * from a JSON file and points ut.serverUrl at it. It also clears the shared AdManager singleton's
 * fields, so no popup, view or container is left over from an earlier test; tearDown stops the
 * server. Each test calls onFeedAdLoaded or onFeedAdLoadError, then runs idle() before it reads
 * manager.popup or manager.adContainer. The codes checked are 1 after showing, 2 after closing, 3
 * on a load error and 4 after a click.
 */
package com.obnelia.ads;

import static com.obnelia.ads.HouseAdTest.close;
import static com.obnelia.ads.HouseAdTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galmedor.cynxh.FeedAdRequest;
import com.obnelia.ads.HouseAdTest.Rec;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.ConfigServer;

/** Xiaomi feed ads (floating icon, card) and the TT express ad, fed by the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    ConfigServer server;
    Activity activity;
    /**
     * The singleton outlives each test, which is why setUp resets its fields one by one instead of
     * creating a new manager.
     */
    AdManager manager = AdManager.Holder.INSTANCE;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer(new File("src/test/resources/config.json")).start();
        ut.serverUrl = server.url();
        // Cleared before every test so that a popup, view, feed ad or container from a previous
        // test is never the one read back below.
        manager.settings = null;
        manager.active = false;
        manager.popup = null;
        manager.adView = null;
        manager.feedAd = null;
        manager.adContainer = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * One feed ad with a 200x100 image config and an icon URL that points at a file that does not
     * exist. floatingIcon still expects the icon's ImageView to hold some drawable.
     */
    List<MMFeedAd> ads() {
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 200;
        config.imageHeight = 100;
        return Collections.singletonList(new MMFeedAd(config, "file:///no/such/icon.png"));
    }

    /**
     * Depth-first search that checks the view itself and then each child in index order, returning
     * the first ImageView found or null. The loop condition checks instanceof ViewGroup before the
     * cast, so a leaf that is not an image ends the loop at once.
     */
    static ImageView image(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shows, drags and closes the floating icon the load callback put up; results 1 then 2. */
    void floatingIcon(Rec rec) {
        // The load callback posts its work to the main looper, so the popup is only read after
        // that work has run.
        idle();
        ActivityPopup popup = manager.popup;
        ViewGroup icon = (ViewGroup) popup.adView;
        assertTrue(popup.isShowing());
        assertTrue(image(icon).getDrawable() != null);
        assertEquals(Arrays.asList(1), rec.codes);

        // Drag trace: down at (100,100), a move to (160,180), then up there. The popup is expected
        // to follow the finger's offset, 60 right and 80 down from where it started.
        int x = popup.x;
        int y = popup.y;
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 180, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 160, 180, 0));
        assertEquals(x + 60, popup.x);
        assertEquals(y + 80, popup.y);

        // The close button must be a direct child of the icon. Clicking it should dismiss the
        // popup, null manager.popup and append 2.
        close(icon).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertNull(manager.popup);
        assertEquals(Arrays.asList(1, 2), rec.codes);
    }

    @Test
    public void floatingIconShowsDragsAndCloses() {
        Rec rec = new Rec();
        // The loader is built with the same arguments as FeedAdLoadCallback2 and is expected to
        // behave the same way, so floatingIcon runs once for each. The first run closes its popup
        // and nulls manager.popup, so the second starts from the same state.
        new FeedAdLoader(manager, "p", rec, activity, "s", 0, -1, -1).onFeedAdLoaded(ads());
        floatingIcon(rec);

        Rec rec2 = new Rec();
        new FeedAdLoadCallback2(manager, "p", rec2, activity, "s", 0, -1, -1).onFeedAdLoaded(ads());
        floatingIcon(rec2);

        // A load error is expected to report 3 and leave manager.popup null for both loader types.
        // One idle() after both calls runs whatever either of them posted.
        Rec failed = new Rec();
        new FeedAdLoader(manager, "p", failed, activity, "s", 0, -1, -1).onFeedAdLoadError(new MMAdError(-1, "no fill"));
        Rec failed2 = new Rec();
        new FeedAdLoadCallback2(manager, "p", failed2, activity, "s", 0, -1, -1).onFeedAdLoadError(new MMAdError(-1, "no fill"));
        idle();
        assertEquals(Arrays.asList(3), failed.codes);
        assertEquals(Arrays.asList(3), failed2.codes);
        assertNull(manager.popup);
    }

    @Test
    public void feedCardShowsAndCloses() {
        Rec rec = new Rec();
        // Unlike the two loaders above, FeedAdLoadCallback shows a card in manager.adContainer
        // rather than a popup.
        new FeedAdLoadCallback(manager, "p", rec, activity, "s", 0).onFeedAdLoaded(ads());
        idle();
        FrameLayout card = manager.adContainer;
        assertTrue(card.isAttachedToWindow());
        // The FeedAdRequest sits two levels down, as the first child of the container's first
        // child, and it holds the close button directly.
        FeedAdRequest request = (FeedAdRequest) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
        assertEquals(Arrays.asList(1), rec.codes);
        close(request).performClick();
        idle();
        // Closing detaches the whole container from its parent rather than only hiding it.
        assertNull(card.getParent());
        assertEquals(Arrays.asList(1, 2), rec.codes);
    }

    @Test
    public void expressAdGoesIntoContainerAndReportsClick() {
        // Making box the content view attaches it to the window, so the express ad view added to
        // it is attached as well.
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        Rec rec = new Rec();
        TTNativeExpressAd ad = new TTNativeExpressAd(activity, "c", 300, 100);
        new ExpressAdLoadListener(FullScreenAdProvider.getInstance(), activity, "k", rec, box)
                .onNativeExpressAdLoad(Collections.singletonList(ad));
        idle();
        // The listener is expected to add the SDK's express view itself as box's first child, then
        // report 1.
        assertEquals(ad.getExpressAdView(), box.getChildAt(0));
        assertEquals(Arrays.asList(1), rec.codes);
        // A click on that view appends 4 after the earlier 1.
        ad.getExpressAdView().performClick();
        idle();
        assertEquals(Arrays.asList(1, 4), rec.codes);
    }
}
