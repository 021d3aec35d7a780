// Stand-in for RenderScript's blur: Robolectric has no RenderScript driver, so this shadow of
// ScriptIntrinsicBlur (listed in robolectric.properties) blurs for real, with a box blur of the set
// radius from the input allocation's bitmap into the output allocation's bitmap.
package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

    @RealObject
    private ScriptIntrinsicBlur realBlur;
    private int radius = 5;

    @Implementation
    protected void setRadius(float radius) {
        // Android's setRadius throws for a radius outside (0, 25]; this shadow takes any value and
        // rounds it.
        this.radius = Math.round(radius);
    }

    @Implementation
    protected void forEach(Allocation output) {
        Allocation input = ReflectionHelpers.getField(realBlur, "mInput");
        Bitmap in = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap out = ReflectionHelpers.getField(output, "mBitmap");
        int width = in.getWidth();
        int height = in.getHeight();
        int[] pixels = new int[width * height];
        in.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rows = new int[pixels.length];
        // This is a two-pass box blur, not Android's Gaussian blur, so the output pixels differ.
        boxBlur(pixels, rows, width, height, 1, width);
        boxBlur(rows, pixels, height, width, width, 1);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // Averages each pixel with the radius pixels on either side along one direction: step apart
    // along a line of length pixels, lines lineStep apart. Edge pixels repeat beyond the edges.
    private void boxBlur(int[] from, int[] to, int length, int lines, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, from[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                to[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | sum[3] / window;
                add(sum, from[start + clamp(i + radius + 1, length) * step], 1);
                add(sum, from[start + clamp(i - radius, length) * step], -1);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
