package callbacks;

import Ma.BitmapTarget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;
import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluTouchImageView;

// Receives a loaded photo: it becomes the original image, shown in the view, and is blurred anew.
public class DefaultImageTarget extends BitmapTarget {

    public final DB_Video_bluShapeBlurActivity activity;

    public DefaultImageTarget(DB_Video_bluShapeBlurActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        DB_Video_bluShapeBlurActivity.originalBitmap = bitmap;
        DB_Video_bluShapeBlurActivity.bitmapWidth = bitmap.getWidth();
        DB_Video_bluShapeBlurActivity.bitmapHeight = bitmap.getHeight();
        DB_Video_bluTouchImageView imageView = DB_Video_bluShapeBlurActivity.imageView;
        imageView.originalShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imageView.setImageBitmap(bitmap);
        activity.new BlurTask(this).execute();
    }
}
