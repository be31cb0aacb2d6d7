package com.obnelia.ads;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 在锁内把当前数据序列化写入私有文件。
 */
public class SavePrefsTask implements Runnable {

    public final PersistentCache.Editor holder;

    @Override
    public void run() {
        PersistentCache outer = holder.outer;
        synchronized (outer.lock) {
            OutputStream out = null;
            ObjectOutputStream oos = null;
            try {
                out = outer.context.openFileOutput("share_prefs", 0);
                oos = new ObjectOutputStream(out);
                oos.writeObject(outer.getCache());
            } catch (Throwable e) {
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    } else if (out != null) {
                        out.close();
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    public SavePrefsTask(PersistentCache.Editor holder) {
        this.holder = holder;
    }
}
