/*
 * Gives static ad helpers. One checks the active network, and one adds a banner view to a
 * container and loads it. The progress dialog and interstitial fields are shared with
 * ShapeBlurAdListener, which dismisses and shows them.
 */
package ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import xc.AdView;
import xc.e_2;
import xc.k_2;

public class AdUtils {

    public static ProgressDialog progressDialog;
    public static k_2 interstitialAd;
    public static String adUnitId = "interstitial";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // This is false when there is no active network at all, as when the tests set the active
        // network info to null.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showBanner(Activity activity, FrameLayout container) {
        AdView banner = new AdView(activity);
        // The banner is added before its load starts; the tests count one child in
        // banner_container.
        container.addView(banner);
        banner.loadAd(new e_2.a_2().a());
    }
}
