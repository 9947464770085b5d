/*
 * Binds the update prompt's two buttons and exposes each under several field names. bind looks up
 * cancel_button and confirm_button once, and the constructor copies those two references into all
 * nine fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.pop_update_google. */
public final class GooglePayUpdateBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView cancelButton;
    public final TextView btnCancel;
    public final TextView hideView;
    public final TextView dismissButton;
    public final TextView confirmButton;
    public final TextView btnUpdate;
    public final TextView btnClose;
    public final TextView closeView;
    public final TextView closeButton;

    private GooglePayUpdateBinding(LinearLayout rootView, TextView cancelButton, TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        // btnCancel, hideView and dismissButton are the same view as cancelButton, so a listener
        // set through any of them replaces one set through another.
        this.btnCancel = cancelButton;
        this.hideView = cancelButton;
        this.dismissButton = cancelButton;
        this.confirmButton = confirmButton;
        // btnUpdate, btnClose, closeView and closeButton all alias confirmButton, whatever their
        // names suggest; none of them is the cancel view.
        this.btnUpdate = confirmButton;
        this.btnClose = confirmButton;
        this.closeView = confirmButton;
        this.closeButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GooglePayUpdateBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pop_update_google, null, false));
    }

    public static GooglePayUpdateBinding bind(View rootView) {
        return new GooglePayUpdateBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.cancel_button),
                rootView.findViewById(R.id.confirm_button));
    }
}
