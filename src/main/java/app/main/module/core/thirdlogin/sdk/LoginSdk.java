/*
 * A single shared instance wraps the SDK's LoginManager. setCallback must come before login so the
 * result has somewhere to go; the screen passes its activity results to callbackManager, and the
 * registered callback forwards the outcome to the current LoginCallback.
 */
package app.main.module.core.thirdlogin.sdk;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import app.main.module.core.thirdlogin.LoginCallback;

/**
 * The third-party sign-in SDK behind one shared instance. setCallback makes a new callbackManager,
 * to which the screen hands its activity results, and passes the SDK's outcome on to the callback
 * until release().
 */
public class LoginSdk {

    /**
     * All screens share this one instance, so a later setCallback replaces the earlier screen's
     * callback.
     */
    public static final LoginSdk INSTANCE = new LoginSdk();

    public CallbackManager callbackManager;
    public LoginCallback callback;

    public void setCallback(LoginCallback loginCallback) {
        callback = loginCallback;
        // Each call makes a fresh CallbackManager and registers a new callback on it; a screen
        // holding the old manager no longer receives results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The null checks let release() silence outcomes that arrive after the screen has
                // gone.
                if (callback != null) callback.onLoginSuccess(result);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) callback.onLoginError(error);
            }
        });
    }

    public void login(Activity activity) {
        // Asks only for the public profile permission.
        LoginManager.getInstance().logIn(activity, Collections.singletonList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Drops both references but does not unregister the callback from LoginManager; it just finds
     * a null callback.
     */
    public void release() {
        callback = null;
        callbackManager = null;
    }
}
