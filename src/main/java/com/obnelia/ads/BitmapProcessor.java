package com.obnelia.ads;

/**
 * 图片预处理器（默认不做处理）
 */
public class BitmapProcessor {
}
