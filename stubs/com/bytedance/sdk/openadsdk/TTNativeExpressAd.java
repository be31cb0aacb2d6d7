// Stand-in for the Pangle (TT) SDK's TTNativeExpressAd (not available here): render reports render-success with a
// placeholder view of the requested size; once attached it reports shown; tap = clicked; "X" removes it and reports
// the dislike callback's onSelected.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.xiaomi.ad.mediation.internal.Placeholder;

public class TTNativeExpressAd {
    public final String codeId;
    private final float width;
    private final float height;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    public TTNativeExpressAd(Context context, String codeId, float width, float height) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
        this.view = Placeholder.create(context, () -> listener.onAdClicked(getExpressAdView(), getInteractionType()), this::close, null);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(v, getInteractionType());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() { return view; }
    public int getInteractionType() { return 0; }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        Placeholder.post(() -> listener.onRenderSuccess(view, width, height));
    }

    private void close() {
        Placeholder.remove(view);
        if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
