/*
 * Reacts to splash ad events for SplashHorActivity and reports them through the AdManager
 * singleton. A show reports event type 1, and only the first click reports type 4, because clicked
 * stays set after that. An error closes the splash and then reports type 3 with the formatted
 * error. Dismiss and skip share one handshake on the activity's resumeReady flag: if the flag is
 * already set the splash closes, otherwise only the flag is set and the splash stays open.
 */
package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.activity.SplashHorActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdListener implements MMAdSplash.SplashAdInteractionListener {
    public final SplashHorActivity activity;
    public boolean clicked;

    public SplashAdListener(SplashHorActivity activity) {
        this.activity = activity;
        this.clicked = false;
    }

    @Override
    public void onAdClicked() {
        if (!this.clicked) {
            this.clicked = true;
            AdManager adManager = AdManager.Holder.INSTANCE;
            Context applicationContext = this.activity.getApplicationContext();
            int state = SplashHorActivity.splashState;
            adManager.reportEvent(applicationContext, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 4, "");
        }
        int state = SplashHorActivity.splashState;
    }

    @Override
    public void onAdShow() {
        AdManager adManager = AdManager.Holder.INSTANCE;
        Context applicationContext = this.activity.getApplicationContext();
        int state = SplashHorActivity.splashState;
        adManager.reportEvent(applicationContext, "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 1, "");
    }

    @Override
    public void onAdDismissed() {
        SplashHorActivity splashHorActivity = this.activity;
        // For example, a skip followed by a dismiss first sets resumeReady, and the dismiss then
        // finds it true and closes the splash.
        if (splashHorActivity.resumeReady) {
            splashHorActivity.closeSplash();
        } else {
            SplashHorActivity.setResumeReady(splashHorActivity, true);
        }
        int state = SplashHorActivity.splashState;
    }

    @Override
    public void onError(MMAdError error) {
        SplashHorActivity splashHorActivity = this.activity;
        int state = SplashHorActivity.splashState;
        // The splash is closed before the error is reported, so a failure while reporting can't
        // leave it open.
        splashHorActivity.closeSplash();
        AdManager.Holder.INSTANCE.reportEvent(this.activity.getApplicationContext(), "", "", "", ut.decodeXorString(new byte[]{}, new byte[]{}), "", 3, ErrorFormatter.format(error, ""));
    }

    @Override
    public void onAdSkip() {
        SplashHorActivity splashHorActivity = this.activity;
        if (splashHorActivity.resumeReady) {
            splashHorActivity.closeSplash();
        } else {
            SplashHorActivity.setResumeReady(splashHorActivity, true);
        }
    }
}
