/*
 * Binds DiamondItem rows in VipActivity2's grid: the title, the tag, a price block chosen by
 * status, and colours and background chosen by whether the row is selected. VipActivity2 sets
 * selectedIndex and calls notifyDataSetChanged, so every row is rebound against it.
 */
package app.vip.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.VipItemBinding;
import app.nearby.dto.DiamondItem;

public class VipAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DiamondItem, BaseViewHolder> {

    /**
     * Compared in convert with each row's position. VipActivity2 moves it to 1 when more than one
     * item loads, and to the tapped position on click.
     */
    public int selectedIndex = 0;//默认选中第一个

    public VipAdapter(){
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondItem item) {
        VipItemBinding itemBinding = VipItemBinding.bind(helper.itemView);
        itemBinding.tvTitle.setText(item.title);
        // The tag view is hidden when a badge is present and shown when the badge is empty; the
        // badge text itself is not displayed here.
        if (!TextUtils.isEmpty(item.badge)) {
            itemBinding.tagView.setVisibility(View.GONE);
        } else {
            itemBinding.tagView.setVisibility(View.VISIBLE);
        }
        // Status 0 shows only the pay-now text and hides the description, label and unit. Null or
        // 1 shows currency, amount, original price and unit. Other values leave these views as
        // they were last bound.
        if(item.status!=null&&item.status==0){
            itemBinding.tvPrice.setVisibility(View.VISIBLE);
            itemBinding.tvPrice.setText(getContext().getResources().getString(R.string.paynow));
            itemBinding.tvDescription.setVisibility(View.INVISIBLE);
            itemBinding.tvPriceLabel.setVisibility(View.GONE);
            itemBinding.tvUnit.setVisibility(View.GONE);
        } else{
            if(item.status==null||item.status==1){
                itemBinding.tvPrice.setVisibility(View.VISIBLE);
                itemBinding.tvDescription.setVisibility(View.VISIBLE);
                itemBinding.tvPriceLabel.setVisibility(View.VISIBLE);
                itemBinding.tvPriceLabel.setText(item.currency);
                itemBinding.tvPrice.setText(item.amount);
                itemBinding.tvDescription.setText(item.originalPrice);
                itemBinding.tvUnit.setVisibility(View.VISIBLE);
            }
        }
        // The selected row gets white text and bg_item_diamonds; the others get dark text and the
        // unselected shape. Both branches set all four text colours and the background, so a
        // reused row never keeps the other state's look.
        if (selectedIndex==getItemPosition(item)) {
            itemBinding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.white));
            itemBinding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            itemBinding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99ffffff));
            itemBinding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.white));
            itemBinding.layoutItem.setBackgroundResource(R.drawable.bg_item_diamonds);
        } else {
            itemBinding.tvPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            itemBinding.tvPriceLabel.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            itemBinding.tvUnit.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            itemBinding.layoutItem.setBackgroundResource(R.drawable.shape_vip_item_unselected);
            itemBinding.tvDescription.setTextColor(getContext().getResources().getColor(R.color.color_99333333));
        }
    }
}
