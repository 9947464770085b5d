/*
 * Binds each string in a RecyclerView list into the bubble item layout, putting the text in the
 * label and hiding the whole bubble when the string is null or empty.
 */
package app.pay.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BubbleAdapter extends BaseQuickAdapter {

    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object item) {
        String o = (String) item;
        BubbleItemBinding itemBinding = BubbleItemBinding.bind(baseViewHolder.itemView);
        itemBinding.tvBubble.setText(o);
        // INVISIBLE rather than GONE keeps the row's space, so empty entries act as blank spacers
        // in the list.
        if (TextUtils.isEmpty(o)) {
            itemBinding.layoutBubble.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.layoutBubble.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + getItemPosition(o));
    }
}
