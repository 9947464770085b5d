/*
 * Loads each photo into its row and hides the mask when vip is true or the row is first, so
 * non-VIP users see only the first photo.
 */
package app.match.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.base.image.ImageLoader;
import app.nearby.dto.PhotoItem;

/**
 * The photos of a profile. Without VIP only the first one shows; the others are masked.
 */
public class PhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    /**
     * Read when each row binds; after changing it the adapter must be notified.
     */
    public boolean vip;
    private final Activity activity;

    public PhotoAdapter(Activity activity) {
        super(R.layout.item_photo);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhotoItem item) {
        ImageLoader.load(activity, item.url, (ImageView) holder.getView(R.id.iv_photo),
                R.mipmap.personal_bg_placeholder, R.mipmap.personal_bg_placeholder);
        // For example, with vip false rows 0, 1 and 2 show the mask at 1 and 2 only; with vip true
        // none shows it.
        holder.setGone(R.id.ll_mask, vip || holder.getLayoutPosition() == 0);
    }
}
