package com.obnelia.ads;

/**
 * 默认的图片加载监听器，不做任何处理
 */
public class Placeholder implements LoadingListener {
}
