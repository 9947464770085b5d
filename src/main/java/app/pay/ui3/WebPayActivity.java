/*
 * Hosts a web payment page in a WebView and reports its outcome to the rest of the app. The page
 * calls the nativeApi bridge to record a pay status or to close the screen, and a status of "1"
 * posts a PayEvent that closes the checkout screen which opened this one. Back presses and the
 * back button read the same status. onDestroy always posts a VipUpdateEvent and clears the current
 * order and resource cache state, whether or not payment succeeded.
 */
package app.pay.ui3;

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

import org.greenrobot.eventbus.EventBus;

import app.base.BaseActivity;
import app.databinding.ActivityWebBinding;
import app.core.manager.ApiRequestManager;
import app.event.VipUpdateEvent;
import com.app.core.base.event.PayEvent;
import app.extension.lib.manager.ResourceManager;
import app.util.text.TextViewHelper;

public class WebPayActivity extends BaseActivity
{
    /**
     * Written by bridge calls, which the WebView makes on its own background thread, and read on
     * the UI thread, hence volatile. "1" means paid and "0" means close without paying; the empty
     * default lets the back key step through page history.
     */
    public volatile String payStatus = "";

    public static final void openWebUrl(Context context, String url)
    {
        // The URL travels as the "weburl" extra, which initView loads and the URL filter compares
        // hosts against.
        TextViewHelper.startActivityWithExtra(context, WebPayActivity.class, "weburl", url);
    }

    @Override
    public ViewBinding inflateBinding()
    {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @JavascriptInterface
    public void setPayStatus(String payStatus)
    {
        this.payStatus = payStatus;
    }

    @JavascriptInterface
    public void backByJS()
    {
        // Bridge methods do not run on the UI thread, so finishing is posted to it.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                WebPayActivity.this.finish();
            }
        });
    }

    @JavascriptInterface
    public void backWithPayStatus(String payStatus)
    {
        this.payStatus = payStatus;

        // The event is posted before finishing, so the checkout screen closes along with this one.
        if ("1".equals(payStatus))
        {
            EventBus.getDefault().post(new PayEvent());
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                WebPayActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        final EventBus eventBus = EventBus.getDefault();

        eventBus.post(new VipUpdateEvent());

        ApiRequestManager.getInstance().currentOrder = null;
        ResourceManager cacheManager = ResourceManager.Holder.INSTANCE;
        cacheManager.cacheMode = -1;
        cacheManager.reset();
        ((ActivityWebBinding) binding).webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Trace for the back key: status "1" posts PayEvent and closes, "0" just closes, and
        // otherwise the WebView steps back through its history. Only at the first page does the
        // default handling run, and keys other than back always fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(payStatus))
        {
            EventBus.getDefault().post(new PayEvent());
            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && "0".equals(payStatus))
        {
            finish();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && ((ActivityWebBinding) binding).webView.canGoBack())
        {
            ((ActivityWebBinding) binding).webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ((ActivityWebBinding) binding).webView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ((ActivityWebBinding) binding).webView.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        String url = getIntent().getStringExtra("weburl");
        ((ActivityWebBinding) binding).backButton.setOnClickListener(v -> {
            // The toolbar back button skips page history: it always closes, and posts PayEvent
            // first only when the status is "1".
            if ("1".equals(payStatus))
            {
                EventBus.getDefault().post(new PayEvent());
            }
            finish();
        });

        WebSettings settings = ((ActivityWebBinding) binding).webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //设置缓存路径
        String appDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the page to call the bridge registered next.
        settings.setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface methods to the page as "nativeApi".
        ((ActivityWebBinding) binding).webView.addJavascriptInterface(this, "nativeApi");
        ((ActivityWebBinding) binding).webView.setWebChromeClient(webChromeClient);
        ((ActivityWebBinding) binding).webView.setWebViewClient(webViewClient);
        ((ActivityWebBinding) binding).webView.loadUrl(url);
    }

    public WebViewClient webViewClient = new WebViewClient()
    {
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Only the pay page's own site loads here, where its scripts reach nativeApi; another
            // site or a pay app's link opens outside the app.
            if (url.startsWith("http") && TextUtils.equals(Uri.parse(url).getHost(),
                    Uri.parse(getIntent().getStringExtra("weburl")).getHost()))
            {
                view.loadUrl(url);
            } else
            {
                try
                {
                    // If no app can open the link, the exception is swallowed and the page stays
                    // as it was.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (Exception e)
                {
                }
            }
            // Returning true for every URL means the WebView never loads a link on its own, only
            // through the loadUrl call above. The http prefix test also lets https through.
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
        {
            // Rather than creating a new WebView, the current one is handed back as the target, so
            // a page asking for a new window loads in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt()
        {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon)
        {
            super.onReceivedIcon(view, icon);
        }
    };
}
