/*
 * Lets the signed-in user change the password. initView fills in the stored old password when
 * there is one. On save, onClick checks the fields in a fixed order and stops at the first failure
 * with a toast, then sends the request through the presenter with a loading indicator showing. The
 * presenter answers through onChangePasswordSuccess, which logs out and closes the activity stack,
 * or through onChangePasswordFailed, which shows a message picked by error code.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

import app.common.core.tools.AppUtils;
import app.main.module.core.base.mvp.BaseMvpActivity;
import app.main.module.core.data.bean.request.ChangePasswordRequest;
import app.databinding.ChangePasswordBinding;
import app.core.UserManager;
import app.main.module.core.manager.global.ActivityStackManager;
import app.main.module.core.mine.presenter.ChangePasswordPresenter;
import app.main.module.core.mine.presenter.ChangePasswordPresenterImpl;
import app.main.module.core.mine.presenter.ChangePasswordView;
import app.util.text.TextViewHelper;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseMvpActivity implements ChangePasswordView, View.OnClickListener {

    public static void start(Context context) {
        TextViewHelper.startActivityOfClass(context, ChangePasswordActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return ChangePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ChangePasswordBinding) binding).ivBackUp.setOnClickListener(this);
        ((ChangePasswordBinding) binding).btSave.setOnClickListener(this);
        // The old password is filled in only when UserManager holds a non-empty one. Otherwise the
        // user must type it.
        String password = UserManager.getInstance().getPassword();
        if (!TextUtils.isEmpty(password)) {
            ((ChangePasswordBinding) binding).etOldPassword.setText(password);
        }
    }

    @Override
    public void initData() {
        new ChangePasswordPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                AppUtils.INSTANCE.hideKeyboard(((ChangePasswordBinding) binding).rootLayout);
                finish();
                break;
            case R.id.bt_save:
                // The order is old password, new password, length, confirmation, then match. Each
                // step returns early, so only one toast shows.
                String oldPassword = TextViewHelper.trimmedText(((ChangePasswordBinding) binding).etOldPassword);
                if (TextUtils.isEmpty(oldPassword)) {
                    AppUtils.INSTANCE.showToast(getString(R.string.please_enter_current_password));
                    return;
                }
                String password = TextViewHelper.trimmedText(((ChangePasswordBinding) binding).etPassword);
                if (TextUtils.isEmpty(password)) {
                    AppUtils.INSTANCE.showToast(getString(R.string.please_enter_new_password));
                    return;
                }
                // Length is measured on trimmed text. For example "  abc123  " counts as 6 and
                // passes, while 5 or 16 characters are rejected.
                int length = TextViewHelper.trimmedLength(((ChangePasswordBinding) binding).etPassword);
                if (length < 6 || length > 15) {
                    AppUtils.INSTANCE.showToast(R.string.pwb_rules);
                    return;
                }
                String confirmPassword = TextViewHelper.trimmedText(((ChangePasswordBinding) binding).etConfirmPassword);
                if (TextUtils.isEmpty(confirmPassword)) {
                    AppUtils.INSTANCE.showToast(getString(R.string.please_confirm_new_password));
                    return;
                }
                // Compares the trimmed strings exactly, so a difference in case counts as a
                // mismatch.
                if (!TextUtils.equals(password, confirmPassword)) {
                    AppUtils.INSTANCE.showToast(getString(R.string.notMatch));
                    return;
                }
                // Either callback dismisses this indicator. The confirm value is sent as the new
                // password, and the check above has made it equal to the new password.
                showLoading();
                ((ChangePasswordPresenter) presenter).changePassword(new ChangePasswordRequest(confirmPassword, oldPassword));
                break;
        }
    }

    @Override
    public void onChangePasswordSuccess() {
        AppUtils.INSTANCE.hideKeyboard(((ChangePasswordBinding) binding).rootLayout);
        dismissLoading();
        // The user is logged out before the toast shows and before the activity stack and this
        // screen are closed.
        UserManager.getInstance().logout();
        AppUtils.INSTANCE.showToast(getString(R.string.changepasswordsuccess));
        ActivityStackManager.getInstance().finishAll(this);
        finish();
    }

    @Override
    public void onChangePasswordFailed(int errorCode) {
        dismissLoading();
        // Code 8 gets the wrong-old-password message. Every other code gets the general failure
        // message.
        if (errorCode == 8) {
            AppUtils.INSTANCE.showToast(getString(R.string.oldPasswordError));
        } else {
            AppUtils.INSTANCE.showToast(getString(R.string.changePasswordFail));
        }
    }


}
