/*
 * Binds DiamondItem rows as VIP plan cards: a title, a tag view toggled by the badge, price fields
 * laid out by the item's type, and a colour scheme that marks the card at selectedIndex. The
 * selected look is decided on each bind from selectedIndex, so a caller must change the field and
 * then rebind for it to show; VipPayActivity does this with notifyDataSetChanged.
 */
package app.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VipAdapter extends BaseQuickAdapter {

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        DiamondItem diamondItem = (DiamondItem) item;
        VipItemBinding binding = VipItemBinding.bind(baseViewHolder.itemView);
        binding.tvTitle.setText(diamondItem.title);
        if (!TextUtils.isEmpty(diamondItem.badge)) {
            binding.tagView.setVisibility(View.GONE);
        } else {
            binding.tagView.setVisibility(View.VISIBLE);
        }
        // Type 0 is shown as a pay-now card. Only tvPrice shows text; the description keeps its
        // space as INVISIBLE, while the price label and unit are removed from the layout.
        if (diamondItem.type != null && diamondItem.type.equals(0)) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getResources().getString(R.string.paynow));
            binding.tvDescription.setVisibility(View.INVISIBLE);
            binding.tvPriceLabel.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);
        } else if (diamondItem.type == null || diamondItem.type.equals(1)) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(diamondItem.price);
            binding.tvPriceLabel.setVisibility(View.VISIBLE);
            binding.tvPriceLabel.setText(diamondItem.currency);
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(diamondItem.description);
            binding.tvUnit.setVisibility(View.VISIBLE);
        }
        // Both branches set the price, label, unit and description colours and the background.
        // RecyclerView reuses views, so a card that was bound as the selected row would otherwise
        // keep its white text.
        if (selectedIndex == getItemPosition(diamondItem)) {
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

    public int selectedIndex = 0;
}
