/*
 * Builds a snapshot of device and app identity and serializes it to JSON together with counters
 * held statically in AppStats. create fills the fields from Build and PackageManager, seeds
 * AppStats.installTime once and then calls AppStats.update. toString and toJson read the fields
 * and the current AppStats values each time they are called, so the install time they emit depends
 * on create having run.
 */
package com.obnelia.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAppInfo {
    public String sdkType;
    public String model; // android.os.Build.MODEL
    public String sdkVersion;
    public String platform; //android
    public String osVersion; //android.os.Build.VERSION.RELEASE
    public String versionName;
    public int versionCode;
    public String packageName;
    public static DeviceAppInfo create(Context context) {
        DeviceAppInfo deviceAppInfo = new DeviceAppInfo();
        try {
            deviceAppInfo.platform = "android";
            deviceAppInfo.model = Build.MODEL;
            deviceAppInfo.osVersion = Build.VERSION.RELEASE;
            // sdkVersion and sdkType are fixed numbers stored as strings.
            deviceAppInfo.sdkVersion = String.valueOf(702);
            deviceAppInfo.sdkType = String.valueOf(1);
            deviceAppInfo.packageName = context.getPackageName();
            int vCode = 0;
            try {
                // Each package lookup has its own catch, so a failure leaves versionCode at 0 or
                // versionName at the empty string instead of ending create early.
                vCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionCode;
            }catch(Throwable ignored) {

            }
            deviceAppInfo.versionCode = vCode;
            String vName= "";
            try {
                vName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionName;
            }catch(Throwable ignored) {}
            deviceAppInfo.versionName = vName;
            // installTime is static and is fetched only while it is still 0, so the first
            // successful create sets it for the whole process; if the lookup fails it stays 0 and
            // is tried again on the next create.
            if (AppStats.installTime == 0) {
                long firstInstallTime = 0;
                try {
                    firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppStats.installTime = firstInstallTime;
            }
            // Runs inside the outer try, so an exception here is swallowed and the already filled
            // object is still returned.
            AppStats.update(context);
        } catch (Exception ex) {
            if (!TextUtils.isEmpty("Error initializing Tapjoy parameters.")) {
            }
        }
        return deviceAppInfo;
    }

    @Override
    public String toString() {
        // Any JSONException replaces the partly filled object with an empty one, so the result is
        // "{}" rather than a partial map.
        JSONObject object;
        try {
            object = new JSONObject();
            // Counters are read from AppStats at call time, not captured by create.
            object.put("openCount", AppStats.openCount);
            object.put("firstOpenTime", AppStats.firstOpenTime);
            object.put("platform", this.platform);
            object.put("brand", Build.BRAND);
            object.put("deviceName", this.model);
            object.put("osVersion", this.osVersion);
            object.put("sdkVersion", this.sdkVersion);
            object.put("", this.sdkType);
            object.put("packageName", this.packageName);
            object.put("vCode", this.versionCode);
            object.put("vName", this.versionName);
            object.put("insttime", AppStats.installTime);
            object.put("", 0);
        } catch (JSONException jsonException) {
            object = new JSONObject();
        }
        return object.toString();
    }

    /**
     * Returns the JSONObject itself rather than its text, on the same failure rule as toString,
     * and uses the key "pkg" where toString uses "packageName".
     */
    public JSONObject toJson() {
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("", AppStats.openCount);
            object.put("", AppStats.firstOpenTime);
            object.put("brand", Build.BRAND);
            object.put("", this.model);
            object.put("", this.osVersion);
            object.put("", this.sdkVersion);
            object.put("", this.sdkType);
            object.put("pkg", this.packageName);
            object.put("", this.versionCode);
            object.put("", this.versionName);
            object.put("insttime", AppStats.installTime);
            object.put("", 0);
        } catch (JSONException jsonException) {
            object = new JSONObject();
        }
        return object;
    }
}
