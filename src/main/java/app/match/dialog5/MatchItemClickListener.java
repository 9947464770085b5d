package app.match.dialog5;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.widget.list.ItemClickListener;

/**
 * Stores the tapped tag on the popup and on its adapter, then redraws the list to show the
 * selection.
 */
public class MatchItemClickListener implements ItemClickListener {

    public final MatchFilterPopup filterPopup;

    public MatchItemClickListener(MatchFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onItemClick(View itemView, int position, Object item, int action) {
        // Items must be FilterItem, or the cast fails.
        FilterItem tagItem = (FilterItem) item;
        filterPopup.selectedTag = tagItem.name;
        filterPopup.tagAdapter.selectedTag = filterPopup.selectedTag;
        filterPopup.tagAdapter.notifyDataSetChanged();
    }
}
