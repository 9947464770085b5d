/*
 * Binds a payment type row: its icon and a selection mark. inflate inflates with no parent and
 * hands the root to bind. bind casts the root to LinearLayout and looks up both image views by id,
 * and the constructor only stores what bind found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_paytype. */
public final class PayTypeItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView ivPayIcon;
    public final ImageView ivSelected;

    private PayTypeItemBinding(LinearLayout rootView, ImageView ivPayIcon, ImageView ivSelected) {
        this.rootView = rootView;
        this.ivPayIcon = ivPayIcon;
        this.ivSelected = ivSelected;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayTypeItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_paytype, null, false));
    }

    public static PayTypeItemBinding bind(View rootView) {
        // A missing id yields a null field, not an error.
        return new PayTypeItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.iv_pay_icon),
                rootView.findViewById(R.id.iv_selected));
    }
}
