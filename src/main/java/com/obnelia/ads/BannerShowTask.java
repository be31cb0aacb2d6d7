package com.obnelia.ads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;
import com.galmedor.feed.BannerAd;
import com.galmedor.feed.DeepLinkHelper;

/**
 * 点击后依次尝试小程序、深度链接、下载和普通链接。
 */
public class BannerShowTask implements Runnable {

    public final BannerAd banner;

    @Override
    public void run() {
        BannerAd handler = this.banner;
        
        try {
            // 1. 优先尝试小程序
            if (!TextUtils.isEmpty(handler.miniProgramId) && !TextUtils.isEmpty(handler.miniProgramPath)) {
                ut.launchMiniProgram(handler.getContext(), handler.miniProgramId, handler.miniProgramPath, handler.miniProgramExtra);
            } 
            // 2. 其次尝试 Deep Link
            else if (!TextUtils.isEmpty(handler.deepLink)) {
                if (handler.openDeepLinkDirectly) {
                    Intent intent = new Intent(ut.decodeXorString(new byte[]{}, new byte[]{}), Uri.parse(handler.deepLink));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    handler.getContext().startActivity(intent);
                } else {
                    DeepLinkHelper.open(handler.getContext(), handler.deepLink);
                }
            } 
            // 3. 尝试下载APP
            else if (!TextUtils.isEmpty(handler.downloadUrl)) {
                 ApkDownloader.downloadAndOpen(handler.getContext(), handler.downloadUrl, handler.packageName, handler.appName, new NoOpCallback());
            } 
            // 4. 最后尝试打开链接
            else {
                String url = handler.webUrl;
                if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(handler.packageName)) {
                    url = ut.decodeXorString(new byte[]{}, new byte[]{}) + handler.packageName;
                }
                if (!TextUtils.isEmpty(url)) {
                     Uri uri = Uri.parse(url);
                     Intent intent = new Intent(ut.decodeXorString(new byte[]{}, new byte[]{}), uri);
                     if (!TextUtils.isEmpty(handler.targetPackage)) {
                         intent.setPackage(handler.targetPackage);
                     }
                     handler.getContext().startActivity(intent);
                }
            }
            
            // 通知监听器
            if (handler.listener != null) {
                handler.listener.onAdLoaded();
            }
        } catch (Throwable t) {
            // 打开失败时忽略
        }
    }

    public BannerShowTask(BannerAd request) {
        this.banner = request;
    }
}
