/*
 * Subclass of AdCallback whose result override ignores the reason it is given.
 */
package com.obnelia.ads;

import com.android.gs.mi.AdCallback;

public class AdResultCallback extends AdCallback {
    @Override
    public void result(final int reason) {}
}
