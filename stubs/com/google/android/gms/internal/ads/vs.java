/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The SDK-internal app-open loader that r3.b_2 runs. */
public final class vs {

    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public vs(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }
}
