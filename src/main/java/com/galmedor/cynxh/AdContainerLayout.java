package com.galmedor.cynxh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 信息流卡片的外层容器。
 */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context) {
        super(context);
    }
}
