package app.match.dialog2;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.match.adapter.FilterAdapter;

/**
 * Tag click handler: stores the tapped FilterItem's name on the popup and its adapter, then redraws
 * the tags. data must be a FilterItem.
 */
public class SelectedItemListener implements FilterAdapter.OnItemClickListener {
    public final AgeFilterPopup popup;

    public SelectedItemListener(AgeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int type, Object data, int position) {
        FilterItem item = (FilterItem) data;
        popup.selectedId = item.name;
        popup.tagAdapter.selectedValue = popup.selectedId;
        popup.tagAdapter.notifyDataSetChanged();
    }
}
