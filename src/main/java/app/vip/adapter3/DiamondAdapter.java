/*
 * Binds DiamondItem rows to item_rv_diamonds_act: each row shows its name, one of five diamond
 * icons picked by position, a pay-now or price label chosen by showType, and an optional tag.
 */
package app.vip.adapter3;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;

import java.util.HashMap;

public class DiamondAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DiamondItem, BaseViewHolder> {
    /**
     * Static, so all instances share one map; each constructor writes the same five entries again.
     */
    public static HashMap<Integer, Integer> diamondIcons = new HashMap<>();
    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
        diamondIcons.put(0, R.mipmap.diamond_one);
        diamondIcons.put(1, R.mipmap.diamond_two);
        diamondIcons.put(2, R.mipmap.diamond_three);
        diamondIcons.put(3, R.mipmap.diamond_four);
        diamondIcons.put(4, R.mipmap.diamond_five);
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondItem item) {
        DiamondItemBinding binding = DiamondItemBinding.bind(holder.itemView);
        binding.tvTitle.setText(item.name);
        // Icons cycle by row position modulo 5, e.g. row 7 maps to key 2 and diamond_three.
        binding.ivDiamond.setImageResource(diamondIcons.get(getItemPosition(item)%5));
        // showType 0 shows the pay-now text. Null or 1 joins currency and price into one string
        // (currency "$" and price 9.99 give "$9.99") and formats it into price_only. Any other
        // value leaves tvPrice as the recycled view had it.
        if (item.showType != null && item.showType.intValue() == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else if (item.showType == null || item.showType.intValue() == 1) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.price_only, item.currency + item.price));
        }
        if (!TextUtils.isEmpty(item.tag)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(item.tag);
        }else{
            // INVISIBLE keeps the space the tag takes when a row has no tag.
            binding.tvTip.setVisibility(View.INVISIBLE);
        }
    }
}
