package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

// A list item of the shape lists: one square image as high as the list.
public class ThumbHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public ThumbHolder(ViewGroup parent) {
        super(new ImageView(parent.getContext()));
        image = (ImageView) itemView;
        // The item is as high as the list's layout height, so the list needs a fixed height in
        // pixels. The padding is an eighth of that: a height of 96 gives 12 on each side.
        int size = parent.getLayoutParams().height;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(size / 8, size / 8, size / 8, size / 8);
    }
}
