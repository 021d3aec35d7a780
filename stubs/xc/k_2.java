// Stand-in for the ad SDK's interstitial ad (ads are not rebuilt here). It serves no ad and reaches
// no network: a load tells the listener "loaded" on the main looper, and show() tells it "closed".
package xc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k_2 {

    // The loader: this stand-in loads by itself.
    public final k_2 a = this;
    private String adUnitId;
    private AdListener listener;

    public k_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
    }

    public void show() {
        listener.onAdClosed();
    }
}
