/*
 * Binds the match result screen. The constructor finds the close control, the two text lines, the
 * two avatar images, the action control and the phone icon in the inflated root, which is kept as
 * a plain View with no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

public final class MatchSuccessBinding implements ViewBinding {

    private final View rootView;
    public final View closeButton;
    public final TextView topText;
    public final ImageView femaleAvatar;
    public final ImageView maleAvatar;
    public final TextView bottomText;
    public final View actionButton;
    public final View phoneIcon;

    private MatchSuccessBinding(View rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.close_button);
        topText = rootView.findViewById(R.id.top_text);
        // Both avatars are ImageViews, so swapping female_avatar and male_avatar here would
        // compile and silently show each image in the other's place.
        femaleAvatar = rootView.findViewById(R.id.female_avatar);
        maleAvatar = rootView.findViewById(R.id.male_avatar);
        bottomText = rootView.findViewById(R.id.bottom_text);
        actionButton = rootView.findViewById(R.id.action_button);
        phoneIcon = rootView.findViewById(R.id.phone_icon);
    }

    public static MatchSuccessBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.match_success, null, false));
    }

    public static MatchSuccessBinding bind(View view) {
        return new MatchSuccessBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
