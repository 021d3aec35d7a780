/*
 * Handles the intensity bar. A change that the user made sets the view's blur radius and starts a
 * new BlurTask.
 */
package callbacks;

import android.widget.SeekBar;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// Blurs again at the strength that the user sets: progress 0..24 is radius 1..25, the range that
// ScriptIntrinsicBlur takes.
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final DB_Video_bluShapeBlurActivity activity;

    public SeekBarListener(DB_Video_bluShapeBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code do not start a blur.
        if (fromUser) {
            // For example, progress 0 gives radius 1 and progress 24 gives radius 25.
            DB_Video_bluShapeBlurActivity.imageView.blurRadius = progress + 1;
            activity.new BlurTask(null).execute();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
