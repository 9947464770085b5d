/*
 * Holds the message fragment's RecyclerView and empty-state label under a FrameLayout root.
 * inflate builds the tree against the given parent, and bind looks up both children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding of R.layout.fragment_message. */
public final class FragmentMessageBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final RecyclerView messageList;
    public final TextView emptyView;

    private FragmentMessageBinding(FrameLayout rootView, RecyclerView messageList, TextView emptyView) {
        this.rootView = rootView;
        this.messageList = messageList;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMessageBinding bind(View rootView) {
        // rv_message and tv_empty are searched only within this root, so a tv_empty in another
        // inflated layout is never picked up. The cast throws ClassCastException if the root is
        // not a FrameLayout.
        return new FragmentMessageBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.rv_message),
                rootView.findViewById(R.id.tv_empty));
    }
}
