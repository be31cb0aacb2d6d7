package com.android.support.sdk;

/**
 * SDK entry flags and the config callback shared by every config consumer.
 */
public class Gs {
    /** true: the app build talks to the app server (see ut.getBaseUrl / getRandomHost). */
    public static boolean isApp;

    /** Receives the raw config answer; "" when the request failed or the answer was empty. */
    public interface ConfigCallback {
        void onResult(String result);
    }
}
