/*
 * Reports when Unity's rendering view appears and disappears to one listener. attach uses
 * reflection to reach the activity's UnityPlayer and then its view, and hooks that view's window
 * attach and detach events. If the lookup fails, it falls back to timed show and hide calls. All
 * state lives in a lazily created static singleton holding the listener. onShow and onHide read
 * the listener when an event fires, so a listener set after attach still receives events, and a
 * null listener silently drops them.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.dalrivel.shscdmx.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {

    /**
     * Created on first getInstance call and shared by every activity instance, so it outlives any
     * single activity.
     */
    private static SplashScreen instance;
    private static final Object LOCKER = new Object();

    private SplashListener splashListener;

    /**
     * Reads the listener at event time rather than capturing it in attach.
     */
    private static void onShow() {
        SplashScreen splashScreen = getInstance();
        if (splashScreen.splashListener != null) {
            splashScreen.splashListener.onSplashShow();
        }
    }

    private static void onHide() {
        SplashScreen splashScreen = getInstance();
        if (splashScreen.splashListener != null) {
            splashScreen.splashListener.onSplashHide();
        }
    }

    public static SplashScreen getInstance () {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }


    public interface SplashListener {
        void onSplashShow();
        void onSplashHide();
    }

    public static SplashScreen attach(Activity unityPlayerActivity) {

        try {

            // getDeclaredField sees only fields declared by that exact class, so this works only
            // when the runtime class's direct superclass declares the player field. The caller
            // must have assigned that field already.
            Field mUnityPlayer = unityPlayerActivity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(""));
            mUnityPlayer.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) mUnityPlayer.get(unityPlayerActivity);

            Field mSurfaceView = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(""));
            mSurfaceView.setAccessible(true);
            View surfaceView = (View) mSurfaceView.get(unityPlayer);

            // A null view is pushed into the catch block so that it takes the same timed fallback
            // as a missing field.
            if (surfaceView != null) {
                // Fires on every attach or detach, so show and hide can each be reported more than
                // once during the activity's life.
                surfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        onShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        onHide();
                    }
                });

            } else {
                throw new IllegalAccessException();
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Fallback: treat the splash as shown for a fixed three seconds, from after the caller sets its listener.
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onShow();
                }
            });
            // The three seconds count from when this is posted, not from when the show runnable
            // runs; the main looper comes from UnityPlayer.currentActivity, not the argument.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }

        // Always returns the singleton so the caller can chain setSplashListener.
        return getInstance();
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops delivery.
     */
    public void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

}
