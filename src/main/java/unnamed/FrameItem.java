package unnamed;

/** A frame or sticker in the editor's list: its drawable. */
public class FrameItem {
    public final int resource;

    public FrameItem(int resource) {
        this.resource = resource;
    }
}
