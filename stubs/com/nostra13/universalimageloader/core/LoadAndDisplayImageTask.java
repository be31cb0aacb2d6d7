// Stand-in for Universal Image Loader's LoadAndDisplayImageTask (the served 1.9.5 jar lacks the members the app
// uses): loads one picture (from the disk cache, else downloads it into the cache), decodes it and hands it to
// its view on the task's handler; a failed load shows the options' fail drawable.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obnelia.ads.AbstractImageAware;
import com.obnelia.ads.AdLog;
import com.obnelia.ads.ExecutorHolder;
import com.obnelia.ads.ImageSize;
import com.obnelia.ads.LimitedInputStream;
import com.obnelia.ads.LoadingInfo;
import com.obnelia.ads.LoadingListener;
import com.obnelia.ads.Marker;
import com.obnelia.ads.ProgressListener;
import com.obnelia.ads.SkipSafeInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.locks.ReentrantLock;

public class LoadAndDisplayImageTask implements Runnable, Marker {
    /** engine */
    public final ExecutorHolder oOOoOoo;
    public final LoadingInfo info;
    /** handler the result is shown on (null: the engine's worker executor) */
    public final Handler Ĺ;
    /** uri, also the disk-cache key */
    public final String Ġ;
    /** the view the picture is for */
    public final AbstractImageAware ooOOOoOO;
    public final LoadingListener oOoOO0o0;
    public final ProgressListener oo0O00oO;
    /** synchronous loading */
    public final boolean ջ;

    public LoadAndDisplayImageTask(ExecutorHolder engine, LoadingInfo info, Handler handler) {
        this.oOOoOoo = engine;
        this.info = info;
        this.Ĺ = handler;
        this.Ġ = info.uri;
        this.ooOOOoOO = (AbstractImageAware) info.imageAware;
        this.oOoOO0o0 = info.listener;
        this.oo0O00oO = info.progressListener;
        this.ջ = info.options.syncLoading;
    }

    /** Runs r now (sync), on the handler, or without one on the engine's worker executor. */
    public static void Ţ(Runnable r, boolean sync, Handler handler, ExecutorHolder engine) {
        if (sync) {
            r.run();
        } else if (handler == null) {
            engine.workerExecutor.execute(r);
        } else {
            handler.post(r);
        }
    }

    /** The task's thread was interrupted. */
    public boolean ຕ() {
        return Thread.currentThread().isInterrupted();
    }

    /** The view is gone, or it was given another picture since this task began. */
    public boolean ඬ() {
        return ooOOOoOO.viewReference.get() == null
                || !info.memoryCacheKey.equals(oOOoOoo.names.get(ooOOOoOO.getViewHashCode()));
    }

    @Override
    public void run() {
        if (ຕ() || ඬ()) {
            return;
        }
        Bitmap bitmap = null;
        ReentrantLock lock = info.loadLock;
        lock.lock();
        try {
            File file = oOOoOoo.config.diskCache.get(Ġ);
            if (!file.exists()) {
                download();
            }
            if (file.exists()) {
                bitmap = decode(file);
            }
        } catch (IOException | RuntimeException e) {
            AdLog.log(6, e, "Can't load image %s", Ġ);
        } finally {
            lock.unlock();
        }
        final Bitmap result = bitmap;
        Ţ(new Runnable() {
            @Override
            public void run() {
                View view = ooOOOoOO.viewReference.get();
                if (view == null || ඬ()) {
                    return;
                }
                Drawable drawable = result != null
                        ? new BitmapDrawable(view.getResources(), result)
                        : info.options.failDrawable.getConstantState().newDrawable();
                ooOOOoOO.applyDrawable(drawable);
            }
        }, ջ, Ĺ, oOOoOoo);
    }

    private void download() throws IOException {
        URLConnection connection = new URL(Ġ).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        InputStream in = new LimitedInputStream(
                new BufferedInputStream(connection.getInputStream(), 32 * 1024), connection.getContentLength());
        try {
            oOOoOoo.config.diskCache.save(Ġ, in, this);
        } finally {
            in.close();
        }
    }

    // With IN_SAMPLE_POWER_OF_2 and a known view size, halve the picture while it stays at least that size
    private Bitmap decode(File file) throws IOException {
        ImageSize target = info.targetSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = info.options.decodeOptions.inPreferredConfig;
        options.inSampleSize = 1;
        if (info.options.scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2 && target.width > 0 && target.height > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            while (bounds.outWidth / (options.inSampleSize * 2) >= target.width
                    && bounds.outHeight / (options.inSampleSize * 2) >= target.height) {
                options.inSampleSize *= 2;
            }
        }
        InputStream in = new SkipSafeInputStream(new BufferedInputStream(new FileInputStream(file), 32 * 1024));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
