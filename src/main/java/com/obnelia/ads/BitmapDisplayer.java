package com.obnelia.ads;

/**
 * 图片显示器
 */
public interface BitmapDisplayer {
}
