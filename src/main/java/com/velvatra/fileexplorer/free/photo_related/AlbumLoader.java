package com.velvatra.fileexplorer.free.photo_related;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvatra.fileexplorer.free.all_activities.AppExecutors;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.AlbumInfo;
import model.PhotoItem;

/**
 * Groups the images the MediaStore holds into albums, one per folder, newest photo first, and
 * hands them to the listener on the main thread. The listener is shared, so the one set on any
 * instance receives the next load.
 */
public class AlbumLoader {

    /**
     * Called on the main thread with the albums in scan order.
     */
    public interface AlbumsListener {
        void onAlbumsLoaded(ArrayList<AlbumInfo> albums);
    }

    /**
     * This is static, so one listener serves all instances, and each setListener call replaces it.
     */
    private static AlbumsListener listener;

    public void setListener(AlbumsListener albumsListener) {
        listener = albumsListener;
    }

    /**
     * Scans in the background. The int is the app's load mode; 0, the only one it uses, loads
     * every album.
     */
    public static void load(Context context, int mode) {
        // The application context keeps the background task from holding the calling screen.
        Context app = context.getApplicationContext();
        AppExecutors.Companion.getExecutor().execute(() -> {
            LinkedHashMap<String, AlbumInfo> byFolder = new LinkedHashMap<>();
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Newest modified first, so each folder's first row is its newest photo and becomes
            // the cover.
            try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
                // A null cursor yields no albums, and the listener still gets an empty list.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // The folder is the path up to its last slash, e.g.
                    // "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera". Two folders with
                    // the same bucket name stay apart.
                    String folder = path.substring(0, path.lastIndexOf('/'));
                    AlbumInfo album = byFolder.get(folder);
                    if (album == null) {
                        // The album takes the bucket name of its first, newest row.
                        album = new AlbumInfo(cursor.getString(1));
                        byFolder.put(folder, album);
                    }
                    PhotoItem photo = new PhotoItem(path);
                    if (album.cover == null) {
                        album.cover = photo;
                    }
                    album.photos.add(photo);
                }
            }
            // LinkedHashMap keeps first-seen order, so albums are ordered by their newest photo.
            ArrayList<AlbumInfo> albums = new ArrayList<>(byFolder.values());
            AppExecutors.Companion.getHandler().post(() -> {
                // The listener is read when the result runs on the main thread, not when load was
                // called.
                if (listener != null) {
                    listener.onAlbumsLoaded(albums);
                }
            });
        });
    }
}
