package com.obnelia.ads;

import android.content.Context;
import android.util.TypedValue;

public class CommonUtils {
    /** Converts a value in the given unit (TypedValue.COMPLEX_UNIT_*) to pixels. */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
