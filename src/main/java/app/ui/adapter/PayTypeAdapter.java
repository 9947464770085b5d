/*
 * Lists PayType options, each with an icon and a selected or unselected mark. Only the row whose
 * position equals selectedIndex gets the selected image.
 */
package app.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.PayType;
import app.base.image.ImageLoader;
import app.databinding.PayTypeItemBinding;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {

    public final Activity activity;
    /**
     * Starts at the first row. Assigning it redraws nothing by itself, so marks change only when
     * rows are rebound.
     */
    public int selectedIndex = 0;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PayType item) {
        PayTypeItemBinding binding = PayTypeItemBinding.bind(helper.itemView);
        ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon,
                R.mipmap.icon_pay_placeholder,
                R.mipmap.icon_pay_placeholder);
        // Compares against the looked-up position. For example, selectedIndex 2 marks only the
        // third row.
        if (getItemPosition(item) == selectedIndex) {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
