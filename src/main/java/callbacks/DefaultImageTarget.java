package callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;
import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluTouchImageView;

// Receives a loaded photo: it becomes the original image, shown in the view, and is blurred anew.
public class DefaultImageTarget extends CustomTarget<Bitmap> {

    public final DB_Video_bluShapeBlurActivity activity;

    public DefaultImageTarget(DB_Video_bluShapeBlurActivity activity, int width, int height) {
        // Glide loads at this size. The tests show a 256 x 128 photo arriving as 1024 x 512 to
        // cover 512 x 512.
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The statics and the original shader are set before the view shows the photo, so the next
        // draw and the blur use the new photo, not the old one.
        DB_Video_bluShapeBlurActivity.originalBitmap = bitmap;
        DB_Video_bluShapeBlurActivity.bitmapWidth = bitmap.getWidth();
        DB_Video_bluShapeBlurActivity.bitmapHeight = bitmap.getHeight();
        DB_Video_bluTouchImageView imageView = DB_Video_bluShapeBlurActivity.imageView;
        imageView.originalShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imageView.setImageBitmap(bitmap);
        // Every new photo is blurred again, so blurredBitmap keeps pace with originalBitmap.
        // SeekBarListener passes null, because no photo came in there.
        activity.new BlurTask(this).execute();
    }

    // Glide clears this target only when the activity is destroyed, and then nothing shows the photo.
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
