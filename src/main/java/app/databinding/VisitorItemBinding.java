/*
 * Binds one visitor list row: an avatar inside a frame, an online mark, a nickname, an age badge
 * with a gender icon, a location with a flag, and a status image. The one-argument inflate passes
 * a null parent and no attach. The long form inflates unattached, adds the root to parent when
 * asked, and calls bind, which finds ten views by id and passes them in order to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.item_rv_visitor_act (hand-written). */
public final class VisitorItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvAge;
    public final LinearLayout layoutAge;
    public final ImageView ivGender;
    /**
     * layoutAvatar is found under fl_header and ivStatus under iv_visitor_video. Because the field
     * names and ids differ, search by id when tracing them to the layout.
     */
    public final FrameLayout layoutAvatar;
    public final View viewOnline;
    public final TextView tvNickname;
    public final ImageView ivStatus;
    public final TextView tvLocation;
    public final ImageView ivFlag;

    private VisitorItemBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvAge, LinearLayout layoutAge, ImageView ivGender, FrameLayout layoutAvatar, View viewOnline, TextView tvNickname, ImageView ivStatus, TextView tvLocation, ImageView ivFlag) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAge = tvAge;
        this.layoutAge = layoutAge;
        this.ivGender = ivGender;
        this.layoutAvatar = layoutAvatar;
        this.viewOnline = viewOnline;
        this.tvNickname = tvNickname;
        this.ivStatus = ivStatus;
        this.tvLocation = tvLocation;
        this.ivFlag = ivFlag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VisitorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VisitorItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rv_visitor_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VisitorItemBinding bind(View rootView) {
        // The arguments must stay in the constructor's order: ivAvatar, tvAge, layoutAge,
        // ivGender, layoutAvatar, viewOnline, tvNickname, ivStatus, tvLocation, ivFlag. Swapping
        // two of the same type would compile but bind the wrong views.
        return new VisitorItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_avatar), rootView.findViewById(R.id.tv_age), rootView.findViewById(R.id.ll_age), rootView.findViewById(R.id.iv_gender), rootView.findViewById(R.id.fl_header), rootView.findViewById(R.id.view_online), rootView.findViewById(R.id.tv_nickname), rootView.findViewById(R.id.iv_visitor_video), rootView.findViewById(R.id.tv_location), rootView.findViewById(R.id.iv_flag));
    }
}
