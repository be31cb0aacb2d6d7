/*
 * Robolectric tests of MainActivity. setUp clears the BackgroundMusic singleton, turns AdSwitch
 * off, clears AdManager's canFinish flag and makes ShadowMediaPlayer treat every source as a 60 s
 * track. gameSplashAndMusic follows one activity through the splash it launches, the floating
 * privacy view, music starting after the 3 s splash fallback, pause and resume, and destroy.
 * quitAsksFirst checks that AD_QuitGame and the Back key both raise a quit dialog, then repeats
 * the exit with a temporary config server turning the ad switch on. player and field read private
 * state by reflection.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.game.privacy.PrivacyManager;
import com.mi.mobilead.activity.SplashHorActivity;
import com.mi.mobilead.activity.WebViewActivity;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.AdSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import stub.server.ConfigServer;

/** The game screen, its splash and its quit dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A music singleton left by an earlier test would already hold a player, so player() would
        // not be null before the splash timeout.
        field(BackgroundMusic.class, "instance").set(null, null);
        AdSwitch.switchOn = false; // no config loaded: the ad switch is off
        // AdManager's singleton outlives each test, so this flag is cleared here.
        AdManager.Holder.INSTANCE.canFinish = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device plays any sound
    }

    @Test
    public void gameSplashAndMusic() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The Unity player view is the first child of the content frame, and setup() has taken it
        // to resumed.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertEquals("resumed", game.mUnityPlayer.state);
        View privacy = PrivacyManager.getInstance().floatView;
        // PrivacyManager attached its floating view to the same content frame as the game.
        assertSame(content, privacy.getParent());
        assertEquals("Privacy", ((TextView) privacy).getText().toString());

        // The splash activity gets the 3 s timeout; with its hidden ad id it closes at once
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashHorActivity.class.getName(), splash.getComponent().getClassName());
        // A missing extra reads as the default 0 and fails this check.
        assertEquals(3000, splash.getIntExtra("", 0));
        // Only create() is run: the activity finishes inside onCreate, and a null splashAd shows
        // that no ad object was made.
        SplashHorActivity splashActivity = Robolectric.buildActivity(SplashHorActivity.class, splash).create().get();
        assertTrue(splashActivity.isFinishing());
        assertNull(splashActivity.splashAd);

        privacy.performClick();
        // The splash intent was already taken from the queue, so the next started activity is the
        // one the privacy view opened.
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // music starts when the splash fallback hides (3 s), follows pause/resume, ends with the screen
        assertNull(player());
        // 3100 ms of clock passes the 3000 ms fallback by 100 ms, so the posted hide and the music
        // start both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        MediaPlayer player = player();
        assertTrue(player.isPlaying());
        controller.pause();
        // Pausing the activity stops the player and pauses the Unity view together.
        assertFalse(player.isPlaying());
        assertEquals("paused", game.mUnityPlayer.state);
        controller.resume();
        assertTrue(player.isPlaying());
        // Destroy releases the music singleton and removes the floating view, detaching it from
        // the content frame.
        controller.pause().stop().destroy();
        assertNull(field(BackgroundMusic.class, "instance").get(null));
        assertNull(PrivacyManager.getInstance().floatView);
        assertNull(privacy.getParent());
    }

    @Test
    public void quitAsksFirst() throws Exception {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets anything the call posted to the main looper run before the dialog is read.
        game.AD_QuitGame();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the dialog; the game keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // Back (down and up) asks the same; Exit finishes the game
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());

        // with {"": 1} served the ad switch is on, and Exit still finishes the game
        File cfg = File.createTempFile("cfg", ".json");
        Files.writeString(cfg.toPath(), "{\"\": 1}");
        ConfigServer server = new ConfigServer(cfg).start();
        ut.serverUrl = server.url();
        try {
            // The request completes off the main thread, so the loop polls up to 100 times,
            // sleeping 20 ms and idling the looper each time, about 2 s in all.
            AdSwitch.requestConfig(game, null);
            for (int i = 0; i < 100 && !AdSwitch.isEnabled(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(AdSwitch.isEnabled());
            // The earlier activity is already finishing, so a new one is built for the second
            // exit.
            game = Robolectric.buildActivity(MainActivity.class).setup().get();
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(game.isFinishing());
        } finally {
            // The finally block stops the server even when an assertion fails, then resets the
            // shared ad config for later tests.
            server.stop();
            AdManager.Holder.INSTANCE.notifyConfigLoaded("{}", null); // back to the defaults
        }
    }

    /**
     * Returns null when no music singleton exists, otherwise the player held in its private field.
     */
    private static MediaPlayer player() throws Exception {
        Object music = field(BackgroundMusic.class, "instance").get(null);
        return music == null ? null : (MediaPlayer) field(BackgroundMusic.class, "player").get(music);
    }

    /**
     * getDeclaredField finds only fields declared by that class itself, not inherited ones.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
