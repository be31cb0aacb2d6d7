package com.obnelia.ads;

import android.view.View;

public class FloatingAdClickListener implements View.OnClickListener {

    public final FloatingAdWindow window;
    public FloatingAdClickListener(FloatingAdWindow window) {
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        if (window.detached) {
            try {
                window.windowManager.removeViewImmediate(window.floatingView);
                window.windowManager.addView(window.contentView, window.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            window.detached = false;
        }
    }
}
