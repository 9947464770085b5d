/*
 * Shows bubble texts in item_bubble rows for the membership screen's bubble list, hiding rows
 * whose text is empty.
 */
package app.vip.adapter3;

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
    public void convert(BaseViewHolder baseViewHolder, String s) {
        BubbleItemBinding binding = BubbleItemBinding.bind(baseViewHolder.itemView);
        binding.tvBubble.setText(s);
        // INVISIBLE rather than GONE keeps the blank placeholder rows at full height.
        if (TextUtils.isEmpty(s)) {
            binding.layoutBubble.setVisibility(View.INVISIBLE);
        } else {
            binding.layoutBubble.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + getItemPosition(s));
    }
}
