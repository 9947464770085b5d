/*
 * Maps the login screen. bind casts the inflated root to LinearLayout, and the constructor finds
 * the account field, the password field and the login label, so all three are set once the object
 * exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

public final class LoginBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final EditText etAccount;
    public final EditText etPassword;
    public final TextView btLogin;

    private LoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etAccount = rootView.findViewById(R.id.et_account);
        etPassword = rootView.findViewById(R.id.et_password);
        btLogin = rootView.findViewById(R.id.bt_login);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root carries no LayoutParams until the caller adds it to a
        // container.
        return bind(inflater.inflate(R.layout.login, null, false));
    }

    public static LoginBinding bind(View view) {
        return new LoginBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
