/*
 * Keeps the views of the activity_upload_avatar layout: a back control, the avatar image, a pick
 * button and a progress bar. bind finds them by id, and both inflate forms go through it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.activity_upload_avatar (hand-written). */
public final class ActivityUploadAvatarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final ImageView ivAvatar;
    public final TextView pickButton;
    public final ProgressBar loadingView;

    private ActivityUploadAvatarBinding(LinearLayout rootView, TextView backButton, ImageView ivAvatar, TextView pickButton, ProgressBar loadingView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ivAvatar = ivAvatar;
        this.pickButton = pickButton;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUploadAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for LayoutParams. When attachToParent is true, the root is added by
     * hand, so parent must then be non-null.
     */
    public static ActivityUploadAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_upload_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUploadAvatarBinding bind(View rootView) {
        // pickButton is the view under bt_pick and loadingView the one under pb_loading.
        // backButton is typed TextView, so iv_backUp must be a TextView in this layout. The root
        // must be a LinearLayout.
        return new ActivityUploadAvatarBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.iv_avatar), rootView.findViewById(R.id.bt_pick), rootView.findViewById(R.id.pb_loading));
    }
}
