package util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders rows by the value under one key, as numbers when both are numbers, else as text;
 * "dsc" sorts descending, anything else ascending.
 */
public class MapSortComparator implements Comparator<HashMap<String, String>> {

    private final String key;

    private final String order;

    public MapSortComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(HashMap<String, String> first, HashMap<String, String> second) {
        String a = first.get(key);
        String b = second.get(key);
        int result;
        try {
            // Numeric when both parse, so "9" sorts before "10", where text order would put "10"
            // first.
            result = Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            // A missing key gives null, compared as the text "null".
            result = String.valueOf(a).compareTo(String.valueOf(b));
        }
        return "dsc".equals(order) ? -result : result;
    }
}
