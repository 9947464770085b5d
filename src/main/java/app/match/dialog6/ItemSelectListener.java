package app.match.dialog6;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.match.adapter.FilterAdapter;

/**
 * Stores the tapped FilterItem value as the popup's selected region and highlights it;
 * popup.adapter must already be set.
 */
public class ItemSelectListener implements FilterAdapter.OnItemClickListener {
    public final AgeFilterPopup popup;

    public ItemSelectListener(AgeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(final View view, final int type, final Object item, final int position) {
        final String value = ((FilterItem) item).name;
        popup.selectedRegion = value;
        popup.adapter.selectedValue = value;
        popup.adapter.notifyDataSetChanged();
    }
}
