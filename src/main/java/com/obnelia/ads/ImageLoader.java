/*
 * Entry point for loading ad images into ImageViews. The singleton builds its shared state once,
 * in order: cache settings, then the ExecutorHolder engine, then display options with a
 * main-looper handler. load() records the view's latest cache key in engine.names, shows a
 * placeholder, and submits a DiskCacheCheckTask that wraps a LoadAndDisplayImageTask to the worker
 * executor. Loads of the same URL share one ReentrantLock from engine.locks.
 */
package com.obnelia.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bytedance.adsdk.p.p.p.ut;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片加载入口：在后台线程读取（先查磁盘缓存，否则下载）并解码，在主线程设置到 ImageView；
 * 地址为空或加载失败时显示纯色占位图。
 */
public class ImageLoader {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ImageLoader instance;
    public final AdConfigManager manager;
    public final DisplayOptions options;

    private ImageLoader(Context context) {
        manager = AdConfigManager.getInstance();
        // adSettings must be assigned before adConfig, because ExecutorHolder is built from those
        // settings.
        manager.adSettings = new AdSettings2(ut.getCacheDirectory(context, false));
        manager.adConfig = new ExecutorHolder(manager.adSettings);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        // 各视图各用一个占位图实例（同一 Drawable 不能同时有两套边界）
        builder.loadingDrawable = new ColorDrawable(0xFFE0E0E0);
        // All three options share one ColorDrawable, but load() draws each view's copy through
        // getConstantState().newDrawable(), so no two views hold the same instance.
        builder.emptyUriDrawable = builder.loadingDrawable;
        builder.failDrawable = builder.loadingDrawable;
        builder.cacheOnDisk = true;
        // The handler passed into display options is bound to the main looper, so results posted
        // through it reach views on the UI thread.
        builder.handler = new Handler(Looper.getMainLooper());
        options = builder.build();
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold on to an Activity.
                    instance = new ImageLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** 在主线程调用 */
    public void load(ImageView imageView, String url) {
        ExecutorHolder engine = manager.adConfig;
        ViewAware aware = new ViewAware(imageView);
        if (url == null || url.length() == 0) {
            // With no URL, the view's recorded key is dropped and the empty-URI placeholder is
            // shown; no task is started.
            engine.names.remove(aware.getViewHashCode());
            aware.applyDrawable(options.emptyUriDrawable.getConstantState().newDrawable());
            return;
        }
        // Uses the view's current size, which is 0 by 0 if it has not been laid out yet.
        ImageSize size = new ImageSize(imageView.getWidth(), imageView.getHeight());
        // Combines the URL and size, so the same URL shown at two sizes gets two different keys.
        String key = url + "_" + size;
        // Overwrites any earlier key for this view, so the view's entry always names its most
        // recent request.
        engine.names.put(aware.getViewHashCode(), key);
        aware.applyDrawable(options.loadingDrawable.getConstantState().newDrawable());
        LoadingInfo info = new LoadingInfo(url, aware, size, key, options, manager.adStats, null, lockFor(engine, url));
        LoadAndDisplayImageTask task = new LoadAndDisplayImageTask(engine, info, AdConfigManager.createHandler(options));
        engine.workerExecutor.execute(new DiskCacheCheckTask(engine, task));
    }

    // 同一地址同一时间只加载一次
    private static ReentrantLock lockFor(ExecutorHolder engine, String url) {
        synchronized (engine.locks) {
            ReentrantLock lock = engine.locks.get(url);
            if (lock == null) {
                lock = new ReentrantLock();
                engine.locks.put(url, lock);
            }
            return lock;
        }
    }

    public static class ViewAware extends AbstractImageAware implements TaskHolder {
        public ViewAware(ImageView view) {
            super(view);
        }

        @Override
        public Object getView() {
            // Returns the referenced ImageView, or null once the reference has been cleared.
            return viewReference.get();
        }
    }
}
