/*
 * Shows each ProfileTag's name in a one-text row.
 */
package app.match.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.nearby.dto.ProfileTag;

/**
 * The tags of a profile.
 */
public class TagAdapter extends BaseQuickAdapter<ProfileTag, BaseViewHolder> {

    /**
     * The activity argument is not kept; the layout alone is given to the base adapter.
     */
    public TagAdapter(Activity activity) {
        super(R.layout.item_tag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProfileTag item) {
        // A null name leaves the text empty, as TextView shows nothing for null.
        holder.setText(R.id.tv_tag, item.name);
    }
}
