/*
 * Wraps an InterstitialAdManager reference so that it can be passed where an s1.a_2 is expected.
 */
package interstitial;

public final class ManagerAdapter implements s1.a_2 {

    public final InterstitialAdManager manager;

    public ManagerAdapter(InterstitialAdManager manager) {
        this.manager = manager;
    }
}
