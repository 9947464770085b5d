/*
 * Handles the follow request's answer on a profile page: success hides the loading state and the
 * follow button and confirms; failure shows the server's message and logs it.
 */
package app.match.listener;

import android.view.View;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.PersonalInfoActivity;

import app.core.callback.ApiCallback;
import app.databinding.PersonalInfoBinding;
import common.util.AppUtils;

/**
 * Result of following the profile's user: the follow button goes once it is done.
 */
public class FollowCallback implements ApiCallback {

    private final PersonalInfoActivity activity;
    private final String userId;

    public FollowCallback(PersonalInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object data) {
        // Loading is hidden first on both paths, so the spinner never outlives the request.
        activity.hideLoading();
        ((PersonalInfoBinding) activity.binding).followButton.setVisibility(View.GONE);
        AppUtils.showToast(R.string.follow_done);
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        AppUtils.showToast(msg);
        // The user id is in the log line so a failed follow can be traced to the profile it was
        // for.
        AppUtils.logError("PersonalInfoActivity", "follow " + userId, code, msg);
    }
}
