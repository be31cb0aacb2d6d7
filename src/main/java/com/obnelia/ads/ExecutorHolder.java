package com.obnelia.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public  class ExecutorHolder {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final Map<Integer, String> names = ErrorFormatter.newNameMap();
    public final Map<String, ReentrantLock> locks = new WeakHashMap<>();
    public final AdSettings2 config;
    public Executor mainExecutor;
    public Executor ioExecutor;
    public Executor workerExecutor;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final Object lock = new Object();

    public ExecutorHolder(AdSettings2 config) {
        this.config = config;
        mainExecutor = config.mainExecutor;
        ioExecutor = config.ioExecutor;
        workerExecutor = Executors.newCachedThreadPool(new NamedThreadFactory(Thread.NORM_PRIORITY, ""));
    }

    public final void refreshExecutors() {
        if (!config.customMainExecutor && ((ExecutorService) mainExecutor).isShutdown()) {
            mainExecutor = ut.createImageExecutor(config.threadCount, config.priority, config.queueType);
        }
        if (!config.customIoExecutor && ((ExecutorService) ioExecutor).isShutdown()) {
            ioExecutor = ut.createImageExecutor(config.threadCount, config.priority, config.queueType);
        }
    }
}
