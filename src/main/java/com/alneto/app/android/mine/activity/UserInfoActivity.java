/*
 * Shows the account settings screen: the nickname, a password row whose label and target depend on
 * whether the user already has a password, and link or unlink toggles for Facebook and Google. The
 * presenter created in initData loads the link status, and showLinkStatus writes "link" or
 * "unlink" text into each status view. onClick then reads that text to decide between starting a
 * third-party sign-in and asking the presenter to unlink. Facebook results reach the
 * LoginCallback, which initView registers with LoginMgr and onDestroy removes. Google results
 * arrive in onActivityResult, and each row is disabled while its sign-in is in flight.
 */
package com.alneto.app.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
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

import core.app.main.module.base.ui.BaseActivity;
import app.core.UserManager;
import app.databinding.ActivityUserInfoBinding;
import core.app.main.module.login.LoginMgr;
import core.app.main.module.login.ThirdPartyLoginListener;
import core.app.main.module.mine.presenter.UserInfoPresenter;
import core.app.main.module.mine.presenter.UserInfoPresenterImpl;
import core.app.main.module.mine.presenter.UserInfoView;
import app.ui.listener.UserInfoLogoutListener;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.nearby.dto.FollowItem;
import app.main.module.core.util.Logger;
import app.base.log.util.AppLogger;
import app.chatkit.core.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements UserInfoView, View.OnClickListener {
    /**
     * Registered with LoginMgr in initView; onDestroy clears and nulls its weak reference, then
     * unregisters it.
     */
    public LoginCallback loginListener;
    /**
     * Built anew on each Google link tap and null until the first one; onActivityResult signs this
     * client out once an ID token has been read, hence the null check there.
     */
    public GoogleSignInClient googleSignInClient;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both this label and the branch in onClick ask UserManager.hasPassword, so they agree
        // only while that value is unchanged between the two calls.
        if (UserManager.getInstance().hasPassword()) {
            ((ActivityUserInfoBinding) binding).tvChangePassword.setText(R.string.Change_password);
        } else ((ActivityUserInfoBinding) binding).tvChangePassword.setText(R.string.set_password);
        ((ActivityUserInfoBinding) binding).rlChangePassword.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).ivBackUp.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlFB.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlGG.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).rlAccount.setOnClickListener(this);
        ((ActivityUserInfoBinding) binding).tvNickname.setText(UserManager.getInstance().getNickname());

        // The callback holds this activity only through a weak reference, and LoginMgr keeps the
        // callback until removeLoginListener runs in onDestroy.
        loginListener = new LoginCallback(this);
        LoginMgr.Holder.INSTANCE.addLoginListener(loginListener);
        ((ActivityUserInfoBinding) binding).tvAccount.setText("......");
    }

    @Override
    public void initData() {
        // Constructed only for its effect, since the result is not kept; the inherited presenter
        // field is read on the next line.
        new UserInfoPresenterImpl(this);
        ((UserInfoPresenter) presenter).loadLinkStatus();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void showLinkStatus(List<FollowItem> data) {
        // Only the "facebook" and "google" channels change a view, and other channels are ignored.
        // If a channel appears more than once, the last entry decides its label; a channel missing
        // from the list leaves its view unchanged.
        for (int i = 0; i < data.size(); i++) {
            if ("facebook".equals(data.get(i).channel)) {
                if (data.get(i).linked) {
                    showUnlinkButton(((ActivityUserInfoBinding) binding).tvFacebookStatus);
                } else showLinkButton(((ActivityUserInfoBinding) binding).tvFacebookStatus);
            }
            if ("google".equals(data.get(i).channel)) {
                if (data.get(i).linked) {
                    showUnlinkButton(((ActivityUserInfoBinding) binding).tvGoogleStatus);
                } else showLinkButton(((ActivityUserInfoBinding) binding).tvGoogleStatus);
            }
        }
    }


    @Override
    public void onLinkSuccess(String channel) {
        // Any other channel updates no view but still shows the success toast.
        if ("facebook".equals(channel)) {
            showUnlinkButton(((ActivityUserInfoBinding) binding).tvFacebookStatus);
        } else if ("google".equals(channel)) {
            showUnlinkButton(((ActivityUserInfoBinding) binding).tvGoogleStatus);
        }
        AppLogger.AppUtils.showToast(R.string.link_success);
    }

    @Override
    public void onLinkFailed() {
        AppLogger.AppUtils.showToast(R.string.link_failed);
    }

    @Override
    public void onUnlinkSuccess(String channel) {
        if ("facebook".equals(channel)) {
            showLinkButton(((ActivityUserInfoBinding) binding).tvFacebookStatus);
        } else if ("google".equals(channel)) {
            showLinkButton(((ActivityUserInfoBinding) binding).tvGoogleStatus);
        }
        AppLogger.AppUtils.showToast(R.string.unlink_success);
    }

    @Override
    public void onUnlinkFailed() {
        AppLogger.AppUtils.showToast(R.string.unlink_failed);
    }

    @Override
    public void onError() {
        // Only hides the loading indicator and shows no message, unlike onNetError.
        dismissLoading();
    }

    @Override
    public void onNetError() {
        AppLogger.AppUtils.showToast(R.string.Net_Error);
    }

    /**
     * The text set here is the exact string onClick compares with R.string.link, so the label
     * doubles as the row's state; if the two strings drift apart, taps stop doing anything.
     */
    public final void showLinkButton(final TextView view) {
        view.setText(getResources().getString(R.string.link));
        view.setTextColor(getResources().getColor(R.color.color_cc333333));

    }

    /**
     * Pairs the R.string.unlink text, which onClick matches to unlink, with the lighter grey for a
     * linked account.
     */
    public final void showUnlinkButton(final TextView view) {
        view.setText(getResources().getString(R.string.unlink));
        view.setTextColor(getResources().getColor(R.color.color_cc999999));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook SDK can deliver its result to LoginCallback; the manager
        // is null when LoginMgr has not set one up, and the call is then skipped.
        CallbackManager callbackManager = LoginMgr.Holder.INSTANCE.callbackManager;
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code that onClick passes to startActivityForResult for Google sign-in;
        // the row is re-enabled whatever the outcome.
        if (requestCode == LinkThirdActivity.REQUEST_GOOGLE) {
            ((ActivityUserInfoBinding) binding).rlGG.setEnabled(true);
            // A failed sign-in throws ApiException from getResult, and a null account fails on
            // getIdToken; both land in the catch with the same toast as an empty token.
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token is sent, not an access token; it is present only because onClick's
                // sign-in options requested one.
                String accessToken = account.getIdToken();
                if (TextUtils.isEmpty(accessToken)) {
                    dismissLoading();
                    ToastUtils.showToast(R.string.loginFailed);
                } else {
                    // Signs the Google client out right after the token is read, so this account
                    // is not left signed in on the client; the listener receives completion on
                    // this activity.
                    if (googleSignInClient != null) {
                        googleSignInClient.signOut().addOnCompleteListener(this,
                                new UserInfoLogoutListener(this));
                    }
                    GoogleLoginRequest request = new GoogleLoginRequest(accessToken);
                    ((UserInfoPresenter) presenter).linkGoogle(request);
                }
                // Logs the token in both branches, including when it is empty.
                Logger.log("LockUGoogleLoginUtils", accessToken);
            } catch (Exception e) {
                dismissLoading();
                ToastUtils.showToast(R.string.loginFailed);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.rl_Change_password:
                if (UserManager.getInstance().hasPassword()) {
                    ChangePasswordActivity.start(this);
                } else {
                    SetAccountPWBActivity.start(this);
                }
                break;
            case R.id.rl_FB: {
                // The label decides the action: the link string starts sign-in, the unlink string
                // asks the presenter to unlink, and any other text does nothing.
                String tvText = ((ActivityUserInfoBinding) binding).tvFacebookStatus.getText().toString();
                // An empty label means no status has been shown yet, which is reported as a
                // network error instead of guessing the state.
                if (TextUtils.isEmpty(tvText)) {
                    AppLogger.AppUtils.showToast(R.string.networkerr);
                    return;
                }
                if (tvText.equals(getResources().getString(R.string.link))) {
                    ((ActivityUserInfoBinding) binding).rlFB.setEnabled(false);
                    // The row is disabled just before this call to block repeated taps, and
                    // onPause enables it again.
                    LoginMgr.Holder.INSTANCE.loginApp(UserInfoActivity.this);
                } else if (tvText.equals(getResources().getString(R.string.unlink))) {
                    ((UserInfoPresenter) presenter).unlink("facebook");
                }
                break;
            }
            case R.id.rl_GG: {
                String tvText = ((ActivityUserInfoBinding) binding).tvGoogleStatus.getText().toString();
                if (TextUtils.isEmpty(tvText)) {
                    AppLogger.AppUtils.showToast(R.string.networkerr);
                    return;
                }
                if (tvText.equals(getResources().getString(R.string.link))) {
                    ((ActivityUserInfoBinding) binding).rlGG.setEnabled(false);
                    // Requesting an ID token is what lets onActivityResult read getIdToken;
                    // requestEmail adds the email to the returned account.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .requestEmail()
                            .build();

                    googleSignInClient = GoogleSignIn.getClient(this, gso);
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    // The result comes back in onActivityResult under REQUEST_GOOGLE.
                    startActivityForResult(signInIntent, LinkThirdActivity.REQUEST_GOOGLE);
                } else if (tvText.equals(getResources().getString(R.string.unlink))) {
                    ((UserInfoPresenter) presenter).unlink("google");
                }
                break;
            }
        }
    }

    /**
     * Receives Facebook login outcomes from LoginMgr; cancel, error and a null token all show the
     * same login-failed toast.
     */
    public class LoginCallback implements ThirdPartyLoginListener {
        public WeakReference<UserInfoActivity> activityRef;

        public LoginCallback(UserInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(R.string.loginFailed);
        }

        /**
         * A token with a non-empty string logs LoginMgr out at once, so the Facebook session is
         * not kept, yet the token object is still read afterwards to build the link request.
         */
        @Override
        public void onSuccess(LoginResult result) {
            AccessToken token = result.getAccessToken();
            if (token != null) {
                if (!TextUtils.isEmpty(token.getToken())) {
                    LoginMgr.Holder.INSTANCE.logout();
                }
                // After onDestroy has cleared or nulled the reference, a late result stops here,
                // after the logout but before any presenter call.
                if (activityRef == null || activityRef.get() == null) return;
                LoginRequest request = new LoginRequest(token.getToken(), token.getUserId());
                ((UserInfoPresenter) presenter).linkFacebook(request);
            } else {
                ToastUtils.showToast(R.string.loginFailed);
            }
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.showToast(R.string.loginFailed);
            // Logs out only for authorization errors that leave a current access token, dropping
            // that session before the next attempt.
            if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                LoginMgr.Holder.INSTANCE.logout();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the reference makes a late onSuccess return early; the listener is then
        // unregistered from LoginMgr.
        super.onDestroy();
        loginListener.activityRef.clear();
        loginListener.activityRef = null;
        LoginMgr.Holder.INSTANCE.removeLoginListener();
    }

    @Override
    public void onPause() {
        // Both rows are enabled again so a sign-in that left this screen does not leave them
        // disabled.
        super.onPause();
        ((ActivityUserInfoBinding) binding).rlGG.setEnabled(true);
        ((ActivityUserInfoBinding) binding).rlFB.setEnabled(true);
    }
}
