/*
 * Keeps one shared AdConfigManager that carries ad settings, an executor holder and statistics,
 * and chooses the Handler, if any, that goes with a set of display options.
 */
package com.obnelia.ads;

import android.os.Handler;
import android.os.Looper;

public class AdConfigManager {
    public static volatile AdConfigManager instance;
    public static final String EMPTY = "";
    public AdSettings2 adSettings;
    public ExecutorHolder adConfig;
    public Placeholder adStats = new Placeholder();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    // Synchronous loading gets no handler; on the main thread a missing one is created
    public static Handler createHandler(DisplayOptions options) {
        Handler handler = options.handler;
        if (options.syncLoading) {
            handler = null;
        } else if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            // The no-argument constructor binds to the current thread's Looper, which this branch
            // has just checked is the main one.
            handler = new Handler();
        }
        return handler;
    }

}
