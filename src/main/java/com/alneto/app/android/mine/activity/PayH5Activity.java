/*
 * Hosts a payment web page in a WebView and exposes this activity to page script as nativeApi.
 * Through it the page reads the user's token, user agent and API base URL, reports a pay status,
 * and closes the screen. The status lives in payStatus. onKeyDown reads it to decide whether Back
 * closes the page, and onDestroy reads it to decide whether to post a PayEvent, which closes
 * PayActivity. A VipUpdateEvent is always posted on destroy.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import app.core.UserManager;
import com.app.core.base.data.config.ApiConfig;
import app.databinding.ActivityWebBinding;
import app.event.VipUpdateEvent;
import com.app.core.base.event.PayEvent;
import com.app.core.base.ui.BaseActivity;
import com.alneto.app.android.base.App;
import app.util.text.TextViewHelper;
import common.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class PayH5Activity extends BaseActivity {

    /**
     * Volatile because bridge methods run on a WebView thread while Back and onDestroy read it on
     * the UI thread. It stays empty until the page reports; "1" and "0" are the values the code
     * acts on.
     */
    public volatile String payStatus = "";

    public static final void openPayUrl(Context context, String weburl, int status) {
        // Status 2 sends the URL to Chrome's dispatcher in a new task, as a non-activity context
        // requires. If Chrome is absent, startActivity throws and the page opens in this activity
        // instead.
        if (status == 2) {//需要使用google浏览器打开
            Uri webpage = Uri.parse(weburl);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                context.startActivity(intent);
            } catch (Exception e) {
                TextViewHelper.startActivityWithExtra(context, PayH5Activity.class, "weburl", weburl);
            }

        } else {
            TextViewHelper.startActivityWithExtra(context, PayH5Activity.class, "weburl", weburl);
        }
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String weburl = getIntent().getStringExtra("weburl");
        ((ActivityWebBinding) binding).backButton.setOnClickListener(v -> {
            if ("1".equals(payStatus)) {
                finish();
            } else {
                finish();
            }
        });


        WebSettings webSetting = ((ActivityWebBinding) binding).webView.getSettings();
        webSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // 基本属性设置
        webSetting.setLoadWithOverviewMode(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // 如果你用的WebView使用了JS功能，所以必须开启JS功能，如果你不开启就会找不到你的js文件里面的方法
        webSetting.setJavaScriptEnabled(true);
        ((ActivityWebBinding) binding).webView.addJavascriptInterface(this, "nativeApi");


        ((ActivityWebBinding) binding).webView.setWebChromeClient(webChromeClient);
        ((ActivityWebBinding) binding).webView.setWebViewClient(webViewClient);
        ((ActivityWebBinding) binding).webView.loadUrl(weburl);
    }

    @JavascriptInterface
    public void setPayStatus(String status) {
        this.payStatus = status;
    }


    @JavascriptInterface
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    public String getUA() {
        return AppUtils.getUserAgent(App.context);
    }

    @JavascriptInterface
    public String getApiUrl() {
        return ApiConfig.getApiUrl();
    }

    @JavascriptInterface
    public void backWithPayStatus(String status) {
        this.payStatus = status;
        "1".equals(status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void backByJS() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    //web tools

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every URL ends here with true, so the WebView never follows a navigation by itself.
            // Matching web links are loaded explicitly, and others are handed to an external app.
            if (s.startsWith("http") || s.startsWith("https")) {
                // Only the pay page's own site loads here, where its scripts reach nativeApi;
                // a link to another site opens outside the app.
                if (TextUtils.equals(Uri.parse(s).getHost(),
                        Uri.parse(getIntent().getStringExtra("weburl")).getHost())) {
                    webView.loadUrl(s);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)).addCategory(Intent.CATEGORY_BROWSABLE));
                    } catch (Exception e) {
                    }
                }
                return true;
            } else {
                try {
                    // Other schemes are parsed as intent URIs. Clearing the component and selector
                    // and stripping URI grant flags leaves only a browsable implicit intent. On
                    // success the pay page closes; if parsing or starting fails, the page stays
                    // open.
                    Intent intent = Intent.parseUri(s, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }

                return true;
            }

        }
    };


    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A new-window request is given this same WebView, so the target content loads in
            // place rather than in a second view.
            WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
            webViewTransport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

    };

    @Override
    public void onResume() {
        // The WebView pauses and resumes with the activity, so its timers and media stop while the
        // screen is hidden.
        super.onResume();
        ((ActivityWebBinding) binding).webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ActivityWebBinding) binding).webView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page reported paid: the checkout closes. The VIP state or balance may have changed.
        if ("1".equals(payStatus)) {
            EventBus.getDefault().post(new PayEvent());
        }
        // Posted on every close, paid or not; PaymentHistoryActivity reloads page 1 on it.
        EventBus.getDefault().post(new VipUpdateEvent());
        ((ActivityWebBinding) binding).webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the page has reported "1" or "0", Back closes the screen. Before that, Back steps
        // back in WebView history, and at the first page it falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ("1".equals(payStatus)) {
                finish();
                return true;
            } else if ("0".equals(payStatus)) {
                finish();
                return true;
            }

        }
        if (keyCode == KeyEvent.KEYCODE_BACK && ((ActivityWebBinding) binding).webView.canGoBack()) {
            ((ActivityWebBinding) binding).webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
