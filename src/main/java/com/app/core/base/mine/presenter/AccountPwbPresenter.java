/*
 * Contract for sending a new account password to the server.
 */
package com.app.core.base.mine.presenter;

import com.app.core.base.model.remote.request.PwbRequest;

public interface AccountPwbPresenter {

    void setPassword(PwbRequest request);
}
