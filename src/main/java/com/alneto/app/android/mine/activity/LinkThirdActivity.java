/*
 * Uses each row's status text as its link state: showLinkStatus writes it from the server's list,
 * and a tap does anything only while the text equals R.string.link. A Facebook tap starts sign-in
 * through LoginMgr, and the result reaches the ThirdPartyLoginListener methods because this
 * activity registers itself in initView and unregisters in onDestroy. A Google tap opens the
 * Google sign-in screen, whose result arrives in onActivityResult. Either path ends in a presenter
 * link call, and a successful link reloads the statuses so the row stops taking taps.
 */
package com.alneto.app.android.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.List;

import app.base.log.util.AppLogger;
import app.databinding.ActivityLinkThirdBinding;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.nearby.dto.FollowItem;
import app.ui.listener.LoginOutCompleteListener;
import app.util.text.TextViewHelper;
import core.app.main.module.base.ui.BaseActivity;
import core.app.main.module.login.LoginMgr;
import core.app.main.module.login.ThirdPartyLoginListener;
import core.app.main.module.mine.presenter.UserInfoPresenter;
import core.app.main.module.mine.presenter.UserInfoPresenterImpl;
import core.app.main.module.mine.presenter.UserInfoView;

/**
 * Links a Facebook or Google account to the signed-in account, so that it can sign in with it. A
 * row shows whether its channel is linked; tapping an unlinked one starts that sign-in.
 */
public class LinkThirdActivity extends BaseActivity implements UserInfoView, ThirdPartyLoginListener {

    /**
     * Request code for the Google sign-in screen; onActivityResult handles only results with this
     * code as Google ones.
     */
    public static final int REQUEST_GOOGLE = 110;
    public GoogleSignInClient googleSignInClient;

    public static void start(Activity activity) {
        TextViewHelper.startActivityOfClass(activity, LinkThirdActivity.class);
    }

    @Override
    public ViewBinding createViewBinding() {
        return ActivityLinkThirdBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ActivityLinkThirdBinding views = (ActivityLinkThirdBinding) binding;
        views.backButton.setOnClickListener(v -> finish());
        views.rlFB.setOnClickListener(v -> {
            if (isUnlinked(views.tvFacebookStatus)) LoginMgr.Holder.INSTANCE.loginApp(this);
        });
        views.rlGG.setOnClickListener(v -> {
            if (!isUnlinked(views.tvGoogleStatus)) return;
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();
            // Kept in a field because onActivityResult uses the same client to sign out after
            // reading the token.
            googleSignInClient = GoogleSignIn.getClient(this, options);
            startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_GOOGLE);
        });
        LoginMgr.Holder.INSTANCE.addLoginListener(this);
    }

    @Override
    public void initData() {
        new UserInfoPresenterImpl(this);
        ((UserInfoPresenter) presenter).loadLinkStatus();
    }

    private boolean isUnlinked(TextView status) {
        // Compared with the current text of R.string.link, so any other text counts as linked and
        // makes the tap do nothing.
        return status.getText().toString().equals(getString(R.string.link));
    }

    @Override
    public void showLinkStatus(List<FollowItem> data) {
        ActivityLinkThirdBinding views = (ActivityLinkThirdBinding) binding;
        for (FollowItem item : data) {
            // Channels other than "facebook" and "google" are skipped, and a later item for the
            // same channel overwrites an earlier one.
            TextView status = "facebook".equals(item.channel) ? views.tvFacebookStatus
                    : "google".equals(item.channel) ? views.tvGoogleStatus : null;
            if (status != null) status.setText(item.linked ? R.string.link_success : R.string.link);
        }
    }

    @Override
    public void onLinkSuccess(String channel) {
        // The statuses are then reloaded rather than set here, so the rows show what the server
        // now holds.
        AppLogger.AppUtils.showToast(R.string.link_success);
        ((UserInfoPresenter) presenter).loadLinkStatus();
    }

    @Override
    public void onLinkFailed() {
        AppLogger.AppUtils.showToast(R.string.link_failed);
    }

    @Override
    public void onError() {
        // This no-argument onError is separate from onError(FacebookException), which reports a
        // failed Facebook sign-in.
        AppLogger.AppUtils.showToast(R.string.networkerr);
    }

    @Override
    public void onNetError() {
        AppLogger.AppUtils.showToast(R.string.Net_Error);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onUnlinkSuccess(String channel) {
    }

    @Override
    public void onUnlinkFailed() {
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The Facebook access token and user id are what the link request sends to the server.
        AccessToken token = result.getAccessToken();
        ((UserInfoPresenter) presenter).linkFacebook(new LoginRequest(token.getToken(), token.getUserId()));
    }

    @Override
    public void onCancel() {
        AppLogger.AppUtils.showToast(R.string.loginFailed);
    }

    @Override
    public void onError(FacebookException error) {
        AppLogger.AppUtils.showToast(R.string.loginFailed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook CallbackManager first, because the Facebook sign-in
        // screen also returns here; the Google branch runs only for REQUEST_GOOGLE.
        CallbackManager callbackManager = LoginMgr.Holder.INSTANCE.callbackManager;
        if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GOOGLE) return;
        try {
            // getResult throws ApiException when the sign-in failed or was cancelled, and the
            // catch below turns any exception into the login-failed toast.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            String idToken = account.getIdToken();
            if (TextUtils.isEmpty(idToken)) {
                AppLogger.AppUtils.showToast(R.string.loginFailed);
                return;
            }
            // the account was only needed for its token
            googleSignInClient.signOut().addOnCompleteListener(this, new LoginOutCompleteListener(this));
            ((UserInfoPresenter) presenter).linkGoogle(new GoogleLoginRequest(idToken));
        } catch (Exception e) {
            AppLogger.AppUtils.showToast(R.string.loginFailed);
        }
    }

    @Override
    public void onDestroy() {
        LoginMgr.Holder.INSTANCE.removeLoginListener();
        super.onDestroy();
    }
}
