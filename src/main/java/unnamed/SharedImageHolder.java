package unnamed;

import android.graphics.Bitmap;

/**
 * Hands the picture chosen on the creations screen to the share screen: the bitmap and its file
 * path.
 */
public class SharedImageHolder {
    public static Bitmap bitmap;
    public static String imagePath;
}
