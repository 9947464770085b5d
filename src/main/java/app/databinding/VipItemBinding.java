/*
 * Binds one VIP offer card: an inner item layout, a tag, a title, a price label, the price, its
 * unit and a description. inflate creates it without a parent. bind casts the root to
 * LinearLayout, finds the seven children by id, and hands them in order to the constructor, which
 * only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** Binding for R.layout.item_vip. */
public final class VipItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout layoutItem;
    public final TextView tagView;
    public final TextView tvTitle;
    public final TextView tvPriceLabel;
    public final TextView tvPrice;
    public final TextView tvUnit;
    public final TextView tvDescription;

    private VipItemBinding(LinearLayout rootView, LinearLayout layoutItem, TextView tagView, TextView tvTitle, TextView tvPriceLabel, TextView tvPrice, TextView tvUnit, TextView tvDescription) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.tagView = tagView;
        this.tvTitle = tvTitle;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
        this.tvDescription = tvDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VipItemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_vip, null, false));
    }

    public static VipItemBinding bind(View rootView) {
        // The seven lookups run in the order of the constructor's parameters. tv_title is also the
        // id used for titles by the pay history and chat bindings, but each lookup searches only
        // this card's own tree.
        return new VipItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.layout_item),
                rootView.findViewById(R.id.tag_view),
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_price_label),
                rootView.findViewById(R.id.tv_price),
                rootView.findViewById(R.id.tv_unit),
                rootView.findViewById(R.id.tv_description));
    }
}
