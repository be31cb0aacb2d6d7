/*
 * Thread factory for worker pools. Each factory takes the next pool number when it is built, and
 * each thread takes the next thread number, so names run prefix1-thread-1, prefix1-thread-2, and
 * so on.
 */
package com.obnelia.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates non-daemon threads of the given priority, named prefix + pool number + "-thread-" + thread number.
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so pool numbers are unique across every factory in the process.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int threadPriority;

    public NamedThreadFactory(int threadPriority, String prefix) {
        this.threadPriority = threadPriority;
        this.namePrefix = prefix + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
        // A new Thread inherits daemon status from the thread that creates it, so the flag is
        // cleared here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        t.setPriority(threadPriority);
        return t;
    }
}
