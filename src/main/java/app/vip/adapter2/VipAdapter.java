package app.vip.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import h.app.client.main.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

public class VipAdapter extends h.d.a.c.a.d<DiamondItem, BaseViewHolder> {

    /**
     * VipActivity2 reads this when the user continues, so it must stay a valid index into the
     * list. showGoods sets it to 1 when there are two or more items.
     */
    public int selectedIndex = 0;//默认选中第一个

    public VipAdapter(){
        super(R.layout.item_vip, null);
    }

    @Override
    public void f(BaseViewHolder helper, DiamondItem item) {
        VipItemBinding itemBinding = VipItemBinding.bind(helper.itemView);
        itemBinding.itemTitle.setText(item.title);
        // The present icon shows only when there is no badge. GONE also frees its space.
        if (!TextUtils.isEmpty(item.badge)) {
            itemBinding.presentIc.setVisibility(View.GONE);
        } else {
            itemBinding.presentIc.setVisibility(View.VISIBLE);
        }
        // Status 0 shows only the pay-now text. The original price stays INVISIBLE to keep the
        // layout, and currency and diamonds are removed. Null or 1 shows full pricing; any other
        // status leaves these views as last bound.
        if(item.status!=null&&item.status==0){
            itemBinding.presentPrice.setVisibility(View.VISIBLE);
            itemBinding.presentPrice.setText(i().getResources().getString(R.string.paynow));
            itemBinding.originPrice.setVisibility(View.INVISIBLE);
            itemBinding.tvCurrency.setVisibility(View.GONE);
            itemBinding.tvDiamonds.setVisibility(View.GONE);
        } else{
            if(item.status==null||item.status==1){
                itemBinding.presentPrice.setVisibility(View.VISIBLE);
                itemBinding.originPrice.setVisibility(View.VISIBLE);
                itemBinding.tvCurrency.setVisibility(View.VISIBLE);
                itemBinding.tvCurrency.setText(item.currency);
                itemBinding.presentPrice.setText(item.amount);
                itemBinding.originPrice.setText(item.originalPrice);
                itemBinding.tvDiamonds.setVisibility(View.VISIBLE);
            }
        }
        // Both branches set the same text colors and the background, so a recycled cell never
        // keeps the other state's look.
        if (selectedIndex==k(item)) {
            itemBinding.presentPrice.setTextColor(i().getResources().getColor(R.color.white));
            itemBinding.tvCurrency.setTextColor(i().getResources().getColor(R.color.white));
            itemBinding.originPrice.setTextColor(i().getResources().getColor(R.color.color_99ffffff));
            itemBinding.tvDiamonds.setTextColor(i().getResources().getColor(R.color.white));
            itemBinding.vipBg.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            itemBinding.presentPrice.setTextColor(i().getResources().getColor(R.color.color_333333));
            itemBinding.tvCurrency.setTextColor(i().getResources().getColor(R.color.color_333333));
            itemBinding.tvDiamonds.setTextColor(i().getResources().getColor(R.color.color_333333));
            itemBinding.vipBg.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            itemBinding.originPrice.setTextColor(i().getResources().getColor(R.color.color_99333333));
        }
    }
}
