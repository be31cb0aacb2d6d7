package com.obnelia.ads;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Error texts for reports, plus small builders shared by the ad views.
 */
public class ErrorFormatter {

    // error code of an SDK error, then the extra text
    public static String format(MMAdError error, String extra) {
        String code = error != null && error.externalErrorCode != null ? error.externalErrorCode : "";
        return format(code, extra);
    }

    public static String format(int code, String extra) {
        return format(String.valueOf(code), extra);
    }

    private static String format(String code, String extra) {
        StringBuilder sb = newBuilder(code);
        if (!TextUtils.isEmpty(extra)) {
            sb.append(ut.decodeXorString(new byte[]{}, new byte[]{})).append(extra);
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    public static Map<Integer, String> newNameMap() {
        return Collections.synchronizedMap(new HashMap<Integer, String>());
    }

    // solid background in the given colour; callers add radius / stroke
    public static GradientDrawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
