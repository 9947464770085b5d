/*
 * Turns each sign-in way into one Observable and feeds it to signIn. On server success the user
 * id, profile and, for password ways, the password are stored, then loginIm runs with the server's
 * user id as IM account. Every outcome calls dismissLoading before the failure or success
 * callback, so the view's spinner stays up across both steps.
 */
package app.main.module.core.login;

import android.content.Context;

import com.alneto.app.android.base.App;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.base.net.ServiceFactory;
import app.core.UserManager;
import app.main.module.core.api.LoginApi;
import app.main.module.core.api.model.LoginData;
import app.main.module.core.api.model.request.AccountRequest;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.main.module.core.im.ImHelper;
import app.nearby.dto.ApiResult;
import core.util.AppUtils;
import io.reactivex.Observable;

/**
 * Every way of signing in ends the same: the server names the account, its id and profile are kept
 * for the session, and the IM login with the account's IM token follows. Only then is the view told.
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {

    /**
     * One Retrofit service per presenter, made from the shared factory.
     */
    private final LoginApi api = ServiceFactory.RETROFIT.create(LoginApi.class);

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    @Override
    public void loginWithFacebook(LoginRequest request) {
        // Null password: third-party sign-ins store none.
        signIn(api.loginWithFacebook(request), null);
    }

    @Override
    public void loginWithGoogle(GoogleLoginRequest request) {
        signIn(api.loginWithGoogle(request), null);
    }

    @Override
    public void loginWithPassword(AccountRequest request) {
        // The password stored is the one typed for this request.
        signIn(api.loginWithPassword(request), request.password);
    }

    @Override
    public void register(AccountRequest request) {
        signIn(api.register(request), request.password);
    }

    /** password: the one the user signed in with, kept on the device for the account screens; null for other ways. */
    private void signIn(Observable<ApiResult<LoginData>> call, String password) {
        ResponseCallback<ApiResult<LoginData>> callback = new ResponseCallback<ApiResult<LoginData>>() {

            @Override
            public void onError(int errorCode, String message) {
                AppUtils.logError("LoginPresenterImpl", "signIn", errorCode, message);
                view.dismissLoading();
                // Passes the server's code; LoginView's default forwards to the form without a
                // code.
                view.showLoginFailed(errorCode);
            }

            @Override
            public void onSuccess(ApiResult<LoginData> data) {
                App.context.getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE).edit()
                        .putString(AppUtils.KEY_USER_ID, data.data.userId).apply();
                UserManager.getInstance().saveUser(data.data.user);
                if (password != null) {
                    UserManager.getInstance().savePassword(password);
                }
                // The view is not told yet; it hears only when the IM login ends.
                loginIm(new LoginInfo(data.data.userId, data.data.imToken));
            }
        };

        call.subscribeWith(callback);
        // Also registered through addSubscription of BasePresenter.
        addSubscription(callback);
    }

    private void loginIm(LoginInfo loginInfo) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                // Keeps the LoginInfo the IM service returned, so getLoginInfo can hand it out
                // later.
                ImHelper.saveLoginInfo(result);
                view.dismissLoading();
                view.onImLoginSuccess(result);
            }

            @Override
            public void onFailed(int code) {
                AppUtils.logError("LoginPresenterImpl", "loginIm", code, "IM login failed");
                view.dismissLoading();
                // IM failures use the form without a code, unlike server refusals.
                view.showLoginFailed();
            }

            @Override
            public void onException(Throwable exception) {
                // -1 marks an exception in the log; String.valueOf turns a null message into the
                // text null.
                AppUtils.logError("LoginPresenterImpl", "loginIm", -1, String.valueOf(exception.getMessage()));
                view.dismissLoading();
                view.showLoginFailed();
            }
        });
    }
}
