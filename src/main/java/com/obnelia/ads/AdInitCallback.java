package com.obnelia.ads;

/**
 * Outcome of an ad SDK start.
 */
public interface AdInitCallback {
    void success();

    void fail(int code, String message);
}
