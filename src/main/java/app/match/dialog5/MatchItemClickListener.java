/*
 * Tag-click handler for the filter popup: it saves the clicked FilterItem's name as selectedTag,
 * marks that name in tagAdapter and redraws the list so the highlight moves.
 */
package app.match.dialog5;

import android.view.View;

import app.nearby.dto.FilterItem;
import app.match.adapter.FilterAdapter;

public class MatchItemClickListener implements FilterAdapter.OnItemClickListener {

    public final MatchFilterPopup filterPopup;

    public MatchItemClickListener(MatchFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onItemClick(View itemView, int type, Object item, int position) {
        // item must be a FilterItem, or the cast throws.
        FilterItem tagItem = (FilterItem) item;
        filterPopup.selectedTag = tagItem.name;
        filterPopup.tagAdapter.selectedValue = filterPopup.selectedTag;
        filterPopup.tagAdapter.notifyDataSetChanged();
    }
}
