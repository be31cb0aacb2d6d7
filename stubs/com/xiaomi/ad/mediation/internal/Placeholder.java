// Stand-in helper for the Xiaomi mediation and Pangle SDK stand-ins (the real SDKs are not available here):
// builds the plain placeholder view an ad shows and posts callbacks on the main looper.
package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** Runs r on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Solid frame with "Ad": a tap runs onClick, "X" runs onClose, "Skip" runs onSkip (each control only when given). */
    public static FrameLayout create(Context context, Runnable onClick, Runnable onClose, Runnable onSkip) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.DKGRAY);
        frame.addView(label(context, "Ad", null), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (onClose != null) {
            frame.addView(label(context, "X", onClose), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        }
        if (onSkip != null) {
            frame.addView(label(context, "Skip", onSkip), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.LEFT));
        }
        frame.setOnClickListener(v -> onClick.run());
        return frame;
    }

    /** Adds view over the activity's content (or decor) view, filling it. */
    public static void showIn(Activity activity, View view) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        showIn(parent != null ? parent : (ViewGroup) activity.getWindow().getDecorView(), view);
    }

    public static void showIn(ViewGroup parent, View view) {
        parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static TextView label(Context context, String text, Runnable onClick) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(16, 16, 16, 16);
        if (onClick != null) {
            tv.setOnClickListener(v -> onClick.run());
        }
        return tv;
    }
}
