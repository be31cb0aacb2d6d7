/*
 * An immutable record of one image load request: uri, target view wrapper, target size, memory
 * cache key, display options, both listeners and the lock for that load. Arguments are stored by
 * reference without checks, so nulls stay null and the lock is shared with the caller.
 */
package com.obnelia.ads;

import java.util.concurrent.locks.ReentrantLock;

public final class LoadingInfo {

    public final String uri;
    public final ImageAware imageAware;
    public final ImageSize targetSize;
    public final String memoryCacheKey;
    public final DisplayOptions options;
    public final LoadingListener listener;
    public final ProgressListener progressListener;
    public final ReentrantLock loadLock;

    public LoadingInfo(String uri, ImageAware imageAware, ImageSize targetSize, String memoryCacheKey, DisplayOptions options, LoadingListener listener, ProgressListener progressListener, ReentrantLock loadLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.options = options;
        this.listener = listener;
        this.progressListener = progressListener;
        this.loadLock = loadLock;
        this.memoryCacheKey = memoryCacheKey;
    }

}
