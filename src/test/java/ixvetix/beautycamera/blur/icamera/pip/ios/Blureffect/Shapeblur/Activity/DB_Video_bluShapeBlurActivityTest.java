package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ads.AdUtils;

import callbacks.ShapeBlurAdListener;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.DB_Video_bluFinishedWork;
import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DB_Video_bluShapeBlurActivityTest {

    private DB_Video_bluShapeBlurActivity activity;

    @Before
    public void resetStatics() {
        DB_Video_bluShapeBlurActivity.selectedPosition = 0;
        DB_Video_bluShapeBlurActivity.blurredBitmap = null;
    }

    private DB_Video_bluShapeBlurActivity open() {
        activity = Robolectric.buildActivity(DB_Video_bluShapeBlurActivity.class).setup().get();
        awaitBlur();
        return activity;
    }

    // Runs the main looper until a new blur is shown (blurredBitmap is set to null before).
    private void awaitBlur() {
        for (int wait = 0; wait < 400; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (DB_Video_bluShapeBlurActivity.blurredBitmap != null && activity.progressLayout.getVisibility() == View.INVISIBLE) {
                return;
            }
            SystemClock.sleep(25);
        }
        throw new AssertionError("no blur");
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // How far apart two bitmaps of one size are: the mean of the channel differences.
    private static double distance(Bitmap a, Bitmap b) {
        long sum = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        return (double) sum / (a.getWidth() * a.getHeight());
    }

    private static File writeImage(File file, int width, int height) throws Exception {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        Paint black = new Paint();
        new Canvas(image).drawRect(width / 4, height / 4, width * 3 / 4, height * 3 / 4, black);
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void opensFromTheManifestWithTheDefaultPhotoBlurredAndBothListsFilled() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(DB_Video_bluShapeBlurActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        activity = Robolectric.buildActivity(DB_Video_bluShapeBlurActivity.class, launcher).setup().get();
        awaitBlur();

        Bitmap original = DB_Video_bluShapeBlurActivity.originalBitmap;
        assertEquals(512, original.getWidth());
        assertSame(original, shown(DB_Video_bluShapeBlurActivity.imageView));
        assertTrue(distance(original, DB_Video_bluShapeBlurActivity.blurredBitmap) > 1);
        assertEquals(2, DB_Video_bluShapeBlurActivity.shapeList.getAdapter().getItemCount());
        assertEquals(9, DB_Video_bluShapeBlurActivity.blurList.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
