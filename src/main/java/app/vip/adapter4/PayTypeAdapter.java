/*
 * Binds PayType rows into item_paytype: the icon from iconUrl, with icon_pay_placeholder while
 * loading and on failure, and a selected or unselected mark. selectedIndex starts at 0. Callers
 * that change it must rebind the rows for the mark to move.
 */
package app.vip.adapter4;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;
import app.base.image.ImageLoader;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, BaseViewHolder> {
    public final Activity activity;
    public int selectedIndex = 0;


    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PayType item) {
        PayTypeItemBinding binding = PayTypeItemBinding.bind(helper.itemView);
        ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);

        // The row's position is looked up from the item and compared with selectedIndex, and both
        // branches set the image, so recycled rows never keep a stale mark.
        if (getItemPosition(item) == selectedIndex) {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            binding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
