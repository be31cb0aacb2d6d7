/*
 * Wraps an AdCallback and forwards each result through AdCore.postCallback, adding derived
 * results: code 6 is sent at most once, whether it arrives directly or follows a 4. After 3, 2 or
 * 7, code 8 is added unless a 6 or an earlier 8 has already been reported.
 */
package com.obnelia.ads;

import com.android.gs.mi.AdCallback;

public class DedupAdCallback extends AdCallback {


    public final AdCallback delegate;
    public boolean reported;
    public boolean finished = false;
    public final AdCore host;

    // 去重
    public DedupAdCallback(AdCore host, AdCallback delegate){
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public void result(int result) {
        try {

            if(null != this.delegate) {
                // Example: the sequence 4, 4, 3 posts 4, 6, 4, 3; the second 4 adds no 6 because
                // finished is set, and the 3 adds no 8 because reported is already true.
                if(6 == result) {
                    if(!this.finished) {
                        this.finished = true;
                        this.reported = true;
                        AdCore.postCallback(this.host, this.delegate, result);
                    }
                } else {
                    AdCore.postCallback(this.host, this.delegate, result);
                }

                if(4 == result && !this.finished) {
                    this.finished = true;
                    this.reported = true;
                    AdCore.postCallback(this.host, this.delegate, 6);
                } else if(3 == result || 2 == result || 7 == result) {
                    if(this.reported) {
                        return;
                    }

                    this.reported = true;
                    AdCore.postCallback(this.host, this.delegate, 8);
                }

            }

        } catch (Throwable th) {

        }
    }
}
