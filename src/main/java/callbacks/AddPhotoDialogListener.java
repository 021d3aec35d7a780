/*
 * Turns a click in the Add Photo dialog into the gallery pick, the camera or a dismissal. It
 * decides by the text of the clicked item, not by its index.
 */
package callbacks;

import android.content.DialogInterface;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// The Add Photo dialog's choices: the gallery, the camera or Cancel.
public class AddPhotoDialogListener implements DialogInterface.OnClickListener {

    private final DB_Video_bluShapeBlurActivity activity;
    private final CharSequence[] items;

    public AddPhotoDialogListener(DB_Video_bluShapeBlurActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching is by label, so these strings must equal the items passed in. Any other label,
        // such as Cancel at index 2 in the tests, only dismisses.
        if (items[which].equals("Choose from Gallery")) {
            activity.pickFromGallery();
        } else if (items[which].equals("Take Photo")) {
            activity.takePhoto();
        } else {
            dialog.dismiss();
        }
    }
}
