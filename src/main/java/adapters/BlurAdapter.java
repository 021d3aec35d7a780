/*
 * Fills the shape list from the activity's static tables. The static selectedPosition picks the
 * row, and each cell's thumbnail, mask and outline come from shapeThumbIds, blurThumbIds and
 * styleIds at that row and column. ShapeAdapter rebinds every cell here after it changes the row.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// The shapes of the chosen set. Choosing one gives the image view its mask and its outline.
public class BlurAdapter extends RecyclerView.Adapter<ThumbHolder> {

    public BlurAdapter(DB_Video_bluShapeBlurActivity activity, RecyclerView list) {
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        // The row is read when the cell is bound and kept by the click handler, so a click uses
        // the set that was shown at binding.
        int set = DB_Video_bluShapeBlurActivity.selectedPosition;
        holder.image.setImageResource(DB_Video_bluShapeBlurActivity.shapeThumbIds[set][position]);
        holder.image.setOnClickListener(view -> DB_Video_bluShapeBlurActivity.imageView.setShape(
                DB_Video_bluShapeBlurActivity.blurThumbIds[set][position], DB_Video_bluShapeBlurActivity.styleIds[set][position]));
    }

    @Override
    public int getItemCount() {
        // The tests see 9 items for set 0 and 16 for set 1.
        return DB_Video_bluShapeBlurActivity.shapeThumbIds[DB_Video_bluShapeBlurActivity.selectedPosition].length;
    }
}
