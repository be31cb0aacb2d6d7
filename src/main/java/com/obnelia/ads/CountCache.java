/*
 * Keeps per-key counters for one app in memory and saves them as a serialized map in app-private
 * storage. Callers go through increment and queryCount. These hash the key with hexDigest and pass
 * it to a lazily created CountWriter or CountReader, and both of those call loadCounts first,
 * which merges the stored file into counts once per instance. Each increment schedules a rewrite
 * of the whole map on the shared single-thread executor, and every access to counts and loaded
 * holds lock. With clearStale, files are named per day of the year, and on first load older days'
 * files are deleted when today's file is absent.
 */
package com.obnelia.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CountCache {
    /**
     * Shared by every instance; with one worker thread, async loads and saves run one at a time in
     * the order they were submitted.
     */
    public static ExecutorService executor;
    /**
     * Keys are hexDigest outputs, never the caller's raw strings.
     */
    public final Map<String, Integer> counts = new HashMap<>();
    public Context context;
    public String fileBase = ut.decodeXorString(new byte[0], new byte[0]);
    public boolean async = false;
    public boolean clearStale = false;
    /**
     * Day of year (1 to 366) when clearStale is set, otherwise 0, so every load and save then uses
     * fileName(0). It is fixed at construction, so an instance that lives past midnight keeps
     * using the earlier day's file.
     */
    public int today = 0;
    public final Object lock = new Object();
    public CountWriter writer;
    /**
     * Set before reading, so only the first loadCounts call per instance touches storage, even
     * when that read fails.
     */
    public boolean loaded = false;
    public CountReader reader;

    static {
        ut.decodeXorString(new byte[0], new byte[0]);
        executor = Executors.newSingleThreadExecutor();
    }

    // Counts are stored in one file per day of the year when clearStale is set.
    public final String fileName(int i) {
        return fileBase + ut.decodeXorString(new byte[0], new byte[0]) + i;
    }

    public class CountReader {
        public int getCount(String str) {
            loadCounts(today);
            synchronized (lock) {
                // A key never counted, such as one on a fresh install with no file, reads as 0.
                if (counts.containsKey(str)) {
                    return counts.get(str);
                }
                return 0;
            }
        }
    }

    public class CountWriter {
        public void addCount(String str) {
            loadCounts(today);
            synchronized (lock) {
                // Read, increment and put happen under one lock, so two concurrent increments of a
                // key at 2 end at 4 rather than 3.
                if (counts.containsKey(str)) {
                    int count = counts.get(str);
                    Map<String, Integer> map = counts;
                    count++;
                    map.put(str, count);
                } else {
                    counts.put(str, 1);
                }
            }
        }

        public void saveCounts() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        // An empty map is never written, so no file exists until the first
                        // increment.
                        if (counts != null && counts.size() > 0) {
                            ObjectOutputStream objectOutputStream = null;
                            OutputStream outputStream = null;
                            try {
                                // Mode 0 replaces the previous file, so each save stores the
                                // complete map rather than appending.
                                outputStream = context.openFileOutput(fileName(today), 0);
                                objectOutputStream = new ObjectOutputStream(outputStream);
                                objectOutputStream.writeObject(counts);
                            } catch (Throwable unused) {
                            } finally {
                                try {
                                    // Closing the object stream also closes the stream it wraps,
                                    // so only one close is needed.
                                    if (objectOutputStream != null) {
                                        objectOutputStream.close();
                                    } else if (outputStream != null) {
                                        outputStream.close();
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public final void loadCounts(int day) {
        synchronized (lock) {
            try {
                // The day argument matters only on this first call; later calls return without
                // reading.
                if (!loaded) {
                    loaded = true;
                    File file = context.getFileStreamPath(fileName(day));
                    if (file.exists()) {
                        Map map = null;
                        InputStream fileInputStream = null;
                        ObjectInputStream objectInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(file);
                            objectInputStream = new ObjectInputStream(fileInputStream);
                            Object object = objectInputStream.readObject();
                            if (object != null && (object instanceof Map)) {
                                map = (Map) object;
                            }
                        } catch (Throwable unused) {
                        } finally {
                            try {
                                if (objectInputStream != null) {
                                    objectInputStream.close();
                                } else if (fileInputStream != null) {
                                    fileInputStream.close();
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        if (map != null && map.size() > 0) {
                            // Every reader and writer calls loadCounts before touching counts, so
                            // this merge runs while the map is still empty.
                            this.counts.putAll(map);
                        }
                    } else if (clearStale) {
                        // Only earlier days are removed. On day 40, for example, files for days 0
                        // to 39 go, but files numbered above 40 from the previous year stay.
                        for (int past = 0; past < day; past++) {
                            File staleFile = context.getFileStreamPath(fileName(past));
                            if (staleFile.exists()) {
                                staleFile.delete();
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public CountCache(Context context, boolean async, boolean clearStale, String str) {
        this.context = context.getApplicationContext();
        this.async = async;
        this.clearStale = clearStale;
        if (clearStale) {
            this.today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        }
        // The base name is a digest of a prefix plus the package name. If hashing fails and yields
        // an empty string, the decoded default is used instead.
        String baseName = hexDigest(ut.decodeXorString(new byte[0], new byte[0]) + this.context.getPackageName());
        if (TextUtils.isEmpty(baseName)) {
            baseName = ut.decodeXorString(new byte[0], new byte[0]);
        }
        // A non-empty str gives this instance its own file, so several counters in one app keep
        // separate counts.
        if (!TextUtils.isEmpty(str)) {
            StringBuilder builder = ErrorFormatter.newBuilder(baseName);
            builder.append(ut.decodeXorString(new byte[0], new byte[0]));
            builder.append(str);
            baseName = builder.toString();
        }
        this.fileBase = baseName;
        // Async construction returns at once. A query or increment that takes the lock first still
        // loads synchronously, and loaded stops the queued load from running again.
        if (this.async) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadCounts(today);
                }
            });
        } else {
            loadCounts(this.today);
        }
    }

    public void increment(Context context, String str) {
        // A null context or empty key never counts, and the context argument is otherwise unused.
        if (context == null || TextUtils.isEmpty(str)) {
            return;
        }
        if (this.writer == null) {
            this.writer = new CountWriter();
        }
        try {
            this.writer.addCount(hexDigest(str));
        } catch (Exception unused) {
        } finally {
            // Being in finally, the save is scheduled even if addCount throws.
            this.writer.saveCounts();
        }
    }

    public int queryCount(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return 0;
        }
        if (this.reader == null) {
            this.reader = new CountReader();
        }
        try {
            // Any exception during lookup is reported as a count of 0.
            return this.reader.getCount(hexDigest(str));
        } catch (Exception unused) {
            return 0;
        }
    }

    public static String hexDigest(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String hexString = "";
        try {
            // getBytes uses the platform default charset, so hashes depend on it for non-ASCII
            // keys.
            byte[] bytes = str.getBytes();
            for (byte b : MessageDigest.getInstance(ut.decodeXorString(new byte[0], new byte[0])).digest(bytes)) {
                // Masking with 255 maps a signed byte to 0 to 255, so -1 becomes 255 and prints as
                // ff.
                String hex = Integer.toHexString(b & 255);
                // A byte below 16, such as 10 printing as a, gets the decoded prefix before it is
                // appended.
                if (hex.length() == 1) {
                    hex = ut.decodeXorString(new byte[0], new byte[0]) + hex;
                }
                hexString = hexString + hex;
            }
        } catch (NoSuchAlgorithmException e) {
            // getInstance fails before any byte is appended, so the empty string is returned and
            // the constructor's fallback applies.
            e.printStackTrace();
        }
        return hexString;
    }
}
