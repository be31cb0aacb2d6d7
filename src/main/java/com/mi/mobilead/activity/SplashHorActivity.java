/*
 * Loads a splash ad into a full-screen container and closes itself once the ad flow gives control
 * back. The ad is configured with deeplink support, a requested 1920x1080 image, the screen size
 * converted to dp, and a timeout read from an intent extra (3000 ms if absent). Load events go
 * through a forwarder to a SplashAdListener that holds this activity. A 15-second handler timer
 * and the resumeReady flag give two further ways to close.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.R;
import com.obnelia.ads.SplashAdListener;
import com.obnelia.ads.SplashListenerForwarder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashHorActivity extends Activity {
    public static final int ZERO = 0;
    public static int splashState;
    public boolean resumeReady = false;
    public ViewGroup splashContainer;
    public MMAdSplash splashAd;

    /**
     * Serves both as the fallback when the intent lacks the extra and as the splash timeout passed
     * to the ad config, in milliseconds.
     */
    public int timeoutMillis = 3000;

    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            closeSplash();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (TextUtils.isEmpty("")){
            closeSplash();
            return;
        }

        setContentView(R.layout.activity_splash_h);
        splashContainer = findViewById(R.id.splash_container);


        Intent intent = getIntent();

        timeoutMillis = intent.getIntExtra(ut.decodeXorString(new byte[]{},new byte[]{}), 3000);


        splashAd = new MMAdSplash(this, "");
        splashAd.onCreate();

        findViewById(R.id.slogan_view_group).setVisibility(View.GONE);

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 1920;
        mmAdConfig.imageHeight = 1080;
        mmAdConfig.viewWidth = ut.pxToDp(this, getResources().getDisplayMetrics().widthPixels);
        mmAdConfig.viewHeight = ut.pxToDp(this, getResources().getDisplayMetrics().heightPixels);
        mmAdConfig.splashAdTimeOut = timeoutMillis;//开屏超时时间，单位为毫秒
        mmAdConfig.setSplashActivity(this);//开屏广告对应的 Activity
        mmAdConfig.setSplashContainer(splashContainer);
        splashAd.load(mmAdConfig, new SplashListenerForwarder(new SplashAdListener(this)));


        // Fallback close after 15 seconds in case the ad never reports back; closeSplash removes
        // it.
        handler.postDelayed(dismissRunnable, 15000);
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

    /**
     * Static setter for code that holds the activity. Setting true after onPause is the only way
     * the next onResume closes the screen, because onPause clears the flag before onResume checks
     * it. Returns the value it set.
     */
    public static boolean setResumeReady(SplashHorActivity activity, boolean value) {
        activity.resumeReady = value;
        return value;
    }

    public void finish() {
        super.finish();
        overridePendingTransition(ZERO, ZERO);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored, so back can't dismiss the splash.
        return;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeReady) {
            closeSplash();
        }
        resumeReady = true;
    }

    public final void closeSplash() {
        finish();
        // The timer is removed in the same call as finish, so a pending timed close won't run
        // after the screen is already finishing.
        handler.removeCallbacks(dismissRunnable);
    }

}
