package app.pay.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.databinding.BubbleItemBinding;

import h.d.a.c.a.d;

public class BubbleAdapter extends d {

    public BubbleAdapter(Activity activity) {
        super(R.layout.item_bubble, null);
    }

    @Override
    public void f(@NonNull BaseViewHolder baseViewHolder, Object item) {
        String o = (String) item;
        BubbleItemBinding itemBinding = BubbleItemBinding.bind(baseViewHolder.itemView);
        itemBinding.tipText.setText(o);
        // Empty text still yields a row, with the icon INVISIBLE so it keeps its space.
        // VipPayActivity inserts two such entries before the first message.
        if (TextUtils.isEmpty(o)) {
            itemBinding.tipIcon.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.tipIcon.setVisibility(View.VISIBLE);
        }
        Log.e("bubbleAdapter", "" + k(o));
    }
}
