// Stand-in for the Xiaomi game center SDK's MiCommplatform (not available here): a local sign-in. miLogin answers
// on the main looper: code 0 with a per-process guest account once the user has agreed (onUserAgreed), else -1.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean userAgreed;
    private MiAccountInfo account;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!userAgreed) {
                listener.finishLoginProcess(-1, null);
                return;
            }
            if (account == null) {
                account = new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            }
            listener.finishLoginProcess(0, account);
        });
    }
}
