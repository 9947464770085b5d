/*
 * Checks the entered account and password locally, sends them through the presenter with the
 * loading view up, and reacts to the presenter's callbacks: a failure shows a toast,
 * dismissLoading hides the loading view, and a successful chat sign-in clears the session cache
 * and replaces this screen with MainActivity.
 */
package com.alneto.app.android.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.MainActivity;
import com.alneto.app.android.R;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chatkit.core.util.ToastUtils;
import app.databinding.LoginBinding;
import app.main.module.core.api.model.request.AccountRequest;
import app.main.module.core.base.ui.BaseActivity;
import app.main.module.core.login.LoginPresenter;
import app.main.module.core.login.LoginPresenterImpl;
import app.main.module.core.login.LoginView;
import app.main.module.core.manager.common.SessionCache;
import app.util.text.TextViewHelper;

/**
 * Password sign-in: account and password go to the server; on success MainActivity opens, as from
 * the entrance screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView {

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, LoginActivity.class);
    }

    @Override
    public ViewBinding inflateBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    /**
     * Only the login button is given this listener, so onClick does not check which view was
     * tapped.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((LoginBinding) binding).btLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
        new LoginPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        String account = TextViewHelper.trimmedText(((LoginBinding) binding).etAccount);
        String password = TextViewHelper.trimmedText(((LoginBinding) binding).etPassword);
        // The account is checked before the password, so when both are empty only the account
        // message appears; nothing is sent and no loading view shows.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(R.string.please_enter_account);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.please_enter_password);
            return;
        }
        showLoadingView();
        submit(new AccountRequest(account, password));
    }

    public void submit(AccountRequest request) {
        presenter.loginWithPassword(request);
    }

    @Override
    public void showLoginFailed() {
        ToastUtils.showToast(R.string.loginFailed);
    }

    @Override
    public void showLoginFailed(int code) {
        // Code 8 gets its own message; every other code falls back to the generic failure toast.
        if (code == 8) {
            ToastUtils.showToast(R.string.wrong_account_or_password);
        } else {
            showLoginFailed();
        }
    }

    @Override
    public void onImLoginSuccess(LoginInfo data) {
        // The cache is cleared before MainActivity opens, and finish removes this screen so that
        // back does not return to it.
        SessionCache.getInstance().clear();
        MainActivity.start(this);
        finish();
    }

    @Override
    public void dismissLoading() {
        hideLoadingView();
    }
}
