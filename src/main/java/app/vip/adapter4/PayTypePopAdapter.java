/*
 * Binds PayType rows into item_pop_pay_type and shows only the icon from iconUrl, with
 * icon_pay_placeholder while loading and on failure. Unlike PayTypeAdapter it keeps no selection
 * state; the activity serves only as ImageLoader's context.
 */
package app.vip.adapter4;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;

public class PayTypePopAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    public final Activity activity;


    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity = activity;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PayType item) {
        PayTypePopItemBinding binding = PayTypePopItemBinding.bind(helper.itemView);
        ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);

    }
}
