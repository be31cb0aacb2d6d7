package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mi.mobilead.activity.SplashHorActivity;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.AdResultCallback;
import com.obnelia.ads.DedupResultCallback;
import com.obnelia.ads.InitCallbackAdapter;
import com.obnelia.ads.InterstitialLoadCallback2;
import com.obnelia.ads.RewardVideoListenerProxy;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

import java.util.Random;

/**
 * 游戏侧广告入口：SDK 初始化、开屏、插屏（含触摸触发）、激励视频、退出确认与小米登录。
 */
public class MiAdManager {
    private static volatile MiAdManager instance;

    public Context context;
    public String appId;
    public String appKey;
    public Activity activity;
    /** 触摸触发插屏的概率（百分比）。 */
    public int insertChance = 0;
    /** 两次插屏之间的最短间隔（秒）。 */
    public int insertInterval = 0;
    public long lastInsertTime = 0;
    public final Random random = new Random();

    public static MiAdManager getInstance() {
        if (instance == null) {
            synchronized (MiAdManager.class) {
                if (instance == null) {
                    instance = new MiAdManager();
                }
            }
        }
        return instance;
    }

    public void initApp(Context context, String appId, String appKey, String appName, String channel) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.appKey = appKey;
        TTAdSdk.init(this.context, new InitCallbackAdapter(null, this.context, appId));
    }

    /**
     * @param chance   触摸时弹出插屏的概率（百分比）
     * @param interval 两次插屏之间的最短间隔（秒），从进入游戏开始计
     */
    public void init(Activity activity, int chance, int interval) {
        this.activity = activity;
        this.insertChance = chance;
        this.insertInterval = interval;
        this.lastInsertTime = SystemClock.elapsedRealtime();
    }

    public void showAdSplash(Activity activity) {
        try {
            Intent intent = new Intent(activity, SplashHorActivity.class);
            intent.putExtra(ut.decodeXorString(new byte[]{}, new byte[]{}), 3000);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Throwable ignore) {
        }
    }

    /** 小米全屏插屏广告。 */
    public void showInsert() {
        final Activity act = this.activity;
        if (act == null || act.isFinishing()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MMAdConfig config = new MMAdConfig();
                    config.adPositionId = Constans.DEFAULT_INTERSTIAL_POSITION_ID;
                    MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd(config);
                    InterstitialLoadCallback2 loadCallback = new InterstitialLoadCallback2(AdManager.Holder.INSTANCE, Constans.DEFAULT_INTERSTIAL_POSITION_ID,
                            new AdResultCallback(), act, ut.decodeXorString(new byte[]{}, new byte[]{}), true, 0);
                    loadCallback.defaultPositionId = Constans.DEFAULT_INTERSTIAL_POSITION_ID;
                    loadCallback.onFullScreenInterstitialAdLoaded(ad);
                } catch (Throwable ignore) {
                }
            }
        });
    }

    /** 激励视频：结果码经 DedupResultCallback 交给游戏（6 发放奖励、8 未发放、2 关闭）。 */
    public void displayRewardVideoAd(final Activity activity, AdCallback callback) {
        final AdCallback result = new DedupResultCallback(callback);
        if (activity == null) {
            result.result(3);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MMAdConfig config = new MMAdConfig();
                    config.adPositionId = Constans.DEFAULT_RewardVideo_POSITION_ID;
                    MMRewardVideoAd ad = new MMRewardVideoAd(config);
                    ad.setInteractionListener(new RewardVideoListenerProxy(new RewardListener(result)));
                    ad.showAd(activity);
                } catch (Throwable t) {
                    result.result(3);
                }
            }
        });
    }

    /** 退出确认：选“Exit”结束游戏界面，选“Cancel”继续游戏。 */
    public void exit(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new AlertDialog.Builder(activity)
                            .setMessage("Exit game?")
                            .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AdManager.Holder.INSTANCE.canFinish = true;
                                    activity.finish();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } catch (Throwable ignore) {
                }
            }
        });
    }

    public void login(Activity activity, OnLoginProcessListener listener) {
        MiCommplatform.getInstance().miLogin(activity, listener);
    }

    /** 触摸抬起时按间隔与概率弹出插屏。 */
    public void dispatchTouchEventShowInterstitialAd(MotionEvent ev) {
        if (ev == null || ev.getAction() != MotionEvent.ACTION_UP || activity == null || insertChance <= 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastInsertTime < insertInterval * 1000L) {
            return;
        }
        if (random.nextInt(100) < insertChance) {
            lastInsertTime = now;
            showInsert();
        }
    }

    /** 小米激励视频回调 -> 结果码：1 展示、4 点击、5 播放完成、6 发放奖励、2 关闭、3 出错。 */
    public static class RewardListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
        public final AdCallback callback;

        public RewardListener(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            callback.result(1);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            callback.result(4);
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            callback.result(5);
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            // RewardVideoListenerProxy 把跳过作为关闭转发
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            if (reward != null && reward.isValid()) {
                callback.result(6);
            }
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            callback.result(2);
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
            callback.result(3);
        }
    }
}
