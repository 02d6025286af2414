package r3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.rf0;
import com.google.android.gms.internal.ads.vs;

/**
 * Runnable that performs an app-open ad load with the captured arguments; an IllegalStateException
 * from the load is reported under "AppOpenAd.load" instead of propagating.
 */
public final class b_2 implements Runnable {

    public final Context g;

    public final String h;

    public final AdRequest i;

    public final int j;

    public final AppOpenAd.AppOpenAdLoadCallback k;

    public b_2(Context context, String adUnitId, AdRequest request, int format, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.g = context;
        this.h = adUnitId;
        this.i = request;
        this.j = format;
        this.k = callback;
    }

    @Override
    public final void run() {
        Context context = this.g;
        int format = this.j;
        String adUnitId = this.h;
        AdRequest request = this.i;
        AppOpenAd.AppOpenAdLoadCallback callback = this.k;
        try {
            // The request is converted with request.a() at run time, not at construction.
            new vs(context, adUnitId, request.a(), format, callback).a();
        } catch (IllegalStateException e) {
            rf0.c(context).a(e, "AppOpenAd.load");
        }
    }
}
