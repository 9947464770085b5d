/*
 * Binds the profile page layout: action buttons, a loading view and a content view, texts and
 * icons for the profile fields, three lists for photos, videos and tags, and a guide overlay.
 * inflate creates the tree with no parent and bind passes its root to the private constructor. The
 * constructor fills every field by id and delegates the error area to LayoutErrorBinding. The root
 * field is private, so callers reach it only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

public final class PersonalInfoBinding implements ViewBinding {

    /**
     * Typed as View, so bind accepts any root without a cast, unlike the bindings that cast their
     * root to a layout class.
     */
    private final View rootView;
    public final LayoutErrorBinding errorLayout;
    public final View reportButton;
    public final View chatButton;
    public final View followButton;
    public final View callButton;
    public final View backButton;
    public final View guideClose;
    public final View loadingView;
    public final View contentView;
    public final View onlineContainer;
    public final View idContainer;
    public final View photoContainer;
    public final View videoContainer;
    public final View tagContainer;
    public final ImageView coverImage;
    public final ImageView levelIcon;
    public final ImageView genderIcon;
    public final TextView nameText;
    public final TextView idText;
    public final TextView statusText;
    public final TextView idValueText;
    public final TextView timeText;
    public final TextView heightText;
    public final TextView weightText;
    public final TextView nameLabel;
    public final TextView displayIdText;
    public final TextView tagCountText;
    public final View statusDot;
    public final View anchorView;
    public final RelativeLayout guideLayout;
    public final RecyclerView photoRecycler;
    public final RecyclerView videoRecycler;
    public final RecyclerView tagRecycler;
    public final View phoneIcon;

    private PersonalInfoBinding(View rootView) {
        this.rootView = rootView;
        // The error area is bound as a nested binding. LayoutErrorBinding.bind receives whatever
        // findViewById returns for error_layout, which is null if the id is absent; what happens
        // then rests with LayoutErrorBinding.
        errorLayout = LayoutErrorBinding.bind(rootView.findViewById(R.id.error_layout));
        reportButton = rootView.findViewById(R.id.report_button);
        chatButton = rootView.findViewById(R.id.chat_button);
        followButton = rootView.findViewById(R.id.follow_button);
        callButton = rootView.findViewById(R.id.call_button);
        backButton = rootView.findViewById(R.id.back_button);
        guideClose = rootView.findViewById(R.id.guide_close);
        loadingView = rootView.findViewById(R.id.loading_view);
        contentView = rootView.findViewById(R.id.content_view);
        onlineContainer = rootView.findViewById(R.id.online_container);
        idContainer = rootView.findViewById(R.id.id_container);
        photoContainer = rootView.findViewById(R.id.photo_container);
        videoContainer = rootView.findViewById(R.id.video_container);
        tagContainer = rootView.findViewById(R.id.tag_container);
        // The fields from here on are typed ImageView, TextView, RelativeLayout or RecyclerView,
        // and the generic findViewById casts to those types. A view of another class under one of
        // these ids therefore throws ClassCastException at construction.
        coverImage = rootView.findViewById(R.id.cover_image);
        levelIcon = rootView.findViewById(R.id.level_icon);
        genderIcon = rootView.findViewById(R.id.gender_icon);
        nameText = rootView.findViewById(R.id.name_text);
        idText = rootView.findViewById(R.id.id_text);
        statusText = rootView.findViewById(R.id.status_text);
        idValueText = rootView.findViewById(R.id.id_value_text);
        timeText = rootView.findViewById(R.id.time_text);
        heightText = rootView.findViewById(R.id.height_text);
        weightText = rootView.findViewById(R.id.weight_text);
        nameLabel = rootView.findViewById(R.id.name_label);
        displayIdText = rootView.findViewById(R.id.display_id_text);
        tagCountText = rootView.findViewById(R.id.tag_count_text);
        statusDot = rootView.findViewById(R.id.status_dot);
        anchorView = rootView.findViewById(R.id.anchor_view);
        guideLayout = rootView.findViewById(R.id.guide_layout);
        photoRecycler = rootView.findViewById(R.id.photo_recycler);
        videoRecycler = rootView.findViewById(R.id.video_recycler);
        tagRecycler = rootView.findViewById(R.id.tag_recycler);
        phoneIcon = rootView.findViewById(R.id.phone_icon);
    }

    public static PersonalInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.personal_info, null, false));
    }

    public static PersonalInfoBinding bind(View view) {
        // Every call runs all the lookups again over the tree. The result holds no state beyond
        // the views it found.
        return new PersonalInfoBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
