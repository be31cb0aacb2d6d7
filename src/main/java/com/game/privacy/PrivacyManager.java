package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.activity.WebViewActivity;

/**
 * 隐私协议：首次启动的同意弹窗、隐私政策 / 用户协议页面、游戏界面上的隐私悬浮按钮，以及持久保存的同意状态。
 */
public class PrivacyManager {
    /** 未配置隐私政策 / 用户协议地址时显示的本地页面。 */
    public static final String DEFAULT_URL = "file:///android_res/raw/privacy.html";

    private static volatile PrivacyManager instance;

    public String gamePrivateUrl;
    public String agreementUrl;
    public int dialogGravity = Gravity.CENTER;
    public int dialogEnterBtnHeight = 0;
    public Dialog privacyDialog;
    public View floatView;

    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    public void setGamePrivateUrl(Context context, String url) {
        this.gamePrivateUrl = url;
    }

    public void setAgreementUrl(Context context, String url) {
        this.agreementUrl = url;
    }

    public void setDialogGravity(int gravity) {
        this.dialogGravity = gravity;
    }

    /** 同意按钮高度（dp）。 */
    public void setDialogEnterBtnHeight(int height) {
        this.dialogEnterBtnHeight = height;
    }

    public boolean isUserAgreed(Context context) {
        return context.getSharedPreferences(ut.decodeXorString(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getBoolean(ut.decodeXorString(new byte[]{}, new byte[]{}), false);
    }

    private void saveUserAgreed(Context context) {
        context.getSharedPreferences(ut.decodeXorString(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).edit()
                .putBoolean(ut.decodeXorString(new byte[]{}, new byte[]{}), true)
                .commit();
    }

    /** 打开隐私政策页面。 */
    public void gotoPrivacyActivity(Activity activity) {
        openPage(activity, !TextUtils.isEmpty(gamePrivateUrl) ? gamePrivateUrl : agreementUrl);
    }

    /** 打开用户协议页面。 */
    private void gotoAgreementActivity(Activity activity) {
        openPage(activity, !TextUtils.isEmpty(agreementUrl) ? agreementUrl : gamePrivateUrl);
    }

    private void openPage(Activity activity, String url) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(ut.decodeXorString(new byte[]{}, new byte[]{}), TextUtils.isEmpty(url) ? DEFAULT_URL : url);
            activity.startActivity(intent);
        } catch (Throwable ignore) {
        }
    }

    /** 同意：保存同意状态并回调 true；不同意：回调 false，不保存。 */
    public void showPrivacyDialog(final Activity activity, final PrivacyCallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createPrivacyDialog(activity, callBack);
            }
        });
    }

    private void createPrivacyDialog(final Activity activity, final PrivacyCallBack callBack) {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            return;
        }
        int padding = ut.dpToPxFloat(activity, 16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ut.dpToPxFloat(activity, 8));
        root.setBackground(bg);

        TextView title = new TextView(activity);
        title.setText("Privacy Policy and User Agreement");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(activity);
        message.setText("Please read the Privacy Policy and the User Agreement. Tap Agree to accept them and start the game.");
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(14);
        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageLp.topMargin = padding / 2;
        root.addView(message, messageLp);

        LinearLayout links = new LinearLayout(activity);
        links.setOrientation(LinearLayout.HORIZONTAL);
        links.setGravity(Gravity.CENTER);
        TextView privacyLink = createLink(activity, "Privacy Policy");
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPrivacyActivity(activity);
            }
        });
        TextView agreementLink = createLink(activity, "User Agreement");
        agreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAgreementActivity(activity);
            }
        });
        links.addView(privacyLink);
        links.addView(agreementLink);
        root.addView(links, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        int buttonHeight = dialogEnterBtnHeight > 0 ? ut.dpToPxFloat(activity, dialogEnterBtnHeight) : ViewGroup.LayoutParams.WRAP_CONTENT;

        final Dialog dialog = new Dialog(activity);
        Button disagree = new Button(activity);
        disagree.setText("Disagree");
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                privacyDialog = null;
                if (callBack != null) {
                    callBack.result(false);
                }
            }
        });
        Button agree = new Button(activity);
        agree.setText("Agree");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserAgreed(activity);
                dialog.dismiss();
                privacyDialog = null;
                if (callBack != null) {
                    callBack.result(true);
                }
            }
        });
        buttons.addView(disagree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = padding / 2;
        root.addView(buttons, buttonsLp);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(dialogGravity);
            window.setLayout(Math.min(activity.getResources().getDisplayMetrics().widthPixels, ut.dpToPxFloat(activity, 360)),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        privacyDialog = dialog;
        dialog.show();
    }

    private TextView createLink(Context context, String text) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setTextSize(14);
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        int p = ut.dpToPxFloat(context, 8);
        link.setPadding(p, p, p, p);
        return link;
    }

    /** 游戏界面左上角的小“隐私”按钮，点击打开隐私政策页面。 */
    public void showFloatPrivacy(final Activity activity) {
        destroyFloat();
        TextView button = new TextView(activity);
        button.setText("Privacy");
        button.setTextColor(Color.WHITE);
        button.setTextSize(12);
        int p = ut.dpToPxFloat(activity, 6);
        button.setPadding(p, p / 2, p, p / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x80000000);
        bg.setCornerRadius(ut.dpToPxFloat(activity, 10));
        button.setBackground(bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPrivacyActivity(activity);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.topMargin = ut.dpToPxFloat(activity, 20);
        lp.leftMargin = ut.dpToPxFloat(activity, 10);
        activity.addContentView(button, lp);
        floatView = button;
    }

    public void destroyFloat() {
        View view = floatView;
        floatView = null;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
