/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /** The request in the form the SDK's loaders take; the stand-in's loaders take it as it is. */
    public AdRequest a() {
        return this;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
