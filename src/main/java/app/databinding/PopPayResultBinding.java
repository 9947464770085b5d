/*
 * Binds the pay result popup: a message, an amount and a countdown text. inflate creates the
 * layout with no parent, bind casts the root to LinearLayout and finds the three texts by id, and
 * the constructor stores them in that order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.pop_pay_result. */
public final class PopPayResultBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView messageText;
    public final TextView amountText;
    public final TextView countdownText;

    /**
     * The parameter order matches bind's argument order. Swapping two TextView arguments would
     * still compile but would bind the wrong views.
     */
    private PopPayResultBinding(LinearLayout rootView, TextView messageText, TextView amountText, TextView countdownText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.amountText = amountText;
        this.countdownText = countdownText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopPayResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.pop_pay_result, null, false));
    }

    public static PopPayResultBinding bind(View rootView) {
        return new PopPayResultBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.message_text),
                rootView.findViewById(R.id.amount_text),
                rootView.findViewById(R.id.countdown_text));
    }
}
