package com.obnelia.ads;

import android.util.Log;

public class AdLog {
    public static final String TAG = "AdLog";

    /**
     * @param priority android.util.Log priority (Log.DEBUG, Log.INFO, Log.WARN, ...)
     * @param ex       optional throwable appended to the message
     * @param message  message, formatted with args when args are given
     */
    public static void log(int priority, Throwable ex, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (ex != null) {
            message = (message == null ? ex.getMessage() : message) + "\n" + Log.getStackTraceString(ex);
        }
        Log.println(priority, TAG, message);
    }
}
