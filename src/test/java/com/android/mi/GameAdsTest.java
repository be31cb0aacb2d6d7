/*
 * Robolectric tests that run MainActivity against a local ConfigServer, which is fed a temporary
 * JSON file. Each step drives the main looper by hand through idle(). The tests locate ad views by
 * the exact text of their close or skip buttons. Ad state carries over within a test, so the
 * assertions depend on the order of the steps.
 */
package com.android.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.boot.Helper;
import com.bytedance.adsdk.p.p.p.ut;
import com.game.BallBlast.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.ConfigServer;

/** Interstitial (touch trigger) and rewarded video as the game asks for them through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    private ConfigServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        File cfg = File.createTempFile("cfg", ".json");
        // The config file holds a single JSON object with one entry, whose value is 1.
        Files.writeString(cfg.toPath(), "{\"\": 1}");
        server = new ConfigServer(cfg).start();
        ut.serverUrl = server.url(); // ad events are reported to the loopback stand-in
        // setup() takes the activity through create, start and resume before the looper is idled.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void interstitialOnRequestAndOnTouchUp() {
        // No interstitial should be on screen before one is requested.
        assertNull(find(root(), "X"));
        activity.showInterstitial();
        idle();
        find(root(), "X").performClick();
        idle();
        assertNull("X closes the interstitial", find(root(), "X"));

        MiAdManager.getInstance().init(activity, 100, 70); // chance 100%: deterministic
        touchUp();
        // The first touch-up after init falls inside the interval, so no interstitial appears.
        assertNull("not before the interval", find(root(), "X"));
        // Advances the main looper's clock by 70 seconds, matching the second value passed to
        // init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        touchUp();
        assertNotNull("touch-up after the interval shows one", find(root(), "X"));
    }

    @Test
    public void rewardGrantedOnCloseNotGrantedOnSkip() {
        UnityPlayer.sentMessages.clear();
        // Clears the granted flag so the assertion below sees only this ad's outcome.
        Helper.setADCallback(false);
        activity.ShowRewardAd();
        idle();
        find(root(), "X").performClick();
        idle();
        assertTrue(Helper.adCallback);
        assertEquals(2, UnityPlayer.sentMessages.size()); // reward (6) + closed (2)
        assertNull(find(root(), "X"));

        activity.ShowRewardAd();
        idle();
        find(root(), "Skip").performClick();
        idle();
        assertFalse(Helper.adCallback);
        // The count keeps the two messages from the first ad and adds two more from the skip.
        assertEquals(4, UnityPlayer.sentMessages.size()); // closed (2) + not granted (8)
    }

    private void touchUp() {
        // Touch-up at (5, 5) with down time and event time 0, dispatched through the activity like
        // a real finger lift.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text exactly equals the given text,
     * or null if there is none.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
