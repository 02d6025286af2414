package filters;

import java.io.FileFilter;

/**
 * File filters for listings.
 */
public final class FileFilters {

    /** Accepts regular files, not folders. */
    public static final FileFilter LIST_FILTER = file -> file.isFile();

    /**
     * Only constants, so this is never instantiated.
     */
    private FileFilters() {
    }
}
