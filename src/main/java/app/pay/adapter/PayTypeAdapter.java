/*
 * Binds PayType rows for a payment-method list. Each row loads the method's icon from iconUrl,
 * using a placeholder while loading and on error, and shows a checked or unchecked image depending
 * on whether the row is the selected one.
 */
package app.pay.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.base.image.ImageLoader;
import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypeAdapter extends BaseQuickAdapter {

    public final Activity activity;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        PayType payType = (PayType) item;
        PayTypeItemBinding itemBinding = PayTypeItemBinding.bind(baseViewHolder.itemView);
        ImageLoader.load(activity, payType.iconUrl, itemBinding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
        // The check image is picked on every bind by comparing selectedPosition with getItemPosition(payType).
        // Changing selectedPosition only shows once the affected rows are rebound.
        if (getItemPosition(payType) == selectedPosition) {
            itemBinding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            itemBinding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }

    /**
     * Index of the checked row. It starts at 0, so the first payment method appears selected until
     * a caller changes this field and rebinds.
     */
    public int selectedPosition = 0;

}
