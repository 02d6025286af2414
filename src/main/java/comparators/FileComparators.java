/*
 * Two shared comparators over File.lastModified: oldest first and newest first.
 */
package comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by their last-modified time.
 */
public final class FileComparators {

    public static final Comparator<File> LASTMODIFIED_COMPARATOR = Comparator.comparingLong(File::lastModified);

    /**
     * Newest first; files whose time can't be read report 0 and sort last.
     */
    public static final Comparator<File> LASTMODIFIED_REVERSE = LASTMODIFIED_COMPARATOR.reversed();

    private FileComparators() {
    }
}
