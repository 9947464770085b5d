package app.main.module.core.mine.presenter;

import app.main.module.core.data.bean.request.ChangePasswordRequest;

/**
 * The single action of the change-password screen.
 */
public interface ChangePasswordPresenter {

    void changePassword(ChangePasswordRequest request);
}
