/*
 * Called after an ad is dismissed, with the flag last passed to showAd.
 */
package interstitial;

public interface OnAdClosedListener {

    void onAdClosed(String flag);
}
