/*
 * Binds a popup's payment type cell, a FrameLayout holding one icon. inflate creates it without a
 * parent, and bind casts the root and finds the icon by id before the constructor stores both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_pop_pay_type. */
public final class PayTypePopItemBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView ivPayIcon;

    private PayTypePopItemBinding(FrameLayout rootView, ImageView ivPayIcon) {
        this.rootView = rootView;
        this.ivPayIcon = ivPayIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PayTypePopItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_pop_pay_type, null, false));
    }

    public static PayTypePopItemBinding bind(View rootView) {
        // A root that is not a FrameLayout throws here.
        return new PayTypePopItemBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.iv_pay_icon));
    }
}
