/*
 * Reacts to a tap in the popup's filter list by storing the tapped item's name as the popup's
 * selectedTag, then redrawing the tag adapter so it marks that name.
 */
package app.match.dialog3;

import android.view.View;

import app.match.adapter.FilterAdapter;
import app.nearby.dto.FilterItem;

public class ItemSelectListener implements FilterAdapter.OnItemClickListener {

    public final AgeRangePopup popup;

    public ItemSelectListener(AgeRangePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        // data must be a FilterItem or the cast throws.
        FilterItem bean = (FilterItem) data;

        String tag = bean.name;
        this.popup.selectedTag = tag;
        FilterAdapter tagAdapter = this.popup.tagAdapter;
        tagAdapter.selectedValue = tag;
        tagAdapter.notifyDataSetChanged();
    }
}
