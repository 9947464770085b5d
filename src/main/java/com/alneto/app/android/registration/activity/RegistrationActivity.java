/*
 * Reuses the sign-in screen and its presenter, relabelling the button and sending the submitted
 * AccountRequest to register instead of signing in.
 */
package com.alneto.app.android.registration.activity;

import android.content.Context;
import android.os.Bundle;

import com.alneto.app.android.R;
import com.alneto.app.android.login.activity.LoginActivity;

import app.chatkit.core.util.ToastUtils;
import app.databinding.LoginBinding;
import app.main.module.core.api.model.request.AccountRequest;
import app.util.text.TextViewHelper;

/**
 * Registration: the sign-in screen's fields make a new account at the server, which is then signed
 * in.
 */
public class RegistrationActivity extends LoginActivity {

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, RegistrationActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs after the parent's setup, so the binding already exists when the label is changed.
        super.initView(savedInstanceState);
        ((LoginBinding) binding).btLogin.setText(R.string.registration);
    }

    @Override
    public void submit(AccountRequest request) {
        presenter.register(request);
    }

    @Override
    public void showLoginFailed(int code) {
        // Error code 9 gets the account_taken message; every other code falls back to the parent's
        // generic failure handling.
        if (code == 9) {
            ToastUtils.showToast(R.string.account_taken);
        } else {
            showLoginFailed();
        }
    }
}
