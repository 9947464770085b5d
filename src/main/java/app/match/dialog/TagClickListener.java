/*
 * Stores a tapped tag's name as the popup's selection and in the tag adapter, then redraws every
 * row so the highlight follows it.
 */
package app.match.dialog;

import android.view.View;

import app.match.adapter.FilterAdapter;
import app.nearby.dto.FilterItem;

// 点击标签监听器
public class TagClickListener implements FilterAdapter.OnItemClickListener {
    public final RangeFilterPopup popup;

    public TagClickListener(RangeFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(View view, int type, Object item, int position) {

        // The item must be a FilterItem; its name, not its position, is what gets stored.
        FilterItem clickedTag = (FilterItem) item;
        popup.selectedTag = clickedTag.name;
        popup.tagAdapter.selectedValue = popup.selectedTag;
        popup.tagAdapter.notifyDataSetChanged();
    }
}
