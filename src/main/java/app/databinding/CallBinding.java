/*
 * Holds the call screen's views. inflate creates the tree with no parent and hands it to bind,
 * which casts the root and looks up the call-type, caller and state labels plus the hang-up and
 * accept buttons in one pass. The root stays private and is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding of R.layout.call. */
public final class CallBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView callTypeText;
    public final TextView callerText;
    public final TextView stateText;
    public final Button hangupButton;
    public final Button acceptButton;

    private CallBinding(LinearLayout rootView, TextView callTypeText, TextView callerText, TextView stateText, Button hangupButton, Button acceptButton) {
        this.rootView = rootView;
        this.callTypeText = callTypeText;
        this.callerText = callerText;
        this.stateText = stateText;
        this.hangupButton = hangupButton;
        this.acceptButton = acceptButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.call, null, false));
    }

    public static CallBinding bind(View rootView) {
        // Arguments are positional, so their order must match the constructor's. A missing id
        // yields a null field rather than an error, while a root that is not a LinearLayout throws
        // ClassCastException.
        return new CallBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_call_type),
                rootView.findViewById(R.id.tv_caller),
                rootView.findViewById(R.id.tv_call_state),
                rootView.findViewById(R.id.btn_hangup),
                rootView.findViewById(R.id.btn_accept));
    }
}
