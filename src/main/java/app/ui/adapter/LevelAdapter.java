/*
 * Renders a two-column level table. Row 0 is a bold white header built from string resources, and
 * every later row shows a level label and its number in normal text. A divider view is hidden on
 * the last row only. Each text, typeface, size and color is set in both branches, so a recycled
 * row never keeps the other style.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.R;

import app.nearby.dto.LevelItem;

public class LevelAdapter extends BaseQuickAdapter<LevelItem,BaseViewHolder> {
    public LevelAdapter() {
        super(R.layout.item_table_level);
    }

    @Override
    public void convert(BaseViewHolder helper, LevelItem item) {
        TextView tvLevel=helper.getView(R.id.tv_level);
        TextView tvLevelNum=helper.getView(R.id.tv_LevelNum);
        // The position comes from looking the item up in the adapter data, so both the header and
        // the last-row tests depend on the item's place in getData().
        int index=getItemPosition(item);
        // With 5 items, only index 4 hides the divider and indices 0 to 3 show it.
        if(index==getData().size()-1){
            helper.getView(R.id.view).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        // The first row is the table header
        if(index==0){
            // The header reads only resources, so the fields of the item at index 0 are never
            // displayed.
            tvLevel.setText(getContext().getResources().getString(R.string.level));
            tvLevelNum.setText(getContext().getResources().getString(R.string.QC));
            tvLevel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLevelNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // setTextSize(float) uses sp, so the header is 15sp and body rows are 14sp.
            tvLevel.setTextSize(15);
            tvLevelNum.setTextSize(15);
            tvLevel.setTextColor(Color.WHITE);
            tvLevelNum.setTextColor(Color.WHITE);
        }else{
            // The Lv string is prefixed to the level with no separator.
            tvLevel.setText(getContext().getResources().getString(R.string.Lv)+item.level);
            tvLevelNum.setText(item.levelNum+"");
            tvLevel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLevelNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvLevel.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            tvLevelNum.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            tvLevelNum.setTextSize(14);
            tvLevel.setTextSize(14);
        }
    }
}
