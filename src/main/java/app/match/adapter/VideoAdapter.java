/*
 * Loads each video's cover into its row and masks every row unless vip is true; unlike
 * PhotoAdapter, the first row is not exempt.
 */
package app.match.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.base.image.ImageLoader;
import app.nearby.dto.PersonalInfo;

/**
 * The videos of a profile, shown by their covers; masked without VIP.
 */
public class VideoAdapter extends BaseQuickAdapter<PersonalInfo.VideoItem, BaseViewHolder> {

    /**
     * Read when each row binds; after changing it the adapter must be notified.
     */
    public boolean vip;
    private final Activity activity;

    public VideoAdapter(Activity activity) {
        super(R.layout.item_video);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PersonalInfo.VideoItem item) {
        ImageLoader.load(activity, item.coverUrl, (ImageView) holder.getView(R.id.iv_img),
                R.mipmap.personal_bg_placeholder, R.mipmap.personal_bg_placeholder);
        // setGone hides the mask only when vip is true.
        holder.setGone(R.id.ll_mask, vip);
    }
}
