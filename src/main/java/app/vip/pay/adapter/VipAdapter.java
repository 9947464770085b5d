package app.vip.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.client.core.main.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;
import h.d.a.c.a.d;

public class VipAdapter extends d<DiamondItem, BaseViewHolder> {

    public VipAdapter() {
        super(R.layout.item_vip,null);
    }
    /**
     * Read only during binding. VipPayActivity changes it and then calls notifyDataSetChanged so
     * the colours follow.
     */
    public int selectedIndex = 0;
    @Override
    public void f(BaseViewHolder baseViewHolder, DiamondItem item) {

        VipItemBinding binding = VipItemBinding.bind(baseViewHolder.itemView);
        binding.tvTitle.setText(item.title);

        // viewNoTag is shown only when the item has no tag.
        if (!TextUtils.isEmpty(item.tag)) {
            binding.viewNoTag.setVisibility(View.GONE);
        } else {
            binding.viewNoTag.setVisibility(View.VISIBLE);
        }
        // priceType 0 shows paynow text. The description goes INVISIBLE and keeps its height,
        // while currency and unit go GONE.
        if (item.priceType != null && item.priceType == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(i().getResources().getString(R.string.paynow));
            binding.tvDesc.setVisibility(View.INVISIBLE);
            binding.tvCurrency.setVisibility(View.GONE);
            binding.tvUnit.setVisibility(View.GONE);

        } else if (item.priceType == null || item.priceType == 1) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvDesc.setVisibility(View.VISIBLE);
            binding.tvCurrency.setVisibility(View.VISIBLE);
            binding.tvCurrency.setText(item.currency);
            binding.tvPrice.setText(item.price);
            binding.tvDesc.setText(item.desc);
            binding.tvUnit.setVisibility(View.VISIBLE);
        }
        // Both branches set every colour and background, so a recycled cell never keeps the other
        // state's look.
        if (selectedIndex == k(item)) {
            binding.tvPrice.setTextColor(i().getResources().getColor(R.color.white));
            binding.tvCurrency.setTextColor(i().getResources().getColor(R.color.white));
            binding.tvDesc.setTextColor(i().getResources().getColor(R.color.color_99ffffff));
            binding.tvUnit.setTextColor(i().getResources().getColor(R.color.white));
            binding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            binding.tvPrice.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.tvCurrency.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.tvUnit.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.tvDesc.setTextColor(i().getResources().getColor(R.color.color_99333333));
        }
    }
}
