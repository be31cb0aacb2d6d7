package com.galmedor.cynxh;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.feed.CloseButtonView;
import com.obnelia.ads.ImageLoader;
import com.obnelia.ads.NoOpFeedAdVideoListener;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流卡片：标题、广告图，右上角关闭（关闭时移除整张卡片并通知 clickListener）。
 */
public class FeedAdRequest extends FrameLayout {
    public final int paddingDp;
    public MMFeedAd feedAd;

    public FeedAdRequest(Activity activity, int paddingDp) {
        super(activity);
        this.paddingDp = paddingDp;
    }

    public void bindAd(MMFeedAd ad, MMFeedAd.FeedAdInteractionListener listener, final OnClickListener clickListener) {
        this.feedAd = ad;
        int padding = dpToPx(paddingDp);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(getContext());
        titleView.setText(ad.getTitle());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(14);
        titleView.setMaxLines(2);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.rightMargin = dpToPx(20);
        column.addView(titleView, titleParams);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = dpToPx(280);
        int height = dpToPx(160);
        MMAdImage image = ad.getImageList() != null && ad.getImageList().size() > 0 ? ad.getImageList().get(0) : ad.getIcon();
        if (image != null && !TextUtils.isEmpty(image.getUrl())) {
            ImageLoader.getInstance(getContext()).load(imageView, image.getUrl());
            if (image.getWidth() > 0 && image.getHeight() > 0) {
                height = width * image.getHeight() / image.getWidth();
            }
        }
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
        imageParams.topMargin = padding;
        column.addView(imageView, imageParams);
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(this);
        ad.registerView(getContext(), this, column, clickViews, creativeViews, new FrameLayout.LayoutParams(0, 0), listener, new NoOpFeedAdVideoListener());

        CloseButtonView closeView = new CloseButtonView(getContext());
        int closePadding = dpToPx(3);
        closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(18), dpToPx(18));
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.topMargin = closeParams.rightMargin = dpToPx(4);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCard();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        addView(closeView, closeParams);
    }

    /** 移除整张卡片（最外层的 AdContainerLayout，没有则移除自身） */
    public void removeCard() {
        View card = this;
        while (card.getParent() instanceof AdContainerLayout) {
            card = (View) card.getParent();
        }
        ViewParent parent = card.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(card);
        }
    }

    public int dpToPx(float dp) {
        return ut.dpToPxSize(dp, getContext());
    }
}
