/*
 * A shared manager that forwards the sign-in SDK's single callback to one listener. Call
 * addLoginListener before loginApp. Adding again replaces the earlier listener, since the SDK
 * holds one callback, and removeLoginListener releases the SDK and clears callbackManager.
 */
package core.app.main.module.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.main.module.core.thirdlogin.LoginCallback;
import app.main.module.core.thirdlogin.sdk.LoginSdk;

/**
 * Third-party sign-in for screens that link an account: hands the sign-in SDK's outcome to the
 * listener added last, until it is removed.
 */
public class LoginMgr {

    /**
     * Created on first use of Holder.INSTANCE.
     */
    public static class Holder {
        public static final LoginMgr INSTANCE = new LoginMgr();
    }

    /**
     * Taken from the SDK when a listener is added; null before that and after removal.
     */
    public CallbackManager callbackManager;

    public void addLoginListener(ThirdPartyLoginListener listener) {
        LoginSdk.INSTANCE.setCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(LoginResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onLoginError(FacebookException error) {
                listener.onError(error);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
        callbackManager = LoginSdk.INSTANCE.callbackManager;
    }

    public void removeLoginListener() {
        LoginSdk.INSTANCE.release();
        callbackManager = null;
    }

    public void loginApp(Activity activity) {
        LoginSdk.INSTANCE.login(activity);
    }

    public void logout() {
        LoginSdk.INSTANCE.logout();
    }
}
