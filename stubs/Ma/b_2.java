// Stand-in for the image loader that the activity calls by an obfuscated build's names (no served
// package has them): a(context) gives the loader, b() a request for a Bitmap.
package Ma;

import android.content.Context;
import android.graphics.Bitmap;

public class b_2 {

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public l_2<Bitmap> b() {
        return new l_2<>(context);
    }
}
