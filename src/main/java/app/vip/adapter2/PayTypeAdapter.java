/*
 * Lists pay types, loading each icon by URL and putting a check mark on the row at selectedIndex.
 */
package app.vip.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;

public class PayTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PayType, BaseViewHolder>{

    public final Activity activity;

    /**
     * Compared with each row's position in convert; a value outside the list leaves every row
     * unchecked.
     */
    public int selectedIndex = 0;//默认选中第一个

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PayType item) {
        PayTypeItemBinding itemBinding = PayTypeItemBinding.bind(helper.itemView);
        // icon_pay_placeholder serves as both the placeholder and the error image.
        ImageLoader.load(activity,item.iconUrl,itemBinding.ivPayIcon,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);
        // Compares selectedIndex with getItemPosition(item). After selectedIndex changes, the old and new rows
        // must be rebound for their check icons to update.
        if (getItemPosition(item) == selectedIndex) {
            itemBinding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            itemBinding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
