package com.obnelia.ads;

/**
 * Process-wide ad flags: the error back-off window (RetryAdCallback) and the layout flags (AdInfoHelper).
 */
public class FlagHolder {
    /** Back-off window after a matching load error, in ms; 0 = none. */
    public static long errorBlockMillis;
    public static int flags;

    public static void extendErrorBlock(long millis) {
        errorBlockMillis += millis;
    }

    public static int getFlags() {
        return flags;
    }
}
