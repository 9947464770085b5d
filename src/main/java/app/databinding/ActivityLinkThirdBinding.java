/*
 * Keeps the views of the activity_link_third layout: a back control, two RelativeLayout rows rlFB
 * and rlGG, and a status text for each. bind finds them by id, and both inflate overloads lead to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.activity_link_third (hand-written). */
public final class ActivityLinkThirdBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final RelativeLayout rlFB;
    public final RelativeLayout rlGG;
    public final TextView tvFacebookStatus;
    public final TextView tvGoogleStatus;

    private ActivityLinkThirdBinding(LinearLayout rootView, TextView backButton, RelativeLayout rlFB, RelativeLayout rlGG, TextView tvFacebookStatus, TextView tvGoogleStatus) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rlFB = rlFB;
        this.rlGG = rlGG;
        this.tvFacebookStatus = tvFacebookStatus;
        this.tvGoogleStatus = tvGoogleStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLinkThirdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies only LayoutParams. The root is attached by hand when attachToParent is true,
     * which then requires a non-null parent.
     */
    public static ActivityLinkThirdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_link_third, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLinkThirdBinding bind(View rootView) {
        // The status texts come from tv_fbStatus and tv_ggStatus, not the tv_facebook_status and
        // tv_google_status ids used by ActivityUserInfoBinding. A missing id leaves its field
        // null.
        return new ActivityLinkThirdBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.rl_FB), rootView.findViewById(R.id.rl_GG), rootView.findViewById(R.id.tv_fbStatus), rootView.findViewById(R.id.tv_ggStatus));
    }
}
