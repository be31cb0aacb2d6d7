/*
 * Receives native ad load results and passes them on to a NativeAdListener. A successful load
 * stores the returned list in adList before reporting this object along with slotId, so the
 * listener reads the ads from it. A failure passes on the error code and message. Nothing is
 * reported while listener is null.
 */
package com.obnelia.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAd implements NativeADUnifiedListener {
    public NativeUnifiedAD nativeAd;
    public NativeAdListener listener;
    public String slotId;
    public List<NativeUnifiedADData> adList;

    public interface NativeAdListener {
        void onLoaded(String str, NativeAd nativeAd);

        void onError(int i, String str);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        this.adList = list;
        NativeAdListener nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onLoaded(this.slotId, this);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        NativeAdListener nativeAdListener = this.listener;
        if (nativeAdListener != null) {
            nativeAdListener.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
