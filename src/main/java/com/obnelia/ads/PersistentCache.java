/*
 * Loads a serialized string map from a private app file once at construction, serves reads and
 * writes from memory through the Reader and Editor inner classes, and saves the whole map back
 * when commit is called. Puts stay in memory only until a commit. Every access to the map,
 * including the background save, takes the same lock object, so a save writes a consistent map and
 * puts wait until it finishes.
 */
package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// String map kept in a private app file through Java serialization
public class PersistentCache {
    public Context context;
    public ConcurrentHashMap<String, String> cache;
    public final Object lock;

    public Reader reader;
    public Editor editor;

    public static final String FILE_NAME = ut.decodeXorString(new byte[]{}, new byte[]{});
    /**
     * The static single-thread executor is shared by all instances and runs saves one at a time in
     * submission order, so the last commit queued is the one left on disk.
     */
    public static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public PersistentCache(Context context) {
        // The lock must exist before the synchronized block below can use it.
        lock = new Object();
        this.context = context;
        cache = new ConcurrentHashMap<>();
        synchronized (lock) {
            // getFileStreamPath resolves the name in the app's private files directory, the same
            // place openFileOutput later writes to.
            File f = this.context.getFileStreamPath(FILE_NAME);
            try {
                if (f != null && f.exists()) {
                    // readCacheFile returns null on any failure, which the finally block then
                    // replaces with an empty map.
                    cache = readCacheFile(f);
                }
            } catch (Exception e) {
            } finally {
                // An unreadable or missing file leaves an empty cache
                if (cache == null) {
                    cache = new ConcurrentHashMap<>();
                }
            }
        }
    }

    public static ConcurrentHashMap<String, String> readCacheFile(File f) {
        ObjectInputStream ois = null;
        InputStream input = null;
        try {
            input = new FileInputStream(f);
            ois = new ObjectInputStream(input);
            Object obj = ois.readObject();
            // A file holding some other object type yields null; the cast is unchecked, so a map
            // with non-String entries would fail only when its values are used.
            if (obj != null && obj instanceof ConcurrentHashMap) {
                return (ConcurrentHashMap<String, String>) obj;
            }
        } catch (Throwable throwable) {
        } finally {
            try {
                // Closing the ObjectInputStream also closes the file stream; the else branch
                // covers an ObjectInputStream constructor that threw on a bad stream header.
                if (ois != null) {
                    ois.close();
                } else if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public final ConcurrentHashMap<String, String> getCache() {
        synchronized (lock) {
            if (cache == null) {
                cache = new ConcurrentHashMap<>();
            }
            return cache;
        }
    }

    public class Editor {
        public final PersistentCache outer = PersistentCache.this;

        public void putString(String key, String value) {
            synchronized (lock) {
                // getCache takes the same lock again; Java intrinsic locks are reentrant, so the
                // nesting cannot deadlock.
                getCache().put(key, value);
            }
        }

        // Writes the whole map to the file on the background executor
        public void commit() {
            EXECUTOR.execute(new Runnable() {

                @Override
                public void run() {
                    synchronized (lock) {
                        OutputStream output = null;
                        ObjectOutputStream oos = null;
                        try {
                            // MODE_PRIVATE replaces any existing file, and a failed write is
                            // ignored, leaving the in-memory map unchanged.
                            output = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                            oos = new ObjectOutputStream(output);
                            // The live map is serialized while the lock is held, so no put can
                            // change it mid-write.
                            oos.writeObject(getCache());
                        } catch (Throwable e) {
                        } finally {
                            try {
                                if (oos != null) {
                                    oos.close();
                                } else if (output != null) {
                                    output.close();
                                }
                            } catch (Throwable throwable) {
                            }
                        }
                    }
                }
            });
        }
    }

    public class Reader {
        public String getString(String key, String defValue) {
            synchronized (lock) {
                String value = getCache().get(key);
                // ConcurrentHashMap never holds null values, so null here always means the key is
                // absent; a null key makes get throw.
                return value != null ? value : defValue;
            }
        }
    }
}
