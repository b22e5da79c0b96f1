/*
 * Binds font entries to the shared list tiles, setting each tile's text to the entry's name and
 * its typeface to one loaded from the app assets under the entry's file name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each font's name written in that font. */
public class FontAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Context context;
    private final ArrayList<FontItem> items;

    public FontAdapter(Context context, ArrayList<FontItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FontItem item = items.get(position);
        holder.text.setText(item.name);
        // A new Typeface is built from assets on each bind, rebinds included, and a file name not
        // found in assets makes createFromAsset throw.
        holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), item.file));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
