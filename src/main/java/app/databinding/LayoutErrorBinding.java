/*
 * Wraps an existing error view and finds its retry control. There is no inflate, so the caller
 * must already hold the view tree.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

public final class LayoutErrorBinding implements ViewBinding {

    private final View rootView;
    public final View retryButton;

    private LayoutErrorBinding(View rootView) {
        this.rootView = rootView;
        retryButton = rootView.findViewById(R.id.retry_button);
    }

    public static LayoutErrorBinding bind(View view) {
        return new LayoutErrorBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
