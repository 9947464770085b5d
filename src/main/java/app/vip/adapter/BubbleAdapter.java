/*
 * Binds each bubble text into an item_bubble row. An empty string still gets a row but its bubble
 * is made INVISIBLE, so it takes space without showing.
 */
package app.vip.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class BubbleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        BubbleItemBinding binding = BubbleItemBinding.bind(baseViewHolder.itemView);
        binding.tvBubble.setText(s);
        // INVISIBLE rather than GONE keeps the row's height, so the empty rows VipActivity2 adds
        // still push real bubbles into place.
        if (TextUtils.isEmpty(s)) {
            binding.layoutBubble.setVisibility(View.INVISIBLE);
        } else {
            binding.layoutBubble.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + getItemPosition(s));
    }
}
