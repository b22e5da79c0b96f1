package unnamed;

/** A font in the editor's list: the name its tile shows and its asset file. */
public class FontItem {
    public final String name, file;

    public FontItem(String name, String file) {
        this.name = name;
        this.file = file;
    }
}
