package com.obnelia.ads;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Wraps a NativeExpressAD listener. Every SDK event is forwarded to an optional delegate, and load
 * outcomes are also reported to an optional NativeExpressAdListener. On success the loaded views
 * are stored in adViews before anyone is notified, so the loadCallback can read them from the
 * wrapper it receives along with posId. Callers set delegate, loadCallback and posId as public
 * fields; this class only holds nativeAd.
 */
public class NativeExpressAd implements NativeExpressAD.NativeExpressADListener {

    /**
     * Null until onADLoaded runs, and replaced on each later load.
     */
    public List<NativeExpressADView> adViews;

    public NativeExpressAD.NativeExpressADListener delegate;
    public NativeExpressAdListener loadCallback;
    public NativeExpressAD nativeAd;



    /**
     * Handed back unchanged to loadCallback.onLoaded, so it is null there if never assigned.
     */
    public String posId;

    public void onADClicked(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onADClicked(view);
        }

    }

    public void onADExposure(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onADExposure(view);
        }

    }

    public void onADClosed(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onADClosed(view);
        }

    }

    public void onADLeftApplication(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onADLeftApplication(view);
        }

    }

    /**
     * The delegate hears about the failure first. When a loadCallback is set, error must be
     * non-null because its code and message are read.
     */
    public void onNoAD(AdError error) {
        if(this.delegate != null) {
            this.delegate.onNoAD(error);
        }
        if (loadCallback != null) {
            loadCallback.onError(error.getErrorCode(), error.getErrorMsg());
        }

    }

    public void onADLoaded(List<NativeExpressADView> views) {
        adViews = views;
        if(this.delegate != null) {
            this.delegate.onADLoaded(views);
        }
        if (loadCallback != null) {
            loadCallback.onLoaded(posId, this);
        }

    }

    public void onRenderFail(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onRenderFail(view);
        }

    }

    public void onRenderSuccess(NativeExpressADView view) {
        if(this.delegate != null) {
            this.delegate.onRenderSuccess(view);
        }

    }

    /**
     * Load-result contract: onLoaded receives the configured posId and this wrapper, and onError
     * receives the SDK error code and message.
     */
    public interface NativeExpressAdListener {
        void onLoaded(String posId, NativeExpressAd ad);
        void onError(int code, String msg);
    }

}
