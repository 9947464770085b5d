/*
 * Lets the user set a new account password. The save button checks the two fields and, when they
 * pass, sends the password through AccountPwbPresenter. Its callbacks show and hide progress,
 * toast a network error, or on success toast, drop this activity from ActivityStackManager and
 * close it.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.databinding.ActivityAccountPwbBinding;
import app.main.module.core.manager.global.ActivityStackManager;
import com.app.core.base.mine.presenter.AccountPwbPresenter;
import com.app.core.base.mine.presenter.AccountPwbPresenterImpl;
import com.app.core.base.mine.presenter.AccountPwbView;
import com.app.core.base.model.remote.request.PwbRequest;
import com.app.core.base.ui.mvp.BaseMvpActivity;
import com.alneto.app.android.R;
import app.base.log.util.AppLogger.AppUtils;
import app.util.text.TextViewHelper;

public class SetAccountPWBActivity extends BaseMvpActivity implements AccountPwbView, View.OnClickListener {

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, SetAccountPWBActivity.class);
    }

    @Override
    public ViewBinding getViewBinding() {
        return ActivityAccountPwbBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ActivityAccountPwbBinding) binding).saveButton.setOnClickListener(this);
        ((ActivityAccountPwbBinding) binding).backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter is built with this view; the save branch casts the inherited presenter
        // field to reach setPassword.
        new AccountPwbPresenterImpl(this);
    }

    @Override
    public void onRequestStart() {
        showProgress();
    }

    @Override
    public void onRequestFinish() {
        hideProgress();
    }

    @Override
    public void onSetPasswordSuccess() {
        AppUtils.showToast(R.string.setPWBSuccess);

        // Removed from ActivityStackManager as well as finished, so the manager no longer lists
        // it.
        ActivityStackManager.getInstance().removeActivity(this);
        finish();
    }

    @Override
    public void onNetworkError() {
        AppUtils.showToast(R.string.networkerr);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_save:
                // Checks stop at the first failure with a toast: empty password, trimmed length
                // outside 6 to 15, empty confirmation, then mismatch. For example, "abc12" has
                // length 5 and fails; "abc123" typed twice passes.
                String password = TextViewHelper.trimmedText(((ActivityAccountPwbBinding) binding).newPasswordEdit);
                if (TextUtils.isEmpty(password)) {
                    AppUtils.showToast(getString(R.string.please_enter_new_password));
                    return;
                }
                int length = TextViewHelper.trimmedLength(((ActivityAccountPwbBinding) binding).newPasswordEdit);
                if (length < 6 || length > 15) {
                    AppUtils.showToast(R.string.pwb_rules);
                    return;
                }

                String confirmPassword = TextViewHelper.trimmedText(((ActivityAccountPwbBinding) binding).confirmPasswordEdit);

                if (TextUtils.isEmpty(confirmPassword)) {
                    AppUtils.showToast(getString(R.string.please_confirm_new_password));
                    return;
                }
                if (!TextUtils.equals(password, confirmPassword)) {
                    AppUtils.showToast(getString(R.string.notMatch));
                    return;
                }
                // Both fields are equal here, so sending confirmPassword sends the same value as
                // password.
                showProgress();
                ((AccountPwbPresenter) presenter).setPassword(new PwbRequest(confirmPassword));

                break;
        }
    }
}
