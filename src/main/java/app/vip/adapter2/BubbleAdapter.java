/*
 * Shows notice strings for VipActivity2's notice feed, one row per string. Empty strings are still
 * bound, but their bubble is made invisible so it keeps its space; showMarquee relies on this for
 * its two padding rows.
 */
package app.vip.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;

public class BubbleAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {


    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        BubbleItemBinding itemBinding = BubbleItemBinding.bind(helper.itemView);
        itemBinding.tvBubble.setText(item);
        if (TextUtils.isEmpty(item)) {
            itemBinding.layoutBubble.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.layoutBubble.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + getItemPosition(item));
    }
}
