/*
 * Inflates rows from getLayoutRes, builds holders through createViewHolder and binds items by
 * position. setItems replaces the list and addItems appends to it, each followed by a full
 * notifyDataSetChanged. A click reports the holder's current adapter position to
 * onItemClickListener.
 */
package app.base.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose subclass names the row layout and builds the row holder; it keeps the items.
 */
public abstract class ItemDelegate<T> extends RecyclerView.Adapter<ItemViewHolder<T>> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Public and mutable; changing it directly needs a matching notify call, or the RecyclerView
     * shows stale rows.
     */
    public final List<T> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public abstract int getLayoutRes(int viewType);

    public abstract ItemViewHolder<T> createViewHolder(View itemView, int viewType);

    public void setItems(List<T> list) {
        items.clear();
        // Clearing first means a null list leaves the adapter empty, and addItems still refreshes
        // the view.
        addItems(list);
    }

    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Notifies even when list is null, so a null argument still redraws the rows.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
        // A new click listener is set on every bind, and it reads onItemClickListener at click
        // time, so a listener assigned later still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Returns RecyclerView.NO_POSITION (-1) when the item was removed and the layout
                // has not caught up, so listeners should check for it.
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
