/*
 * An immutable set of image loading and display settings, built by the private constructor copying
 * every field of a mutable Builder. The Builder starts with no placeholders, both caches off, EXIF
 * ignored, power-of-two sampling, an empty BitmapFactory.Options, no delay and asynchronous
 * loading; callers set its public fields and then call build(). Object fields are copied by
 * reference, so a decodeOptions or processor instance is shared between the Builder and every
 * DisplayOptions built from it.
 */
package com.obnelia.ads;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayOptions {

    public final int delayBeforeLoad;

    public final BitmapFactory.Options decodeOptions;

    public final Object extraForDownloader;

    /**
     * Each case has both a resource id and a Drawable; nothing in this class makes one take
     * precedence over the other.
     */
    public final int loadingImageRes;
    public final int emptyUriImageRes;
    public final int failImageRes;

    public final Drawable loadingDrawable;
    public final Drawable emptyUriDrawable;
    public final Drawable failDrawable;

    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;

    public final boolean considerExif;
    public final ImageScaleType scaleType;

    /**
     * displayer and postProcessor share the BitmapDisplayer type and stay null unless set on the
     * builder.
     */
    public final BitmapDisplayer displayer;
    public final BitmapDisplayer postProcessor;
    public final BitmapProcessor preProcessor;

    /**
     * Null unless the builder was given one.
     */
    public final Handler handler;
    public final boolean resetViewBeforeLoad;
    public final boolean syncLoading;

    /**
     * Private, so build() is the only way to obtain an instance; the builder's values are read at
     * that moment, so later builder changes affect only later builds, except through shared
     * objects.
     */
    private DisplayOptions(DisplayOptions.Builder builder) {
        this.loadingImageRes = builder.loadingImageRes;
        this.emptyUriImageRes = builder.emptyUriImageRes;
        this.failImageRes = builder.failImageRes;
        this.loadingDrawable = builder.loadingDrawable;
        this.emptyUriDrawable = builder.emptyUriDrawable;
        this.failDrawable = builder.failDrawable;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExif = builder.considerExif;
        this.scaleType = builder.scaleType;

        this.decodeOptions = builder.decodeOptions;

        this.delayBeforeLoad = builder.delayBeforeLoad;
        this.resetViewBeforeLoad = builder.resetViewBeforeLoad;

        this.extraForDownloader = builder.extraForDownloader;
        this.displayer = builder.displayer;
        this.postProcessor = builder.postProcessor;
        this.preProcessor = builder.preProcessor;

        this.handler = builder.handler;
        this.syncLoading = builder.syncLoading;
    }

    public static class Builder {
        // 图片加载过程中显示的默认资源ID
        public int loadingImageRes = 0;
        // 当 URI 为空时显示的默认资源ID
        public int emptyUriImageRes = 0;
        // 图片加载失败或无法解析时显示的默认资源ID
        public int failImageRes = 0;

        // 图片加载过程中显示的默认 Drawable 对象
        public Drawable loadingDrawable = null;
        // 当 URI 为空时显示的默认 Drawable 对象
        public Drawable emptyUriDrawable = null;
        // 图片加载失败或无法解析时显示的默认 Drawable 对象
        public Drawable failDrawable = null;

        // 是否开启内存缓存机制
        public boolean cacheInMemory = false;
        // 是否开启磁盘缓存机制
        public boolean cacheOnDisk = false;

        // 是否解析并应用图片的EXIF元数据（如旋转信息）
        public boolean considerExif = false;
        // 图片缩放策略
        public ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        // 图片解码选项配置
        public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // 图片加载前的延迟时间（毫秒）
        public int delayBeforeLoad = 0;
        // 图片加载前是否重置view的相关属性
        public boolean resetViewBeforeLoad = false;
        // 传递给下载器的额外参数对象
        public Object extraForDownloader = null;
        // 图片显示器对象
        public BitmapDisplayer displayer = null;
        // 图片后处理器对象
        public BitmapDisplayer postProcessor = null;
        /**
         * Unlike the displayer fields, which start null, each Builder creates its own
         * BitmapProcessor, so preProcessor is non-null unless cleared.
         */
        public BitmapProcessor preProcessor = new BitmapProcessor();
        // 回调使用的 Handler
        public Handler handler = null;
        // 是否同步加载
        public boolean syncLoading = false;

        public Builder() {
        }

        /**
         * Each call returns a new instance; repeated builds share the builder's decodeOptions
         * object.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
