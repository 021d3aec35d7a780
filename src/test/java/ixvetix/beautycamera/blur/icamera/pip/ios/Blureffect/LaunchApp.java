package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start, not a test: opens the launcher activity that the manifest names, in Robolectric, waits
// for its first blur and writes a picture of its window to target/start.png.
// Run it with: mvn -q test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is resolved from the manifest, so whichever activity it names is opened.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        // setup takes the activity through create, start, resume and visible, so its window is
        // laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        View progress = activity.findViewById(R.id.progress_layout);
        ImageView image = activity.findViewById(R.id.image_view);
        // Glide loads the photo on its own threads; the blur follows it.
        for (int wait = 0; wait < 200 && (image.getDrawable() == null || progress.getVisibility() != View.INVISIBLE); wait++) {
            Thread.sleep(50);
            // This runs the work posted to the main thread, such as Glide delivering the photo.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // The window needs a size by now. createBitmap throws on a zero width or height.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, which is the project directory under
        // Maven.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The window of " + info.name + ": " + file);
    }
}
