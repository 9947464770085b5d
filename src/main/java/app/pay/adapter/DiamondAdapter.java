/*
 * Binds DiamondItem rows for a list of items to buy. Each row shows the title, one of five icons
 * chosen by its position, a price or pay-now label depending on the item's type, and an optional
 * badge. The icon lookup reads the static diamondIcons map, which the instance initializer below
 * fills each time an adapter is constructed.
 */
package app.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class DiamondAdapter extends BaseQuickAdapter {
    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        DiamondItem diamondItem = (DiamondItem) item;
        DiamondItemBinding itemBinding = DiamondItemBinding.bind(baseViewHolder.itemView);
        itemBinding.tvTitle.setText(diamondItem.title);
        // Position modulo 5 cycles through the five icons; for example, position 7 gives 2, which
        // maps to diamond_three.
        itemBinding.ivDiamond.setImageResource(diamondIcons.get(getItemPosition(diamondItem) % 5));

        // Type 0 shows the pay-now string. A null type or type 1 joins currency and price into one
        // string, so "$" and "4.99" become "$4.99", which is then formatted into price_only.
        if (diamondItem.type != null && diamondItem.type.equals(0)) {
            itemBinding.tvPrice.setVisibility(View.VISIBLE);
            itemBinding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else if (diamondItem.type == null || diamondItem.type.equals(1)) {
            itemBinding.tvPrice.setVisibility(View.VISIBLE);
            itemBinding.tvPrice.setText(getContext().getString(R.string.price_only, diamondItem.currency + diamondItem.price));
        }
        if (!TextUtils.isEmpty(diamondItem.badge)) {
            itemBinding.tvTip.setVisibility(View.VISIBLE);
            itemBinding.tvTip.setText(diamondItem.badge);
        } else {
            itemBinding.tvTip.setVisibility(View.INVISIBLE);
        }

    }


    public static HashMap<Integer, Integer> diamondIcons = new HashMap<>();

    {
        diamondIcons.put(0, R.mipmap.diamond_one);
        diamondIcons.put(1, R.mipmap.diamond_two);
        diamondIcons.put(2, R.mipmap.diamond_three);
        diamondIcons.put(3, R.mipmap.diamond_four);
        diamondIcons.put(4, R.mipmap.diamond_five);
    }
}
