/*
 * Keeps the views of the activity_list layout: a back control, a RecyclerView, an empty-state text
 * and a progress bar. bind finds them by id, and both inflate overloads lead to it. Nothing here
 * switches which of them is visible.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.activity_list (hand-written). */
public final class ActivityListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar loadingView;

    private ActivityListBinding(LinearLayout rootView, TextView backButton, RecyclerView recyclerView, TextView emptyView, ProgressBar loadingView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for LayoutParams. With attachToParent true, the root is added by hand,
     * so parent must not be null.
     */
    public static ActivityListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityListBinding bind(View rootView) {
        // recyclerView is found under rv_list, emptyView under tv_empty and loadingView under
        // pb_loading. The cast requires a LinearLayout root.
        return new ActivityListBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.rv_list), rootView.findViewById(R.id.tv_empty), rootView.findViewById(R.id.pb_loading));
    }
}
