package callbacks;

import android.view.View;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// Redraws the view, so that the shape's outline follows the box.
public class CheckBoxListener implements View.OnClickListener {

    public CheckBoxListener(DB_Video_bluShapeBlurActivity activity) {
    }

    @Override
    public void onClick(View view) {
        // The click changes nothing else here. The redraw picks up the box's new state.
        DB_Video_bluShapeBlurActivity.imageView.invalidate();
    }
}
