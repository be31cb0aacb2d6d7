package com.obnelia.ads;

import com.android.gs.mi.AdCallback;

public class CallbackRunnable implements Runnable {

    public final int resultCode;
    public final AdCallback callback;

    /**
     * Constructor. Initializes the callback and result code.
     *
     * @param callback The callback to use for runnable.
     * @param result The result code to use for runnable.
     */
    public CallbackRunnable(AdCallback callback,int result )
    {
        // Setup members.
        this.callback = callback;
        this.resultCode = result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // Call the callback, if set.
        if (null != this.callback) {
            this.callback.result(this.resultCode);
        }
    }
}
