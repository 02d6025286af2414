/*
 * Stand-in for the platform's media provider (authority "media"), which the Robolectric host does
 * not have (see README, "Stand-ins"). It answers MediaStore queries for images, audio, video and
 * files from a real scan of the external storage directory, kept in an in-memory SQLite table
 * that each call brings up to date; a delete removes the rows and the files they name, as the
 * platform's provider does. The internal volume holds no media.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private static final String[] IMAGES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] AUDIO = {"mp3", "wav", "ogg", "m4a", "aac", "flac", "amr", "mid", "midi", "wma", "opus"};
    private static final String[] VIDEO = {"mp4", "mkv", "3gp", "avi", "webm", "mov", "flv", "wmv", "m4v", "mpg", "mpeg"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, _size INTEGER, date_modified INTEGER, bucket_display_name TEXT, media_type INTEGER)");
        return true;
    }

    private static int mediaType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String[] kind : new String[][] {IMAGES, AUDIO, VIDEO}) {
            for (String known : kind) {
                if (known.equals(extension)) {
                    return kind == IMAGES ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            : kind == AUDIO ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                            : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                }
            }
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** Drops the rows of files that are gone and adds the files not yet known. */
    private void scan() {
        List<String> gone = new ArrayList<>();
        try (Cursor known = db.rawQuery("SELECT _data FROM files", null)) {
            while (known.moveToNext()) {
                if (!new File(known.getString(0)).exists()) {
                    gone.add(known.getString(0));
                }
            }
        }
        for (String path : gone) {
            db.delete("files", "_data=?", new String[] {path});
        }
        add(Environment.getExternalStorageDirectory());
    }

    private void add(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                add(child);
                continue;
            }
            String name = child.getName();
            ContentValues row = new ContentValues();
            row.put("_data", child.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("_size", child.length());
            row.put("date_modified", child.lastModified() / 1000);
            row.put("bucket_display_name", child.getParentFile().getName());
            row.put("media_type", mediaType(name));
            db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /** The rows a content URI names: content://media/&lt;volume&gt;/&lt;images|audio|video&gt;/media or .../file. */
    private static String scope(Uri uri) {
        List<String> parts = uri.getPathSegments();
        if (parts.isEmpty() || !"external".equals(parts.get(0))) {
            return "0";
        }
        // Only the volume and kind segments are read, so an item URI ending in an id gets every
        // row of that kind here, whereas the platform provider returns just that item.
        String kind = parts.size() > 1 ? parts.get(1) : "file";
        return "images".equals(kind) ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : "audio".equals(kind) ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : "video".equals(kind) ? "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : "1";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        builder.appendWhere(scope(uri));
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        scan();
        String where = scope(uri) + (selection == null ? "" : " AND (" + selection + ")");
        try (Cursor rows = db.query("files", new String[] {"_data"}, where, selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                new File(rows.getString(0)).delete();
            }
        }
        return db.delete("files", where, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI in this stub, while the platform's media provider returns a
        // MIME type for its collection and item URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts nothing and returns null here; the platform provider adds a row and returns its
        // content URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes no row and reports 0, whereas the platform provider updates the matching rows.
        return 0;
    }
}
