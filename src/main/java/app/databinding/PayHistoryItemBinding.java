/*
 * Binds the three text views of a pay history row to fields. inflate always passes a null parent,
 * so the row is never attached and gets no layout params from a list. bind casts the root to
 * LinearLayout and looks up each child by id before the constructor stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_rv_pay_history. */
public final class PayHistoryItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvDesc;
    public final TextView tvTime;

    private PayHistoryItemBinding(LinearLayout rootView, TextView tvTitle, TextView tvDesc, TextView tvTime) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayHistoryItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_rv_pay_history, null, false));
    }

    public static PayHistoryItemBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new PayHistoryItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_desc),
                rootView.findViewById(R.id.tv_time));
    }
}
