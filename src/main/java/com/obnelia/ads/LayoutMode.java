/*
 * Reads smallestScreenWidthDp from system resources; for example, 320 gives true and 360 gives
 * false.
 */
package com.obnelia.ads;

import android.content.res.Resources;

/**
 * 广告布局模式：小屏（最短边不足 360dp）使用紧凑布局。
 */
public class LayoutMode {
    public static boolean isCompact() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 360;
    }
}
