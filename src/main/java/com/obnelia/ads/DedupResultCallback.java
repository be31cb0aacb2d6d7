package com.obnelia.ads;

import com.android.gs.mi.AdCallback;

/**
 * 回调去重包装：结果 6 与 8 各只向下游发出一次。
 */
public class DedupResultCallback extends AdCallback {

    public final AdCallback delegate;
    public boolean completeSent = false;
    public boolean dismissSent = false;

    public DedupResultCallback(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void result(int code) {
        if (delegate != null) {
            if (6 == code) {
                if(!completeSent) {
                    completeSent = true;
                    dismissSent = true;
                    delegate.result(code);
                }
            } else if (8 == code) {
                if (!dismissSent) {
                    dismissSent = true;
                    delegate.result(code);
                }
            } else {
                delegate.result(code);
            }
            
            // 收到 4 或 5 而尚未发出 6 时，补发一次 6
            if ((4 == code || 5 == code) && !completeSent) {
                completeSent = true;
                dismissSent = true;
                delegate.result(6);
            }

            // 收到 3、2 或 7 而尚未发出 8 时，补发一次 8
            if ((3 == code || 2 == code || 7 == code) && !dismissSent) {
                dismissSent = true;
                delegate.result(8);
            }
        }
    }
}
