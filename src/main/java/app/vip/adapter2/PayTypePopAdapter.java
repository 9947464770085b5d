/*
 * Lists pay types for a popup layout, binding only each row's icon from its URL, with
 * icon_pay_placeholder shown while loading and on failure. It keeps no selection state, unlike
 * PayTypeAdapter.
 */
package app.vip.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;

public class PayTypePopAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PayType, BaseViewHolder>{

    /**
     * Context passed to ImageLoader for each row.
     */
    public final Activity activity;

    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity=activity;
    }

    @Override
    public void convert(BaseViewHolder helper, PayType item) {
        PayTypePopItemBinding itemBinding = PayTypePopItemBinding.bind(helper.itemView);
        ImageLoader.load(activity,item.iconUrl,itemBinding.ivPayIcon,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);
    }
}
