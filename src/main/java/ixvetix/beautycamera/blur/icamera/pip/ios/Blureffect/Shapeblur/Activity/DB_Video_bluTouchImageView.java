package ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

// Shows the photo with a shape on it that shows the other version of the photo inside it. One finger
// moves the shape; two fingers scale and turn it.
public class DB_Video_bluTouchImageView extends ImageView {

    // When set, the blurred photo is shown and the shape shows the original; else the other way.
    public boolean isOriginal;
    public Bitmap mask;
    public float rotation;
    public int shapeSize;
    // The shape's centre, in view coordinates.
    public PointF position = new PointF();
    // The image matrix's nine values, kept current at each layout.
    public float[] matrixValues = new float[9];
    // The shape's mask at shapeSize.
    public Bitmap source;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Bitmap shapeBitmap;
    // The raw resource of the shape's outline.
    public int shapeResId;
    public int blurRadius = 25;
    public BitmapShader blurShader;
    public BitmapShader originalShader;
    private int maskResId;
    // One finger's last point; two fingers' spacing and angle, and the shape's size and turn, when
    // the second finger came down.
    private float lastX;
    private float lastY;
    private float startSpacing;
    private float startAngle;
    private float startRotation;
    private int startSize;

    public DB_Video_bluTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shape starts at half the screen width: 540 on a 1080-wide screen.
        shapeSize = getResources().getDisplayMetrics().widthPixels / 2;
        // The activity's static id tables must be readable when this view is built. It starts with
        // set 0's first shape.
        setShape(DB_Video_bluShapeBlurActivity.blurThumbIds[0][0], DB_Video_bluShapeBlurActivity.styleIds[0][0]);
    }

    /**
     * Only the mask is decoded, at the current shapeSize. The outline id is stored for later use.
     */
    public void setShape(int maskResId, int outlineResId) {
        this.maskResId = maskResId;
        shapeResId = outlineResId;
        source = createShapeBitmap(getResources(), maskResId, shapeSize);
        invalidate();
    }

    /**
     * This always gives a square of size x size, whatever the resource's proportions. The resource
     * is decoded anew on each call.
     */
    public Bitmap createShapeBitmap(Resources resources, int resId, int size) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), size, size, true);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Every size change puts the shape back in the centre, dropping where the user moved it.
        position.set(width / 2.0f, height / 2.0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The values are read after layout, so they match the matrix the scale type set for this
        // size.
        getImageMatrix().getValues(matrixValues);
    }

    // The preview is the image that a save would write, drawn through the image matrix.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn until the paint has a shader. After that the result bitmap is
        // drawn in image coordinates.
        if (paint.getShader() != null) {
            canvas.concat(getImageMatrix());
            canvas.drawBitmap(DB_Video_bluShapeBlurActivity.getResultBitmap(), 0.0f, 0.0f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down moves the shape on from where it is.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 count. A third finger changes nothing.
                startSpacing = spacing(event);
                startAngle = angle(event);
                startSize = shapeSize;
                startRotation = rotation;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    position.offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    // The size scales with the finger spacing relative to its start: 50 to 100
                    // turns 540 into 1080. It never goes below 1, because createScaledBitmap needs
                    // a positive size.
                    shapeSize = Math.max(1, Math.round(startSize * spacing(event) / startSpacing));
                    // Angles are in degrees, and with y growing downward a clockwise turn is
                    // positive. Fingers going from (50, 0) apart to (0, 100) apart add 90.
                    rotation = startRotation + angle(event) - startAngle;
                    // The mask is decoded and scaled again on every two-finger move.
                    source = createShapeBitmap(getResources(), maskResId, shapeSize);
                }
                invalidate();
                break;
        }
        // Every event is consumed so that the view keeps receiving the rest of the gesture.
        return true;
    }

    private static float spacing(MotionEvent event) {
        // This needs at least two pointers.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * This needs at least two pointers.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
