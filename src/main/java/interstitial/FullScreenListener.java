package interstitial;

import android.util.Log;

/**
 * Full-screen callbacks for one manager's interstitial.
 */
public final class FullScreenListener extends p3.l_2 {

    final InterstitialAdManager manager;

    FullScreenListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void b() {
        Log.e(this.manager.getTag(), "The ad was dismissed.");
        OnAdClosedListener listener = this.manager.getListener();
        t7.g_2.b(listener);
        listener.onAdClosed(this.manager.getFlag());
        this.manager.loadAd();
    }

    @Override
    public void c(p3.b_2 adError) {
        t7.g_2.e(adError, "adError");
        Log.e(this.manager.getTag(), "The ad failed to show.");
    }

    @Override
    public void e() {
        this.manager.setInterstitialAd(null);
        Log.e(this.manager.getTag(), "The ad was shown.");
    }
}
