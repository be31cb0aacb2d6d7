package com.obnelia.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

public class RetryAdCallback extends AdCallback {


    public final AdCallback delegate;


    /// 结果为 3 且错误码匹配时设置 30 秒的错误间隔，已处于间隔内时调用 extendErrorBlock
    /// 其它结果清除错误间隔
    @Override
    public void result(int result) {
        // 转发结果
        if(null != this.delegate) {
            this.delegate.mErrorCode = this.mErrorCode;
            this.delegate.result(result);
        }

        // 分析请求错误
        long duration = 0;
        if(3 == result && ut.decodeXorString(new byte[]{}, new byte[]{}).equals(this.mErrorCode)) {
            if(0 < FlagHolder.errorBlockMillis) {
                FlagHolder.extendErrorBlock(5 * 1000);
                return;
            }

            FlagHolder.errorBlockMillis = 30 * 1000;
            return;
        }

        // 清除错误标志
        FlagHolder.errorBlockMillis = duration;
    }

    /**
     * Constructor. Initializes the delegate.
     *
     * @param callback The callback to delegate the requests to.
     */
    public RetryAdCallback(AdCallback callback) {
        // Setup members.
        this.delegate = callback;
    }
}
