/*
 * Lists payment types, each with an icon loaded from its URL. A selected or unselected mark is
 * chosen by comparing the row's position with selectedIndex.
 */
package app.vip.pay.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypeAdapter extends BaseQuickAdapter<PayType,BaseViewHolder> {
    public final Activity activity;
    /**
     * Compared with getItemPosition(s) on each bind. After a change, items must be rebound before the selected
     * icon moves.
     */
    public int selectedIndex = 0;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }



    @Override
    public void convert(BaseViewHolder baseViewHolder, PayType s) {
        PayTypeItemBinding binding = PayTypeItemBinding.bind(baseViewHolder.itemView);
        // The same placeholder mipmap is passed in both placeholder slots of ImageLoader.load.
        ImageLoader.load(activity, s.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder
            , R.mipmap.icon_pay_placeholder);
        // Only the row at selectedIndex gets the selected icon. An index past the end of the list
        // marks no row.
        if (getItemPosition(s) == selectedIndex) {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
