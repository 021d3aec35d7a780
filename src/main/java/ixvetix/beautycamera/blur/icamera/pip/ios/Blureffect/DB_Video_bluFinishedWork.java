/*
 * Makes a single ImageView the whole content. It decodes the file at the path in the extra
 * "imageSaveLocation"; the tests read it as the first child of android.R.id.content.
 */
package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

// Shows the saved image whose path comes in the extra "imageSaveLocation".
public class DB_Video_bluFinishedWork extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView savedImage = new ImageView(this);
        // decodeFile returns null for a path it can't read, and then the view stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imageSaveLocation")));
        setContentView(savedImage);
    }
}
