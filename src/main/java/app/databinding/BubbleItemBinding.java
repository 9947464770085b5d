/*
 * Wraps the inflated bubble item layout. inflate builds the view tree with no parent. bind then
 * looks up the inner container and the text view once, so callers use the fields instead of
 * repeated findViewById calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_bubble. */
public final class BubbleItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutBubble;
    public final TextView tvBubble;

    private BubbleItemBinding(LinearLayout rootView, LinearLayout layoutBubble, TextView tvBubble) {
        this.rootView = rootView;
        this.layoutBubble = layoutBubble;
        this.tvBubble = tvBubble;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BubbleItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_bubble, null, false));
    }

    public static BubbleItemBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout. An id missing from
        // the layout leaves its field null.
        return new BubbleItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.layout_bubble),
                rootView.findViewById(R.id.tv_bubble));
    }
}
