/*
 * Binds DiamondItem rows into item_rv_diamonds_act: the title, an icon chosen by position, a price
 * or pay-now label chosen by type, and an optional tag. iconMap is static and shared by all
 * instances, and each constructor call writes the same five entries again.
 */
package app.vip.adapter4;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;

import java.util.HashMap;

public class DiamondAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {
    public static HashMap<Integer, Integer> iconMap = new HashMap<Integer, Integer>();

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
        iconMap.put(0, R.mipmap.diamond_one);
        iconMap.put(1, R.mipmap.diamond_two);
        iconMap.put(2, R.mipmap.diamond_three);
        iconMap.put(3, R.mipmap.diamond_four);
        iconMap.put(4, R.mipmap.diamond_five);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiamondItem item) {
        DiamondItemBinding binding = DiamondItemBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.title);

        // The row position modulo 5 picks one of the five icons, so position 7 gives key 2,
        // diamond_three.
        binding.ivDiamond.setImageResource(iconMap.get(getItemPosition(item) % 5));
        // Type 0 shows the pay-now label. Null or 1 shows priceValue followed by priceUnit. Other
        // types leave tvPrice as the recycled view had it.
        if(item.type != null && item.type == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.paynow));
        }else if(item.type == null || item.type == 1){
            binding.tvPrice.setVisibility(View.VISIBLE);
            // The text of priceValue followed by priceUnit is passed as the single format argument
            // of price_only.
            binding.tvPrice.setText(getContext().getString(R.string.price_only, item.priceValue + item.priceUnit));
        }



        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag stay
        // aligned.
        if(!TextUtils.isEmpty(item.tag)){
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(item.tag);
        }else{
            binding.tvTip.setVisibility(View.INVISIBLE);
        }

    }
}
