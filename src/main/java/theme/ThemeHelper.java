package theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The screens' theme: 1 = light, 2 = dark, following the system's night mode.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static int getThemeMode(Context context) {
        // Masks off the other uiMode bits. An undefined or "no" night mode counts as light (1).
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 2 : 1;
    }
}
