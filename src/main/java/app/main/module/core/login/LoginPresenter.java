/*
 * Entry points for each sign-in way; results go back to the LoginView, not as return values.
 */
package app.main.module.core.login;

import app.base.mvp.IPresenter;
import app.main.module.core.api.model.request.AccountRequest;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;

/**
 * Signs in at the server, then at the IM service, each way the entrance screens offer.
 */
public interface LoginPresenter extends IPresenter {

    void loginWithFacebook(LoginRequest request);

    void loginWithGoogle(GoogleLoginRequest request);

    /**
     * This and register also keep the given password after success.
     */
    void loginWithPassword(AccountRequest request);

    void register(AccountRequest request);
}
