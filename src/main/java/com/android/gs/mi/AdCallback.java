package com.android.gs.mi;

/**
 * 广告结果回调：1 展示, 2 关闭, 3 失败/不可用, 4 点击, 5 视频完成, 6 发放奖励, 8 未发放奖励。
 */
public abstract class AdCallback {
    public String mErrorCode;

    public abstract void result(int result);
}
