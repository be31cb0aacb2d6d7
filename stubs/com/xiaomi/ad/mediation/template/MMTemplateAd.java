// Stand-in for the Xiaomi mediation SDK's MMTemplateAd (not available here): showAd puts a placeholder in the
// container it was built with and reports loaded + shown; tap = clicked, "X" = dismissed (and removed).
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.Placeholder;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

public class MMTemplateAd {
    private final MMAdConfig config;
    private final ViewGroup container;
    private View view;

    public MMTemplateAd(MMAdConfig config, ViewGroup container) {
        this.config = config;
        this.container = container;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getWeight() {
        return "";
    }

    public void showAd(TemplateAdInteractionListener listener) {
        Placeholder.post(() -> {
            view = Placeholder.create(container.getContext(), listener::onAdClicked, () -> {
                Placeholder.remove(view);
                listener.onAdDismissed();
            }, null);
            Placeholder.showIn(container, view);
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }

    public interface TemplateAdInteractionListener extends AdLoadAndShowInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();
    }
}
