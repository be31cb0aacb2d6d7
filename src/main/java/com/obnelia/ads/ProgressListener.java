/*
 * Receives download progress for one URI and its target view, as current out of total.
 */
package com.obnelia.ads;

/**
 * 图片下载进度监听器
 */
public interface ProgressListener {
    void onProgressUpdate(String uri, Object view, int current, int total);
}
