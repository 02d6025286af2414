/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
