/*
 * Shows a plain centered text screen while a full-screen ad config is fetched, and closes itself
 * on any of several signals. onCreate reads a package value, an ad id and a boolean flag from the
 * launch extras. Only when the id matches an expected value and the flag is false does it ask the
 * FullScreenAdProvider singleton to fetch config, passing a handler whose callback closes the
 * screen on result 2 or 3. A 15-second timer, a setup failure, or a resume after a pause also
 * close it, and closeSplash cancels the timer so the timer can't finish the activity a second
 * time.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.obnelia.ads.AdConfigResultHandler;
import com.obnelia.ads.FullScreenAdProvider;

public class PortraitSplashActivity extends Activity {

    public Handler handler = new Handler(Looper.getMainLooper());

    public static final int ZERO = 0;
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            closeSplash();
        }
    };
    public boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the label is wrapped so a failure there doesn't stop the timer and ad request
        // below from running.
        try {
            TextView tipTextView = new TextView(this);
            tipTextView.setText(ut.decodeXorString(new byte[]{},new byte[]{}));
            tipTextView.setTextColor(Color.BLACK);
            tipTextView.setTextSize(25f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            setContentView(tipTextView, params);
        } catch (Throwable t) {
            // ignore
        }

        //超时后自动关闭
        handler.postDelayed(dismissRunnable, 15000);

        try {
            // getExtras returns null when the intent carries no extras. The resulting exception
            // lands in the catch below and closes the screen at once, rather than leaving it open
            // until the timeout.
            Bundle bundle = getIntent().getExtras();
            final String ANDROID_PKG_VALUE = bundle.getString(ut.decodeXorString(new byte[]{},new byte[]{}));
            final String ANDROID_ADID = bundle.getString(ut.decodeXorString(new byte[]{},new byte[]{}));
            boolean truc = bundle.getBoolean(ut.decodeXorString(new byte[]{},new byte[]{}), false);

            if (ut.decodeXorString(new byte[]{},new byte[]{}).equals(ANDROID_ADID)) {
                //全屏广告
                if (!truc) {
                    FullScreenAdProvider fullScreenAdProvider  =  FullScreenAdProvider.getInstance() ;
                    fullScreenAdProvider.fetchConfig(this, FullScreenAdProvider.adUnitId, new AdConfigResultHandler(fullScreenAdProvider, new AdCallback() {
                        @Override
                        public void result(int result) {
                            // Only results 2 and 3 end the splash here. Any other result leaves it
                            // to the 15-second timer or the pause/resume check.
                            if (3 == result || 2 == result) {
                                closeSplash();
                            }
                        }
                    }, ANDROID_PKG_VALUE, FullScreenAdProvider.adUnitId, this));
                }
            } else {
                ut.decodeXorString(new byte[]{},new byte[]{}).equals(ANDROID_ADID);
            }
        } catch (Throwable throwable) {
            closeSplash();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //无操作进入无间断沉浸模式
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
            );
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition.
        overridePendingTransition(ZERO, ZERO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are reported as handled, so they don't get default handling
        // here. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // paused is set in onPause and never cleared, so the first resume after any pause closes
        // the screen. The initial resume at launch passes because no pause has happened yet.
        if (paused) {
            closeSplash();
        }
        super.onResume();
    }

    public final void closeSplash() {
        handler.removeCallbacks(dismissRunnable);
        finish();
    }
}
