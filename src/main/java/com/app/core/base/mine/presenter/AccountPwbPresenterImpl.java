/*
 * Sends the password request, tells the view when it starts and when it finishes, and on success
 * also stores the password locally.
 */
package com.app.core.base.mine.presenter;

import com.app.core.base.model.remote.request.PwbRequest;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.core.UserManager;
import app.nearby.dto.ApiResult;
import app.network.api2.ApiProvider;

/**
 * Gives an account without a password one, at the server and on this device.
 */
public class AccountPwbPresenterImpl extends BasePresenter<AccountPwbView> implements AccountPwbPresenter {

    public AccountPwbPresenterImpl(AccountPwbView view) {
        super(view);
    }

    @Override
    public void setPassword(PwbRequest request) {
        // Each callback below pairs this call with onRequestFinish.
        view.onRequestStart();
        ResponseCallback<ApiResult> callback = new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                // The password is saved before the view hears of success, and the response body is
                // not read.
                UserManager.getInstance().savePassword(request.password);
                view.onRequestFinish();
                view.onSetPasswordSuccess();
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onRequestFinish();
                // Every error is shown as a network error, whatever its code or message.
                view.onNetworkError();
            }
        };
        ApiProvider.INSTANCE.api.setPassword(request).subscribeWith(callback);
        addSubscription(callback);
    }
}
