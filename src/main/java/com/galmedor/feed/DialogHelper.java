package com.galmedor.feed;

import android.app.Dialog;

/**
 * 持有一个对话框，供按钮点击时关闭。
 */
public class DialogHelper {
    public Dialog dialog;

    public static void dismissDialog(DialogHelper helper) {
        if (helper.dialog != null && helper.dialog.isShowing()) {
            helper.dialog.dismiss();
        }
    }
}
