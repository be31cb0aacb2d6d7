// Stand-in for the Xiaomi mediation SDK's MMAdSplash (not available here): load shows a placeholder in the config's
// splash container and reports shown (error on an empty position id); tap = clicked, "Skip" = skipped.
// Dismissal is left to the caller's own timers.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Placeholder;

public class MMAdSplash {
    private final Context context;
    private final String positionId;
    private View view;

    public MMAdSplash(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    /** Nothing to prepare in the stand-in. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        Placeholder.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onError(new MMAdError(-1, "empty position id"));
                return;
            }
            view = Placeholder.create(context, listener::onAdClicked, null, () -> skip(listener));
            if (config.getSplashContainer() != null) {
                Placeholder.showIn(config.getSplashContainer(), view);
            } else {
                Placeholder.showIn(config.getSplashActivity(), view);
            }
            listener.onAdShow();
        });
    }

    private void skip(SplashAdInteractionListener listener) {
        Placeholder.remove(view);
        listener.onAdSkip();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
