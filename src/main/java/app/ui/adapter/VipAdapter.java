/*
 * Binds DiamondItem rows as selectable cards. Each card gets its title, a tag view, price fields
 * chosen by status, and text colors and background chosen by whether the row's position equals
 * selectedIndex.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.DiamondItem;
import app.databinding.VipItemBinding;

public class VipAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {

    /**
     * Starts at the first row. Rows pick up a new value only when they are rebound.
     */
    public int selectedIndex = 0;

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondItem item) {
        VipItemBinding binding = VipItemBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.title);
        // tagView is hidden when tip has text and shown when tip is null or empty. The tip text
        // itself is never displayed.
        if (!TextUtils.isEmpty(item.tip)) {
            binding.tagView.setVisibility(View.GONE);
        }
        else {
            binding.tagView.setVisibility(View.VISIBLE);

        }
        // Status 0 leaves only the pay-now text in tvUnit. tvDescription is INVISIBLE and keeps
        // its space, while tvPrice and tvPriceLabel are GONE and collapse.
        if (item.status != null && item.status == 0) {
            binding.tvUnit.setVisibility(View.VISIBLE);
            binding.tvUnit.setText(getContext().getResources().getString(R.string.paynow));
            binding.tvDescription.setVisibility(View.INVISIBLE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvPriceLabel.setVisibility(View.GONE);
        } else if (item.status == null || item.status == 1) {
            binding.tvUnit.setVisibility(View.VISIBLE);
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(item.price);
            binding.tvUnit.setText(item.unit);
            binding.tvDescription.setText(item.description);
            binding.tvPriceLabel.setVisibility(View.VISIBLE);
        }
        // Both branches set all five color and background properties, so a recycled row switches
        // fully between the selected and unselected look.
        if(selectedIndex == getItemPosition(item)){
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99ffffff));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
        }else{
            binding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99333333));
        }
    }
}
