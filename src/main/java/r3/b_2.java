package r3;

import android.content.Context;

import com.google.android.gms.internal.ads.rf0;
import com.google.android.gms.internal.ads.vs;

/**
 * Runnable that performs an app-open ad load with the captured arguments; an IllegalStateException
 * from the load is reported under "AppOpenAd.load" instead of propagating.
 */
public final class b_2 implements Runnable {

    public final Context g;

    public final String h;

    public final p3.g_2 i;

    public final int j;

    public final a_2.a_3 k;

    public b_2(Context context, String adUnitId, p3.g_2 request, int format, a_2.a_3 callback) {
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
        p3.g_2 request = this.i;
        a_2.a_3 callback = this.k;
        try {
            // The request is converted with request.a() at run time, not at construction.
            new vs(context, adUnitId, request.a(), format, callback).a();
        } catch (IllegalStateException e) {
            rf0.c(context).a(e, "AppOpenAd.load");
        }
    }
}
