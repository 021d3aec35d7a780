/*
 * Robolectric tests drive the shape blur activity through its widgets and check the static fields
 * it shares, such as originalBitmap, blurredBitmap, imageView and both lists. Each test opens the
 * activity and waits for its first blur. Tests that load a photo or change the strength set
 * blurredBitmap to null first, so that awaitBlur waits for the new result. The helpers distance,
 * near and count compare pixels, and assertSaved checks the written JPEG against the view's mask.
 */
package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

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

    /**
     * Building a new activity does not reset static fields, so each test starts from set 0 and no
     * blur.
     */
    @Before
    public void resetStatics() {
        // Set 0 is the one with nine shapes that the first test counts.
        DB_Video_bluShapeBlurActivity.selectedPosition = 0;
        DB_Video_bluShapeBlurActivity.blurredBitmap = null;
    }

    private void open() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before the wait
        // begins.
        activity = Robolectric.buildActivity(DB_Video_bluShapeBlurActivity.class).setup().get();
        awaitBlur();
    }

    // Runs the main looper until a new blur is shown (blurredBitmap is set to null before).
    private void awaitBlur() throws InterruptedException {
        // The wait lasts at most 400 rounds of 25 ms plus idling, about ten seconds, and then the
        // test fails.
        for (int wait = 0; wait < 400; wait++) {
            // Idling runs the work that the loader and the blur post to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions are needed: a new blurred bitmap, and the progress layout hidden
            // again.
            if (DB_Video_bluShapeBlurActivity.blurredBitmap != null && activity.progressLayout.getVisibility() == View.INVISIBLE) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no blur");
    }

    /**
     * This casts the drawable to BitmapDrawable, so it throws for any other kind.
     */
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
        // The cast comes before the division so the mean keeps its fraction.
        return (double) sum / (a.getWidth() * a.getHeight());
    }

    /**
     * Writes a white PNG with a black rectangle over the middle half of each side. For 256 x 128
     * the rectangle spans 64..192 by 32..96.
     */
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
    public void opensFromTheManifestWithTheDefaultPhotoBlurredAndBothListsFilled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to this activity.
        assertEquals(DB_Video_bluShapeBlurActivity.class.getName(), app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        activity = Robolectric.buildActivity(DB_Video_bluShapeBlurActivity.class, launcher).setup().get();
        awaitBlur();

        Bitmap original = DB_Video_bluShapeBlurActivity.originalBitmap;
        assertEquals(512, original.getHeight());
        // The view shows the same bitmap object that became the original, not a copy.
        assertSame(original, shown(DB_Video_bluShapeBlurActivity.imageView));
        // A mean channel difference above 1 shows that the blur changed the photo.
        assertTrue(distance(original, DB_Video_bluShapeBlurActivity.blurredBitmap) > 1);
        assertEquals(2, DB_Video_bluShapeBlurActivity.shapeList.getAdapter().getItemCount());
        // Nine items come from set 0, which resetStatics selected.
        assertEquals(9, DB_Video_bluShapeBlurActivity.blurList.getAdapter().getItemCount());
        // showBanner adds exactly one view to this container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        // Back must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Add Photo, then the dialog's item at index.
    private void addPhoto(int index) {
        // The tests take index 0 as the gallery, 1 as the camera and 2 as Cancel.
        activity.addPhotoButton.performClick();
        // This takes the dialog that the button just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheOriginalAndIsBlurred() throws Exception {
        open();
        addPhoto(0);
        // The gallery pick is wrapped in a chooser, with the real intent under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = writeImage(new File(activity.getCacheDir(), "picked.png"), 256, 128);

        // Clearing it makes awaitBlur wait for the blur of the picked photo, not the one already
        // shown.
        DB_Video_bluShapeBlurActivity.blurredBitmap = null;
        // The file Uri comes back as the result's data, as a gallery app would return it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitBlur();

        Bitmap original = DB_Video_bluShapeBlurActivity.originalBitmap;
        // Glide scales it to cover 512 x 512.
        assertEquals(1024, original.getWidth());
        assertEquals(512, original.getHeight());
        // After scaling by 4 the rectangle spans 256..768 by 128..384, so (512, 256) is its centre
        // and (10, 10) lies in the white border.
        assertEquals(Color.BLACK, original.getPixel(512, 256));
        assertEquals(Color.WHITE, original.getPixel(10, 10));
        // The square's corner is grey once blurred.
        assertNotEquals(original.getPixel(256, 128), DB_Video_bluShapeBlurActivity.blurredBitmap.getPixel(256, 128));
    }

    @Test
    public void aPhotoFromTheCameraIsReadFromTheFileBehindPhotoUri() throws Exception {
        open();
        // A made-up activity that accepts IMAGE_CAPTURE in the default category lets the capture
        // intent resolve in Robolectric's package manager.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Camera");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        addPhoto(1);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The output extra is a content Uri whose authority is the package name plus ".provider".
        Uri output = capture.getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        // The camera writes through the content Uri; the activity reads the file behind photoUri.
        File shot = writeImage(new File(activity.getCacheDir(), "shot.png"), 100, 200);
        // This writes through the content Uri, as a camera would, so the bytes reach the file
        // behind it.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(shot.toPath()));
        }

        DB_Video_bluShapeBlurActivity.blurredBitmap = null;
        // The result carries no data; the photo must be read from the file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        awaitBlur();
        // 100 x 200 scaled by 5.12 to cover 512 x 512 gives 512 x 1024.
        assertEquals(512, DB_Video_bluShapeBlurActivity.originalBitmap.getWidth());
        assertEquals(1024, DB_Video_bluShapeBlurActivity.originalBitmap.getHeight());
    }

    @Test
    public void aCancelledPickOrCancelLeavesThePhoto() throws Exception {
        open();
        Bitmap before = DB_Video_bluShapeBlurActivity.originalBitmap;
        addPhoto(0);
        // A cancelled result must change nothing.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        addPhoto(2);
        // Idling lets the dismissal take effect before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The same object as before shows that neither the pick nor Cancel loaded anything.
        assertSame(before, DB_Video_bluShapeBlurActivity.originalBitmap);
        assertSame(before, shown(DB_Video_bluShapeBlurActivity.imageView));
    }

    // Lays the lists out and clicks the item at position of the given list.
    private static void clickItem(RecyclerView list, int position) {
        // Running the looper for 100 ms lets the lists lay out and bind after
        // notifyDataSetChanged. Without it the view holder lookup returns null and the click
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void choosingASetFillsTheShapeListAndAShapeGivesTheViewItsMaskAndOutline() throws Exception {
        open();
        DB_Video_bluTouchImageView view = DB_Video_bluShapeBlurActivity.imageView;
        clickItem(DB_Video_bluShapeBlurActivity.shapeList, 1);
        // Set 1 has sixteen shapes.
        assertEquals(16, DB_Video_bluShapeBlurActivity.blurList.getAdapter().getItemCount());

        clickItem(DB_Video_bluShapeBlurActivity.blurList, 3);
        // The outline comes from styleIds at the same row and column as the clicked thumbnail.
        assertEquals(DB_Video_bluShapeBlurActivity.styleIds[1][3], view.shapeResId);
        // The mask must match, pixel for pixel, a fresh scale of blurThumbIds[1][3] at the current
        // shape size.
        assertTrue(view.source.sameAs(view.createShapeBitmap(view.getResources(), DB_Video_bluShapeBlurActivity.blurThumbIds[1][3], view.shapeSize)));
    }

    private static MotionEvent touch(int action, float... xy) {
        // The coordinates are read in x, y pairs; an odd last value is dropped. Pointer ids run
        // from 0 upward in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments after the coords are metaState 0, buttonState 0, x and y precision 1, then
        // deviceId, edgeFlags, source and flags 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesTheShapeAndTwoScaleAndTurnIt() throws Exception {
        open();
        DB_Video_bluTouchImageView view = DB_Video_bluShapeBlurActivity.imageView;
        float x = view.position.x;
        float y = view.position.y;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The move from (100, 100) to (130, 90) should shift the shape by +30, -10.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 90));
        assertEquals(x + 30, view.position.x, 0.01);
        assertEquals(y - 10, view.position.y, 0.01);

        int size = view.shapeSize;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer-down action carries index 1 in its pointer-index bits. The fingers start 50
        // px apart, level, so spacing 50 and angle 0.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 150, 100));
        // Twice as far apart, and a quarter turn clockwise.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        // The second finger goes to (100, 200). Spacing 100 over 50 doubles the size, and
        // atan2(100, 0) gives 90 degrees.
        assertEquals(2 * size, view.shapeSize);
        assertEquals(90, view.rotation, 0.01);
        // The mask is scaled again to the new size.
        assertEquals(2 * size, view.source.getWidth());
        // A two-finger move leaves the position where the one-finger move put it.
        assertEquals(x + 30, view.position.x, 0.01);
    }

    @Test
    public void aLowerBlurStrengthBlursAgainCloserToTheOriginal() throws Exception {
        open();
        double strong = distance(DB_Video_bluShapeBlurActivity.originalBitmap, DB_Video_bluShapeBlurActivity.blurredBitmap);
        SeekBar bar = DB_Video_bluShapeBlurActivity.intensitySeekBar;
        DB_Video_bluShapeBlurActivity.blurredBitmap = null;
        // A touch at one fifth of the bar's width is a change by the user, so SeekBarListener
        // blurs again.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.getWidth() / 5f, bar.getHeight() / 2f));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, bar.getWidth() / 5f, bar.getHeight() / 2f));
        awaitBlur();
        // Progress below 24 means a radius below the starting 25.
        assertTrue(bar.getProgress() < 24);
        assertEquals(bar.getProgress() + 1, DB_Video_bluShapeBlurActivity.imageView.blurRadius);
        // The weaker blur must sit closer to the original than the first one did.
        assertTrue(distance(DB_Video_bluShapeBlurActivity.originalBitmap, DB_Video_bluShapeBlurActivity.blurredBitmap) < strong);
    }

    @Test
    public void theOutlineIsSavedOnlyWhileTheBoxIsChecked() throws Exception {
        open();
        // The box starts unchecked, so this result has no outline.
        Bitmap without = DB_Video_bluShapeBlurActivity.getResultBitmap();
        // performClick toggles the box and runs its listener.
        DB_Video_bluShapeBlurActivity.blurCheckBox.performClick();
        Bitmap with = DB_Video_bluShapeBlurActivity.getResultBitmap();
        Bitmap outline = DB_Video_bluShapeBlurActivity.imageView.shapeBitmap;
        // The outline's centre may be transparent, so the loop walks down the middle column from
        // the top until it finds an opaque pixel. With no opaque pixel in that column it would run
        // off the bitmap and throw.
        int color = outline.getPixel(outline.getWidth() / 2, outline.getHeight() / 2);
        for (int y = 0; Color.alpha(color) < 255; y++) {
            color = outline.getPixel(outline.getWidth() / 2, y);
        }
        // The outline's exact colour must appear with the box checked and nowhere without it.
        assertTrue(count(with, color) > 0);
        assertEquals(0, count(without, color));
    }

    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact ARGB matches count.
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    // Checks the save that Apply started: one JPEG, shown by the finished screen, that holds the
    // original outside the shape and the blur inside it.
    private void assertSaved() {
        // The save directory must hold exactly one file after a single Apply.
        File[] saved = new File(activity.imageDirectory).listFiles();
        assertEquals(1, saved.length);
        // The next started activity is the finished screen, given the saved file's path.
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(DB_Video_bluFinishedWork.class.getName(), finished.getComponent().getClassName());
        assertEquals(saved[0].getPath(), finished.getStringExtra("imageSaveLocation"));

        // The finished screen is built from that same intent, so the check covers what it decodes.
        Activity screen = Robolectric.buildActivity(DB_Video_bluFinishedWork.class, finished).setup().get();
        Bitmap image = shown((ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The mask is read at the image's coordinates, so it must be at least as large as the
        // saved image.
        Bitmap mask = DB_Video_bluShapeBlurActivity.imageView.mask;
        int inside = 0;
        int outside = 0;
        int wrong = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int original = DB_Video_bluShapeBlurActivity.originalBitmap.getPixel(x, y);
                int blurred = DB_Video_bluShapeBlurActivity.blurredBitmap.getPixel(x, y);
                int alpha = Color.alpha(mask.getPixel(x, y));
                // Skipped pixels are those where original and blurred differ by under 60, since
                // either could be right, and those on the mask's partly transparent edge.
                if (near(original, blurred, 60) || (alpha > 0 && alpha < 255)) {
                    continue;
                }
                // A fully opaque mask pixel should hold the blur; alpha 0 should hold the
                // original.
                boolean isInside = alpha == 255;
                // A tolerance of 30 allows for JPEG loss.
                wrong += near(image.getPixel(x, y), isInside ? blurred : original, 30) ? 0 : 1;
                inside += isInside ? 1 : 0;
                outside += isInside ? 0 : 1;
            }
        }
        // JPEG blends the pixels along the shape's edge.
        assertTrue(inside > 100 && outside > 100 && wrong * 100 < inside + outside);
    }

    private static boolean near(int p, int q, int tolerance) {
        // The comparison is strict, so a difference equal to the tolerance counts as not near.
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < tolerance;
    }

    @Test
    public void applyOfflineSavesAtOnceAndTheFinishedScreenShowsTheImage() throws Exception {
        open();
        // With no active network, isNetworkAvailable is false, so Apply saves inside the click and
        // assertSaved can run at once.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.applyButton.performClick();
        assertSaved();
    }

    @Test
    public void applyOnlineSavesOnceTheAdCloses() throws Exception {
        open();
        activity.applyButton.performClick();
        assertTrue(AdUtils.progressDialog.isShowing());
        // listFiles returns null while the directory does not exist, which shows that nothing has
        // been saved yet.
        assertNull(new File(activity.imageDirectory).listFiles());
        // Idling runs the ad's posted callbacks; by the end the dialog is gone and the image is
        // saved.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdUtils.progressDialog.isShowing());
        assertSaved();
    }

    @Test
    public void applyOnlineSavesWhenNoAdLoads() throws Exception {
        open();
        activity.applyButton.performClick();
        // A failed load is delivered by hand with error code 3; the listener dismisses the dialog
        // and saves.
        new ShapeBlurAdListener(activity).onAdFailedToLoad(3);
        assertFalse(AdUtils.progressDialog.isShowing());
        assertSaved();
    }
}
