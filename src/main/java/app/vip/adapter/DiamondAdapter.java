/*
 * Binds diamond packages into item_rv_diamonds_act rows, showing the title, an icon picked by list
 * position, a price line chosen by priceType and an optional tag. The icon table is a static map
 * shared by every instance.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class DiamondAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {
    public static HashMap<Integer, Integer> diamondIcons = new HashMap<>();

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
        // Each constructor call puts the same keys 0 to 4, so building more adapters just
        // overwrites equal entries.
        diamondIcons.put(0, R.mipmap.diamond_one);
        diamondIcons.put(1, R.mipmap.diamond_two);
        diamondIcons.put(2, R.mipmap.diamond_three);
        diamondIcons.put(3, R.mipmap.diamond_four);
        diamondIcons.put(4, R.mipmap.diamond_five);
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondItem item) {
        DiamondItemBinding binding = DiamondItemBinding.bind(holder.itemView);
        binding.tvTitle.setText(item.title);
        // The icon cycles through five drawables by getItemPosition(item) mod 5, e.g. 7 gives 2, which is
        // diamond_three.
        int drawableId = diamondIcons.get(getItemPosition(item) % 5);
        binding.ivDiamond.setImageResource(drawableId);
        // priceType 0 shows the paynow text; null or 1 shows price_only with currency and price
        // joined into one argument; any other value leaves tvPrice as the recycled view had it.
        if (item.priceType != null && item.priceType == 0) {
            //BUY
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else if (item.priceType == null || item.priceType == 1) {
            //ONLY
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.price_only, item.currency + item.price));
        }
        if (!TextUtils.isEmpty(item.tag)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(item.tag);
        } else {
            // INVISIBLE keeps the tag's space, so rows line up whether or not they carry a tag.
            binding.tvTip.setVisibility(View.INVISIBLE);
        }
    }
}
