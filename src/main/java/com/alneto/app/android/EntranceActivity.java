/*
 * Entry screen that starts a Facebook or Google sign-in, opens the sign-in or registration screen,
 * and shows the user agreement and privacy policy pages. A provider's result comes back through
 * onActivityResult. Facebook's result is handed to the SDK's callback manager, which calls
 * LoginCallbackImpl, while Google's ID token is read directly. Both paths end in a presenter login
 * call, and the presenter answers through the LoginView methods, where onImLoginSuccess moves on
 * to MainActivity. Both provider buttons are disabled when tapped and enabled again in onPause.
 */
package com.alneto.app.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.base.MiloWebViewActivity;
import com.alneto.app.android.login.activity.LoginActivity;
import com.alneto.app.android.mine.activity.LinkThirdActivity;
import com.alneto.app.android.registration.activity.RegistrationActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.base.log.util.AppLogger;
import app.chatkit.core.util.ToastUtils;
import app.main.module.core.GoogleSignOutListener;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.main.module.core.base.ui.BaseActivity;
import app.databinding.EntranceBinding;
import app.main.module.core.login.LoginPresenter;
import app.main.module.core.login.LoginPresenterImpl;
import app.main.module.core.login.LoginView;
import app.main.module.core.manager.common.SessionCache;
import app.main.module.core.thirdlogin.LoginCallback;
import app.main.module.core.thirdlogin.sdk.LoginSdk;
import app.main.module.core.util.Logger;
import app.util.text.TextViewHelper;

import java.lang.ref.WeakReference;

/**
 * Serves as the LoginView for its LoginPresenter, so login outcomes arrive in showLoginFailed,
 * onImLoginSuccess and dismissLoading.
 */
public class EntranceActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginView{

    /**
     * Created in initView and registered with LoginSdk. onDestroy empties its activity reference
     * so that Facebook results arriving later no longer reach the presenter.
     */
    public LoginCallbackImpl loginCallback;
    /**
     * Set only when the Google button is tapped. onActivityResult signs this client out after a
     * token arrives, and skips that step while it is still null.
     */
    public GoogleSignInClient googleSignInClient;
    public EntranceActivity() {
    }

