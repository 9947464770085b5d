/*
 * Opens the profile's cover in ImageReviewActivity as a one-image list.
 */
package app.match.listener;

import android.text.TextUtils;
import android.view.View;

import com.alneto.app.android.home.activity.ImageReviewActivity;
import com.alneto.app.android.home.activity.PersonalInfoActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A tap on the profile's cover opens it in the image viewer.
 */
public class CoverClickListener implements View.OnClickListener {

    private final PersonalInfoActivity activity;

    public CoverClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without loaded user info or with an empty cover URL the tap does nothing.
        if (activity.userInfo != null && !TextUtils.isEmpty(activity.userInfo.coverUrl)) {
            // The list is copied into an ArrayList before it is passed, and the viewer starts at
            // index 0.
            ImageReviewActivity.launch(activity, new ArrayList<>(Collections.singletonList(activity.userInfo.coverUrl)), 0);
        }
    }
}
