/*
 * Carries one progress step of an image download and, when run, hands current and total to the
 * task's oo0O00oO listener together with the task's Ġ and its target view.
 */
package com.obnelia.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

/**
 * 把下载进度交给任务的进度监听器
 */
public class ImageLoadListener implements Runnable {
    public final LoadAndDisplayImageTask task;
    public final int current;
    public final int total;

    public ImageLoadListener(LoadAndDisplayImageTask task, int current, int total) {
        this.task = task;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        task.oo0O00oO.onProgressUpdate(task.Ġ, ((TaskHolder) task.ooOOOoOO).getView(), current, total);
    }
}
