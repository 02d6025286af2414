/*
 * Holds the arguments of an AppOpenAd load so the load can run later as a Runnable. run builds a
 * vs from them, using request.a(), and calls its a().
 */
package r3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.rf0;
import com.google.android.gms.internal.ads.vs;

public final class b_2 implements Runnable {

    public final Context context;

    public final String adUnitId;

    public final AdRequest request;

    public final int orientation;

    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public b_2(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            new vs(context, adUnitId, request.a(), orientation, callback).a();
        } catch (IllegalStateException e) {
            rf0.c(context).a(e, "AppOpenAd.load");
        }
    }
}
