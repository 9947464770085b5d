/*
 * Wraps one photo cell of the edit-info layout, a FrameLayout holding a single image. Both inflate
 * variants end in bind, which does the cast and the lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.item_edit_info_photo (hand-written). */
public final class EditPhotoItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivPhoto;

    private EditPhotoItemBinding(FrameLayout rootView, ImageView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EditPhotoItemBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no LayoutParams until a
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static EditPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_edit_info_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditPhotoItemBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new EditPhotoItemBinding((FrameLayout) rootView, rootView.findViewById(R.id.iv_photo));
    }
}
