/*
 * Holds the views of the activity_user_level layout, whose root is a FrameLayout. It has no
 * inflate or bind, and its public constructor stores whatever views it is given.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.common.view.GradientTextView;

/**
 * Binding of layout activity_user_level. UserLevelActivity looks the views up itself and hands
 * them to the constructor.
 */
public final class ActivityUserLevelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBackUp;
    public final ImageView ivLevel;
    public final ProgressBar levelProgressbar;
    public final LinearLayout llVideoAndGift;
    public final LinearLayout llVoiceAndPhoto;
    public final RecyclerView rvLevelTable;
    public final TextView tvDes;
    public final TextView tvHowUpgrade;
    public final GradientTextView tvLevel;
    public final TextView tvUserLevel;

    /**
     * Arguments are stored as passed, with no null or id checks, so the caller decides which view
     * lands in which field. Swapping two arguments of the same type, such as ivBackUp and ivLevel,
     * or tvDes and tvHowUpgrade, still compiles but wires the wrong view.
     */
    public ActivityUserLevelBinding(FrameLayout rootView, ImageView ivBackUp, ImageView ivLevel,
            ProgressBar levelProgressbar, LinearLayout llVideoAndGift, LinearLayout llVoiceAndPhoto,
            RecyclerView rvLevelTable, TextView tvDes, TextView tvHowUpgrade, GradientTextView tvLevel,
            TextView tvUserLevel) {
        this.rootView = rootView;
        this.ivBackUp = ivBackUp;
        this.ivLevel = ivLevel;
        this.levelProgressbar = levelProgressbar;
        this.llVideoAndGift = llVideoAndGift;
        this.llVoiceAndPhoto = llVoiceAndPhoto;
        this.rvLevelTable = rvLevelTable;
        this.tvDes = tvDes;
        this.tvHowUpgrade = tvHowUpgrade;
        this.tvLevel = tvLevel;
        this.tvUserLevel = tvUserLevel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
