// Stand-in for the Xiaomi mediation SDK's MMFeedAd (not available here): a feed ad built from its request
// (config + image URL or none); the project draws it, registerView reports it shown and its click views clicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.Placeholder;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    private final MMAdConfig config;
    private final List<MMAdImage> images = new ArrayList<>();
    private FeedAdInteractionListener listener;

    public MMFeedAd(MMAdConfig config, String imageUrl) {
        this.config = config;
        if (imageUrl != null) {
            images.add(new MMAdImage(imageUrl, config.imageWidth, config.imageHeight));
        }
    }

    public MMAdConfig getConfig() { return config; }
    public List<MMAdImage> getImageList() { return images; }
    /**
     * In this stub the icon is always null, the title, brand, DSP name and weight are always
     * empty, the interaction type is 0 and the ad never expires. The real SDK fills these from the
     * ad it served.
     */
    public MMAdImage getIcon() { return null; }
    public String getTitle() { return ""; }
    public String getBrand() { return ""; }
    public String getDspName() { return ""; }
    public String getWeight() { return ""; }
    public int getInteractionType() { return 0; }
    public boolean isExpired() { return false; }

    public void destroy() {
        listener = null;
    }

    public void registerView(Context context, ViewGroup container, ViewGroup customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adChoicesParams,
                             FeedAdInteractionListener interactionListener, FeedAdVideoListener videoListener) {
        this.listener = interactionListener;
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) listener.onAdClicked(this);
            });
        }
        Placeholder.post(() -> {
            if (listener != null) listener.onAdShown(this);
        });
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoLoaded(int duration);

        void onProgressUpdate(long current, long total);

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onVolumeChanged(boolean muted);
    }
}
