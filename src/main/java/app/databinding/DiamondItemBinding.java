/*
 * Holds the views of one diamond list item. inflate builds the row without a parent, bind casts
 * its root and looks up the tip, icon, title and price views, and the constructor just stores
 * them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_rv_diamonds_act. */
public final class DiamondItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView tvTip;
    public final ImageView ivDiamond;
    public final TextView tvTitle;
    public final TextView tvPrice;

    private DiamondItemBinding(LinearLayout rootView, TextView tvTip, ImageView ivDiamond, TextView tvTitle, TextView tvPrice) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.ivDiamond = ivDiamond;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DiamondItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_rv_diamonds_act, null, false));
    }

    public static DiamondItemBinding bind(View rootView) {
        // The four lookups are passed positionally in the constructor's order: tip, icon, title,
        // price. Reordering either side silently swaps views of the same type, such as the three
        // TextViews.
        return new DiamondItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_tip),
                rootView.findViewById(R.id.iv_diamond),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_price));
    }
}
