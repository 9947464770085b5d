/*
 * Lists payment types, loading each icon from iconUrl with icon_pay_placeholder as the fallback
 * and marking one row as selected. The selection lives only in selectedPosition, which the caller
 * changes.
 */
package app.vip.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypeItemBinding;
import app.base.image.ImageLoader;
import app.nearby.dto.PayType;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    public final Activity activity;
    /**
     * Changing this redraws nothing by itself; the caller must notify the adapter for rows to
     * repaint.
     */
    public int selectedPosition = 0;//默认选中第一项
    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayType payType) {
        PayTypeItemBinding binding = PayTypeItemBinding.bind(baseViewHolder.itemView);
        // The same placeholder is passed for both fallback arguments of ImageLoader.load.
        ImageLoader.load(activity, payType.iconUrl,
                binding.ivPayIcon,
                R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
        // Only the row at getItemPosition == selectedPosition gets the selected icon. Every other
        // row is reset, so recycled rows keep no stale mark.
        if (getItemPosition(payType) == selectedPosition) {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
