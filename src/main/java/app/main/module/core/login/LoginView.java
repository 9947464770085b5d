/*
 * Every sign-in outcome first calls dismissLoading, then either one of the showLoginFailed forms
 * or onImLoginSuccess.
 */
package app.main.module.core.login;

import com.netease.nimlib.sdk.auth.LoginInfo;

import app.base.mvp.BaseListView;

/**
 * A screen that signs in: told when the sign-in failed or, once the IM login is done too, when it
 * succeeded.
 */
public interface LoginView extends BaseListView<LoginPresenter> {

    void showLoginFailed();

    /** The server refused the sign-in with this code; LoginRoutes' 8 is a wrong account or password. */
    default void showLoginFailed(int code) {
        // Screens that ignore the code inherit this forward.
        showLoginFailed();
    }

    void onImLoginSuccess(LoginInfo data);

    void dismissLoading();
}
