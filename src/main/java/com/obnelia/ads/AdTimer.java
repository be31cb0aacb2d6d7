/*
 * Shows an ad view inside a transparent, non-clipping popup anchored to the activity's decor view
 * at a chosen gravity, and closes it after a timeout or when that activity is destroyed. show()
 * adds the view, displays the window, registers the lifecycle listener and schedules dismissTask
 * on the main-thread handler; release() undoes these steps. The overridden dismiss() does nothing,
 * so release() is the only path that closes the window. dismissCurrent() releases whichever popup
 * is held in the static current field and then clears that field.
 */
package com.obnelia.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class AdTimer extends PopupWindow
{

    /* Handler：用于在主线程中延迟执行移除弹窗的操作（确保在主线程操作 UI） */
    public Handler handler = new Handler(Looper.getMainLooper());
    /* activity：当前绑定的 Activity，用于获取应用和监听生命周期 */
     public Activity activity;
    /* 当前弹窗实例，由 dismissCurrent() 释放 */
    public static AdTimer current = null;
    /* gravity：弹窗在屏幕上的显示位置（如居中、底部等，由传入的 gravity 决定） */
    public int gravity = Gravity.BOTTOM;
    /* duration：弹窗自动消失的时间（毫秒）。若不大于 0，则不自动关闭，需手动关闭 */
    public long duration = 10*1000;
    /* container：弹窗的根布局容器（FrameLayout），作为弹窗 contentView 的容器，用于承载子 View */
    public FrameLayout container;

    /*
    AdTimer 负责： 创建一个弹窗显示，在指定时间后自动关闭弹窗，
                   宿主 Activity 销毁时也会关闭弹窗并释放资源。
                   构造函数设置初始参数（弹窗位置、关闭时间等）。
     * */
    public AdTimer(final Activity activity, int gravity, long duration)
    {
        super(activity);

        this.activity = activity;
        this.gravity = gravity;
        this.duration = duration;

        // 设置AdTimer属性
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /*
        * 设置 setClippingEnabled(false)，可以允许弹窗内容溢出显示，避免裁剪。
        *
        * */
        setClippingEnabled(false);

        // 创建透明容器
        container = new FrameLayout(this.activity);
        container.setBackgroundColor(Color.TRANSPARENT);

        //AdTimer设置为自适应内容
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        // The container is the content view, so show() only adds a child to it and the window
        // sizes itself to that child.
        setContentView(container);
    }

    /**
     * adView must not already have a parent, or addView throws. Calling show twice on one instance
     * also registers the lifecycle listener twice and schedules a second timeout. Example: with
     * duration 10000, dismissTask runs 10 s after show; with 0 or a negative value the popup stays
     * until release or until the activity is destroyed.
     */
    public void show(View adView)
    {
        container.addView(adView);

        // 修改AdTimer透明
        container.setBackgroundColor(Color.TRANSPARENT);

        // 显示AdTimer
        this.showAtLocation(activity.getWindow().getDecorView(),gravity,0,0);

        // 注册当前AdTimer的宿主Activity的onDestroy事件
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // 设置AdTimer消失时间
        if(duration > 0)
            handler.postDelayed(dismissTask,duration);
    }

    /**
     * release() removes this task from the handler, so once the popup is released early the
     * timeout no longer fires.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // 释放资源
            release();
        }
    };

    /**
     * The field is cleared after releasing, so a second call finds null and does nothing.
     */
    public static void dismissCurrent() {
        if(current != null) {
            current.release();
            current = null;
        }
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityDestroyed(Activity activity)
        {
            // Callbacks arrive for every activity in the application; only the one this popup is
            // shown on triggers release.
            if(activity != null && activity.equals(AdTimer.this.activity)){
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
    public void dismiss()
    {

    }

    // 释放资源
    public void release()
    {
        // Goes to the superclass because the overridden dismiss is empty.
        super.dismiss();

        try{
            // Cancelling the pending timeout stops dismissTask from calling release again later.
            // Both steps share one try whose exceptions are ignored, so release never throws.
            handler.removeCallbacks(dismissTask);
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }catch(Throwable th){

        }
    }
}
