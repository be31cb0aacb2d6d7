/*
 * Shows a web page full screen, loaded from a URL passed in the launch intent, with a close
 * button, a progress bar and pull-to-refresh. onCreate sets up the window, views and WebSettings
 * before loadUrl, so every setting applies to the first page. A WebChromeClient drives the
 * progress bar. A WebViewClient rejects pages with certificate errors, hands URLs that lack an
 * expected prefix to an external activity, and lets the WebView load the rest. Back walks the page
 * history before leaving, and onDestroy tears the WebView down.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.R;

public class WebViewActivity extends Activity {

    public ProgressBar progressBar;
    public WebView webView;
    public String url;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        int apiVer = Build.VERSION.SDK_INT;
        if (apiVer >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built
            // debuggable; the API exists only from KitKat.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        Intent intent = getIntent();
        url = intent.getStringExtra(ut.decodeXorString(new byte[]{},new byte[]{}));
        // Without a URL there is nothing to show, so the activity ends before any views or
        // settings are touched. onDestroy's null check covers this early exit.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Short-edge cutout mode exists from Android P; on older versions the attributes are
        // written back unchanged.
        if (apiVer >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//全屏顯示到异形屏
        }
        getWindow().setAttributes(lp);

        int baseFlag = getWindow().getDecorView().getSystemUiVisibility();
        // ORs the fullscreen and hidden-navigation flags into the current ones;
        // onWindowFocusChanged later replaces them with a fuller set.
        int UiOptions = baseFlag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(UiOptions);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.game_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);

        swipeRefresh = findViewById(R.id.swipe_fresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and the page's own progress bar shows the reload
                // instead.
                swipeRefresh.setRefreshing(false);
                webView.reload();
            }
        });
        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // A pull starts a refresh only when the page is scrolled to the top; any scroll
                // offset lets the WebView scroll instead.
                return webView.getScrollY() > 0;
            }
        });

        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP resources are never loaded into an HTTPS page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(false);

        //提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启database storage API 功能
        settings.setDatabaseEnabled(true);

        //不允许file URL中的js访问任意来源的内容
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置js可以直接打开窗口，如window.open()，默认为false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //是否允许访问文件，默认允许
        settings.setAllowFileAccess(true);
        /**
         * 是否允许执行来自file URL的js脚本 默认为false 设置true时，
         * 会提醒可能造成XSS漏洞
         */
        settings.setAllowFileAccessFromFileURLs(false);

        settings.setAllowContentAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        //设置缓存
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + ut.decodeXorString(new byte[]{},new byte[]{});
        settings.setAppCachePath(appCachePath);
        settings.setDatabasePath(appCachePath);
        settings.setAppCacheEnabled(true);

        //加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // At 100 the bar is hidden; any other value shows it with that percentage, so a
                // new load brings it back.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);

                // Turns automatic image loading on if it is off, so images are shown once the page
                // has finished.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                ut.decodeXorString(new byte[]{},new byte[]{});
                ut.decodeXorString(new byte[]{},new byte[]{});
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时一律拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Every navigation request is logged with a prefix before deciding who handles it.
                System.out.println(ut.decodeXorString(new byte[]{},new byte[]{}) + str);
                // URLs without the expected prefix go to an external activity, and returning true
                // stops the WebView from loading them. The rest return false and load in place.
                if (!str.startsWith(ut.decodeXorString(new byte[]{},new byte[]{}))) {
                    try {
                        Intent browserIntent = new Intent(ut.decodeXorString(new byte[]{},new byte[]{}), Uri.parse(
                                str));
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

        });
        webView.loadUrl(url);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied each time focus returns, because the system can clear the hide flags when
            // the bars are revealed. Immersive sticky lets the bars hide again after a swipe.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟按键
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //无操作进入无间断沉浸模式
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
            );
        }
    }

    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and leaves the activity only when there is nothing
        // to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Child views are removed before destroy, errors during teardown are ignored, and
        // super.onDestroy still runs afterward.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) { }
        super.onDestroy();
    }
}
