// Stand-in for the ad SDK's banner view (ads are not rebuilt here): a plain blank strip that turns
// grey once it is loaded.
package xc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd(e_2 request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
