/*
 * Binds DiamondItem rows with a title, one of five diamond icons, a price line and an optional
 * badge.
 */
package app.vip.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.DiamondItemBinding;
import app.nearby.dto.DiamondItem;

import java.util.HashMap;

public class DiamondAdapter extends com.chad.library.adapter.base.BaseQuickAdapter< DiamondItem, BaseViewHolder> {

    /**
     * Static and shared by all instances. Each constructor call puts the same five keys, 0 to 4,
     * again, so later instances overwrite them with equal values.
     */
    public static HashMap<Integer,Integer> diamondIcons = new HashMap<>();

    public DiamondAdapter(){
        super(R.layout.item_rv_diamonds_act, null);
        diamondIcons.put(0,R.mipmap.diamond_one);
        diamondIcons.put(1,R.mipmap.diamond_two);
        diamondIcons.put(2,R.mipmap.diamond_three);
        diamondIcons.put(3,R.mipmap.diamond_four);
        diamondIcons.put(4,R.mipmap.diamond_five);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondItem item) {
        DiamondItemBinding itemBinding = DiamondItemBinding.bind(helper.itemView);
        itemBinding.tvTitle.setText(item.title);
        // Icons cycle through five images by getItemPosition(item) % 5. For example, 7 gives key 2, which is
        // diamond_three.
        itemBinding.ivDiamond.setImageResource(diamondIcons.get(getItemPosition(item)%5));
        // Status 0 shows the pay-now text. Null or 1 shows currency joined directly to amount in
        // price_only. Any other status leaves tvPrice as the reused row last set it.
        if(item.status!=null&&item.status==0){
            itemBinding.tvPrice.setVisibility(View.VISIBLE);
            itemBinding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else{
            if(item.status==null||item.status==1){
                itemBinding.tvPrice.setVisibility(View.VISIBLE);
                itemBinding.tvPrice.setText(getContext().getString(R.string.price_only,item.currency+item.amount));

            }
        }
        // The badge shows only when it is non-empty; otherwise INVISIBLE keeps its space.
        if (!TextUtils.isEmpty(item.badge)) {
            itemBinding.tvTip.setVisibility(View.VISIBLE);
            itemBinding.tvTip.setText(item.badge);
        } else {
            itemBinding.tvTip.setVisibility(View.INVISIBLE);
        }
    }
}
