/*
 * onCreate gets the binding, shows its root wrapped with a page state view, and runs initView and
 * then initData. Subclasses set the presenter, and onDestroy destroys it after dismissing any
 * progress dialog.
 */
package com.app.core.base.ui.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.common.view.PageStateView;

import app.base.mvp.IPresenter;

/**
 * Base of the screens that build their view from getViewBinding() and are driven by the presenter
 * that initData() creates; it is released with the screen.
 */
public abstract class BaseMvpActivity extends FragmentActivity {

    public ViewBinding binding;
    /**
     * May stay null, so onDestroy checks it before destroying it.
     */
    public IPresenter presenter;
    public ProgressDialog progressDialog;
    public PageStateView pageStateView;

    public abstract ViewBinding getViewBinding();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public void setPresenter(IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    /** pageStateView lies over the content for the loading, empty and error states. */
    @Override
    public void setContentView(View view) {
        // Every content view passes through here, including the root from onCreate; pageStateView
        // is added second, so it is drawn above the content.
        FrameLayout frame = new FrameLayout(this);
        frame.addView(view);
        pageStateView = new PageStateView(this);
        frame.addView(pageStateView);
        super.setContentView(frame);
    }

    /** Whether the screen draws under the status bar. */
    public boolean isImmersive() {
        // Returns false unless overridden.
        return false;
    }

    public void showProgress() {
        // The dialog is made once, cannot be cancelled by back or outside taps, and is reused by
        // later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first so that none outlives the activity's window.
        hideProgress();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
