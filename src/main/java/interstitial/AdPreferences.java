/*
 * Reads one boolean flag from a private SharedPreferences file, taking both the file name and the
 * key from string resources that the constructor's context must resolve.
 */
package interstitial;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdPreferences {
    private Context context;

    private SharedPreferences prefs;

    public AdPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(StringIds.prefsName), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026f), Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }

    /**
     * Returns false while the key has never been written.
     */
    public final boolean isEnabled() {
        return this.prefs.getBoolean(this.context.getString(StringIds.prefKey), false);
    }
}
