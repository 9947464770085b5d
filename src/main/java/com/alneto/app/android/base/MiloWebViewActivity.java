/*
 * Shows the page named by the "url" extra under the "title" extra as its heading; the back button
 * closes the screen at once, while the back key first walks back through the pages visited inside
 * the view.
 */
package com.alneto.app.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import app.databinding.MiloWebViewBinding;
import app.main.module.core.base.BaseActivity;

/**
 * Shows one web page under a title, e.g. the user agreement and the privacy policy.
 */
public class MiloWebViewActivity extends BaseActivity {

    /**
     * The extra keys written here are the ones initView reads, so a renamed key must change in
     * both places.
     */
    public static void startWithUrl(Context context, String url, String title) {
        context.startActivity(new Intent(context, MiloWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    @Override
    public ViewBinding createBinding() {
        return MiloWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        MiloWebViewBinding views = (MiloWebViewBinding) binding;
        views.ivBackUp.setOnClickListener(v -> finish());
        views.tvTitle.setText(getIntent().getStringExtra("title"));
        // Links inside the page open in this view, not in a browser.
        views.webView.setWebViewClient(new WebViewClient());
        views.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Each back press goes one page back in the view's history, and the screen closes only
        // when no history is left.
        if (((MiloWebViewBinding) binding).webView.canGoBack()) {
            ((MiloWebViewBinding) binding).webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
