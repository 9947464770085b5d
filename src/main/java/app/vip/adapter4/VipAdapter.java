/*
 * Binds the subscription goods in VipActivity2's grid into item_vip: the title, the tag badge, a
 * price block chosen by item type, and selected or unselected styling. selectedIndex is set by the
 * activity, either on a click or to 1 after loading. Each bind compares it with the row's
 * position, so the activity calls notifyDataSetChanged after changing it.
 */
package app.vip.adapter4;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

public class VipAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {
    public int selectedIndex = 0;


    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiamondItem item) {
        VipItemBinding binding = VipItemBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.title);
        if (!TextUtils.isEmpty(item.tag))
            binding.tagView.setVisibility(View.GONE);
        else
            binding.tagView.setVisibility(View.VISIBLE);

        // Type 0 shows paynow in tvUnit and removes price and label with GONE. The description is
        // INVISIBLE, so it still holds its space.
        if(item.type != null && item.type == 0) {
            binding.tvUnit.setVisibility(View.VISIBLE);
            binding.tvUnit.setText(getContext().getResources().getString(R.string.paynow));

            binding.tvDescription.setVisibility(View.INVISIBLE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvPriceLabel.setVisibility(View.GONE);
        }else if(item.type == null || item.type == 1){

            binding.tvUnit.setVisibility(View.VISIBLE);
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(item.priceValue);

            binding.tvUnit.setText(item.priceUnit);

            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(item.originalPrice);

            binding.tvPriceLabel.setVisibility(View.VISIBLE);
        }


        // Both branches set every text color and the background, so a recycled row never keeps its
        // previous selection style. The selected row uses white text and bg_item_diamonds.
        if (selectedIndex == getItemPosition(item)) {
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99ffffff));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);

        } else {
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99333333));
        }

    }
}
