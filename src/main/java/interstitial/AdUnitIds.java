/*
 * Singleton supplying the fixed ad unit identifier that InterstitialAdManager.loadAd passes to
 * InterstitialAd.load.
 */
package interstitial;

public final class AdUnitIds {

	public static final AdUnitIds INSTANCE = new AdUnitIds();

	private AdUnitIds() {
	}

	public final String getAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000000";
	}
}
