/*
 * Maps the change-password screen. bind casts the inflated root, and the constructor looks up the
 * back icon, the three password fields and the save label straight from it, so every field is
 * filled as soon as the object exists.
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
 * Binding of layout activity_change_password.
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final ImageView ivBackUp;
    public final EditText etOldPassword;
    public final EditText etPassword;
    public final EditText etConfirmPassword;
    public final TextView btSave;

    private ChangePasswordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // rootLayout is a second name for the root itself, not a child lookup, so both fields
        // always point at the same LinearLayout.
        rootLayout = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        etOldPassword = rootView.findViewById(R.id.et_old_password);
        etPassword = rootView.findViewById(R.id.et_password);
        etConfirmPassword = rootView.findViewById(R.id.et_confirm_password);
        btSave = rootView.findViewById(R.id.bt_save);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no LayoutParams until the view is
        // added to a container.
        return bind(inflater.inflate(R.layout.activity_change_password, null, false));
    }

    public static ChangePasswordBinding bind(View view) {
        return new ChangePasswordBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
