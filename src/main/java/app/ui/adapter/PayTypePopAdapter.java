/*
 * Shows each PayType's icon in a list row, with one placeholder for both image arguments. It keeps
 * no selection state, unlike PayTypeAdapter.
 */
package app.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.PayType;
import app.base.image.ImageLoader;
import app.databinding.PayTypePopItemBinding;

public class PayTypePopAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {

    /**
     * Supplies the context that ImageLoader needs for each icon load.
     */
    public final Activity activity;

    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PayType item) {
        PayTypePopItemBinding binding = PayTypePopItemBinding.bind(helper.itemView);
        ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon,
                R.mipmap.icon_pay_placeholder,
                R.mipmap.icon_pay_placeholder);
    }
}
