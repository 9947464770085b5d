/*
 * Lays every item out on each layout pass, with no recycling of off-screen views and no scrolling.
 * Auto-measure lets the RecyclerView wrap to the height of the rows.
 */
package com.alneto.app.android.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in rows like words in a line, wrapping to the next row when one is full; rows run
 * right to left when the layout direction is RTL. All items are laid out (short lists of tags).
 */
public class RtlFlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // The x > 0 test gives an item wider than the row a row of its own instead of wrapping
            // it before anything. Example: width 300 and items 120 wide: two fit, and the third
            // starts row two.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // In RTL, x counts from the right edge: the first 120-wide item in a 300-wide list
            // with no padding sits at left 180.
            int left = rtl ? getWidth() - getPaddingRight() - x - w : getPaddingLeft() + x;
            layoutDecorated(view, left, y, left + w, y + h);
            x += w;
            // Each row is as tall as its tallest item.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
