/*
 * Composites a blurred and an unblurred copy of a photo, one filling the frame and the other
 * showing only through a shape mask, and saves the result as a JPEG. The photo comes from a
 * bundled default, the gallery or the camera, and Glide loads each into a target class. BlurTask
 * blurs the static originalBitmap off the main thread with a RenderScript intrinsic, then installs
 * the two images and shaders on the shared touch view. Most state lives in static fields, so the
 * static getResultBitmap can rebuild the output from imageView's shape position, rotation and
 * size. Saving goes straight to saveImage, or first through loadAd when a network is available.
 */
package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import media.MediaScanListener;

import callbacks.AddPhotoDialogListener;
import callbacks.ShapeBlurAdListener;
import callbacks.CheckBoxListener;
import callbacks.DefaultImageTarget;
import callbacks.GalleryImageTarget;
import callbacks.PhotoUriTarget;
import callbacks.SeekBarListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BlurAdapter;
import adapters.ShapeAdapter;

import ads.AdUtils;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.DB_Video_bluFinishedWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import xc.e_2;
import xc.k_2;

@SuppressLint({"WrongConstant"})
public class DB_Video_bluShapeBlurActivity extends Activity implements View.OnClickListener {

    // Blurred copy of originalBitmap, written by BlurTask.doInBackground and used both on screen
    // and as a base in getResultBitmap.
    public static Bitmap blurredBitmap;
    // Two groups of drawable ids, 9 entries in group 0 and 16 in group 1, filled and reversed in
    // onCreate; shapeThumbIds and styleIds use the same grouping.
    public static int[][] blurThumbIds = new int[2][];
    public static CheckBox blurCheckBox;
    public static BlurAdapter blurAdapter;
    public static LinearLayoutManager blurLayoutManager;
    public static RecyclerView blurList;
    public static int[] blurIconIds = new int[2];
    // Together with bitmapWidth, this sets the size of the full-resolution mask built in
    // getResultBitmap and decides which axis sets the view-to-bitmap scale.
    public static int bitmapHeight;
    public static int bitmapWidth;
    public static Bitmap originalBitmap;
    // Display width in pixels, set in onCreate; it is the divisor for wider-than-tall bitmaps in
    // getResultBitmap.
    public static int screenWidth;
    public static int selectedPosition;
    public static int[] shapeIconIds = new int[2];
    public static LinearLayoutManager shapeLayoutManager;
    public static RecyclerView shapeList;
    public static int[][] shapeThumbIds = new int[2][];
    // Static so that getResultBitmap and BlurTask reach the shape position, matrix values, mask
    // and shaders without an activity reference.
    public static DB_Video_bluTouchImageView imageView;
    public static int[][] styleIds = new int[2][];
    public static SeekBar intensitySeekBar;
    public Runnable startupTask = null;
    // File URI of photoFile, from which onActivityResult loads the camera result; the camera
    // itself is given a content URI for the same file.
    public Uri photoUri;
    public File photoFile;// photo captured via camera
    public String imageDirectory;
    // Request codes told apart in onActivityResult: 0 for the camera and 1 for the gallery.
    public int takePhotoRequest = 0;
    public int pickImageRequest = 1;
    public LinearLayout progressLayout;
    public LinearLayout bottomBar;
    public ShapeAdapter shapeAdapter;
    public TextView statusText;
    public String savedPath;
    public ImageView addPhotoButton;
    public ImageView applyButton;

    {
        // Default capture path in the external storage root, named by the current time in
        // milliseconds; takePhoto replaces it before each capture.
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getPath();
        this.photoFile = new File(externalStorageDirectory,
                System.currentTimeMillis() + ".jpg");
        this.photoUri = Uri.fromFile(this.photoFile);
        imageDirectory = Environment.getExternalStorageDirectory().getPath() + "/ShapeBlurImage";

    }

