/*
 * A process-wide singleton that builds a file path under the app's internal files directory, using
 * names fixed once in a static block from ut.decodeXorString.
 */
package com.obnelia.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;

public class CacheDirHelper {

    /**
     * Public and mutable; setting it to a non-empty value before buildPath replaces the files
     * directory as the base.
     */
    public String basePath;
    public final static String subDirName;

    public final static String fileName;

    static {
        subDirName = ut.decodeXorString(new byte[]{}, new byte[]{});
        ut.decodeXorString(new byte[]{}, new byte[]{});
        fileName = ut.decodeXorString(new byte[]{}, new byte[]{});
    }

    /**
     * When basePath is empty, the first call sets it from getFilesDir() and later calls reuse it;
     * the result is basePath, a separator, then fileName, and subDirName is not part of it.
     */
    public String buildPath(Context context){
        StringBuilder sb = new StringBuilder();
        if(TextUtils.isEmpty(basePath)){
            basePath = context.getFilesDir().getAbsolutePath();
        }

        sb.append(basePath).append(File.separator).append(fileName);
        return sb.toString();
    }


    public CacheDirHelper(){
        new Handler(Looper.getMainLooper());
    }

    /**
     * volatile makes the double-checked locking below hand other threads a fully constructed
     * instance.
     */
    public static volatile CacheDirHelper instance;
    public static CacheDirHelper getInstance() {
        if(instance == null) {
            synchronized(CacheDirHelper.class) {
                if(instance == null) {
                    instance = new CacheDirHelper();
                }
            }
        }

        return instance;
    }

    public String getSubDirName(){
        return subDirName;
    }
}
