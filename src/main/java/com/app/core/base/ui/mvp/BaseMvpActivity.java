package com.app.core.base.ui.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/**
 * Base of the screens that build their view from getViewBinding() and are driven by the presenter
 * that initData() creates; it is released with the screen.
 */
public abstract class BaseMvpActivity extends FragmentActivity {

    public ViewBinding binding;
    public IPresenter presenter;
    public ProgressDialog progressDialog;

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

    public void showProgress() {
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
        hideProgress();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
