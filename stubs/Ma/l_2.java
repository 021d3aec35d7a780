// Stand-in for the image loader's request (see b_2): a(model) sets what to load, a Uri or a resource
// id, and a(target) decodes it with the host's own decoder, scales it to fit within the target's
// width and height keeping its aspect, and hands it to the target on the main thread.
package Ma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class l_2<T> {

    private final Context context;
    private Object model;

    l_2(Context context) {
        this.context = context;
    }

    public l_2<T> a(Object model) {
        this.model = model;
        return this;
    }

    public void a(BitmapTarget target) {
        Bitmap decoded;
        try {
            decoded = decode();
        } catch (IOException e) {
            decoded = null;
        }
        // A load that fails hands the target nothing.
        if (decoded == null) {
            return;
        }
        float scale = Math.min((float) target.width / decoded.getWidth(), (float) target.height / decoded.getHeight());
        Bitmap bitmap = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        new Handler(Looper.getMainLooper()).post(() -> target.onBitmapReady(bitmap));
    }

    private Bitmap decode() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
