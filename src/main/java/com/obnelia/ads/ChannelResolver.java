package com.obnelia.ads;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Install checks for the package an ad points at, and stack traces for error reports.
 */
public class ChannelResolver {

    // true when the package is installed on this device
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    // a house-ad placement is blocked when the app it promotes is already installed
    public static boolean isBlocked(Context context, String placementId) {
        return isInstalled(context, placementId);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