    // Blurs with RenderScript's ScriptIntrinsicBlur over four-channel 8-bit pixels (Element.U8_4),
    // whose radius must be above 0 and at most 25. The input goes into one allocation, is blurred
    // into the output allocation and is copied back into outputBitmap. All four RenderScript
    // objects are destroyed before returning, so each call builds and tears down its own context.
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap inputBitmap = Bitmap.createBitmap(bitmap);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outputBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return outputBitmap;
    }

    // Rebuilds the composite at bitmap resolution. It makes a mutable ARGB copy of the base image
    // and a fresh ALPHA_8 mask the size of the bitmap, draws the shape into the mask, then paints
    // the mask onto the copy. Because an ALPHA_8 bitmap is drawn with the paint's shader, pixels
    // inside the shape come from whichever shader BlurTask set on imageView.paint, so BlurTask
    // must have finished first.
    public static Bitmap getResultBitmap() {
        Bitmap baseBitmap;
        // With isOriginal true, the blurred image is the base and onPostExecute gave the paint the
        // original's shader, so the shape shows the unblurred photo; false is the reverse.
        if (imageView.isOriginal) {
            baseBitmap = blurredBitmap;
        } else {
            baseBitmap = originalBitmap;
        }
        // Drawing happens on this copy, so the shared static bitmaps are left unchanged.
        Bitmap copy = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        imageView.mask = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(imageView.mask);
        Matrix matrix = new Matrix();
        // scale from view coordinates to bitmap coordinates
        float scale = bitmapWidth > bitmapHeight ? (float) bitmapWidth / screenWidth : (float) bitmapHeight / imageView.getHeight();
        matrix.setScale(scale, scale);
        // Rotates about the centre of the scaled shape. With shapeSize 100 and scale 2, the pivot is
        // at (100, 100).
        matrix.postRotate(imageView.rotation, imageView.shapeSize * scale / 2.0f, imageView.shapeSize * scale / 2.0f);
        // matrixValues follows the Matrix.getValues order, so [2] and [5] are the view translation
        // and [0] and [4] its scale. Subtracting and dividing maps the touch point into bitmap
        // coordinates, and subtracting half the scaled shape size puts the shape's centre there.
        // Example: x 300, translation 50 and scale 0.5 give 500; shapeSize 100 at scale 2 then
        // gives 500 - 100 = 400.
        matrix.postTranslate(((imageView.position.x - imageView.matrixValues[2]) / imageView.matrixValues[0]) - (imageView.shapeSize * scale / 2.0f), ((imageView.position.y - imageView.matrixValues[5]) / imageView.matrixValues[4]) - (imageView.shapeSize * scale / 2.0f));
        // Drawing into an ALPHA_8 canvas keeps only the alpha of imageView.source.
        maskCanvas.drawBitmap(imageView.source, matrix, null);
        canvas.drawBitmap(imageView.mask, 0.0f, 0.0f, imageView.paint);
        // With the checkbox ticked, a shape bitmap already built at shapeSize * scale is drawn
        // over the result with a translation-only matrix, at the same top-left as the mask.
        if (blurCheckBox.isChecked()) {
            imageView.shapeBitmap = imageView.createShapeBitmap(imageView.getResources(), imageView.shapeResId, (int) (imageView.shapeSize * scale));
            Matrix outlineMatrix = new Matrix();
            outlineMatrix.postTranslate(((imageView.position.x - imageView.matrixValues[2]) / imageView.matrixValues[0]) - (imageView.shapeSize * scale / 2.0f), ((imageView.position.y - imageView.matrixValues[5]) / imageView.matrixValues[4]) - (imageView.shapeSize * scale / 2.0f));
            canvas.drawBitmap(imageView.shapeBitmap, outlineMatrix, null);
        }
        return copy;
    }

    // Shows a progress dialog, stores a new k_2 in AdUtils.interstitialAd, issues a request with
    // AdUtils.adUnitId and attaches a ShapeBlurAdListener holding this activity; what follows the
    // request is left to that listener.
    public void loadAd()
    {
        AdUtils.progressDialog=new ProgressDialog(this);
        AdUtils.progressDialog.setMessage("LoadingAd...");
        AdUtils.progressDialog.show();

        AdUtils.interstitialAd = new k_2 (this);
        AdUtils.interstitialAd.a(AdUtils.adUnitId);
        e_2 adRequest = new e_2.a_2().a();
        AdUtils.interstitialAd.a.a(adRequest.a);
        AdUtils.interstitialAd.a(new ShapeBlurAdListener (this));
    }
    // Writes getResultBitmap to a timestamped JPEG under imageDirectory, creating the folder when
    // absent. Any exception while building or compressing, including a failed compress, deletes
    // the file, because try-with-resources has already closed the stream. The exists check below
    // then skips the media scan and the finished screen. On success the path goes to
    // DB_Video_bluFinishedWork as the imageSaveLocation extra.
    public  void saveImage() {


        File folder = new File(imageDirectory);


        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Two saves within the same millisecond get the same name, and the second overwrites the
        // first.
        long time = System.currentTimeMillis();
        savedPath = imageDirectory + "/" + time + ".jpg";
        File file = new File(savedPath);
        try (FileOutputStream stream = new FileOutputStream(file)) {


            // JPEG at quality 100. Compression drops the alpha channel, and returns false on a
            // write error.
            if (!getResultBitmap().compress(Bitmap.CompressFormat.JPEG,100, stream)) {
                throw new IOException("JPEG not written: " + savedPath);
            }
            imageView.destroyDrawingCache();
            stream.flush();

        } catch (Exception e) {

            e.printStackTrace();
            // A partly written file is not kept.
            file.delete();

        }

        if (file.exists()) {


            // The scanner connection is stored on the listener before connect is called.
            MediaScanListener scanListener = new MediaScanListener(savedPath);
            (scanListener.scannerConnection = new MediaScannerConnection(this, scanListener)).connect();
            Intent intent = new Intent(this, DB_Video_bluFinishedWork.class);
            intent.putExtra("imageSaveLocation", savedPath);
            startActivity(intent);

        }

    }

    // Cancelled or failed picks are ignored and leave the current image as it is.
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK reaches the loaders. The request code then chooses between the URI
        // returned in the gallery intent and photoUri, the file the camera was told to write.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.pickImageRequest) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder.load(intent.getData());
                requestBuilder.into(new GalleryImageTarget(this, 512, 512));
            } else if (requestCode == this.takePhotoRequest) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder.load(this.photoUri);
                requestBuilder.into(new PhotoUriTarget(this, 512, 512));
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Matches the id given to addPhotoButton in onCreate; AddPhotoDialogListener receives the
        // three item labels.
        if (id == 2131296643) {
            CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new AddPhotoDialogListener(this, items));
            builder.show();
        } else if (id == 2131296704){
           if(AdUtils.isNetworkAvailable(this)){
               loadAd();
           }else {
               saveImage();
           }


        }

    }

    // Fills the static id tables and reverses them, then wires the views and listeners, and
    // finally starts loading the default image.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shapeIconIds[0] = 2131231141;
        shapeIconIds[1] = 2131231138;
        blurIconIds[0] = 2131231142;
        blurIconIds[1] = 2131231139;
        shapeThumbIds[0] = new int[9];
        blurThumbIds[0] = new int[9];
        styleIds[0] = new int[9];
        shapeThumbIds[1] = new int[16];
        blurThumbIds[1] = new int[16];
        styleIds[1] = new int[16];
        shapeThumbIds[0][0] = 2131231144;
        shapeThumbIds[0][1] = 2131231145;
        shapeThumbIds[0][2] = 2131231146;
        shapeThumbIds[0][3] = 2131231147;
        shapeThumbIds[0][4] = 2131231148;
        shapeThumbIds[0][5] = 2131231149;
        shapeThumbIds[0][6] = 2131231150;
        shapeThumbIds[0][7] = 2131231151;
        shapeThumbIds[0][8] = 2131231152;
        shapeThumbIds[1][0] = 2131230903;
        shapeThumbIds[1][1] = 2131230911;
        shapeThumbIds[1][2] = 2131230912;
        shapeThumbIds[1][3] = 2131230913;
        shapeThumbIds[1][4] = 2131230914;
        shapeThumbIds[1][5] = 2131230915;
        shapeThumbIds[1][6] = 2131230916;
        shapeThumbIds[1][7] = 2131230917;
        shapeThumbIds[1][8] = 2131230918;
        shapeThumbIds[1][9] = 2131230904;
        shapeThumbIds[1][10] = 2131230905;
        shapeThumbIds[1][11] = 2131230906;
        shapeThumbIds[1][12] = 2131230907;
        shapeThumbIds[1][13] = 2131230908;
        shapeThumbIds[1][14] = 2131230909;
        shapeThumbIds[1][15] = 2131230910;
        blurThumbIds[0][0] = 2131230748;
        blurThumbIds[0][1] = 2131230766;
        blurThumbIds[0][2] = 2131230767;
        blurThumbIds[0][3] = 2131230759;
        blurThumbIds[0][4] = 2131230768;
        blurThumbIds[0][5] = 2131230769;
        blurThumbIds[0][6] = 2131230770;
        blurThumbIds[0][7] = 2131230772;
        blurThumbIds[0][8] = 2131230762;
        blurThumbIds[1][0] = 2131230750;
        blurThumbIds[1][1] = 2131230771;
        blurThumbIds[1][2] = 2131230765;
        blurThumbIds[1][3] = 2131230749;
        blurThumbIds[1][4] = 2131230753;
        blurThumbIds[1][5] = 2131230751;
        blurThumbIds[1][6] = 2131230752;
        blurThumbIds[1][7] = 2131230754;
        blurThumbIds[1][8] = 2131230756;
        blurThumbIds[1][9] = 2131230764;
        blurThumbIds[1][10] = 2131230755;
        blurThumbIds[1][11] = 2131230757;
        blurThumbIds[1][12] = 2131230758;
        blurThumbIds[1][13] = 2131230760;
        blurThumbIds[1][14] = 2131230763;
        blurThumbIds[1][15] = 2131230761;
        styleIds[0][0] = 2131755008;
        styleIds[0][1] = 2131755026;
        styleIds[0][2] = 2131755027;
        styleIds[0][3] = 2131755019;
        styleIds[0][4] = 2131755028;
        styleIds[0][5] = 2131755029;
        styleIds[0][6] = 2131755030;
        styleIds[0][7] = 2131755032;
        styleIds[0][8] = 2131755022;
        styleIds[1][0] = 2131755010;
        styleIds[1][1] = 2131755031;
        styleIds[1][2] = 2131755025;
        styleIds[1][3] = 2131755009;
        styleIds[1][4] = 2131755013;
        styleIds[1][5] = 2131755011;
        styleIds[1][6] = 2131755012;
        styleIds[1][7] = 2131755014;
        styleIds[1][8] = 2131755016;
        styleIds[1][9] = 2131755024;
        styleIds[1][10] = 2131755015;
        styleIds[1][11] = 2131755017;
        styleIds[1][12] = 2131755018;
        styleIds[1][13] = 2131755020;
        styleIds[1][14] = 2131755023;
        styleIds[1][15] = 2131755021;
        // Every table is rewritten element by element before these reversals, so a later onCreate
        // on the same static arrays starts from the same order and does not undo an earlier
        // reversal.
        reverseArray(shapeThumbIds[0]);
        reverseArray(shapeThumbIds[1]);
        reverseArray(blurThumbIds[0]);
        reverseArray(styleIds[0]);
        reverseArray(blurThumbIds[1]);
        reverseArray(styleIds[1]);
        reverseArray(shapeIconIds);
        reverseArray(blurIconIds);
        setContentView(2131492920);
        FrameLayout bannerContainer = findViewById(2131296473);
        AdUtils.showBanner(this,bannerContainer);

        AnimationUtils.loadAnimation(this, 2130837541);
        imageView = findViewById(2131296509);
        addPhotoButton = findViewById(2131296643);
        applyButton = findViewById(2131296704);
        addPhotoButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        progressLayout = findViewById(2131296568);
        bottomBar = findViewById(2131296353);
        statusText = findViewById(2131296352);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        shapeList = findViewById(2131296732);
        blurList = findViewById(2131296734);
        shapeList.setHasFixedSize(true);
        blurList.setHasFixedSize(true);
        shapeAdapter = new ShapeAdapter(this, shapeList);
        blurAdapter = new BlurAdapter(this, blurList);
        shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        shapeLayoutManager.setStackFromEnd(true);
        shapeList.setLayoutManager(shapeLayoutManager);
        shapeList.setAdapter(shapeAdapter);
        blurLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        blurLayoutManager.setStackFromEnd(true);
        blurList.setLayoutManager(blurLayoutManager);
        blurList.setAdapter(blurAdapter);
        blurCheckBox = findViewById(2131296355);
        blurCheckBox.setOnClickListener(new CheckBoxListener(this));
        intensitySeekBar = findViewById(2131296354);
        // setProgress runs while the default maximum of 100 still applies, so 24 is accepted;
        // setMax(24) then leaves the thumb at the end of the 0 to 24 range.
        intensitySeekBar.setProgress(24);
        intensitySeekBar.setMax(24);
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        onLayoutComplete();
        loadDefaultImage();
        // Runs startupTask on a later pass of the main thread's queue, after onCreate has
        // returned.
        new Handler().post(this.startupTask);
    }

    public void onLayoutComplete() {
    }

    // Swaps index i with length - 1 - i for the first half only. For [a, b, c] this swaps a and c
    // and leaves b in place; an empty array is left unchanged.
    public void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[(arr.length - i) - 1];
            arr[(arr.length - i) - 1] = temp;
        }
    }

    // Picks a new timestamped file for each capture. FileProvider.getUriForFile throws if the file
    // lies outside the paths configured for the package's .provider authority. The camera is
    // started only when resolveActivity finds an app, otherwise nothing happens and no result
    // arrives.
    public void takePhoto() {
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getPath();
        this.photoFile = new File(externalStorageDirectory, System.currentTimeMillis() + ".jpg");
        this.photoUri = Uri.fromFile(this.photoFile);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera receives a FileProvider content URI, and the flag grants it read permission on
        // that URI.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", this.photoFile));
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, this.takePhotoRequest);
        }
    }

    // Lets the user choose any image type through a chooser; the result arrives in
    // onActivityResult under pickImageRequest, with the picked URI in intent.getData().
    public void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), this.pickImageRequest);
    }

    public void loadDefaultImage() {
        Glide.with(this).asBitmap().load(2131231094).into(new DefaultImageTarget(this, 512, 512));
    }

    public void onBackPressed() {
       finish();
    }

    // Runs blurBitmap on a background thread, then installs the blurred result on the main thread.
    // The constructor ignores its argument, and the String result carries no data to
    // onPostExecute.
    public class BlurTask extends AsyncTask<String, Integer, String> {

        public BlurTask(DefaultImageTarget target) {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // The progress layout stays shown until onPostExecute hides it.
            progressLayout.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... params) {
            // Reads the static originalBitmap and imageView.blurRadius from the worker thread; the
            // blurred copy goes into the static field for onPostExecute and getResultBitmap.
            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, imageView.blurRadius);
            return "this string is passed to onPostExecute";
        }

        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // CLAMP repeats edge pixels wherever the shader is sampled outside the bitmap.
            imageView.blurShader = new BitmapShader(DB_Video_bluShapeBlurActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The view shows one image and paints the shape region with the other's shader. With
            // isOriginal, the blurred image fills the view and the original appears through the
            // shape; otherwise the reverse.
            if (imageView.isOriginal) {
                imageView.paint.setShader(imageView.originalShader);
                imageView.setImageBitmap(DB_Video_bluShapeBlurActivity.blurredBitmap);
            } else {
                imageView.paint.setShader(imageView.blurShader);
                imageView.setImageBitmap(DB_Video_bluShapeBlurActivity.originalBitmap);
            }
            imageView.invalidate();
            // INVISIBLE hides the progress layout but keeps its space in the layout.
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }
}
