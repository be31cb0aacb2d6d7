package com.obnelia.ads;

/**
 * 图片显示目标（被 AbstractImageAware 实现）
 */
public interface ImageAware {
}
