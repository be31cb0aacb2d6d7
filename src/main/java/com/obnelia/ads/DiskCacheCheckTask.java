/*
 * Sends an image load task to one of two executors, depending on whether the disk cache holds an
 * existing file for the task. Cached entries go to ioExecutor and all others go to mainExecutor.
 */
package com.obnelia.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;

public class DiskCacheCheckTask implements Runnable {
    public final ExecutorHolder engine;
    public final LoadAndDisplayImageTask task;

    public DiskCacheCheckTask(ExecutorHolder engine, LoadAndDisplayImageTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        File file = this.engine.config.diskCache.get(this.task.Ġ);
        // A null result and a file that no longer exists on disk are both treated as not cached.
        boolean exists = file != null && file.exists();
        // The executors are refreshed before either one is used.
        this.engine.refreshExecutors();
        if (exists) {
            this.engine.ioExecutor.execute(this.task);
        } else {
            this.engine.mainExecutor.execute(this.task);
        }
    }
}
