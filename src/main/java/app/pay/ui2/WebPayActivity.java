/*
 * Hosts a web payment page in a WebView and turns the page's reports into app events. Scripts call
 * the nativeApi bridge to record payStatus or to close the screen. Status "1" posts PayEvent,
 * which closes PayActivity3, whether it arrives through backWithPayStatus, the back arrow or the
 * back key. Closing always posts VipUpdateEvent and resets the shared request and resource state.
 */
package app.pay.ui2;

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

import app.core.manager.ApiRequestManager;
import app.databinding.ActivityWebBinding;
import app.base.BaseActivity;
import app.event.VipUpdateEvent;
import com.app.core.base.event.PayEvent;
import app.util.text.TextViewHelper;
import app.extension.lib.manager.ResourceManager;

import org.greenrobot.eventbus.EventBus;

public class WebPayActivity extends BaseActivity {

    /**
     * Written from the JavaScript bridge thread and read on the UI thread, hence volatile; it
     * stays empty until the page sets it.
     */
    public volatile String payStatus = "";

    public static final void start(Context context, String url) {
        // The URL travels in the weburl extra. initView loads it, and the URL filter compares
        // hosts against it.
        TextViewHelper.startActivityWithExtra(context, WebPayActivity.class, "weburl", url);
    }

    @Override
    public ViewBinding inflateBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("weburl");
        ((ActivityWebBinding) binding).ivBack.setOnClickListener(view -> {
            // Posts PayEvent only for status "1", but always closes.
            if ("1".equals(payStatus)) {
                EventBus.getDefault().post(new PayEvent());
            }
            finish();
        });

        WebSettings webSettings = ((ActivityWebBinding) binding).webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the page to see the nativeApi object added next.
        webSettings.setJavaScriptEnabled(true);
        ((ActivityWebBinding) binding).webView.addJavascriptInterface(this, "nativeApi");
        ((ActivityWebBinding) binding).webView.setWebChromeClient(webChromeClient);
        ((ActivityWebBinding) binding).webView.setWebViewClient(webViewClient);
        ((ActivityWebBinding) binding).webView.loadUrl(url);
    }

    @JavascriptInterface
    public void backByJS() {
        // Bridge methods run on a WebView background thread rather than the UI thread, so
        // finishing is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void backWithPayStatus(String status) {
        payStatus = status;
        // The event is posted from the bridge thread, and PayActivity3's subscriber receives it on
        // the main thread.
        if ("1".equals(status)) {
            EventBus.getDefault().post(new PayEvent());
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void setPayStatus(String status) {
        // Records the status without closing; the back arrow and back key act on it later.
        payStatus = status;
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Only the pay page's own site loads here, where its scripts reach nativeApi; another
            // site or a pay app's link opens outside the app.
            if (s.startsWith("http") && TextUtils.equals(Uri.parse(s).getHost(),
                    Uri.parse(getIntent().getStringExtra("weburl")).getHost())) {
                webView.loadUrl(s);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (Exception e) {
                }
            }
            // Always returns true, so the WebView never loads a link by itself. Same-host links
            // starting with "http", https included, are loaded here; anything else goes to an
            // external activity, and a failure to find one is silently dropped.
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };

    @Override
    public void onPause() {
        // The WebView is paused after the activity so its processing stops while hidden; onResume
        // mirrors this.
        super.onPause();
        ((ActivityWebBinding) binding).webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityWebBinding) binding).webView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Status "1" closes and posts PayEvent, and "0" closes without it. Any other status,
        // including the initial empty one, first steps back through page history and only then
        // falls to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(payStatus)) {
                EventBus.getDefault().post(new PayEvent());
                finish();
                return true;
            } else if ("0".equals(payStatus)) {
                finish();
                return true;
            }
        }

        if ((keyCode == KeyEvent.KEYCODE_BACK) && ((ActivityWebBinding) binding).webView.canGoBack()) {
            ((ActivityWebBinding) binding).webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every close, whether the payment succeeded or not.
        EventBus.getDefault().post(new VipUpdateEvent());
        ApiRequestManager.getInstance();
        // Clears the static current request, then sets ResourceManager.state to -1 before its
        // reset call.
        ApiRequestManager.currentRequest = null;
        ResourceManager resourceManager = ResourceManager.Holder.INSTANCE;
        resourceManager.state = -1;
        resourceManager.reset();
        ((ActivityWebBinding) binding).webView.destroy();
    }
}
