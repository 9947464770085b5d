/*
 * Keeps the views of the activity_user_info layout, found by id in the private constructor: a back
 * image, the nickname text, and the rows rlAccount, rlChangePassword, rlFB and rlGG, each paired
 * with a TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout activity_user_info.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    public final TextView tvNickname;
    public final LinearLayout rlAccount;
    public final TextView tvAccount;
    public final LinearLayout rlChangePassword;
    public final TextView tvChangePassword;
    public final LinearLayout rlFB;
    public final TextView tvFacebookStatus;
    public final LinearLayout rlGG;
    public final TextView tvGoogleStatus;

    private ActivityUserInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        rlAccount = rootView.findViewById(R.id.rl_account);
        tvAccount = rootView.findViewById(R.id.tv_account);
        // The id is spelled rl_Change_password with a capital C. Ids are matched exactly, so
        // renaming it in the layout means changing it here too.
        rlChangePassword = rootView.findViewById(R.id.rl_Change_password);
        tvChangePassword = rootView.findViewById(R.id.tv_change_password);
        rlFB = rootView.findViewById(R.id.rl_FB);
        // These status ids are tv_facebook_status and tv_google_status, unlike the tv_fbStatus and
        // tv_ggStatus ids read by ActivityLinkThirdBinding.
        tvFacebookStatus = rootView.findViewById(R.id.tv_facebook_status);
        rlGG = rootView.findViewById(R.id.rl_GG);
        tvGoogleStatus = rootView.findViewById(R.id.tv_google_status);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The root must be a LinearLayout, or bind
        // throws ClassCastException.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false));
    }

    public static ActivityUserInfoBinding bind(View view) {
        return new ActivityUserInfoBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
