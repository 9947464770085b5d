/*
 * Binds diamond goods into rows. Each row gets an icon that cycles by position, a pay-now or price
 * label, and an optional tag.
 */
package app.vip.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class DiamondAdapter extends BaseQuickAdapter<DiamondItem,BaseViewHolder> {
    /**
     * Static, so it is shared by every instance. Each constructor call puts the same five keys
     * again, which overwrites the entries rather than adding more.
     */
    public static HashMap<Integer,Integer> diamondIcons = new HashMap<Integer,Integer>();

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);

        diamondIcons.put(0,R.mipmap.diamond_one);
        diamondIcons.put(1,R.mipmap.diamond_two);
        diamondIcons.put(2,R.mipmap.diamond_three);
        diamondIcons.put(3,R.mipmap.diamond_four);
        diamondIcons.put(4,R.mipmap.diamond_five);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DiamondItem item) {
        DiamondItemBinding binding = DiamondItemBinding.bind(baseViewHolder.itemView);
        binding.tvTitle.setText(item.title);
        // The icon cycles by position modulo 5. For example, position 7 gives key 2, which is
        // diamond_three.
        binding.ivDiamond.setImageResource(diamondIcons.get(getItemPosition(item) % 5));

        // priceType 0 shows the pay-now text. Null or 1 shows the currency followed by the price
        // inside price_only. Any other value leaves tvPrice as it was last bound.
        if (item.priceType != null && item.priceType == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else if (item.priceType == null || item.priceType == 1) {

            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.price_only, item.currency + item.price));
        }

        if (!TextUtils.isEmpty(item.tag)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(item.tag);
        } else {
            // INVISIBLE keeps the tip's space in the row layout even when there is no tag.
            binding.tvTip.setVisibility(View.INVISIBLE);
        }

    }
}
