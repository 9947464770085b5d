/*
 * Loads each PhotoItem's url into a rounded image view. The same placeholder drawable is passed
 * for both image arguments.
 */
package app.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.PhotoItem;
import app.base.image.ImageLoader;
import app.databinding.EditPhotoItemBinding;

public class EditPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    public final Activity activity;

    public EditPhotoAdapter(Activity activity) {
        super(R.layout.item_edit_info_photo);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoItem item) {
        EditPhotoItemBinding binding = EditPhotoItemBinding.bind(helper.itemView);
        // No other row state is set, so rows differ only by the image loaded from url. The final
        // 10 is passed straight to loadRounded.
        ImageLoader.loadRounded(activity, item.url, binding.ivPhoto,
                R.mipmap.edit_info_photo_placeholder,
                R.mipmap.edit_info_photo_placeholder,
                10);
    }
}
