// Stand-in for the Unity engine's UnityPlayer (not available here): a plain FrameLayout that shows a solid
// "Game" area, takes the activity's lifecycle and input calls (it keeps the last lifecycle state and counts
// injected events), and records the messages sent to the engine so a run can read them back.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Messages sent with UnitySendMessage, oldest first: {gameObject, method, message}; the last 100 are kept. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    /** Last lifecycle call: "created", "started", "resumed", "paused", "stopped" or "destroyed". */
    public String state = "created";
    public boolean hasFocus;
    public boolean lowMemory;
    public int injectedEvents;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        setBackgroundColor(Color.rgb(40, 44, 52));
        TextView label = new TextView(context);
        label.setText("Game");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sentMessages) {
            sentMessages.add(new String[]{gameObject, method, message});
            if (sentMessages.size() > 100) {
                sentMessages.remove(0);
            }
        }
    }

    public void start() {
        state = "started";
    }

    public void resume() {
        state = "resumed";
    }

    public void pause() {
        state = "paused";
    }

    public void stop() {
        state = "stopped";
    }

    public void destroy() {
        state = "destroyed";
    }

    public void windowFocusChanged(boolean focused) {
        hasFocus = focused;
    }

    public void configurationChanged(Configuration newConfig) {
        requestLayout();
    }

    public void lowMemory() {
        lowMemory = true;
    }

    /** The stand-in engine counts the event and leaves it unhandled. */
    public boolean injectEvent(KeyEvent event) {
        injectedEvents++;
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        injectedEvents++;
        return false;
    }
}
