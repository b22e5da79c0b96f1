/*
 * Binds frame or sticker entries to the shared list tiles, setting each tile's image from the
 * entry's drawable resource id. Only the image view is filled, and the count is the size of the
 * list passed in.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each frame or sticker image. */
public class FrameAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Context context;
    private final ArrayList<FrameItem> items;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.image.setImageResource(items.get(position).resource);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
