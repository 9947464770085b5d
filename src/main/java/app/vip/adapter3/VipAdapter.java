/*
 * Binds membership goods (DiamondItem) to item_vip cells in the three-column grid of VipActivity2.
 * Each cell shows a title, a tag marker and price fields chosen by showType, and the cell at
 * selectedIndex gets the highlighted style. VipActivity2 sets selectedIndex in showGoodList and on
 * item clicks, then calls notifyDataSetChanged so convert repaints every cell.
 */
package app.vip.adapter3;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

    public class VipAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DiamondItem, BaseViewHolder> {
        /**
         * Index of the highlighted cell. showGoodList sets it to 1 when more than one item
         * arrives; otherwise it stays 0 until a click changes it.
         */
        public int selectedIndex = 0;

        public VipAdapter() {
            super(R.layout.item_vip, null);
        }

        @Override
        public void convert(BaseViewHolder holder, DiamondItem item) {
            VipItemBinding binding = VipItemBinding.bind(holder.itemView);
            binding.tvTitle.setText(item.name);
            // When a tag is present, tagView is removed entirely.
            if (!TextUtils.isEmpty(item.tag)) {
                binding.tagView.setVisibility(View.GONE);
            }else {
                binding.tagView.setVisibility(View.VISIBLE);
            }
            Resources resources = getContext().getResources();
            // showType 0 shows only the pay-now text. The description turns INVISIBLE and keeps
            // its space, while the currency label and unit are removed.
            if (item.showType != null && item.showType == 0) {
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvPrice.setText(getContext().getResources().getString(R.string.paynow));
                binding.tvDescription.setVisibility(View.INVISIBLE);
                binding.tvPriceLabel.setVisibility(View.GONE);
                binding.tvUnit.setVisibility(View.GONE);
            } else if (item.showType == null || item.showType == 1) {
                // Null or 1 shows currency, price, description and unit. Other showType values set
                // none of these views, so they keep whatever a recycled cell held.
                binding.tvPrice.setVisibility(View.VISIBLE);
                binding.tvDescription.setVisibility(View.VISIBLE);
                binding.tvPriceLabel.setVisibility(View.VISIBLE);
                binding.tvPriceLabel.setText(item.currency);
                binding.tvPrice.setText(item.price);
                binding.tvDescription.setText(item.desc);
                binding.tvUnit.setVisibility(View.VISIBLE);
            }
            // The selected cell gets white text and bg_item_diamonds, any other cell dark text and
            // the unselected shape. Both branches set all four text colours and the background, so
            // a recycled cell does not keep its old style.
            if (selectedIndex == getItemPosition(item)) {
                binding.tvPrice.setTextColor(resources.getColor(R.color.white));
                binding.tvPriceLabel.setTextColor(resources.getColor(R.color.white));
                binding.tvDescription.setTextColor(resources.getColor(R.color.color_99ffffff));
                binding.tvUnit.setTextColor(resources.getColor(R.color.white));
                binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
            } else {
                binding.tvPrice.setTextColor(resources.getColor(R.color.color_333333));
                binding.tvPriceLabel.setTextColor(resources.getColor(R.color.color_333333));
                binding.tvUnit.setTextColor(resources.getColor(R.color.color_333333));
                binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
                binding.tvDescription.setTextColor(resources.getColor(R.color.color_99333333));
            }
        }
    }
