/*
 * Keeps the views of the activity_upload_photo layout: a back control, a MiloRefreshLayout and a
 * RecyclerView. bind finds them by id, and both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;
import com.alneto.app.android.common.view.MiloRefreshLayout;

/** View binding of R.layout.activity_upload_photo (hand-written). */
public final class ActivityUploadPhotoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView backButton;
    public final MiloRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityUploadPhotoBinding(LinearLayout rootView, TextView backButton, MiloRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams. With attachToParent true, the root is added by hand,
     * which needs a non-null parent.
     */
    public static ActivityUploadPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_upload_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUploadPhotoBinding bind(View rootView) {
        // recyclerView is looked up as rv_list, the same id ActivityListBinding uses, and
        // refreshLayout as refresh_layout. The root must be a LinearLayout, and a missing id
        // leaves its field null.
        return new ActivityUploadPhotoBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_backUp), rootView.findViewById(R.id.refresh_layout), rootView.findViewById(R.id.rv_list));
    }
}
