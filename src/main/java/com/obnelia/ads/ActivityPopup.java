package com.obnelia.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galmedor.feed.DragTouchLayout;

public class ActivityPopup  extends PopupWindow{

    public int gravity;
    public int offset = 0;
    public Activity activity = null;

    public ActivityPopup(final Activity activity, int gravity, int offset)
    {
        super(activity);

        this.activity = activity;
        this.gravity = gravity;
        this.offset = offset;

        // 设置弹窗属性
        setFocusable(false);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));

        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public DragTouchLayout host = null;
    public DragTouchLayout.DragListener hostListener = new DragTouchLayout.DragListener() {
    };

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityDestroyed(Activity activity)
        {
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

    // 释放资源
    public void release()
    {
        super.dismiss();

        try{
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }catch(Throwable th){

        }
    }

}
