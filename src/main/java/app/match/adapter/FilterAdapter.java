/*
 * Binds each FilterItem to a single TextView, marks the one whose name equals selectedValue, and
 * forwards taps. The list is an internal copy refilled by setData; selection lives in
 * selectedValue and is read only when a row binds.
 */
package app.match.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alneto.app.android.R;

import java.util.ArrayList;
import java.util.List;

import app.nearby.dto.FilterItem;

/**
 * The filter choices as tags; the one whose name equals selectedValue is highlighted. A tap goes
 * to onItemClickListener with the item.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    /**
     * Changing it does not refresh the rows; the caller must notify the adapter. TextUtils.equals
     * makes null match an item whose name is null.
     */
    public String selectedValue;
    public OnItemClickListener onItemClickListener;

    private final Context context;
    private final List<FilterItem> items = new ArrayList<>();

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the caller's list, so later changes to it do not show. A null list throws in addAll
     * after the old items were cleared.
     */
    public void setData(List<FilterItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root view must be a TextView, as Holder casts it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FilterItem item = items.get(position);
        holder.text.setText(item.label);
        holder.text.setSelected(TextUtils.equals(item.name, selectedValue));
        holder.text.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The type is always 0. The position is read at tap time, so it follows moves
                // after binding, and is -1 once the row is gone.
                onItemClickListener.onItemClick(v, 0, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int type, Object data, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            text = (TextView) view;
        }
    }
}
