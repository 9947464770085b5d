/*
 * Shows each string as a bubble in a list row. A null or empty string keeps its row but hides the
 * bubble. The Activity argument is accepted but not stored.
 */
package app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;
import app.main.module.core.util.Logger;

public class BubbleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        BubbleItemBinding binding = BubbleItemBinding.bind(helper.itemView);
        binding.tvBubble.setText(item);
        if(TextUtils.isEmpty(item)){
            // INVISIBLE rather than GONE keeps the bubble's layout space, so empty entries still
            // hold their slot.
            binding.layoutBubble.setVisibility(View.INVISIBLE);
        }else{
            binding.layoutBubble.setVisibility(View.VISIBLE);
        }
        // Logs the row's position on every bind.
        Logger.log("bubbleAdapter",""+getItemPosition(item));
    }
}
