package callbacks;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// Receives a photo picked from the gallery, as DefaultImageTarget does.
public class GalleryImageTarget extends DefaultImageTarget {

    /**
     * This adds no behaviour. DefaultImageTarget handles the photo.
     */
    public GalleryImageTarget(DB_Video_bluShapeBlurActivity activity, int width, int height) {
        super(activity, width, height);
    }
}
