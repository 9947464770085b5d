/*
 * Binds PayType rows to item_pop_pay_type, showing only each type's icon loaded from its URL, with
 * no selection mark.
 */
package app.vip.adapter3;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.base.image.ImageLoader;
import app.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;

public class PopPayTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PayType, BaseViewHolder> {
    public final Activity activity;

    public PopPayTypeAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, PayType item) {
        PayTypePopItemBinding binding = PayTypePopItemBinding.bind(holder.itemView);
        // icon_pay_placeholder fills both ImageLoader image slots.
        ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
    }
}
