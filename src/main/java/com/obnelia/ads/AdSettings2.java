package com.obnelia.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * 图片加载配置：线程池与磁盘缓存
 */
public class AdSettings2 {
    public int threadCount = 3;
    public int priority = Thread.NORM_PRIORITY - 2;
    public QueueProcessingType queueType = QueueProcessingType.FIFO;
    public Executor mainExecutor;
    public Executor ioExecutor;
    public boolean customMainExecutor;
    public boolean customIoExecutor;
    public DiskCache diskCache;

    public AdSettings2(File cacheDir) {
        mainExecutor = ut.createImageExecutor(threadCount, priority, queueType);
        ioExecutor = ut.createImageExecutor(threadCount, priority, queueType);
        diskCache = new DiskCache(cacheDir);
    }

    /**
     * 磁盘缓存：每个 uri 一个文件，文件名取 uri 的 hashCode
     */
    public static class DiskCache implements CacheStore {
        public final File dir;

        public DiskCache(File dir) {
            this.dir = dir;
        }

        public File get(String key) {
            return getFile(key);
        }

        @Override
        public File getFile(String key) {
            return new File(dir, String.valueOf(key.hashCode()));
        }

        // 先写临时文件，拷贝完整后再改名，中止或失败时删除
        @Override
        public boolean save(String key, InputStream value, Marker handler) throws IOException {
            dir.mkdirs();
            File file = getFile(key);
            File tmp = new File(file.getPath() + ".tmp");
            boolean saved = false;
            OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp), 32 * 1024);
            try {
                saved = ut.copyStream(value, out, handler, 32 * 1024);
            } finally {
                out.close();
                if (saved && !tmp.renameTo(file)) {
                    saved = false;
                }
                if (!saved) {
                    tmp.delete();
                }
            }
            return saved;
        }
    }
}
