/*
 * Robolectric tests of the start flow. Each test starts a local ConfigServer from the resource
 * config file, points ut.serverUrl at it and resets the statics that outlive a test through
 * freshProcess; tearDown stops the server. startAndWait builds StartActivity and pumps the main
 * looper until the activity finishes or a dialog shows. click then presses dialog texts through
 * GameAdsTest.find. consentThenGame walks Disagree, the two policy links, Agree and a cold restart
 * in that order, each step relying on the state the previous one left, while serverDownStillAsks
 * checks that the dialog still appears with the server stopped.
 */
package com.android.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.boot.Helper;
import com.bytedance.adsdk.p.p.p.ut;
import com.game.BallBlast.MainActivity;
import com.game.privacy.PrivacyManager;
import com.mi.mobilead.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import stub.server.ConfigServer;

/** MyApp, then StartActivity's consent dialog against the config server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private ConfigServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ConfigServer(new File("src/test/resources/config.json")).start();
        // Set before any StartActivity is built, so every config request in the test reaches this
        // loopback server.
        ut.serverUrl = server.url();
        // Without this reset, statics left by an earlier test could let StartActivity skip the
        // dialog, or let PrivacyManager report an old answer.
        freshProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void consentThenGame() throws Exception {
        assertTrue(app instanceof com.game.BallBlast.MyApp);
        // first start: the dialog; Disagree stores nothing and opens nothing
        Activity start = startAndWait();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The search runs over the whole dialog decor view and matches by visible text; click
        // returns false when no such TextView exists, which fails the assert.
        assertTrue(click(dialog.getWindow().getDecorView(), "Disagree"));
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(PrivacyManager.getInstance().isUserAgreed(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(start.isFinishing());
        // The start had already sent at least one request to the config server, which the server
        // recorded.
        assertFalse(server.reports().isEmpty());

        // the dialog's links open the policy page
        start = startAndWait();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(click(dialog.getWindow().getDecorView(), "Privacy Policy"));
        // getNextStartedActivity removes the intent it returns, so each link click is checked
        // against its own intent.
        assertWebPage(shadowOf(app).getNextStartedActivity());
        assertTrue(click(dialog.getWindow().getDecorView(), "User Agreement"));
        assertWebPage(shadowOf(app).getNextStartedActivity());
        // Opening either link leaves the consent dialog up.
        assertTrue(dialog.isShowing());

        // Agree stores the flag and opens the game
        assertTrue(click(dialog.getWindow().getDecorView(), "Agree"));
        idle();
        assertTrue(PrivacyManager.getInstance().isUserAgreed(app));
        // Helper.userAgreed is an in-memory copy of the answer; freshProcess resets it to false.
        assertTrue(Helper.userAgreed);
        assertGame(shadowOf(app).getNextStartedActivity());
        assertTrue(start.isFinishing());

        // the flag outlives the PrivacyManager instance; a second start skips the dialog
        freshProcess();
        // The PrivacyManager singleton was cleared just before, so a new instance still finding
        // the flag shows the answer is stored outside it.
        assertTrue(PrivacyManager.getInstance().isUserAgreed(app));
        start = startAndWait();
        // The latest dialog is still the one from the earlier start, so this start showed none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertGame(shadowOf(app).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void serverDownStillAsks() throws Exception {
        // The server is stopped before StartActivity is built, so its config request cannot be
        // answered.
        server.stop();
        Activity start = startAndWait();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    /**
     * Each round advances the main looper clock by 100 ms and sleeps 20 ms of real time so
     * background threads can post replies; 150 rounds cap the wait at about 15 s of clock and 3 s
     * of real time. The last idle runs anything posted for the current time.
     */
    private Activity startAndWait() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 150 && !activity.isFinishing()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both policy links are expected to open WebViewActivity with the same bundled privacy page.
     */
    private static void assertWebPage(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_res/raw/privacy.html", intent.getStringExtra(""));
    }

    private static void assertGame(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A new process: StartActivity's and PrivacyManager's statics as after a cold start. */
    private static void freshProcess() throws Exception {
        for (String name : new String[]{"isCallPrivacy", "isPrivacyCallback", "sAppMainActivity"}) {
            Field f = StartActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        Field f = PrivacyManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Helper.userAgreed = false;
    }

    /**
     * Returns false when no TextView with that text is in the tree, or when performClick reports
     * that no click listener ran.
     */
    static boolean click(View view, String text) {
        TextView found = GameAdsTest.find(view, text);
        return found != null && found.performClick();
    }
}
