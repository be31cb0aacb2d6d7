// Stand-in for the messenger SDK's WXAPIFactory (not available here): an IWXAPI that asks the PackageManager whether
// the messenger app is installed and, only then, opens it with the request's fields as extras.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WXAPIFactory {
    static final String MESSENGER_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(MESSENGER_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(WXLaunchMiniProgram.Req req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(MESSENGER_PACKAGE);
                if (intent == null) {
                    return false;
                }
                intent.putExtra("appId", appId);
                intent.putExtra("userName", req.userName);
                intent.putExtra("path", req.path);
                intent.putExtra("miniprogramType", req.miniprogramType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
