/*
 * Binds the VIP goods grid. Each cell shows a title, a price or pay-now text, and colours that
 * depend on whether it is at selectedIndex. VipPayActivity changes selectedIndex and then rebinds
 * every cell.
 */
package app.vip.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_vip,null);
    }
    /**
     * Position of the highlighted cell. It starts at 0, and it is the item VipPayActivity sends
     * when Continue is pressed.
     */
    public int selectedIndex = 0;
    @Override
    public void convert(BaseViewHolder baseViewHolder, DiamondItem item) {

        VipItemBinding binding = VipItemBinding.bind(baseViewHolder.itemView);
        binding.tvTitle.setText(item.title);

        // tagView is shown only when the item has no tag.
        if (!TextUtils.isEmpty(item.tag)) {
            binding.tagView.setVisibility(View.GONE);
        } else {
            binding.tagView.setVisibility(View.VISIBLE);
        }
        // priceType 0 hides the currency label and the unit, and makes the description INVISIBLE
        // so its space stays. Null or 1 shows all of them. Any other value leaves these views as
        // they were last bound.
        if (item.priceType != null && item.priceType == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getResources().getString(R.string.paynow));
            binding.tvDescription.setVisibility(View.INVISIBLE);
            binding.tvPriceLabel.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);

        } else if (item.priceType == null || item.priceType == 1) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvPriceLabel.setVisibility(View.VISIBLE);
            binding.tvPriceLabel.setText(item.currency);
            binding.tvPrice.setText(item.price);
            binding.tvDescription.setText(item.desc);
            binding.tvUnit.setVisibility(View.VISIBLE);
        }
        // Both branches set every text colour and the background, so a recycled cell never keeps
        // the other state. The description gets its own translucent colour in each branch.
        if (selectedIndex == getItemPosition(item)) {
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99ffffff));
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99333333));
        }
    }
}
