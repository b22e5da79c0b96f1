/*
 * Binds filter entries to the shared list tiles of a RecyclerView, painting each tile's image
 * background with the entry's colour. The count is the size of the list passed in. That list is
 * held by reference, so later edits show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each filter's colour. */
public class FilterAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Context context;
    private final ArrayList<FilterItem> items;

    public FilterAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.image.setBackgroundColor(items.get(position).color);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
