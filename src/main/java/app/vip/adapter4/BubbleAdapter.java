/*
 * Binds each bubble string into item_bubble. It sets the text and makes layoutBubble INVISIBLE,
 * still taking space, when the string is empty; that is how VipActivity2's two leading empty
 * entries become spacers. The activity argument is accepted but not stored.
 */
package app.vip.adapter4;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;

public class BubbleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        BubbleItemBinding binding = BubbleItemBinding.bind(helper.itemView);
       binding.tvBubble.setText(item);

        if (TextUtils.isEmpty(item)) {
            binding.layoutBubble.setVisibility(View.INVISIBLE);
        } else {
            binding.layoutBubble.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", getItemPosition(item) +"");
    }
}
