package com.obnelia.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.feed.LoadingView;

public class PrivacyTipView {
    public volatile static PrivacyTipView instance = null;

    public static PrivacyTipView getInstance() {
        if (instance == null) {
            synchronized (PrivacyTipView.class) {
                if (instance == null) {
                    instance = new PrivacyTipView();
                }
            }
        }
        return instance;
    }

    public FrameLayout rootLayout;


    public void dismiss() {
        try {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
                removeFromParent(rootLayout);
                rootLayout.removeCallbacks(showRunnable);
                rootLayout = null;
                containerLayout = null;
                titleText = null;
                showRunnable = null;
            }
        } catch (Throwable ignored) {
        }
    }

    public final void removeFromParent(View view) {
        try {
            if (view == null) {
                return;
            }
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final GradientDrawable createBackground(Context ct) {
        int stroke = ut.dpToPxFloat(ct, 1);
        int radius = ut.dpToPxFloat(ct, 5);
        int color = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
        int bgColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
        GradientDrawable d = ErrorFormatter.createDrawable(bgColor);
        d.setCornerRadius(radius);
        d.setStroke(stroke, color);

        return d;
    }

    public Runnable showRunnable;
    public LinearLayout containerLayout = null;
    public TextView titleText = null;


    public void show(Activity context, View.OnClickListener showClickListener,
                     View.OnClickListener rootClickListener) {
        try {
            View cacheView = rootLayout;
            if (cacheView != null) {
                cacheView.setVisibility(View.GONE);
                removeFromParent(rootLayout);
            }
            int padding = ut.dpToPxFloat(context, 10);

            int top = ut.dpToPxFloat(context, 50);
            final FrameLayout rootLayout = new FrameLayout(context);
            int bgColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
            rootLayout.setBackgroundColor(bgColor);
            rootLayout.setOnClickListener(rootClickListener);
            this.rootLayout = rootLayout;
            ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View decorView = context.getWindow().getDecorView();
            if (decorView != null && decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(rootLayout, rootLayoutParams);
            } else {
                context.addContentView(rootLayout, rootLayoutParams);
            }
            LinearLayout containerLayout = new LinearLayout(context);
            this.containerLayout = containerLayout;
            containerLayout.setOrientation(LinearLayout.VERTICAL);
            containerLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLayout.setPadding(padding, 0, padding, padding);
            containerParam.topMargin = top;
            containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;


            containerLayout.setLayoutParams(containerParam);
            rootLayout.addView(containerLayout);
            LoadingView loadingView = new LoadingView(context);
            int loadingSize = ut.dpToPxFloat(context, 30);

            containerLayout.addView(loadingView, new ViewGroup.LayoutParams(loadingSize, loadingSize));
            TextView Text1 = new TextView(context);
            Text1.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text1.setTextColor(Color.WHITE);
            Text1.setTextSize(18.f);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.gravity = Gravity.CENTER;
            containerLayout.addView(Text1, layoutParams1);
            LinearLayout bodyLayout = new LinearLayout(context);

            bodyLayout.setOrientation(LinearLayout.VERTICAL);
            bodyLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams paramsxq1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.setPadding(padding, 0, padding, padding);
            paramsxq1.gravity = Gravity.CENTER;
            bodyLayout.setLayoutParams(paramsxq1);
            bodyLayout.setBackgroundColor(Color.WHITE);
            rootLayout.addView(bodyLayout);
            TextView Text4 = new TextView(context);
            Text4.setPaintFlags(Text4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            Text4.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text4.setTextColor(Color.GRAY);
            Text4.setTextSize(12.f);
            int paddingDpy = ut.dpToPxFloat(context, 5);
            Text4.setPadding(paddingDpy, paddingDpy, paddingDpy, paddingDpy);

            LinearLayout.LayoutParams layoutParams44 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams44.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams44.topMargin = ut.dpToPxFloat(context, 5);
            layoutParams44.leftMargin = ut.dpToPxFloat(context, 5);

            bodyLayout.addView(Text4, layoutParams44);
            Text4.setOnClickListener(new PrivacyLinkClickListener(context));

            LoadingView ImageView5 = new LoadingView(context);
            int loadingSize2 = ut.dpToPxFloat(context, 30);

            bodyLayout.addView(ImageView5, new ViewGroup.LayoutParams(loadingSize2, loadingSize2));
            TextView Text2 = new TextView(context);
            Text2.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text2.setTextColor(Color.BLACK);
            Text2.setTextSize(18.f);
            this.titleText = Text2;
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            layoutParams2.gravity = Gravity.CENTER;
            bodyLayout.addView(Text2, layoutParams2);
            LinearLayout buttonLayout = new LinearLayout(context);

            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams paramsxq2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.addView(buttonLayout, paramsxq2);
            TextView Text3 = new TextView(context);
            Text3.setBackground(createBackground(context));
            Text3.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text3.setTextColor(Color.WHITE);

            Text3.setOnClickListener(showClickListener);
            Text3.setTextSize(16.f);
            Text3.setPadding(padding, paddingDpy, padding, paddingDpy);
            paramsxq2.gravity = Gravity.CENTER;
            paramsxq2.topMargin = padding;
            buttonLayout.addView(Text3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bodyLayout.setVisibility(View.INVISIBLE);
            if (showRunnable != null) {
                rootLayout.removeCallbacks(showRunnable);
            }
            // After the delay the body is shown and the top loading row is removed
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    if (rootLayout != null && bodyLayout != null) {
                        bodyLayout.setVisibility(View.VISIBLE);
                    }
                    if (PrivacyTipView.this.containerLayout != null) {
                        removeFromParent(PrivacyTipView.this.containerLayout);
                    }
                }
            };
            rootLayout.postDelayed(showRunnable, 5000);
            LinearLayout.LayoutParams layoutParams333 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView Text333 = new TextView(context);
            Text333.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text333.setTextColor(Color.GRAY);
            Text333.setTextSize(10f);
            buttonLayout.addView(Text333, layoutParams333);

            if (!TextUtils.isEmpty("") || !TextUtils.isEmpty("")) {
                LinearLayout noteLayout = new LinearLayout(context);
                noteLayout.setOrientation(LinearLayout.VERTICAL);
                noteLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParamsNote = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsNote.topMargin = padding;

                bodyLayout.addView(noteLayout, layoutParamsNote);

                if (!TextUtils.isEmpty("")) {
                    TextView agreeminngNoteBtn = new TextView(context);

                    agreeminngNoteBtn.setText("" + ut.decodeXorString(new byte[]{}, new byte[]{}));
                    agreeminngNoteBtn.setTextColor(Color.BLACK);
                    agreeminngNoteBtn.setTextSize(12f);
                    agreeminngNoteBtn.setSingleLine(false);
                    noteLayout.addView(agreeminngNoteBtn);
                }
                if (!TextUtils.isEmpty("")) {
                    TextView lookingMinngNoteBtn = new TextView(context);

                    lookingMinngNoteBtn.setText("" + ut.decodeXorString(new byte[]{}, new byte[]{}));

                    lookingMinngNoteBtn.setTextColor(Color.BLACK);
                    lookingMinngNoteBtn.setTextSize(12f);
                    lookingMinngNoteBtn.setSingleLine(false);
                    LinearLayout.LayoutParams layoutParamslookingMinngNoteBtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParamslookingMinngNoteBtn.topMargin = paddingDpy;
                    noteLayout.addView(lookingMinngNoteBtn, layoutParamslookingMinngNoteBtn);
                }
            }
            TextView Text55 = new TextView(context);

            LinearLayout.LayoutParams layoutParams55 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams55.topMargin = paddingDpy;
            Text55.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            Text55.setTextColor(Color.BLACK);
            Text55.setTextSize(10f);
            bodyLayout.addView(Text55, layoutParams55);
        } catch (Throwable ignored) {
        }
    }
}
