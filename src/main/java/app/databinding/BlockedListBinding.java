/*
 * Holds the back image and the rv_block_list RecyclerView of the activity_blocked_list layout,
 * both found by id in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout activity_blocked_list.
 */
public final class BlockedListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBackUp;
    public final RecyclerView rvBlockList;

    private BlockedListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBackUp = rootView.findViewById(R.id.iv_backUp);
        rvBlockList = rootView.findViewById(R.id.rv_block_list);
    }

    public static BlockedListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_blocked_list, null, false));
    }

    public static BlockedListBinding bind(View view) {
        // The root must be a LinearLayout; a missing id leaves its field null.
        return new BlockedListBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
