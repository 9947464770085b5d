/*
 * Receives the three outcomes of a sign-in, as forwarded by LoginSdk.
 */
package app.main.module.core.thirdlogin;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * What LoginSdk reports of one third-party sign-in.
 */
public interface LoginCallback {

    void onLoginSuccess(LoginResult result);

    void onLoginError(FacebookException error);

    void onCancel();
}
