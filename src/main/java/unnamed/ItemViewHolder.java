/*
 * Inflates one tile layout holding both an image and a text view, so each list adapter can share
 * this holder and fill only the part it needs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmenex.indianflag.holi.photo.editor.frame.R;

/** A tile of the editor's frame, sticker, filter and font lists. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView text;

    public ItemViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies the layout params.
        super(LayoutInflater.from(context).inflate(R.layout.item_flag, parent, false));
        image = itemView.findViewById(R.id.item_image);
        text = itemView.findViewById(R.id.item_text);
    }
}
