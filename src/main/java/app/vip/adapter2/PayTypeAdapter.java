package app.vip.adapter2;

import android.app.Activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import h.app.client.main.databinding.PayTypeItemBinding;
import app.nearby.dto.PayType;
import h.app.client.main.util.image.loader.ImageLoader;

public class PayTypeAdapter extends h.d.a.c.a.d<PayType, BaseViewHolder>{

    public final Activity activity;

    public int selectedIndex = 0;//默认选中第一个

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity=activity;
    }

    @Override
    public void f(BaseViewHolder helper, PayType item) {
        PayTypeItemBinding itemBinding = PayTypeItemBinding.bind(helper.itemView);
        ImageLoader.loadPayImage(activity,item.iconUrl,itemBinding.ivPayType,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);
        // Compares selectedIndex with k(item). After selectedIndex changes, the old and new rows
        // must be rebound for their check icons to update.
        if (k(item) == selectedIndex) {
            itemBinding.checkIcon.setImageResource(R.mipmap.icon_pay_selected);
        } else {
            itemBinding.checkIcon.setImageResource(R.mipmap.icon_pay_unselected);
        }
    }
}
