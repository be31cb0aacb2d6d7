/*
 * Delivers a stored result code to an ad callback when run. A non-empty error code is first copied
 * into the callback's mErrorCode, and anything the callback throws is swallowed.
 */
package com.obnelia.ads;

import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

public class AdResultRunnable implements Runnable {
    public final AdCallback callback;
    public final String errorCode;
    public final int resultCode;

    public AdResultRunnable(AdCallback callback, String str, int code) {
        this.callback = callback;
        this.errorCode = str;
        this.resultCode = code;
    }

    @Override
    public void run() {
        try {
            if (this.callback != null) {
                // An empty error code leaves whatever mErrorCode the callback already holds.
                if (!TextUtils.isEmpty(this.errorCode)) {
                    this.callback.mErrorCode = this.errorCode;
                }
                this.callback.result(this.resultCode);
            }
        } catch (Throwable th) {
        }
    }
}
