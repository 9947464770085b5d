package app.pay.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.common.image.ImageLoader;
import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;

import h.d.a.c.a.d;

public class PayTypeAdapter extends d {

    public final Activity activity;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    @Override
    public void f(@NonNull BaseViewHolder baseViewHolder, Object item) {
        PayType payType = (PayType) item;
        PayTypeItemBinding itemBinding = PayTypeItemBinding.bind(baseViewHolder.itemView);
        ImageLoader.loadWithPlaceholder(activity, payType.iconUrl, itemBinding.icon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
        // The check image is picked on every bind by comparing selectedIndex with k(payType).
        // Changing selectedIndex only shows once the affected rows are rebound.
        if (k(payType) == selectedIndex) {
            itemBinding.check.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            itemBinding.check.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }

    public int selectedIndex = 0;

}
