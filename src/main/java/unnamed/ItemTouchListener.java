/*
 * Watches touches on their way to a RecyclerView's children without taking them. Each intercept
 * feeds the event to a gesture detector, and when the detector reports a finished single tap over
 * a child, it calls back with that child and its adapter position. Since intercept returns false,
 * scrolling and the children still get every event.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a list's item, with its adapter position, to an ItemClickCallback.
 */
public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    private final ItemClickCallback callback;
    private final GestureDetector tapDetector;

    public ItemTouchListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        // The detector's onTouchEvent returns true only for the up that ends a single tap, since
        // every other callback of this SimpleOnGestureListener returns false.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && tapDetector.onTouchEvent(event)) {
            // The position is passed on unchecked, so it can be NO_POSITION (-1) while the child
            // has no bound adapter position.
            callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
