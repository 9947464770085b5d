/*
 * Extends the base start so a presenter screen gets a state overlay and a blocking progress
 * dialog. Because BaseActivity.onCreate calls the overridden setContentView, pageStateView exists
 * before initView runs, and initData follows once initView is done. On destroy the dialog is
 * dismissed before the presenter is released.
 */
package app.main.module.core.base.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alneto.app.android.common.view.PageStateView;

import app.base.mvp.IPresenter;
import app.main.module.core.base.BaseActivity;

/**
 * Base of the screens driven by a presenter: the presenter hands itself in when initData() creates
 * it and is released with the screen. pageStateView lies over the content for the loading, empty
 * and error states.
 */
public abstract class BaseMvpActivity extends BaseActivity {

    public IPresenter presenter;
    public PageStateView pageStateView;
    public ProgressDialog loadingDialog;

    public abstract void initData();

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** Whether the screen tints the status bar. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public void setPresenter(IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has called initView, so the data step can rely on the views.
        initData();
    }

    @Override
    public void setContentView(View view) {
        FrameLayout frame = new FrameLayout(this);
        frame.addView(view);
        pageStateView = new PageStateView(this);
        // Added after the content, so it draws on top of it.
        frame.addView(pageStateView);
        super.setContentView(frame);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Created once and reused; the user can't dismiss it with back.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
