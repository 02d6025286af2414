package navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom action bar styling: every item keeps its label and none shifts.
 */
public final class BottomNavHelper {

    private BottomNavHelper() {
    }

    /**
     * Labels always show, and no item shifts when selected, whatever the item count.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
