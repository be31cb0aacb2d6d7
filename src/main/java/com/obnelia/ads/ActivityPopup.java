/*
 * A transparent, non-focusable, wrap-content popup window tied to one Activity, with its position
 * and ad view kept in public fields. The constructor registers an application-wide lifecycle
 * listener so the popup is released when its own activity is destroyed. The overridden dismiss()
 * does nothing, so only close() and release() remove the window and unregister that listener.
 * DragCallback holds a fixed reference back to the popup that created it.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galmedor.feed.DragAdContainer;
import com.galmedor.feed.DragTouchLayout;
import com.galmedor.feed.FeedAdView2;

public class ActivityPopup  extends PopupWindow{

    /* 弹窗左上角位置（showAtLocation 的 TOP|LEFT 坐标），拖拽时更新；小于 0 表示尚未定位 */
    public int x;
    public int y;
    public Activity activity = null;
    public View adView;

    public ActivityPopup(final Activity activity, int x, int y)
    {
        super(activity);

        this.activity = activity;
        this.x = x;
        this.y = y;

        // 设置弹窗属性
        setFocusable(false);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Registration happens at construction, so each popup stays registered with the
        // Application until release() runs, even if it is never shown.
        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public DragTouchLayout host = null;
    /**
     * Built during field initialization, so each popup gets its own callback pointing at itself.
     */
    public DragCallback dragListener = new DragCallback(this);

    /* 拖拽容器持有的监听：容器通过 popup 找到弹窗并移动它 */
    public static class DragCallback implements DragTouchLayout.DragListener, DragAdContainer.DragListener, FeedAdView2.DragListener {
        public final ActivityPopup popup;

        public DragCallback(ActivityPopup popup) {
            this.popup = popup;
        }
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityDestroyed(Activity activity)
        {
            // Lifecycle callbacks fire for every activity in the application, so only the bound
            // activity's destruction releases this popup.
            if(activity != null && activity.equals(ActivityPopup.this.activity)){
                release();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };

    // 外部的 dismiss 调用不关闭弹窗，关闭统一走 release()
    @Override
    public void dismiss() {
    }

    public void close() {
        release();
    }

    // 释放资源
    public void release()
    {
        // Calls the superclass dismiss directly, because the overridden dismiss is empty.
        super.dismiss();

        // Any exception here, such as from a null activity, is ignored, so release never throws.
        try{
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }catch(Throwable th){

        }
    }

}
