/*
 * Holds the avatar image, the name text and the unblock text of one item_rv_block_act row, found
 * by id when the binding is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;

/**
 * Binding of layout item_rv_block_act.
 */
public final class BlockItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvUnblock;

    private BlockItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvName = rootView.findViewById(R.id.tv_name);
        tvUnblock = rootView.findViewById(R.id.tv_unblock);
    }

    public static BlockItemBinding inflate(LayoutInflater inflater) {
        // With no parent passed, the layout_width and layout_height of the row's root are dropped.
        // The list applies its own default params when it adds the row.
        return bind(inflater.inflate(R.layout.item_rv_block_act, null, false));
    }

    public static BlockItemBinding bind(View view) {
        // Throws ClassCastException if the row's root is not a LinearLayout.
        return new BlockItemBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
