/*
 * Keeps the views of the activity_payment_history layout: a back image, a MiloRefreshLayout and a
 * RecyclerView. bind finds them by id, and the private constructor stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;
import com.alneto.app.android.common.view.MiloRefreshLayout;

/** Binding for R.layout.activity_payment_history. */
public final class ActivityPaymentHistoryBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final MiloRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityPaymentHistoryBinding(LinearLayout rootView, ImageView backButton, MiloRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPaymentHistoryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; unlike ActivityListBinding, there is no
        // overload that takes a parent.
        return bind(inflater.inflate(R.layout.activity_payment_history, null, false));
    }

    public static ActivityPaymentHistoryBinding bind(View rootView) {
        // These ids are back_button, refresh_layout and recycler_view, while most other bindings
        // here use iv_backUp for their back control. A missing id leaves its field null.
        return new ActivityPaymentHistoryBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.recycler_view));
    }
}
