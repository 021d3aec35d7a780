package callbacks;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// Receives the photo that the camera wrote behind photoUri, as DefaultImageTarget does.
public class PhotoUriTarget extends DefaultImageTarget {

    /**
     * This adds no behaviour. DefaultImageTarget handles the photo.
     */
    public PhotoUriTarget(DB_Video_bluShapeBlurActivity activity, int width, int height) {
        super(activity, width, height);
    }
}
