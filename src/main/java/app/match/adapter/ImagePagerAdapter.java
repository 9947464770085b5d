/*
 * Shows one full image per URL through ImageLoader, with one placeholder image used for both of
 * the loader's placeholder arguments.
 */
package app.match.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.base.image.ImageLoader;

/**
 * One page per image URL.
 */
public class ImagePagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Activity activity;

    public ImagePagerAdapter(Activity activity) {
        super(R.layout.item_image_pager);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        // The activity given to the constructor is the loader's context.
        ImageLoader.load(activity, url, (ImageView) holder.getView(R.id.iv_image),
                R.mipmap.personal_bg_placeholder, R.mipmap.personal_bg_placeholder);
    }
}
