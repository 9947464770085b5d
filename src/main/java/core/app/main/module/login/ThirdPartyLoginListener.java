/*
 * One method per outcome of an attempt: cancelled, succeeded with the SDK result, or failed.
 */
package core.app.main.module.login;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * What LoginMgr reports of one third-party sign-in.
 */
public interface ThirdPartyLoginListener {

    void onCancel();

    void onSuccess(LoginResult result);

    void onError(FacebookException error);
}
