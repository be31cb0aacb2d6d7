package com.galmedor.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.ActivityPopup;
import com.obnelia.ads.ActivityPopup.DragCallback;
import com.obnelia.ads.DefaultCloseListener;
import com.obnelia.ads.ErrorFormatter;
import com.obnelia.ads.ImageLoader;
import com.obnelia.ads.NoOpFeedAdVideoListener;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView2 extends FrameLayout {

    public float lastTouchX;
    public float lastTouchY;
    public float touchSlop;
    public boolean dragging = false;
    public DragListener dragListener;

    public MMFeedAd feedAd;
    public OnClickListener clickListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public FeedAdView2(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void bindAd(MMFeedAd ad, MMFeedAd.FeedAdInteractionListener listener, OnClickListener clickListener) {

        this.feedAd = ad;
        this.clickListener = clickListener;
        this.interactionListener = listener;

        int defaultHeight = getDefaultHeightDip();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);

        Context context = getContext();
        // 水平方向 linear 居中
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.CENTER;
        addView(linearLayout, fl);



        int targetHeight = dpToPx(defaultHeight);
        ImageView iconView = new ImageView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(targetHeight, targetHeight);
        params.gravity = Gravity.CENTER;
        iconView.setLayoutParams(params);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(iconView);

        iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            MMAdImage image = feedAd.getImageList().get(0);
            ImageLoader.getInstance(context).load(iconView, image.getUrl());

            float width = 1.5f;
            if (image.getWidth() > 0 && image.getHeight() > 0) {
                float ratio = image.getWidth() * 1.0f / image.getHeight();
                width = ratio;
            }

            // 按图片宽高比调整宽度
            targetHeight = (int) (targetHeight * width);
            params.width = targetHeight;
            params.height = dpToPx(defaultHeight);
        } else {

            MMAdImage icon = feedAd.getIcon();
            if (icon != null) {
                if (!TextUtils.isEmpty(icon.getUrl())) {
                    ImageLoader.getInstance(context).load(iconView, icon.getUrl());
                }
            }
        }

        // 品牌名
        String brand = feedAd.getBrand();
        TextView textView = new TextView(getContext());
        textView.setTextSize(8);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine(true);
        textView.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
        textView.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        linearLayoutParams.rightMargin = dpToPx(3);
        linearLayoutParams.bottomMargin = dpToPx(1);
        textView.setLayoutParams(linearLayoutParams);
        addView(textView);

        List<View> clickableViewList = new ArrayList<>();
        clickableViewList.add(this);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(this);
        FrameLayout.LayoutParams EMPTY_PARAMS = new FrameLayout.LayoutParams(0, 0);
        feedAd.registerView(context, this, linearLayout, clickableViewList, creativeViewList, EMPTY_PARAMS, interactionListener, new NoOpFeedAdVideoListener());



        int padding = dpToPx(3);
        int closeButtonSize = dpToPx(14);   // 关闭按钮大小


        CloseButtonView closeView = new CloseButtonView(getContext());
        closeView.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
        flp3.topMargin = flp3.rightMargin = dpToPx(5);
        flp3.gravity = Gravity.TOP | Gravity.RIGHT;
        if (this.clickListener == null) {
            this.clickListener = new DefaultCloseListener(this);
        }
        AdManager adManager = AdManager.Holder.INSTANCE;
        boolean restricted = adManager.isActive();
        if (restricted && adManager.isCloseBlocked(9)) {
            // 受限时关闭按钮不响应点击
        } else {
            closeView.setOnClickListener(this.clickListener);
        }
        addView(closeView, flp3);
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

    private static int getDefaultHeightDip() {
        return 60;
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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {

    }
}
