/*
 * Maps the contact screen. bind casts the inflated root to LinearLayout, and the constructor finds
 * the back icon, the email text and the copy label, so the object is fully set up once created.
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
 * Binding of layout activity_contact_us.
 */
public final class ContactUsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    public final TextView etEmail;
    public final TextView tvCopy;

    private ContactUsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        // Typed TextView, so the view with this id may be any TextView subclass. If the id is
        // absent, the field is null.
        etEmail = rootView.findViewById(R.id.et_email);
        tvCopy = rootView.findViewById(R.id.tv_copy);
    }

    public static ContactUsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_contact_us, null, false));
    }

    public static ContactUsBinding bind(View view) {
        return new ContactUsBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
