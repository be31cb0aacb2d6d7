package com.galmedor.cynxh;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmedor.feed.BannerAd;
import com.obnelia.ads.AdEventListener;
import com.obnelia.ads.InterstitialErrorListener;

import org.json.JSONObject;

/**
 * 自有插屏广告：居中卡片（图片在上、标题在下），右上角关闭；加载失败交给 InterstitialErrorListener。
 */
public class InterstitialAd extends BannerAd {
    public InterstitialErrorListener errorListener;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void load(JSONObject json, AdEventListener listener, InterstitialErrorListener errorListener) {
        this.errorListener = errorListener;
        load(json, listener);
    }

    @Override
    public void build() {
        setLayoutParams(new FrameLayout.LayoutParams(dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(newImageView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(200)));
        TextView titleView = newTitleView(Color.BLACK);
        titleView.setPadding(dpToPx(10), dpToPx(8), dpToPx(10), dpToPx(8));
        column.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addCloseButton(22);
    }

    @Override
    public void onLoadError(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }
}
