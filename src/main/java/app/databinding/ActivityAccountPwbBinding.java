/*
 * Holds the views of the activity_account_pwb layout: a back image, the new and confirm password
 * fields, and a save text, all found by id in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout activity_account_pwb.
 */
public final class ActivityAccountPwbBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final EditText newPasswordEdit;
    public final EditText confirmPasswordEdit;
    public final TextView saveButton;

    private ActivityAccountPwbBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Field names differ from the ids: backButton is iv_backUp and saveButton is bt_save.
        // Search by id, not by field name, when editing the layout.
        backButton = rootView.findViewById(R.id.iv_backUp);
        newPasswordEdit = rootView.findViewById(R.id.et_new_password);
        confirmPasswordEdit = rootView.findViewById(R.id.et_confirm_password);
        saveButton = rootView.findViewById(R.id.bt_save);
    }

    public static ActivityAccountPwbBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_account_pwb, null, false));
    }

    public static ActivityAccountPwbBinding bind(View view) {
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new ActivityAccountPwbBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
