/*
 * Sends a ChangePasswordRequest and turns the outcome into one of two view calls: success, or
 * failure with the server's error code.
 */
package app.main.module.core.mine.presenter;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.main.module.core.data.bean.request.ChangePasswordRequest;
import app.nearby.dto.ApiResult;
import app.network.api2.ApiProvider;

/**
 * Changes the account's password at the server; a failure reports the server's code (8: the
 * current password is wrong).
 */
public class ChangePasswordPresenterImpl extends BasePresenter<ChangePasswordView> implements ChangePasswordPresenter {

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        super(view);
    }

    @Override
    public void changePassword(ChangePasswordRequest request) {
        ResponseCallback<ApiResult> callback = new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                view.onChangePasswordSuccess();
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onChangePasswordFailed(errorCode);
            }
        };
        // The callback is both the subscriber and the handle given to addSubscription, so the base
        // presenter can dispose of the request along with the screen.
        ApiProvider.INSTANCE.api.changePassword(request).subscribeWith(callback);
        addSubscription(callback);
    }
}
