/*
 * Hosts a payment page in a WebView and turns the payment status the page reports into a PayEvent
 * on EventBus, which closes PayActivity2. The page talks back through the "nativeApi" JavaScript
 * bridge. setPayStatus only stores the status, backWithPayStatus stores it and closes, and
 * backByJS only closes. The back key and the back button both consult payStatus. onDestroy always
 * posts VipUpdateEvent and clears shared request and resource state, whatever the outcome.
 */
package app.pay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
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
import com.app.core.base.event.PayEvent;
import app.event.VipUpdateEvent;
import app.extension.lib.manager.ResourceManager;
import app.util.text.TextViewHelper;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {

    /**
     * Empty until the page calls setPayStatus or backWithPayStatus. Only "1" posts PayEvent, and
     * "0" or "1" make the back key close instead of going back in web history.
     */
    public String payStatus = "";

    /**
     * The URL travels as the "weburl" extra that initView reads.
     */
    public static final void start(Context context, String targetUrl) {
        TextViewHelper.startActivityWithExtra(context, WebViewActivity.class, "weburl", targetUrl);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        // Every link and redirect loads in this same WebView. Returning true keeps the system from
        // handing it to a browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public ViewBinding inflateBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            // Sending the message hands the transport back to the WebView, which completes the
            // window request.
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        String targetUrl = getIntent().getStringExtra("weburl");
        ((ActivityWebBinding) binding).btnBack.setOnClickListener(v -> {
            // The toolbar button reports success only for status "1". Unlike the back key, it
            // always closes and never walks back through web history.
            if ("1".equals(payStatus))
                EventBus.getDefault().post(new PayEvent());
            finish();
        });
        WebSettings settings = ((ActivityWebBinding) binding).webView.getSettings();
        settings.setLoadsImagesAutomatically(true);///支持自动加载图片
        settings.setDomStorageEnabled(true);///启用DOM存储
        settings.setDatabaseEnabled(true);///设置启用数据库
        settings.setLoadWithOverviewMode(true);///是否使用概览模式加载页面
        String dburl = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);///不支持多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);///支持通过js打开新的窗口
        settings.setSupportZoom(true); // 支持缩放
        settings.setUseWideViewPort(true);///是否支持viewport属性
        settings.setDefaultTextEncodingName("utf-8");//设置默认编码
        // JavaScript must be on for the page to reach the nativeApi bridge added next. Only the
        // @JavascriptInterface methods below are callable from the page.
        settings.setJavaScriptEnabled(true);//设置是否启用JavaScript
        ((ActivityWebBinding) binding).webView.addJavascriptInterface(this, "nativeApi");
        ((ActivityWebBinding) binding).webView.setWebChromeClient(chromeClient);
        ((ActivityWebBinding) binding).webView.setWebViewClient(webViewClient);
        ((ActivityWebBinding) binding).webView.loadUrl(targetUrl);
    }

    @JavascriptInterface
    public void backByJS() {
        // Bridge methods run on a WebView background thread, so finish is posted to the UI thread.
        runOnUiThread(() -> finish());
    }

    @JavascriptInterface
    public void setPayStatus(String payStatus) {
        // Only stores the status. Nothing is posted until the user leaves by the back key or the
        // back button.
        this.payStatus = payStatus;
    }

    @JavascriptInterface
    public void backWithPayStatus(String status) {
        payStatus = status;
        // Posted from the bridge thread. The PayActivity2 subscriber uses ThreadMode.MAIN, so
        // EventBus delivers it on the main thread.
        if ("1".equals(status))
            EventBus.getDefault().post(new PayEvent());
        runOnUiThread(() -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, paid or not.
        EventBus.getDefault().post(new VipUpdateEvent());
        ApiRequestManager.getInstance();
        // Shared singleton request and resource state is cleared on every exit from this page.
        ApiRequestManager.currentRequest = null;
        ResourceManager manager = ResourceManager.Holder.INSTANCE;
        manager.currentState = -1;
        manager.reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Status "1" posts PayEvent and closes, and "0" closes without an event. Any other status
        // walks back through web history, and default back handling runs only at its start.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if ("1".equals(payStatus)) {//付款成功，直接退出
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
    public void onPause() {
        // The WebView is paused with the activity, which halts its page processing and JavaScript
        // work while hidden.
        super.onPause();
        ((ActivityWebBinding) binding).webView.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the WebView work paused in onPause.
        super.onResume();
        ((ActivityWebBinding) binding).webView.onResume();
    }
}
