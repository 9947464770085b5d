/*
 * Binds the payment type popup: a close control and a list. bind looks up just two views, and the
 * constructor stores each one under several field names, so every alias refers to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.pop_pay_type. */
public final class PayTypePopupBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView closeButton;
    public final TextView btnCancel;
    public final TextView ivClose;
    public final TextView dismissView;
    public final RecyclerView recyclerView;
    public final RecyclerView rvPayType;

    /**
     * closeButton, btnCancel, ivClose and dismissView are one TextView. A click listener set
     * through any of them replaces one set through another, since a view holds a single click
     * listener.
     */
    private PayTypePopupBinding(LinearLayout rootView, TextView closeButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.btnCancel = closeButton;
        this.ivClose = closeButton;
        this.dismissView = closeButton;
        // recyclerView and rvPayType are likewise the same list.
        this.recyclerView = recyclerView;
        this.rvPayType = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayTypePopupBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pop_pay_type, null, false));
    }

    public static PayTypePopupBinding bind(View rootView) {
        return new PayTypePopupBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.recycler_view));
    }
}
