package app.vip.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import h.app.client.main.databinding.BubbleItemBinding;

public class BubbleAdapter extends h.d.a.c.a.d<String, BaseViewHolder> {


    /**
     * The activity argument is not kept.
     */
    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);
    }

    @Override
    public void f(BaseViewHolder helper, String item) {
        BubbleItemBinding itemBinding = BubbleItemBinding.bind(helper.itemView);
        itemBinding.tvMessage.setText(item);
        // Blank padding rows use INVISIBLE rather than GONE, so the row keeps its height while the
        // bubble is hidden.
        if (TextUtils.isEmpty(item)) {
            itemBinding.ivBubbleRight.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.ivBubbleRight.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + k(item));
    }
}
