package com.galmedor.cynxh;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmedor.feed.BannerAd;

/**
 * 自有全屏广告：铺满屏幕的图片，底部标题，右上角关闭。数据与点击处理同 BannerAd。
 */
public class SplashAd extends BannerAd {
    public SplashAd(Activity activity) {
        super(activity);
    }

    @Override
    public void build() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels));
        setBackgroundColor(Color.BLACK);
        addView(newImageView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = newTitleView(Color.WHITE);
        titleView.setBackgroundColor(Color.argb(100, 0, 0, 0));
        titleView.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.BOTTOM;
        addView(titleView, titleParams);
        addCloseButton(28);
    }
}
