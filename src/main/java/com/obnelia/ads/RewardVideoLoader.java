package com.obnelia.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;

import org.json.JSONObject;

/** 加载并展示激励视频广告，点击后的处理只执行一次。 */
public class RewardVideoLoader extends BaseRewardListener {
    public final FullScreenAdProvider manager;
    public final Activity activity;
    public final AdCallback callback;
    // 点击上报、下载准备与下载请求各只执行一次
    public boolean clickSent = false;
    public boolean downloadPrepared = false;
    public boolean downloadRequested = false;

    public String adId = "";
    public String extraJson = "";
    public String landingUrl = "";
    public boolean isAppDownload = false;

    public RewardVideoLoader(FullScreenAdProvider manager, Activity activity, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        manager.reportEvent(activity, slotKey, "", ut.decodeXorString(new byte[]{}, new byte[]{}), 3,
                code != 0 ? ErrorFormatter.format(code, "") : message);
        if (callback != null) callback.result(3);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        String tempJson = "";
        manager.rewardAd = ad;
        if (ad == null) return;

        // 通过反射读取广告内部数据，去掉其中一个字段后保存
        try {
            Field adField = ad.getClass().getDeclaredField(ut.decodeXorString(new byte[]{}, new byte[]{}));
            adField.setAccessible(true);
            Object mediationAd = adField.get(ad);
            Field innerField = mediationAd.getClass().getDeclaredField(ut.decodeXorString(new byte[]{}, new byte[]{}));
            innerField.setAccessible(true);
            Object val = ut.getFieldValue(innerField.get(mediationAd), ut.decodeXorString(new byte[]{}, new byte[]{}));
            if (val != null) {
                JSONObject json = new JSONObject("" + val);
                json.remove(ut.decodeXorString(new byte[]{}, new byte[]{}));
                tempJson = json.toString();
            }
        } catch (Throwable t) {
        }

        extraJson = tempJson;
        landingUrl = ut.parseJsonField(tempJson);
        adId = ut.parseAdDataField(extraJson);
        isAppDownload = ut.lastSegmentMatches(landingUrl);

        // 过滤：开关打开时，非下载类广告或其应用已安装则不展示
        if (manager.checkConfig && AdManager.Holder.INSTANCE.isEnabled(manager.slotId, 4, true)
                && (!isAppDownload || ChannelResolver.isInstalled(activity, landingUrl))) {
            FullScreenAdProvider.notifyCallback(manager, callback, 3);
            return;
        }

        manager.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                manager.reportEvent(activity, slotKey, adId, ut.decodeXorString(new byte[]{}, new byte[]{}), 1, landingUrl);
                if (callback != null) callback.result(1);
                manager.adStore.record(adId);
                manager.adStore.record(landingUrl);
            }

            @Override
            public void onAdVideoBarClick() {
                if (!clickSent) {
                    clickSent = true;
                    manager.reportEvent(activity, slotKey, adId, ut.decodeXorString(new byte[]{}, new byte[]{}), 4, extraJson);
                    if (callback != null) callback.result(4);
                    if (AdSwitch.isEnabled()) {
                        if (!downloadPrepared) {
                            downloadPrepared = true;
                            AdManager.Holder.INSTANCE.recordClick(activity);
                        }
                        if (!downloadRequested) {
                            if (!TextUtils.isEmpty(landingUrl)) {
                                downloadRequested = true;
                                AdManager.Holder.INSTANCE.trackTimedEvent(activity, slotKey, ut.decodeXorString(new byte[]{}, new byte[]{}), landingUrl, adId, ut.decodeXorString(new byte[]{}, new byte[]{}), 10000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdClose() {
                if (callback != null) callback.result(2);
            }

            @Override
            public void onVideoComplete() {
                manager.reportResult(activity, slotKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 5);
                if (callback != null) callback.result(5);
            }

            @Override
            public void onVideoError() {
                manager.reportResult(activity, slotKey, ut.decodeXorString(new byte[]{}, new byte[]{}), 3);
                if (callback != null) callback.result(3);
            }

            @Override
            public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        manager.rewardAd.showRewardVideoAd(activity);
    }
}
