/*
 * Binds PayType rows for the popup payment list. Each row only loads the method's icon from
 * iconUrl into the item's image view, with the same placeholder used while loading and on failure,
 * and the adapter keeps no selection state.
 */
package app.pay.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.base.image.ImageLoader;
import app.databinding.PayTypePopItemBinding;
import app.nearby.dto.PayType;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PopPayTypeAdapter extends BaseQuickAdapter {

    public final Activity activity;

    public PopPayTypeAdapter(Activity activity) {
        super(R.layout.item_pop_pay_type, null);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        PayType payType = (PayType) item;
        PayTypePopItemBinding itemBinding = PayTypePopItemBinding.bind(baseViewHolder.itemView);
        ImageLoader.load(activity, payType.iconUrl, itemBinding.ivPayIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);

    }


}
