package com.obnelia.ads;

/**
 * Global ad flags (one instance per process).
 */
public class AdSettings {
    public static final AdSettings INSTANCE = new AdSettings();

    /** Ad filtering on. */
    public boolean enabled;
    /** An activity of the app is started (kept by AdTypeResolver). */
    public boolean inForeground;
    /** Feed ads go straight into the decor view. */
    public boolean directMode;
    /** How long a load may take before it counts as failed, in ms. */
    public long loadTimeout = 5000L;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }
}
