/*
 * ItemDelegate calls bindData with the item and the position at bind time, which can change as
 * items move.
 */
package app.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of an ItemDelegate list that draws one item.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item, int position);
}
