/*
 * Binds payment types for a pop-up list. Each row shows only the type's icon, loaded from its URL,
 * with a placeholder mipmap passed in both image slots.
 */
package app.vip.pay.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypePopAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    /**
     * Context passed to ImageLoader for every bound row.
     */
    public final Activity activity;

    public PayTypePopAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayType s) {
        PayTypePopItemBinding binding = PayTypePopItemBinding.bind(baseViewHolder.itemView);
        ImageLoader.load(activity, s.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder
            , R.mipmap.icon_pay_placeholder);
    }
}
