/*
 * Passed to ApiRequestManager.load as the receiver of the VIP state request.
 */
package app.main.module.core.manager.common;

import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.AuthStatus;

/** Stores the VIP state the server answered in the request manager's cache. */
public class ApiCallback extends ResponseCallback<ApiResult<AuthStatus>> {

    public ApiCallback(ApiRequestManager manager) {
    }

    @Override
    public void onSuccess(ApiResult<AuthStatus> data) {
        // cache is static, so the value is shared app-wide.
        ApiRequestManager.cache = data.data;
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
