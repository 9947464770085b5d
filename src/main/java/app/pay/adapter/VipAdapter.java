package app.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

import h.d.a.c.a.d;

public class VipAdapter extends d {

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void f(@NonNull BaseViewHolder baseViewHolder, Object item) {
        DiamondItem diamondItem = (DiamondItem) item;
        VipItemBinding binding = VipItemBinding.bind(baseViewHolder.itemView);
        binding.title.setText(diamondItem.title);
        if (!TextUtils.isEmpty(diamondItem.badge)) {
            binding.tag.setVisibility(View.GONE);
        } else {
            binding.tag.setVisibility(View.VISIBLE);
        }
        // Type 0 shows paynow, hides currency and unit, and leaves the subtitle INVISIBLE so it
        // keeps its space. Null or 1 shows price, currency, description and unit. Other types
        // leave these views as last bound.
        if (diamondItem.type != null && diamondItem.type.equals(0)) {
            binding.price.setVisibility(View.VISIBLE);
            binding.price.setText(i().getResources().getString(R.string.paynow));
            binding.subtitle.setVisibility(View.INVISIBLE);
            binding.currency.setVisibility(View.GONE);
            binding.unit.setVisibility(View.GONE);
        } else if (diamondItem.type == null || diamondItem.type.equals(1)) {
            binding.price.setVisibility(View.VISIBLE);
            binding.price.setText(diamondItem.price);
            binding.currency.setVisibility(View.VISIBLE);
            binding.currency.setText(diamondItem.currency);
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText(diamondItem.description);
            binding.unit.setVisibility(View.VISIBLE);
        }
        // Both branches set the price, currency, unit and subtitle colours and the background, so
        // a recycled row never keeps the other style.
        if (selectedIndex == k(diamondItem)) {
            binding.price.setTextColor(i().getResources().getColor(R.color.white));
            binding.currency.setTextColor(i().getResources().getColor(R.color.white));
            binding.subtitle.setTextColor(i().getResources().getColor(R.color.color_99ffffff));
            binding.unit.setTextColor(i().getResources().getColor(R.color.white));
            binding.container.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            binding.price.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.currency.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.unit.setTextColor(i().getResources().getColor(R.color.color_333333));
            binding.container.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            binding.subtitle.setTextColor(i().getResources().getColor(R.color.color_99333333));
        }
    }

    /**
     * VipPayActivity sets this to 1 when more than one product loads, and to the tapped position
     * on each tap. It is read on every bind.
     */
    public int selectedIndex = 0;
}
