package app.vip.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import h.app.client.main.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;
import h.app.client.main.util.image.loader.ImageLoader;

/**
 * Shows pay-type icons only, with no selection state, unlike PayTypeAdapter.
 */
public class PayTypePopAdapter extends h.d.a.c.a.d<PayType, BaseViewHolder>{

    public final Activity activity;

    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity=activity;
    }

    @Override
    public void f(BaseViewHolder helper, PayType item) {
        PayTypePopItemBinding itemBinding = PayTypePopItemBinding.bind(helper.itemView);
        // The placeholder icon is passed for both fallback images.
        ImageLoader.loadPayImage(activity,item.iconUrl,itemBinding.ivPayType,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);
    }
}
