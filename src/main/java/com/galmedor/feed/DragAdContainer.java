package com.galmedor.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.obnelia.ads.ActivityPopup;
import com.obnelia.ads.ActivityPopup.DragCallback;
import com.obnelia.ads.ErrorFormatter;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class DragAdContainer extends FrameLayout {

    public float lastTouchX;
    public float lastTouchY;
    public float touchSlop;
    public boolean dragging = false;
    public DragListener dragListener;

    public MMFeedAd feedAd;
    public OnClickListener clickListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public DragAdContainer(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // 将 view 从其父布局中移除
    public static void removeFromParent(DragAdContainer container, View view) {
        if (view != null) {
            try {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            } catch (Throwable e) {}
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX();
                float dx = moveX - lastTouchX;
                float moveY = ev.getRawY();
                float dy = moveY - lastTouchY;

                // 判断是否满足拖拽条件
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    return true; // 拦截事件, 交给 onTouchEvent 处理事件
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;   // 初始状态, 不再拖拽中
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX();
                float dx = moveX - lastTouchX;
                float moveY = ev.getRawY();
                float dy = moveY - lastTouchY;

                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    dragging = true;    // 拖拽中
                    lastTouchX = ev.getRawX();  // 更新坐标
                    lastTouchY = ev.getRawY();  // 一定要在确定状态变更的地方去更新坐标,否则相当于你从你的初始位置拉到你的现在的位置,然后再松手,回到初始位置
                    // 拖拽了的距离 dx dy
                    // 更新移动的偏移量
                    if (dragListener != null) {
                        ActivityPopup popup = ((DragCallback) dragListener).popup;
                        popup.update(popup.x = (int) (popup.x + dx), popup.y = (int) (popup.y + dy), -1, -1);
                    }
                }

                break;
        }

        return dragging || super.onTouchEvent(ev);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    private GradientDrawable getDownloadViewGradientDrawable() {
        int defaultBorderSizeInDp = 1;
        int defaultCornerRadiusInDp = 5;
        int defaultBorderColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
        int defaultBackgroundColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
        int borderCornerRadiusPx = dpToPx(defaultCornerRadiusInDp);
        int borderSizePx = dpToPx(defaultBorderSizeInDp);
        GradientDrawable backgroundGradientDrawable = ErrorFormatter.createDrawable(defaultBackgroundColor);
        backgroundGradientDrawable.setCornerRadius(borderCornerRadiusPx);
        backgroundGradientDrawable.setStroke(borderSizePx, defaultBorderColor);
        return backgroundGradientDrawable;
    }

    public int dpToPx(float f) {
        return ut.dpToPxSize(f, getContext());
    }


    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {

    }
}
