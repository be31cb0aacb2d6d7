/*
 * Wraps a splash interaction listener. Each SDK event is re-posted through AdManager's core, so
 * the wrapped listener receives the events later, in the order they were posted. The wrapped
 * listener may be null; it is checked when each event is delivered.
 */
package com.obnelia.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 开屏广告回调转发：把 SDK 回调转到主线程上的被包装监听器。
 */
public class SplashListenerForwarder implements MMAdSplash.SplashAdInteractionListener {
    /**
     * May be null; every posted Runnable checks it before calling it, so events are then silently
     * dropped.
     */
    public final MMAdSplash.SplashAdInteractionListener listener;

    public SplashListenerForwarder(MMAdSplash.SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        // Posting rather than calling directly means this method returns before the wrapped
        // listener runs.
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    @Override
    public void onAdDismissed() {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    @Override
    public void onAdSkip() {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
    }

    @Override
    public void onError(final MMAdError error) {
        AdManager.Holder.INSTANCE.core.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
