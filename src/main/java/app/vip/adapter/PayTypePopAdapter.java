/*
 * Lists payment types for a popup, each row showing only the icon loaded from iconUrl, with
 * icon_pay_placeholder for both fallback arguments. Unlike PayTypeAdapter it keeps no selection
 * and draws no selected mark.
 */
package app.vip.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypePopItemBinding;
import app.base.image.ImageLoader;
import app.nearby.dto.PayType;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypePopAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    public final Activity activity;
    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type,null);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayType payType) {
        PayTypePopItemBinding binding = PayTypePopItemBinding.bind(baseViewHolder.itemView);
        ImageLoader.load(activity, payType.iconUrl,
                binding.ivPayIcon,
                R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
    }
}
