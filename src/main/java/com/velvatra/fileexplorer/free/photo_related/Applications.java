/*
 * Sets up process-wide state at app start: it stores screen size and density in static fields,
 * creates a main-thread Handler, initialises Mobile Ads and sets Universal Image Loader defaults.
 * It also tries to show an app-open ad each time the process returns to the foreground. The
 * activity lifecycle callbacks track the latest started activity, and the process ON_START event
 * passes that activity to the inner AppOpenAdManager. The manager shows its cached ad if the ad is
 * under four hours old; otherwise it starts loading one for a later foreground. Its loading and
 * showing flags keep at most one load and one display in flight.
 */
package com.velvatra.fileexplorer.free.photo_related;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velvatra.fileexplorer.free.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Applications extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * updateScreenSize fills this object in place with the default display size in pixels; it
     * stays (0,0) until onCreate calls that method.
     */
    public static Point screenSize = new Point();
    /**
     * Pixels per dp from the display metrics; it stays 1 until onCreate reads the real value.
     */
    public static float density = 1;
    /**
     * Created in onCreate on the main looper; volatile so other threads see the assignment, and
     * null before it.
     */
    public static volatile Handler mainHandler = null;
    public static Context appContext;
    private AppOpenAdManager appOpenAdManager;
    /**
     * Latest activity that started while no ad was showing; the foreground ad is shown over it.
     */
    private Activity currentActivity;

    /**
     * Writes into the shared screenSize object rather than replacing it, so callers holding that
     * reference see the new size. If appContext is not set yet, or any call throws, the exception
     * is swallowed and the previous value stays.
     */
    public static void updateScreenSize() {
        try {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    display.getSize(screenSize);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before any activity starts, so onActivityStarted can record currentActivity
        // before the first foreground event.
        registerActivityLifecycleCallbacks(this);

        MobileAds.initialize(this, Applications::onAdsInitialized);
        // Process ON_START fires when the app as a whole becomes visible, not on each switch
        // between its activities, so onMoveToForeground runs once per return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();

        // Must be set before updateScreenSize and the density read below, since both use it.
        appContext = getApplicationContext();
        mainHandler = new Handler(appContext.getMainLooper());

        updateScreenSize();
        density = appContext.getResources().getDisplayMetrics().density;

        try {
            // Shows the nophotos drawable while loading and on failure, and applies EXIF
            // orientation; resetViewBeforeLoading clears a recycled view so its old image doesn't
            // linger.
            DisplayImageOptions defaultDisplayOptions = new DisplayImageOptions.Builder()
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos)
                    .delayBeforeLoading(0)
                    .build();

            // Decoded images kept in the memory cache are capped at 480x800 pixels, and five
            // threads load images in parallel.
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .defaultDisplayImageOptions(defaultDisplayOptions)
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(5)
                    .build();

            ImageLoader.getInstance().init(configuration);
        } catch (NoClassDefFoundError | NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion callback for MobileAds.initialize; the status is not inspected.
     */
    private static void onAdsInitialized(InitializationStatus status) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAd(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * The ad's own full-screen activity starts while isShowingAd is true, so it never takes the
     * place of the app activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Lets a caller of showAdWithCallback continue once no ad will show or the shown ad has
     * closed.
     */
    public interface AdShowCallback {
        public void onFinished();
    }

    /**
     * Holds at most one loaded ad and its load time; loadAd fills it, and dismissal or a failed
     * show clears it, so each ad displays at most once.
     */
    private class AppOpenAdManager {
        String adUnitId = "";
        private AppOpenAd loadedAd = null;
        private boolean isLoading = false;
        private boolean isShowingAd = false;
        /**
         * Epoch milliseconds of the last successful load; 0 before any load.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {

        }

        /**
         * A cached ad older than four hours counts as missing, so the next show attempt loads a
         * fresh one instead.
         */
        private boolean isAdAvailable() {
            return loadedAd != null && isWithinTimeLimit(4);
        }

        private void loadAd(Context context) {
            // Skipping here stops repeated foregrounds from sending duplicate requests.
            if (isLoading || isAdAvailable()) {
                return;
            }

            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

            // Set before the asynchronous request and cleared in both load callbacks.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    adUnitId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            loadedAd = ad;
                            isLoading = false;
                            // Recorded so isWithinTimeLimit can measure the ad's age.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // loadedAd is left as it was; the next show attempt tries loading
                            // again.
                            isLoading = false;

                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * The callback does nothing, because on a plain foreground nothing waits for the ad.
         */
        private void showAd(Activity activity) {
            showAdWithCallback(activity, new AdShowCallback() {
                @Override
                public void onFinished() {
                }
            });
        }

        private void showAdWithCallback(Activity activity, AdShowCallback callback) {
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // With no usable ad, the callback runs at once so the caller isn't held up, and a load
            // starts for a later foreground.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                callback.onFinished();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");


            // Attached before show, so both dismissal and failure clear the ad and the showing
            // flag, run the caller's callback, then load the next ad.
            loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadedAd = null;
                    isShowingAd = false;

                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    callback.onFinished();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    loadedAd = null;
                    isShowingAd = false;

                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: "
                            + adError.getMessage());

                    callback.onFinished();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set just before show, so onActivityStarted ignores activities that start while the
            // ad opens.
            isShowingAd = true;
            loadedAd.show(activity);
        }

        private boolean isWithinTimeLimit(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: loaded 3 hours ago, the difference is 10,800,000 ms, which is below
            // 3,600,000 × 4 = 14,400,000, so the ad is valid; at exactly 4 hours it is not.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }


    }

}
