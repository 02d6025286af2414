/*
 * Receives full-screen callbacks for a loaded interstitial and reports back to its
 * InterstitialAdManager. Showing clears the manager's stored ad, so showAd finds no ad until the
 * next load completes. Dismissal hands the flag from the last showAd call to the manager's
 * listener and then starts loading the next ad.
 */
package interstitial;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.util.Log;

public final class FullScreenListener extends FullScreenContentCallback {

    final InterstitialAdManager manager;

    FullScreenListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e(this.manager.getTag(), "The ad was dismissed.");
        OnAdClosedListener listener = this.manager.getListener();
        // Throws if the manager was built without a listener.
        Intrinsics.checkNotNull(listener);
        listener.onAdClosed(this.manager.getFlag());
        this.manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e(this.manager.getTag(), "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.manager.setInterstitialAd(null);
        Log.e(this.manager.getTag(), "The ad was shown.");
    }
}
