package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers of the media and storage screens.
 */
public final class Utils {

    private Utils() {
    }

    public static float dpToPx(float dp, Context context) {
        // 16 dp at density 2.0 gives 32 px, with no rounding.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The name's extension with its dot (".flac"), or "" for a folder or a name without one. */
    public static String extensionOf(File file) {
        int dot = file.getName().lastIndexOf('.');
        // dot <= 0 keeps names like ".nomedia" without an extension. "a.tar.gz" gives ".gz".
        return file.isDirectory() || dot <= 0 ? "" : file.getName().substring(dot);
    }

    /** Deletes a file, or a folder with everything in it; true when it is gone. */
    public static boolean deleteTree(File file) {
        // listFiles is null for a plain file, so then only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children's results are ignored. A child left behind makes the folder's delete,
                // and so the result, false.
                deleteTree(child);
            }
        }
        return file.delete();
    }

    /** True when every permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The album's folder on a removable volume (an SD card), or null when no volume holds one. */
    public static String getSdCardPath(Context context, String albumName) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        // Index 0 is primary storage, so removable volumes start at 1. An entry is null for a
        // volume that is not available.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String volume = dirs[i].getPath();
            // Cuts off the app's folder: "/storage/sdcard1/Android/data/pkg/files" gives
            // "/storage/sdcard1".
            int appData = volume.indexOf("/Android/data/");
            File album = new File(appData < 0 ? volume : volume.substring(0, appData), albumName);
            if (album.isDirectory()) {
                return album.getPath();
            }
        }
        return null;
    }

    /** A MediaStore time in seconds since the epoch as a date, e.g. "12 Dec 2026". */
    public static String formatDate(String timestampSeconds) {
        try {
            // MediaStore gives seconds, hence × 1000. Month names follow the default locale. A
            // null or non-numeric string gives "".
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(Long.parseLong(timestampSeconds) * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** One media row as the grids read it. */
    public static HashMap<String, String> buildAlbumMap(String album, String path, String fileName, String timestamp, String date, String sdPath) {
        // These keys are what the grids read back. A renamed key reads as null there.
        HashMap<String, String> map = new HashMap<>();
        map.put("album_name", album);
        map.put("path", path);
        map.put("name", fileName);
        map.put("timestamp", timestamp);
        map.put("date", date);
        map.put("sd_path", sdPath);
        return map;
    }
}
