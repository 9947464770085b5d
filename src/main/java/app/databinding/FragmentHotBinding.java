/*
 * Holds the hot list fragment's RecyclerView and its empty-state label under a FrameLayout root.
 * inflate takes the container so the root gets matching LayoutParams, then bind performs the
 * lookups.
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

/** Binding of R.layout.fragment_hot. */
public final class FragmentHotBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final RecyclerView hotList;
    public final TextView emptyView;

    private FragmentHotBinding(FrameLayout rootView, RecyclerView hotList, TextView emptyView) {
        this.rootView = rootView;
        this.hotList = hotList;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hot, parent, false);
        // Attaching is done by hand after inflation, so true requires a non-null parent or addView
        // throws NullPointerException. With false, adding the root is left to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHotBinding bind(View rootView) {
        return new FragmentHotBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.rv_hot),
                rootView.findViewById(R.id.tv_empty));
    }
}
