/*
 * Binds PayType rows to item_paytype, loading each icon from its URL and marking the row at
 * selectedIndex as selected.
 */
package app.vip.adapter3;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.base.image.ImageLoader;
import app.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;

public class PayTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PayType, BaseViewHolder> {
        /**
         * convert only reads this value, so a change shows after the rows are bound again, e.g.
         * after notifyDataSetChanged.
         */
        public int selectedIndex = 0;
        public final Activity activity;

        public PayTypeAdapter(Activity activity) {
            super(R.layout.item_paytype, null);
            this.activity = activity;
        }

        @Override
        public void convert(BaseViewHolder holder, PayType item) {
            PayTypeItemBinding binding = PayTypeItemBinding.bind(holder.itemView);
            // icon_pay_placeholder fills both ImageLoader image slots.
            ImageLoader.load(activity, item.iconUrl, binding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
            // selectedIndex starts at 0 and is compared with getItemPosition(item) to choose the selected or
            // unselected mark.
            if (getItemPosition(item) == selectedIndex) {
                binding.ivSelected.setImageResource(R.mipmap.icon_pay_selected);
            } else {
                binding.ivSelected.setImageResource(R.mipmap.icon_pay_unselected);
            }
        }
    }
