/*
 * A Runnable bound to one LoadAndDisplayImageTask; running it reads the task's listener, uri and
 * view holder, and throws NullPointerException if the listener is null.
 */
package com.obnelia.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.Objects;

public class LoadTaskRunnable implements Runnable {
    public final LoadAndDisplayImageTask task;

    public LoadTaskRunnable(LoadAndDisplayImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadAndDisplayImageTask task = this.task;
        // 监听器
        LoadingListener listener = task.oOoOO0o0;
        String uri = task.Ġ;
        ((TaskHolder) task.ooOOOoOO).getView();
        Objects.requireNonNull(listener);
    }
}
