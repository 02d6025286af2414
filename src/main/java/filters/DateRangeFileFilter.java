/*
 * Turns the two day strings into an inclusive millisecond window once, at construction, and tests
 * each file's modification time against it.
 */
package filters;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Accepts files last modified from the start day to the end day, both given as "yyyy-MM-dd" and
 * both included.
 */
public class DateRangeFileFilter implements FileFilter {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final long start;

    private final long end;

    public DateRangeFileFilter(String startDate, String endDate) {
        // Parses in the default time zone, so each day starts at local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            start = format.parse(startDate).getTime();
            // Moves the end to the day's last millisecond: a day parsing to midnight M ends at M +
            // 86,400,000 − 1 = M + 86,399,999.
            end = format.parse(endDate).getTime() + DAY - 1;
        } catch (ParseException e) {
            // A malformed date surfaces as IllegalArgumentException, with the parse error kept as
            // its cause.
            throw new IllegalArgumentException("Dates must be yyyy-MM-dd: " + startDate + ", " + endDate, e);
        }
    }

    @Override
    public boolean accept(File file) {
        long modified = file.lastModified();
        return modified >= start && modified <= end;
    }
}
