package com.obnelia.ads;

/**
 * 下载回调占位：点击下载时不需要结果。
 */
public class NoOpCallback {
}
