package com.android.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.adsdk.p.p.p.ut;
import com.game.privacy.PrivacyManager;
import com.obnelia.ads.AdSwitch;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.AdTypeResolver;

public class MiActivity extends Activity {
    @Override
    public void finish() {
        if (AdSwitch.isEnabled()) {
            if (!AdManager.Holder.INSTANCE.canFinish) {
                moveTaskToBack(true);
                Intent intent_res = new Intent(ut.decodeXorString(new byte[]{}, new byte[]{}));
                intent_res.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_res.addCategory(ut.decodeXorString(new byte[]{}, new byte[]{}));
                startActivity(intent_res);
                return;
            }
        }
        super.finish();
    }

    public static void NavigationBarStatusBar(Activity context, boolean hasFocus) {
        if (hasFocus) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION//hide navigation bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //hide status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            context.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    private void setSystemUIVisible(boolean show) {
        try {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (show) {
                uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            MiAdManager.getInstance().dispatchTouchEventShowInterstitialAd(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdTypeResolver.onActivityCreate(this);
    }

    @Override
    public void onDestroy() {
        try {
            PrivacyManager.getInstance().destroyFloat();
        } catch (Throwable ignore) {
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        AdSwitch.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        NavigationBarStatusBar(this, hasFocus);
    }
}
