/*
 * Click listener bound to one Activity; each click asks the PrivacyManager singleton to open its
 * privacy screen from that Activity.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.view.View;

import com.game.privacy.PrivacyManager;

public class PrivacyLinkClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrivacyManager.getInstance().gotoPrivacyActivity(activity);
    }
}
