/*
 * Holds direct references to the views of the activity_about_milo layout, each looked up by id
 * once, when the binding is made.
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
 * Binding of layout activity_about_milo.
 */
public final class AboutMiloBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    public final TextView tvVersion;
    public final TextView rlPrivacyPolicy;
    public final TextView rlUserAgreement;
    public final LinearLayout rltBottom;
    public final TextView tvTest;

    private AboutMiloBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is missing from the layout, so any of these fields
        // can be null; nothing here checks for it.
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        tvVersion = rootView.findViewById(R.id.tv_version);
        rlPrivacyPolicy = rootView.findViewById(R.id.rl_privacy_policy);
        rlUserAgreement = rootView.findViewById(R.id.rl_user_agreement);
        rltBottom = rootView.findViewById(R.id.rlt_bottom);
        tvTest = rootView.findViewById(R.id.tv_test);
    }

    public static AboutMiloBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a window
        // or container itself.
        return bind(inflater.inflate(R.layout.activity_about_milo, null, false));
    }

    public static AboutMiloBinding bind(View view) {
        // The root view must be a LinearLayout; any other type throws ClassCastException here.
        return new AboutMiloBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
