/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README, "Stand-ins").
 * It keeps only the members the app calls; loads answer on the main looper with a stand-in ad.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** The SDK-internal error reporter that r3.b_2 reports a failed load to. */
public final class rf0 {

    public static rf0 c(Context context) {
        return new rf0();
    }

    public void a(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
