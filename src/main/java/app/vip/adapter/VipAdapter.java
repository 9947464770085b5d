/*
 * Binds VIP plans into item_vip grid cells: the title, the tag view, price fields laid out by
 * priceType, and colours and background chosen by whether the cell's position equals
 * selectedPosition. VipActivity2 sets selectedPosition on item clicks and after loading goods,
 * then calls notifyDataSetChanged to repaint.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {
    /**
     * Read by VipActivity2's Continue button to pick the plan to pay for, so it should point at a
     * valid position.
     */
    public int selectedPosition = 0;//默认选第一个
    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(BaseViewHolder holder, DiamondItem item) {
        VipItemBinding binding = VipItemBinding.bind(holder.itemView);
        binding.tvTitle.setText(item.title);
        if (!TextUtils.isEmpty(item.tag)) {
            binding.tagView.setVisibility(View.GONE);
        } else {
            binding.tagView.setVisibility(View.VISIBLE);
        }

        // priceType 0 shows only the paynow text, hides the description but keeps its space and
        // removes label and unit; null or 1 shows currency, price, description and unit. Any other
        // value leaves these views as the recycled cell had them.
        if (item.priceType != null && item.priceType == 0) {
            //BUY
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getResources().getString(R.string.paynow));
            binding.tvDescription.setVisibility(View.INVISIBLE);
            binding.tvPriceLabel.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);
        } else if (item.priceType == null || item.priceType == 1) {
            //ONLY
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvPriceLabel.setVisibility(View.VISIBLE);
            binding.tvPriceLabel.setText(item.currency);

            binding.tvPrice.setText(item.price);
            binding.tvDescription.setText(item.priceDesc);

            binding.tvUnit.setVisibility(View.VISIBLE);
        }

        // Both branches set all four text colours and the background, so a recycled cell never
        // keeps the previous selection's look.
        if (selectedPosition == getItemPosition(item)) {
            //选中了，修改背景
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99ffffff));
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            //未选中
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99333333));
        }
    }
}
