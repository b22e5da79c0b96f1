package unnamed;

/** A filter in the editor's list: the colour its tile shows and the tint it puts on the photo. */
public class FilterItem {
    public final int color, filter;

    public FilterItem(int color, int filter) {
        this.color = color;
        this.filter = filter;
    }
}
