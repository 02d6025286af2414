/*
 * Loads and shows interstitial ads behind a call counter. The constructor loads the first ad only
 * when a close listener is given. loadAd skips loading while the stored preference flag is true;
 * otherwise it stores the loaded ad and attaches a FullScreenListener. showAd counts calls in a
 * static counter shared by all instances. Once the counter reaches maxAdShows and an ad is ready,
 * showAd shows a progress dialog, then after 900 ms closes it, resets the counter and displays the
 * ad.
 */
package interstitial;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAdManager {

    public Activity activity;

    public Context context;

    private k6.a_2 noOpCallback;

    /**
     * Set by the load callback and cleared on a failed load or once the ad is shown, so a non-null
     * value means an unshown ad is ready.
     */
    private InterstitialAd interstitialAd;

    private final String TAG;

    /**
     * Last value passed to showAd, handed back to the listener when the ad is dismissed.
     */
    private String flag;

    private AdPreferences adPrefs;

    private OnAdClosedListener listener;

    private ProgressDialog progressDialog;

    private final s1.a_2 adapterListener;

    private final int code;

    /**
     * Static, so one count is shared across all manager instances in the process; dismissAndShowAd
     * resets it to 0.
     */
    private static int adShowCount;

    /**
     * With 2, the counter goes from 0 to 1 on the first showAd call and from 1 to 2 on the second,
     * both returning false; only the third call can show an ad.
     */
    private static int maxAdShows = 2;

    public InterstitialAdManager(Context context, Activity activity, OnAdClosedListener onAdClosedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.TAG = "***Ads";
        this.flag = "";
        this.code = 11;
        this.noOpCallback = new k6.a_2() {};
        this.adapterListener = new ManagerAdapter(this);
        setContext(context);
        setActivity(activity);
        // Without a listener nothing is loaded here; FullScreenListener.onAdDismissedFullScreenContent asserts the listener is
        // non-null, so a shown ad needs one.
        if (onAdClosedListener != null) {
            this.listener = onAdClosedListener;
            loadAd();
        }
        // Shown by showAd during the 900 ms delay before the ad appears.
        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setMessage(context.getString(StringIds.dialogMessage));
        this.adPrefs = new AdPreferences(activity);
    }

    /**
     * Posted to the main looper by showAd; the counter is reset before the ad is shown, so the
     * next maxAdShows calls are counted again.
     */
    private static final void dismissAndShowAd(InterstitialAdManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        manager.progressDialog.dismiss();
        adShowCount = 0;
        InterstitialAd interstitialAd = manager.interstitialAd;
        // Only showAd posts this, after checking interstitialAd is non-null. FullScreenListener.onAdShowedFullScreenContent
        // clears it only once the ad is shown.
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.show(manager.getActivity());
    }

    /**
     * Kotlin's throwUninitializedPropertyAccessException always throws, so the null return after
     * it is never reached.
     */
    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        return null;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    public final OnAdClosedListener getListener() {
        return this.listener;
    }

    public final String getTag() {
        return this.TAG;
    }

    public final void loadAd() {
        // No ad is loaded while the stored preference flag is set
        if (!new AdPreferences(getActivity()).isEnabled()) {
            AdRequest request = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
            // The load is asynchronous; until onAdLoaded runs, showAd sees interstitialAd as null
            // and logs instead of showing.
            InterstitialAd.load(getActivity(), AdUnitIds.INSTANCE.getAdUnitId(), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    Log.i(InterstitialAdManager.this.getTag(), loadAdError.getMessage());
                    // Nothing here retries, so the field stays null until loadAd is called again.
                    InterstitialAdManager.this.setInterstitialAd(null);
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "interstitialAd");
                    InterstitialAdManager.this.setInterstitialAd(ad);
                    Log.e(InterstitialAdManager.this.getTag(), "onAdLoaded");
                    InterstitialAd interstitialAd = InterstitialAdManager.this.getInterstitialAd();
                    Intrinsics.checkNotNull(interstitialAd);
                    interstitialAd.setFullScreenContentCallback(new FullScreenListener(InterstitialAdManager.this));
                }
            });
        }
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Returns true only when a show has been scheduled; the flag is stored even when no ad is
     * shown.
     */
    public final boolean showAd(String flag) {
        Intrinsics.checkNotNullParameter(flag, "flag");
        this.flag = flag;
        String message;
        // The ad is shown only after maxAdShows calls have been counted
        if (adShowCount < maxAdShows) {
            adShowCount++;
            message = "currant ad counter " + adShowCount;
        } else {
            if (this.interstitialAd != null) {
                Log.e(this.TAG, "mInterstitialAd  add call ");
                this.progressDialog.show();
                // The main looper puts the show on the UI thread whatever thread called showAd.
                new Handler(Looper.getMainLooper()).postDelayed(() -> dismissAndShowAd(this), 900L);
                return true;
            }
            message = "mInterstitialAd  null";
        }
        Log.e(this.TAG, message);
        return false;
    }
}
