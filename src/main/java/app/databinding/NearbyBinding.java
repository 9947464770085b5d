/*
 * Keeps direct references to the views of the nearby layout. inflate builds the tree unattached,
 * adds it to parent on request and passes the root to bind, whose private constructor runs one
 * findViewById per field; getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout nearby (the Nearby tab).
 */
public final class NearbyBinding implements ViewBinding {

    public final View rootView;
    public final View emptyView;
    public final View statusView;
    public final View retryView;
    public final View refreshButton;
    public final View outerRadarView;
    public final View innerRadarView;
    public final ImageView avatarView;
    public final ViewGroup anchorContainer;

    private NearbyBinding(View rootView) {
        this.rootView = rootView;
        // An id missing from the layout leaves its field null instead of failing here. avatarView
        // and anchorContainer are typed fields, so a view of another class under their ids throws
        // ClassCastException during construction.
        emptyView = rootView.findViewById(R.id.emptyView);
        statusView = rootView.findViewById(R.id.statusView);
        retryView = rootView.findViewById(R.id.retryView);
        refreshButton = rootView.findViewById(R.id.refreshButton);
        outerRadarView = rootView.findViewById(R.id.outerRadarView);
        innerRadarView = rootView.findViewById(R.id.innerRadarView);
        avatarView = rootView.findViewById(R.id.avatarView);
        anchorContainer = rootView.findViewById(R.id.anchorContainer);
    }

    public static NearbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nearby, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NearbyBinding bind(View rootView) {
        return new NearbyBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
