package com.android.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.game.privacy.PrivacyCallBack;
import com.game.privacy.PrivacyManager;
import com.obnelia.ads.AdSwitch;
import com.obnelia.ads.AdManager;
import com.obnelia.ads.ResultCallback;
import com.obnelia.ads.ErrorFormatter;
import com.galmedor.feed.LoadingView;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Iterator;
import java.util.List;

public class StartActivity extends Activity {
    public static UserAgreedPrivacyCallback sUserAgreedPrivacyCallback;
    private static boolean isCallPrivacy = false;
    private static boolean isPrivacyCallback = false;
    private static Class<?> sAppMainActivity;
    private Activity mActivity;
    public static OnlineStartTimeCallback onlineStartTimeCallback;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private Class<?> getAppMainActivity() {
        Class<?> mainActivity = null;
        try {
            Intent intent = new Intent();
            intent.setAction(ut.decodeXorString(new byte[]{}, new byte[]{}));

            intent.setPackage(getPackageName());
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);

            Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
            if (iterator.hasNext()) {
                String targetActivityName = iterator.next().activityInfo.name;
                mainActivity = Class.forName(targetActivityName);
            }
        } catch (Exception e) {
        }

        return mainActivity;
    }

    private GradientDrawable getGradientDrawable() {
        int borderWidth = ut.dpToPxFloat(this, 1);
        int radius = ut.dpToPxFloat(this, 5);
        int borderColor = Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{}));
        GradientDrawable gg = ErrorFormatter.createDrawable(Color.parseColor(ut.decodeXorString(new byte[]{}, new byte[]{})));
        gg.setCornerRadius(radius);
        gg.setStroke(borderWidth, borderColor);
        return gg;
    }

    private void login() {
        MiAdManager.getInstance().login(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                if (code == 0) {
                    toNextActivity();
                }
            }
        });
    }

    private void toNextActivity() {
        try {
            if (sAppMainActivity == null) {
                sAppMainActivity = getAppMainActivity();
            }
            Intent intent;
            if (sAppMainActivity != null) {
                intent = new Intent(StartActivity.this, sAppMainActivity);
            } else {
                intent = new Intent();
                intent.setAction(ut.decodeXorString(new byte[]{}, new byte[]{}));
                intent.addCategory(ut.decodeXorString(new byte[]{}, new byte[]{}));
            }
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Throwable ignore) {
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        try {
            FrameLayout linearLayout = new FrameLayout(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(linearLayout, lp);

            TextView textView = new TextView(this);
            textView.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(15);

            textView.setBackground(getGradientDrawable());

            final int p = ut.dpToPxFloat(this, 5);
            textView.setPadding(p, p, p, p);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.TOP | Gravity.LEFT;
            lp1.topMargin = ut.dpToPxFloat(this, 20);
            lp1.leftMargin = ut.dpToPxFloat(this, 10);
            addContentView(textView, lp1);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyManager.getInstance().gotoPrivacyActivity(StartActivity.this);
                }
            });

            LinearLayout ll_splash = new LinearLayout(this);
            ll_splash.setOrientation(LinearLayout.VERTICAL);
            ll_splash.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ll_splash.setLayoutParams(lp3);
            ll_splash.setBackgroundColor(Color.WHITE);
            linearLayout.addView(ll_splash);
            LoadingView iv = new LoadingView(this);
            int size = ut.dpToPxFloat(this, 50);
            ViewGroup.LayoutParams lp4 = new ViewGroup.LayoutParams(size, size);
            ll_splash.addView(iv, lp4);

            TextView tv = new TextView(this);
            tv.setText(ut.decodeXorString(new byte[]{}, new byte[]{}));
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(20);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER;
            ll_splash.addView(tv, lp2);
        } catch (Throwable ignore) {
        }

        PrivacyCallBack privacyCallBack = new PrivacyCallBack() {
            @Override
            public void result(final boolean agree) {
                if (agree) {
                    try {
                        if (!isPrivacyCallback) {
                            if (sUserAgreedPrivacyCallback != null) {
                                isPrivacyCallback = true;
                                sUserAgreedPrivacyCallback.userAgreed();
                            }
                        }
                    } catch (Throwable e) {
                    }
                    MiCommplatform.getInstance().onUserAgreed(getApplicationContext());
                    toNextActivity();
                }
            }
        };

        if (PrivacyManager.getInstance().isUserAgreed(mActivity)) {
            if (!isCallPrivacy) {
                isCallPrivacy = true;
                AdSwitch.requestConfig(mActivity, new ResultCallback() {
                    @Override
                    public void callback(boolean showGame, String appUrl, String gameUrl, int dialogGravity, int dialogEnterBtnHeight) {

                        privacyCallBack.result(true);
                    }
                });
            } else {
                privacyCallBack.result(true);
            }


        } else {
            boolean isOnline = true;
            OnlineStartTimeCallback callback = onlineStartTimeCallback;
            if (callback != null) {
                if (!callback.canOnline()) {
                    isOnline = false;
                }
            }

            if (isOnline) {
                isCallPrivacy = true;
                AdSwitch.requestConfig(mActivity, new ResultCallback() {
                    @Override
                    public void callback(boolean showGame, String appUrl, String gameUrl, int dialogGravity, int dialogEnterBtnHeight) {
                        try {
                            if (!TextUtils.isEmpty(appUrl)) {
                                PrivacyManager.getInstance().setGamePrivateUrl(mActivity, appUrl);
                            }
                            if (!TextUtils.isEmpty(gameUrl)) {
                                PrivacyManager.getInstance().setAgreementUrl(mActivity, gameUrl);
                            }
                            if (dialogGravity > 0) {
                                PrivacyManager.getInstance().setDialogGravity(dialogGravity);
                            }
                            if (dialogEnterBtnHeight > 0) {
                                PrivacyManager.getInstance().setDialogEnterBtnHeight(dialogEnterBtnHeight);
                            }
                        } catch (Throwable ignore) {
                        }
                        AdManager adManager = AdManager.Holder.INSTANCE;
                        if (adManager.needPrivacyDialog(StartActivity.this.getApplicationContext())) {
                            PrivacyManager.getInstance().showPrivacyDialog(StartActivity.this.mActivity, privacyCallBack);
                        } else {
                            privacyCallBack.result(true);
                            adManager.privacyAutoAgreed = true;
                        }

                    }
                });


            } else {
                PrivacyManager.getInstance().showPrivacyDialog(mActivity, privacyCallBack);
            }
        }
    }

    public interface UserAgreedPrivacyCallback {

        void userAgreed();
    }

    public interface OnlineStartTimeCallback {
        boolean canOnline();
    }
}
