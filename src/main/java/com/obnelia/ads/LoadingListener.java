package com.obnelia.ads;

/**
 * 图片加载监听器
 */
public interface LoadingListener {
}
