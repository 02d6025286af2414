package navigation;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The drawer's entries: each group title, in NavigationAdapter's group order, with its children
 * in NavigationAdapter's child order.
 */
public final class NavigationData {

    private NavigationData() {
    }

    public static HashMap<String, List<String>> buildChildItems() {
        // Insertion order is the group order the adapter's constants name. Empty lists give every
        // childless title a count of 0.
        LinkedHashMap<String, List<String>> items = new LinkedHashMap<>();
        items.put("Home", Collections.emptyList());
        items.put("Apps", Arrays.asList("System apps", "User apps", "APK"));
        items.put("Folders", Arrays.asList("DCIM", "Pictures", "Movies", "Music"));
        items.put("Settings", Collections.emptyList());
        items.put("About", Collections.emptyList());
        items.put("Exit", Collections.emptyList());
        return items;
    }
}
