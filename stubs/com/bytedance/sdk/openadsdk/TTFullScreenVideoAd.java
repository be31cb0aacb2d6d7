// Stand-in for the Pangle (TT) SDK's TTFullScreenVideoAd (not available here): showFullScreenVideoAd puts a placeholder
// over the activity and reports shown; tap = bar click, "X" = video complete + closed, "Skip" = skipped + closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.internal.Placeholder;

public class TTFullScreenVideoAd {
    public final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private View view;

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Placeholder.post(() -> {
            view = Placeholder.create(activity, listener::onAdVideoBarClick, () -> close(false), () -> close(true));
            Placeholder.showIn(activity, view);
            listener.onAdShow();
        });
    }

    private void close(boolean skipped) {
        Placeholder.remove(view);
        if (skipped) {
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
        }
        listener.onAdClose();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
