/*
 * Maps the entrance screen. bind casts the inflated root to LinearLayout, and the constructor
 * finds the three option rows, the sign-in label and the two privacy labels, so all fields are set
 * before the object is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

public final class EntranceBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout llFB;
    public final LinearLayout llGG;
    public final LinearLayout llRegistration;
    public final TextView tvSignIn;
    public final TextView tvPrivacyAgreement;
    public final TextView tvPrivacyPolicy;

    private EntranceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's subtree. An id missing from the layout leaves its field
        // null instead of failing here.
        llFB = rootView.findViewById(R.id.ll_FB);
        llGG = rootView.findViewById(R.id.ll_GG);
        llRegistration = rootView.findViewById(R.id.ll_registration);
        tvSignIn = rootView.findViewById(R.id.tv_signIn);
        tvPrivacyAgreement = rootView.findViewById(R.id.tv_PrivacyAgreement);
        tvPrivacyPolicy = rootView.findViewById(R.id.tv_PrivacyPolicy);
    }

    public static EntranceBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.entrance, null, false));
    }

    public static EntranceBinding bind(View view) {
        return new EntranceBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
