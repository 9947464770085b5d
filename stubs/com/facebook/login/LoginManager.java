package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the third-party sign-in SDK (not served by any registry; sign-in services are not
 * rebuilt, no real authorization is done). logIn asks the host for an account with an Intent of
 * ACTION_LOGIN under REQUEST_CODE. The host answers through the app's onActivityResult and its
 * CallbackManager: RESULT_OK with EXTRA_TOKEN and EXTRA_USER_ID signs in, RESULT_OK with EXTRA_ERROR
 * is an authorization error, any other result is a cancel.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        // The Facebook SDK opens its own login screen or app. Here the intent is implicit, so it
        // works only if some installed activity handles ACTION_LOGIN. Otherwise
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
            } else if (data.hasExtra(EXTRA_ERROR)) {
                callback.onError(new FacebookAuthorizationException(data.getStringExtra(EXTRA_ERROR)));
            } else if (data.getStringExtra(EXTRA_TOKEN) == null) {
                callback.onError(new FacebookException("no access token"));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        });
    }

    public void logOut() {
        // Only the in-memory token is cleared. The SDK's logOut also clears the current profile
        // and authentication token.
        AccessToken.setCurrentAccessToken(null);
    }
}
