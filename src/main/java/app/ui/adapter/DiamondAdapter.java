/*
 * Binds DiamondItem rows with a title, a cycling icon, a price or pay-now label and an optional
 * tip. Icons come from a static map shared by all instances, which each constructor fills with
 * five entries keyed 0 to 4. convert picks one by the row's position modulo 5.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.DiamondItem;
import app.databinding.DiamondItemBinding;

import java.util.HashMap;

public class DiamondAdapter extends BaseQuickAdapter<DiamondItem, BaseViewHolder> {

    /**
     * Shared across instances. Re-putting the same five keys on each construction still leaves
     * exactly five entries.
     */
    public static HashMap<Integer, Integer> diamondIcons = new HashMap<>();

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act);
        diamondIcons.put(0, R.mipmap.diamond_one);
        diamondIcons.put(1, R.mipmap.diamond_two);
        diamondIcons.put(2, R.mipmap.diamond_three);
        diamondIcons.put(3, R.mipmap.diamond_four);
        diamondIcons.put(4, R.mipmap.diamond_five);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondItem item) {
        DiamondItemBinding binding = DiamondItemBinding.bind(helper.itemView);
        binding.tvTitle.setText(item.title);
        // Positions cycle through the five icons. For example, position 7 gives 7 % 5 = 2, the
        // third icon, and position 5 wraps back to the first.
        binding.ivDiamond.setImageResource(diamondIcons.get(getItemPosition(item) % 5));
        // Status 0 shows the pay-now text. Null or 1 shows price and unit joined with no
        // separator. Any other status hides tvPrice, whatever a reused row showed.
        if (item.status != null && item.status == 0) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setText(getContext().getString(R.string.paynow));
        } else if (item.status == null || item.status == 1) {
            binding.tvPrice.setVisibility(View.VISIBLE);
            // The + joins price and unit before the result is passed as the format argument of
            // price_only.
            binding.tvPrice.setText(getContext().getString(R.string.price_only, item.price+item.unit));
        } else {
            binding.tvPrice.setVisibility(View.INVISIBLE);
        }
        // A null or empty tip hides tvTip. INVISIBLE keeps its layout space, and the text from a
        // reused row is left in place but not shown.
        if (!TextUtils.isEmpty(item.tip)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(item.tip);
        } else {
            binding.tvTip.setVisibility(View.INVISIBLE);
        }

    }
}
