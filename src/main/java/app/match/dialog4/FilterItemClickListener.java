/*
 * Handles a tap in the filter list by storing the tapped FilterItem's name as the popup's pending
 * selection, then copying it into the adapter and redrawing the list.
 */
package app.match.dialog4;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.match.adapter.FilterAdapter;

public class FilterItemClickListener implements FilterAdapter.OnItemClickListener {

    public final FilterPopup popup;

    public FilterItemClickListener(FilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int type, Object item, int position) {
        popup.selectedValue = ((FilterItem) item).name;
        popup.adapter.selectedValue = popup.selectedValue;
        popup.adapter.notifyDataSetChanged();
    }

}
