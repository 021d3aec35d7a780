// Stand-in for the image loader's target (see b_2): what a loaded Bitmap is handed to, built with the
// width and height that the Bitmap is scaled to fit within.
package Ma;

import android.graphics.Bitmap;

public abstract class BitmapTarget {

    final int width;
    final int height;

    protected BitmapTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onBitmapReady(Bitmap bitmap);
}
