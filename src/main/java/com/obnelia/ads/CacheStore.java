/*
 * Contract for a keyed file cache: save writes a stream under a key with a Marker, and getFile
 * returns the file stored for a key.
 */
package com.obnelia.ads;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface CacheStore {
    /**
     * Failures while reading or writing the stream reach the caller as IOException.
     */
    boolean save(String key, InputStream value, Marker handler) throws IOException;

    /**
     * 根据指定的key获取文件。
     *
     * @param key 要检索的键。
     * @return 与指定键关联的File实例。
     */
    File getFile(String key);


}
