/*
 * Builds a full-screen overlay on an Activity's decor view that first shows a loading row, then
 * after five seconds reveals a white panel with a privacy link, a title, an action button, a hint
 * and footer text. One shared instance holds the current root, the loading container, the title
 * view and the pending reveal runnable. show replaces any previous overlay, and dismiss hides it,
 * cancels the reveal and clears those references. All view work sits in catch-all blocks, so a
 * failure leaves the overlay partly built instead of throwing. Because these methods create and
 * change views, they belong on the UI thread.
 */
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
    /**
     * Double-checked locking singleton; volatile makes a thread that sees a non-null field also
     * see the fully constructed instance.
     */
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


    /**
     * Does nothing when no overlay exists; otherwise it hides and detaches the root, cancels the
     * pending reveal, then drops all shared references so the next show starts from scratch.
     */
    public void dismiss() {
        try {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
                removeFromParent(rootLayout);
                // The runnable reference is needed to remove the posted callback, so this must
                // come before showRunnable is nulled.
                rootLayout.removeCallbacks(showRunnable);
                rootLayout = null;
                containerLayout = null;
                titleText = null;
                showRunnable = null;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Detaches a view only when its parent is a ViewGroup; a null view or any other kind of parent
     * is left as is.
     */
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

    /**
     * Button background with a 1 dp stroke and a 5 dp corner radius, both converted to pixels by
     * ut.dpToPxFloat. Color.parseColor throws on a string it cannot parse, which the caller's
     * catch absorbs. The fill comes from ErrorFormatter.createDrawable.
     */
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


    /**
     * Rebuilds the whole overlay on each call. showClickListener goes on the action button.
     * rootClickListener goes on the full-screen root, so taps on parts without their own listener
     * reach it.
     */
    public void show(Activity context, View.OnClickListener showClickListener,
                     View.OnClickListener rootClickListener) {
        try {
            // An earlier overlay is hidden and detached here; the shared container and title
            // fields are overwritten further down.
            View cacheView = rootLayout;
            if (cacheView != null) {
                cacheView.setVisibility(View.GONE);
                removeFromParent(rootLayout);
            }
            // Pixel values for a 10 dp padding and a 50 dp top offset, reused by several children
            // below.
            int padding = ut.dpToPxFloat(context, 10);

            int top = ut.dpToPxFloat(context, 50);
            final FrameLayout rootLayout = new FrameLayout(context);
            int bgColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
            rootLayout.setBackgroundColor(bgColor);
            rootLayout.setOnClickListener(rootClickListener);
            // Stored before it is attached, so dismiss can still find the root if a later step
            // throws.
            this.rootLayout = rootLayout;
            ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Adding to the decor view layers the overlay above the activity's content;
            // addContentView is the fallback when the decor view is not a ViewGroup.
            View decorView = context.getWindow().getDecorView();
            if (decorView != null && decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(rootLayout, rootLayoutParams);
            } else {
                context.addContentView(rootLayout, rootLayoutParams);
            }
            // Top loading row: a 30 dp LoadingView over white 18 sp text, placed 50 dp from the
            // top and centered horizontally. The delayed runnable removes it through the shared
            // containerLayout field.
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
            TextView loadingText = new TextView(context);
            loadingText.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            loadingText.setTextColor(Color.WHITE);
            loadingText.setTextSize(18.f);
            LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingTextParams.gravity = Gravity.CENTER;
            containerLayout.addView(loadingText, loadingTextParams);
            // Centered white panel that holds the interactive content; it is made INVISIBLE once
            // built and revealed by the delayed runnable.
            LinearLayout bodyLayout = new LinearLayout(context);

            bodyLayout.setOrientation(LinearLayout.VERTICAL);
            bodyLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams bodyParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.setPadding(padding, 0, padding, padding);
            bodyParams.gravity = Gravity.CENTER;
            bodyLayout.setLayoutParams(bodyParams);
            bodyLayout.setBackgroundColor(Color.WHITE);
            rootLayout.addView(bodyLayout);
            TextView privacyLink = new TextView(context);
            // ORs the underline flag into the existing paint flags, so the other flags are kept.
            privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyLink.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            privacyLink.setTextColor(Color.GRAY);
            privacyLink.setTextSize(12.f);
            int paddingDpy = ut.dpToPxFloat(context, 5);
            privacyLink.setPadding(paddingDpy, paddingDpy, paddingDpy, paddingDpy);

            LinearLayout.LayoutParams privacyLinkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyLinkParams.gravity = Gravity.TOP | Gravity.LEFT;
            privacyLinkParams.topMargin = ut.dpToPxFloat(context, 5);
            privacyLinkParams.leftMargin = ut.dpToPxFloat(context, 5);

            bodyLayout.addView(privacyLink, privacyLinkParams);
            // The link always opens the privacy screen through PrivacyLinkClickListener, whatever
            // listeners were passed to show.
            privacyLink.setOnClickListener(new PrivacyLinkClickListener(context));

            LoadingView bodyLoadingView = new LoadingView(context);
            int bodyLoadingSize = ut.dpToPxFloat(context, 30);

            bodyLayout.addView(bodyLoadingView, new ViewGroup.LayoutParams(bodyLoadingSize, bodyLoadingSize));
            TextView bodyTitle = new TextView(context);
            bodyTitle.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            bodyTitle.setTextColor(Color.BLACK);
            bodyTitle.setTextSize(18.f);
            // Kept in titleText so the title stays reachable after show returns; dismiss clears
            // it.
            this.titleText = bodyTitle;
            LinearLayout.LayoutParams bodyTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            bodyTitleParams.gravity = Gravity.CENTER;
            bodyLayout.addView(bodyTitle, bodyTitleParams);
            LinearLayout buttonLayout = new LinearLayout(context);

            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.setGravity(Gravity.CENTER);
            // The gravity and top margin on these params are set after the addView call. They
            // still apply because the view holds this same params object and reads it at layout.
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.addView(buttonLayout, buttonLayoutParams);
            TextView showButton = new TextView(context);
            showButton.setBackground(createBackground(context));
            showButton.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            showButton.setTextColor(Color.WHITE);

            showButton.setOnClickListener(showClickListener);
            showButton.setTextSize(16.f);
            showButton.setPadding(padding, paddingDpy, padding, paddingDpy);
            buttonLayoutParams.gravity = Gravity.CENTER;
            buttonLayoutParams.topMargin = padding;
            buttonLayout.addView(showButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // INVISIBLE rather than GONE, so the panel already takes its centered space and the
            // reveal does not shift the layout.
            bodyLayout.setVisibility(View.INVISIBLE);
            // Cancels a reveal still pending from an earlier show, so it cannot fire later and
            // remove the new loading row early.
            if (showRunnable != null) {
                rootLayout.removeCallbacks(showRunnable);
            }
            // After the delay the body is shown and the top loading row is removed
            showRunnable = new Runnable() {
                @Override
                public void run() {
                    // rootLayout and bodyLayout here are the locals captured from this call. The
                    // container removal uses the shared field, whatever it holds when the runnable
                    // runs.
                    if (rootLayout != null && bodyLayout != null) {
                        bodyLayout.setVisibility(View.VISIBLE);
                    }
                    if (PrivacyTipView.this.containerLayout != null) {
                        removeFromParent(PrivacyTipView.this.containerLayout);
                    }
                }
            };
            // The loading row stays for 5000 ms before the panel appears, unless dismiss cancels
            // the post first.
            rootLayout.postDelayed(showRunnable, 5000);
            // The hint goes below the button inside buttonLayout, in 10 sp gray.
            LinearLayout.LayoutParams buttonHintParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView buttonHint = new TextView(context);
            buttonHint.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            buttonHint.setTextColor(Color.GRAY);
            buttonHint.setTextSize(10f);
            buttonLayout.addView(buttonHint, buttonHintParams);

            // Optional note block. Each of its two wrapping text lines is added only when its own
            // condition holds, and the second line gets a 5 dp top margin.
            if (!TextUtils.isEmpty("") || !TextUtils.isEmpty("")) {
                LinearLayout noteLayout = new LinearLayout(context);
                noteLayout.setOrientation(LinearLayout.VERTICAL);
                noteLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParamsNote = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsNote.topMargin = padding;

                bodyLayout.addView(noteLayout, layoutParamsNote);

                if (!TextUtils.isEmpty("")) {
                    TextView agreeNote = new TextView(context);

                    agreeNote.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
                    agreeNote.setTextColor(Color.BLACK);
                    agreeNote.setTextSize(12f);
                    agreeNote.setSingleLine(false);
                    noteLayout.addView(agreeNote);
                }
                if (!TextUtils.isEmpty("")) {
                    TextView lookingNote = new TextView(context);

                    lookingNote.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));

                    lookingNote.setTextColor(Color.BLACK);
                    lookingNote.setTextSize(12f);
                    lookingNote.setSingleLine(false);
                    LinearLayout.LayoutParams lookingNoteParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lookingNoteParams.topMargin = paddingDpy;
                    noteLayout.addView(lookingNote, lookingNoteParams);
                }
            }
            // Footer text, 10 sp black with a 5 dp top margin, is the last child of the panel.
            TextView footerText = new TextView(context);

            LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerParams.topMargin = paddingDpy;
            footerText.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            footerText.setTextColor(Color.BLACK);
            footerText.setTextSize(10f);
            bodyLayout.addView(footerText, footerParams);
        } catch (Throwable ignored) {
        }
    }
}
