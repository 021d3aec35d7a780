/*
 * Fills the list of shape sets and keeps the activity's static selectedPosition. Each set's icon
 * comes from blurIconIds when it is selected and from shapeIconIds when it is not. A click stores
 * the new position and then rebinds both this list and BlurAdapter, which reads the same field.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

// The two shape sets. The chosen set's icon shows its second state, and its shapes fill BlurAdapter.
public class ShapeAdapter extends RecyclerView.Adapter<ThumbHolder> {

    public ShapeAdapter(DB_Video_bluShapeBlurActivity activity, RecyclerView list) {
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        holder.image.setImageResource(position == DB_Video_bluShapeBlurActivity.selectedPosition
                ? DB_Video_bluShapeBlurActivity.blurIconIds[position] : DB_Video_bluShapeBlurActivity.shapeIconIds[position]);
        holder.image.setOnClickListener(view -> {
            // This is set before both notifications because binding in either adapter reads it.
            DB_Video_bluShapeBlurActivity.selectedPosition = position;
            // Rebinding this list swaps the old and new selected icons.
            notifyDataSetChanged();
            DB_Video_bluShapeBlurActivity.blurAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The tests see 2 sets.
        return DB_Video_bluShapeBlurActivity.shapeIconIds.length;
    }
}
