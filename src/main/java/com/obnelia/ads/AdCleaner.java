package com.obnelia.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 管理页面上承载信息流卡片的公共容器：按需创建并加入页面，clear() 时整体移除。
 */
public class AdCleaner {
    public static volatile AdCleaner instance;
    public FrameLayout container;

    public static AdCleaner getInstance() {
        if (instance == null) {
            synchronized (AdCleaner.class) {
                if (instance == null) {
                    instance = new AdCleaner();
                }
            }
        }
        return instance;
    }

    public ViewGroup obtainContainer(Activity activity, int gravity, ViewGroup parent) {
        if (container == null || container.getParent() != parent) {
            clear();
            container = new FrameLayout(activity);
            parent.addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        return container;
    }

    public void clear() {
        if (container != null) {
            container.removeAllViews();
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
            }
            container = null;
        }
    }
}
