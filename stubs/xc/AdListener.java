// Stand-in for the ad SDK's listener base type (ads are not rebuilt here).
package xc;

public abstract class AdListener {

    public abstract void onAdLoaded();

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);
}
