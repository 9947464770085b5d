/*
 * Binds the settings screen: a back icon, the entry rows for about, contact, blocked list, account
 * and user level, and a log-out text. inflate creates the layout without a parent. bind casts the
 * root to LinearLayout, and the constructor then looks up each view by id itself.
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
 * Binding of layout activity_setting.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    /**
     * The rl fields are TextViews despite their prefix. The views under these ids must be TextView
     * or a subclass, or construction throws ClassCastException.
     */
    public final TextView rlAbout;
    public final TextView rlContactUs;
    public final TextView rlBlockedList;
    public final TextView rlAccount;
    public final TextView rlUserLevel;
    public final TextView tvLogOut;

    private SettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        rlAbout = rootView.findViewById(R.id.rl_about);
        rlContactUs = rootView.findViewById(R.id.rl_contact_us);
        rlBlockedList = rootView.findViewById(R.id.rl_blocked_list);
        rlAccount = rootView.findViewById(R.id.rl_account);
        rlUserLevel = rootView.findViewById(R.id.rl_user_level);
        tvLogOut = rootView.findViewById(R.id.tv_log_out);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false));
    }

    public static SettingBinding bind(View view) {
        return new SettingBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
