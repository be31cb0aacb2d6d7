/*
 * Hooks a privacy prompt and an ad SDK into the Unity host activity it extends. onCreate lets the
 * parent build the Unity player, then shows the privacy float, initialises the ad manager and
 * requests a splash ad. The quit request is routed to the ad manager's exit flow instead of the
 * parent's double-press exit. Reward-video results are turned into a Helper flag and a message to
 * Unity.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.android.boot.Helper;
import com.android.gs.mi.AdCallback;
import com.android.mi.MiAdManager;
import com.game.privacy.PrivacyManager;
import com.dalrivel.shscdmx.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the parent sets its content view there and
        // window features can only be requested before that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        PrivacyManager.getInstance().showFloatPrivacy(this);
        // Runs after super.onCreate, so the Unity player and the splash listener already exist
        // when the ad SDK starts.
        MiAdManager.getInstance().init(this, 80, 70);
        MiAdManager.getInstance().showAdSplash(this);
    }

    @Override
    public void AD_QuitGame() {
        // Back presses from the parent's key handling end up here, so this replaces the parent's
        // two-press finish.
        MiAdManager.getInstance().exit(this);
    }

    public void showInterstitial() {
        StringFog.decrypt("");
        StringFog.decrypt("");
        MiAdManager.getInstance().showInsert();
    }

    public void ShowRewardAd() {
        // Only result codes 6, 8 and 2 are acted on; any other code is ignored. The flag is set
        // before Unity is messaged, and code 2 leaves the flag unchanged.
        MiAdManager.getInstance().displayRewardVideoAd(UnityPlayer.currentActivity, new AdCallback() {
            @Override
            public void result(int i) {
                if (i == 6) {
                    Helper.setADCallback(true);
                    UnityPlayer.UnitySendMessage(StringFog.decrypt(""), StringFog.decrypt(""), "");
                } else if (i == 8) {
                    Helper.setADCallback(false);
                    UnityPlayer.UnitySendMessage(StringFog.decrypt(""), StringFog.decrypt(""), "");
                } else if (i == 2) {
                    UnityPlayer.UnitySendMessage(StringFog.decrypt(""), StringFog.decrypt(""), "");
                }
            }
        });
    }

}
