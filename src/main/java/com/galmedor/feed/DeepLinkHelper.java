package com.galmedor.feed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 打开深度链接；没有能处理它的应用时忽略。
 */
public class DeepLinkHelper {
    public static void open(Context context, String link) {
        Intent intent = new Intent(ut.decodeXorString(new byte[]{}, new byte[]{}), Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
