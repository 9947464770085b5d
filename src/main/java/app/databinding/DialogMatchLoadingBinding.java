/*
 * Binds the match-loading dialog's avatar image and ring progress view. The root is kept as a
 * plain View, so bind accepts any root type without a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.alneto.app.android.view.RingProgressView;

public final class DialogMatchLoadingBinding implements ViewBinding {

    private final View rootView;
    public final ImageView avatar;
    public final RingProgressView loadingView;

    private DialogMatchLoadingBinding(View rootView) {
        this.rootView = rootView;
        avatar = rootView.findViewById(R.id.avatar);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    public static DialogMatchLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the parent build LayoutParams for the root, while
        // attaching is left to the explicit addView below. parent must be non-null when
        // attachToParent is true, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_match_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogMatchLoadingBinding bind(View view) {
        return new DialogMatchLoadingBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
