package com.android.boot;

import android.content.Context;

/**
 * 用户同意隐私协议后的应用状态，以及激励视频结果。
 */
public class Helper {
    public static Context app;
    public static boolean userAgreed = false;
    public static boolean adCallback = false;

    /** 用户同意隐私协议后由 MyApp 调用：记下应用上下文与同意状态。 */
    public static void fakeApp(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        userAgreed = true;
    }

    /** 记录激励视频是否发放奖励，供游戏读取。 */
    public static void setADCallback(boolean rewarded) {
        adCallback = rewarded;
    }
}