    public static void start(Context context){
       TextViewHelper.startActivityOfClass(context,EntranceActivity.class);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void reloadData() {
        // Only shows the loading view; dismissLoading hides it again.
        showLoadingView();
    }

    @Override
    public ViewBinding inflateBinding() {
        return EntranceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The instance is not stored here. Later calls reach it through the inherited presenter
        // field.
        new LoginPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((EntranceBinding) binding).llFB.setOnClickListener(this);
        ((EntranceBinding) binding).llRegistration.setOnClickListener(this);
        ((EntranceBinding) binding).tvSignIn.setOnClickListener(this);

        ((EntranceBinding) binding).tvPrivacyAgreement.setOnClickListener(this);
        ((EntranceBinding) binding).tvPrivacyPolicy.setOnClickListener(this);

        ((EntranceBinding) binding).llGG.setOnClickListener(this);

        loginCallback = new LoginCallbackImpl(this);
        LoginSdk.INSTANCE.setCallback(loginCallback);
    }


    /**
     * Receives Facebook login outcomes from LoginSdk. The weak reference gates the presenter call,
     * which goes through the enclosing activity's presenter field.
     */
    public class LoginCallbackImpl implements LoginCallback {
        public WeakReference<EntranceActivity> activityRef;

        public LoginCallbackImpl(EntranceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLoginSuccess(LoginResult result) {
            AccessToken token = result.getAccessToken();
            if (token != null) {
                // When the token is non-empty the SDK session is ended at once. Only the token and
                // the user id are carried on into the LoginRequest.
                if(!TextUtils.isEmpty(token.getToken())){
                    LoginSdk.INSTANCE.logout();
                }
                // activityRef becomes null in onDestroy, so a token that arrives after that is
                // dropped silently, with no toast and no login request.
                if (activityRef != null && activityRef.get() != null){
                    presenter.loginWithFacebook(new LoginRequest(token.getToken(), token.getUserId()));
                }
            } else {
                ToastUtils.showToast(R.string.loginFailed);
            }
        }

        @Override
        public void onLoginError(FacebookException error) {
            ToastUtils.showToast(R.string.loginFailed);
            // Only authorization errors lead to a logout, and only when a current token exists.
            // Every error still shows the failure toast first.
            if (error instanceof FacebookAuthorizationException){
                AccessToken current = AccessToken.getCurrentAccessToken();
                if (current == null) {
                    return;
                }
                LoginSdk.INSTANCE.logout();
            }
        }

        @Override
        public void onCancel() {
            // A cancelled login is reported with the same failure toast as an error.
            ToastUtils.showToast(R.string.loginFailed);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_FB:
                ((EntranceBinding) binding).llFB.setEnabled(false);
                LoginSdk.INSTANCE.login(this);
                break;
            case R.id.tv_signIn://登录
                LoginActivity.start(EntranceActivity.this);
                // Finishing here means back from the sign-in screen does not return to this one.
                finish();
                break;
            case R.id.ll_registration://注册
                RegistrationActivity.start(EntranceActivity.this);
                finish();
                break;
            case R.id.tv_PrivacyAgreement:
                // Opens in the in-app web view with a localised title, and this screen stays open
                // underneath.
                MiloWebViewActivity.startWithUrl(this,"https://files.example/docs/user_agreement.html",getString(R.string.User_Agreement));
                break;
            case R.id.tv_PrivacyPolicy:
                MiloWebViewActivity.startWithUrl(this,"https://files.example/docs/privacy_policy.html",getString(R.string.Privacy_Policy));
                break;
            case R.id.ll_GG:
                ((EntranceBinding) binding).llGG.setEnabled(false);
                // The options ask for an ID token and the email. onActivityResult needs the ID
                // token and treats an empty one as a failed login.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .build();
                // Build a GoogleSignInClient with the options specified by gso.
                googleSignInClient = GoogleSignIn.getClient(this, gso);
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The result returns to onActivityResult under this same request code.
                startActivityForResult(signInIntent, LinkThirdActivity.REQUEST_GOOGLE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The reference is cleared and dropped before LoginSdk is released, so the callback no
        // longer calls the presenter.
        loginCallback.activityRef.clear();
        loginCallback.activityRef = null;
        LoginSdk.INSTANCE.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((EntranceBinding) binding).llGG.setEnabled(true);
        ((EntranceBinding) binding).llFB.setEnabled(true);
    }

    @Override
    public void showLoginFailed() {
        AppLogger.AppUtils.showToast(getString(R.string.loginFailed));
    }

    @Override
    public void onImLoginSuccess(LoginInfo data) {

        // The session cache is cleared before MainActivity starts, and finishing this screen keeps
        // back from returning to it.
        SessionCache.getInstance().clear();
        MainActivity.start(this);
        finish();
    }


    @Override
    public void dismissLoading() {
        hideLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is offered to the Facebook callback manager
        // first; this step is skipped when the manager is null.
        CallbackManager callbackManager = LoginSdk.INSTANCE.callbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LinkThirdActivity.REQUEST_GOOGLE) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when sign-in failed. The catch below turns that
                // into the failure toast and a log entry.
                GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
                String token = signInAccount.getIdToken();
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showToast(R.string.loginFailed);
                    AppLogger.AppUtils.logError("EntranceActivity","google login",1018, "google Id Token is null");
                } else {
                    if (googleSignInClient != null) {
                        // The local Google session is signed out as soon as the token is in hand.
                        // The presenter call below does not wait for the sign-out to finish.
                        googleSignInClient.signOut().addOnCompleteListener(this, new GoogleSignOutListener(this));
                    }
                    presenter.loginWithGoogle(new GoogleLoginRequest(token));
                }
                // Logs only whether a token arrived, never the token's value.
                Logger.log("LockUGoogleLoginUtils", TextUtils.isEmpty(token) ? "google Id Token is null" : "google Id Token received");
            } catch (Exception exception) {
                ToastUtils.showToast(R.string.loginFailed);
                String errorMsg = exception.getMessage();
                // A null exception message is logged as an empty string.
                if (TextUtils.isEmpty(errorMsg)) errorMsg = "";
                AppLogger.AppUtils.logError("EntranceActivity","google login",1018, errorMsg);
            }
        }
    }
}
