package callbacks;

import ads.AdUtils;

import ixvetix.beautycamera.blur.icamera.pip.ios.Blureffect.Shapeblur.Activity.DB_Video_bluShapeBlurActivity;

import xc.AdListener;

// The interstitial's events before a save: the image is saved once the ad closes, or at once when
// no ad loads.
public class ShapeBlurAdListener extends AdListener {

    private final DB_Video_bluShapeBlurActivity activity;

    public ShapeBlurAdListener(DB_Video_bluShapeBlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // The waiting dialog goes as soon as loading ends, whether or not an ad loaded.
        AdUtils.progressDialog.dismiss();
        AdUtils.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        // With an ad shown, the image is written only after the user closes it.
        activity.saveImage();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored. Every failure saves without an ad.
        AdUtils.progressDialog.dismiss();
        activity.saveImage();
    }
}
