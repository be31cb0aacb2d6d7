package com.obnelia.ads;

import android.view.View;
import android.view.WindowManager;

/**
 * 通过 WindowManager 直接添加的悬浮广告窗口：展开时显示 contentView，收起（detached）时显示 floatingView。
 */
public class FloatingAdWindow {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View contentView;
    public View floatingView;
    public boolean detached;
}
