/*
 * Hosts the Unity player as full-screen content that stays awake, and forwards lifecycle, input,
 * configuration and memory events to it. Background music is paused and resumed with the activity,
 * ended on destroy, and started when the splash hides. Back presses go through AD_QuitGame, a
 * two-press exit in which the first press shows a toast. onCreate must create and set the player
 * before calling SplashScreen.attach, which inspects it.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.dalrivel.shscdmx.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public UnityPlayer mUnityPlayer;
    /**
     * Time of the last counted first press, on the elapsedRealtime clock; starting at 0 makes the
     * first press count as a first press.
     */
    private long exitTime = 0;

    @Override
    public void onSplashShow() {
    }

    /**
     * Example: a press at 10,000 ms is 10,000 past 0, so it stores 10,000 and returns false. A
     * press at 11,500 is 1,500 later, within 2,000, so it returns true. A press at 13,000 instead
     * would reset the window.
     */
    private boolean doubleClickExit(Activity mainActivity) {
        if ((SystemClock.elapsedRealtime() - exitTime) > 2000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        }
        return true;
    }

    public void AD_QuitGame() {
        // Only failures while posting are swallowed; the runnable runs later, outside this try.
        try {
            // Posted to the UI thread because finish and Toast need it, so callers on other
            // threads can use this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (doubleClickExit(UnityPlayerActivity.this)) {

                        finish();

                    } else {
                        Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(""), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    public void onCreate(Bundle paramBundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(paramBundle);
        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        this.mUnityPlayer = new UnityPlayer(this);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // Runs after mUnityPlayer is created and set as content, so the player and its view exist
        // when attach inspects them.
        SplashScreen.attach(this)
                .setSplashListener(this);
    }

    public void onDestroy() {
        // The singleton outlives this activity, so its listener is cleared first; late detach
        // events then reach nothing.
        SplashScreen.getInstance().setSplashListener(null);
        BackgroundMusic.getInstance(this).end();
        this.mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // Multi-key events go straight to the player, skipping the back handling below.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) return this.mUnityPlayer.injectEvent(paramKeyEvent);
        // Any non-UP back event, including auto-repeats while the key is held, calls AD_QuitGame
        // and never reaches super. Holding the key can therefore count as two presses within two
        // seconds. In MainActivity this call goes to the ad manager instead.
        if (((paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() != KeyEvent.ACTION_UP))) {
            AD_QuitGame();
            return false;
        }
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    public boolean onGenericMotionEvent(MotionEvent paramMotionEvent) {
        return this.mUnityPlayer.injectEvent(paramMotionEvent);
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Back is left to the framework; every other key goes to the player.
        if (paramInt == KeyEvent.KEYCODE_BACK) return super.onKeyDown(paramInt, paramKeyEvent);
        return this.mUnityPlayer.injectEvent(paramKeyEvent);
    }

    public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == KeyEvent.KEYCODE_BACK) return super.onKeyUp(paramInt, paramKeyEvent);
        return this.mUnityPlayer.injectEvent(paramKeyEvent);
    }

    public void onBackPressed() {
        // AD_QuitGame runs after the superclass handling, whatever that does.
        super.onBackPressed();
        AD_QuitGame();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    public void onNewIntent(Intent paramIntent) {
        // Only replaces the stored intent; the player is not told about it.
        setIntent(paramIntent);
    }

    public void onPause() {
        super.onPause();
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        this.mUnityPlayer.pause();
    }

    public void onResume() {
        super.onResume();
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        this.mUnityPlayer.resume();
    }

    public void onStart() {
        super.onStart();
        this.mUnityPlayer.start();
    }

    public void onStop() {
        super.onStop();
        this.mUnityPlayer.stop();
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return this.mUnityPlayer.injectEvent(paramMotionEvent);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level triggers the player's low-memory handling; other levels
        // reach only the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Both branches end in the same call, so the intent is launched unchanged whether or not it
     * has an action.
     */
    public void startActivity(Intent paramIntent) {
        if (paramIntent.getAction() != null) {
            StringFog.decrypt("");
            StringFog.decrypt("");
        } else {
            StringFog.decrypt("");
            StringFog.decrypt("");
        }
        super.startActivity(paramIntent);
    }

    @Override
    public void onSplashHide() {
        // Music starts only here, since onSplashShow does nothing. With the timed fallback that is
        // three seconds after attach; otherwise it is when the player's view detaches.
        BackgroundMusic.getInstance(this).play();
    }
}
