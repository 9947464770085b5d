/*
 * Fills each list row from a BlockItem with its avatar image and nickname, using the layout given
 * to the BaseQuickAdapter constructor.
 */
package app.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.BlockItem;
import app.base.image.ImageLoader;
import app.databinding.BlockItemBinding;

public class BlockAdapter extends BaseQuickAdapter<BlockItem, BaseViewHolder> {
    /**
     * Only used to give ImageLoader a context for the avatar load.
     */
    public final Activity activity;

    public BlockAdapter(Activity activity) {
        super(R.layout.item_rv_block_act);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, BlockItem item) {
        // The binding is rebuilt from the reused item view on every call, so no view references
        // are cached on the holder.
        BlockItemBinding binding = BlockItemBinding.bind(helper.itemView);
        ImageLoader.load(activity, item.avatarUrl, binding.ivAvatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        binding.tvName.setText(item.nickname);
    }
}
