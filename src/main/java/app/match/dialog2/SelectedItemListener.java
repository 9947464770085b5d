package app.match.dialog2;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.widget.recycler.ItemDelegate;

/**
 * Tag click handler: stores the tapped FilterItem id on the popup and in its adapter, then redraws
 * the tags. data must be a FilterItem.
 */
public class SelectedItemListener implements ItemDelegate.ItemClickListener {
    public final AgeFilterPopup popup;

    public SelectedItemListener(AgeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemSelected(View view, int id, Object data, int position) {
        FilterItem item = (FilterItem) data;
        popup.selectedId = item.id;
        popup.tagAdapter.selectedId = popup.selectedId;
        popup.tagAdapter.notifyDataSetChanged();
    }
}
