/*
 * Prepares process-wide state before any activity starts. attachBaseContext stores an int of 1 in
 * a preferences file named after the package. onCreate records the singleton and installs two
 * static callbacks that StartActivity invokes later: one for accepted privacy and one that gates
 * going online by the wall clock. It then copies ad position IDs into the SDK's constants and
 * initialises the SDK, in that order.
 */
package com.game.BallBlast;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.boot.Helper;
import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.dalrivel.shscdmx.mi.StringFog;

public class MyApp extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null before then, including during
     * attachBaseContext.
     */
    private static MyApp mApp;

    public static MyApp getInstance() {
        return mApp;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PackageManager pm = getPackageManager();
        PackageInfo packageinfo = null;
        // Looking up the app's own package is not expected to fail; if it does, the preferences
        // write is skipped and only a stack trace is printed.
        try {
            packageinfo = pm.getPackageInfo(getPackageName(), 0);
            SharedPreferences sp = getSharedPreferences(packageinfo.packageName+ StringFog.decrypt(""), MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(StringFog.decrypt(""),1);
            // commit writes synchronously, so the value is on disk before onCreate and any
            // activity can read it.
            edit.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        // Static hook: StartActivity calls it, not this class, and it keeps a reference to this
        // Application.
        StartActivity.sUserAgreedPrivacyCallback = new StartActivity.UserAgreedPrivacyCallback() {
            @Override
            public void userAgreed() {
                Helper.fakeApp(MyApp.this);
            }
        };

        StartActivity.onlineStartTimeCallback = new StartActivity.OnlineStartTimeCallback() {
            @Override
            public boolean canOnline() {
                // True only once the device clock is strictly past the fixed millisecond
                // threshold; an equal value still returns false, and changing the device clock
                // changes the outcome.
                if(System.currentTimeMillis() > 1757001600000L) {
                    return true;
                }
                return false;
            }
        };

        // The unqualified Constans resolves to this package's class, because none is imported; its
        // values are copied into the SDK's class of the same name.
        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID= StringFog.decrypt("");
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt("");
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID= StringFog.decrypt("");
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt("");
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID= StringFog.decrypt("");
        // Must follow the assignments above so the SDK sees the position IDs when it initialises.
        MiAdManager.getInstance().initApp(this, Constans.AppId,
                Constans.AppKey,StringFog.decrypt(""),StringFog.decrypt(""));
    }
}
