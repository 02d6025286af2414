/*
 * Shows video albums in a grid, one cell per album, after making sure the app can read storage.
 * Each onResume checks access: on Android 11 and later it opens the all-files access settings
 * once, and below that it requests the runtime storage permissions. Once access is granted it
 * starts a LoadVideosTask. That task queries MediaStore off the UI thread, builds a new list of
 * album maps, and on the UI thread swaps that list into albums and binds it through
 * VideoAlbumAdapter. Tapping a cell opens Albums_Video for that album's name, and the interstitial
 * ad callback launches pendingIntent when one is set.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.video_related.Albums_Video;

import interstitial.InterstitialAdManager;
import base.BaseActivity;
import theme.ThemeHelper;
import util.MapSortComparator;
import util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Video_Activity extends BaseActivity {
    /**
     * List bound to the grid; each finished load replaces it as a whole, and the click listener
     * indexes it by grid position.
     */
    ArrayList<HashMap<String, String>> albums = new ArrayList<>();
    /**
     * Most recent load; a new task is created for every load because an AsyncTask instance can be
     * executed only once.
     */
    LoadVideosTask loadTask;
    GridView gridView;
    InterstitialAdManager adManager;
    ProgressBar progressBar;
    Intent pendingIntent;
    // set once the all-files access settings have been opened, so a refusal is not asked again
    boolean accessAsked;

    /**
     * The flag is ignored; only the stored pendingIntent is started, and nothing happens while
     * that field is null.
     */
    private void startPendingActivity(String flag) {
        if (this.pendingIntent != null) {
            startActivity(this.pendingIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 1 selects the light theme and layout, and any other value selects the dark pair;
        // setTheme comes before setContentView so the layout inflates with that theme.
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1) {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.video_activity);
        } else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.video_activity_dark);
        }
        Video_Activity.this.getSupportActionBar().hide();
        this.adManager = new InterstitialAdManager(getApplicationContext(), this, flag -> {
            startPendingActivity(flag);
        });
        this.gridView = findViewById(R.id.galleryGridView1);
        this.progressBar = findViewById(R.id.progress);

        // On narrow screens, size the columns so that two fit side by side
        float currentDisplayedWidth = Video_Activity.this.getResources().getDisplayMetrics().widthPixels / (Video_Activity.this.getResources().getDisplayMetrics().densityDpi / 160.0f);
        if (currentDisplayedWidth < 360.0f) {
            // 17 dp is taken off before halving; for a 640 px wide screen at 320 dpi the width is
            // 640 / 2 = 320 dp, giving (320 - 17) / 2 = 151.5 dp per column, which is then passed
            // through Utils.dpToPx.
            float spacing = (currentDisplayedWidth - 17.0f) / 2.0f;
            spacing = Utils.dpToPx(spacing, getApplicationContext());
            // Rounded to the nearest whole number because setColumnWidth takes an int.
            int round = Math.round(spacing);
            this.gridView.setColumnWidth(round);
        }

        // Below Android 11 the runtime permissions are requested here; request code 1 is the one
        // onRequestPermissionsResult checks before loading.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!Utils.hasPermissions(getApplicationContext(), permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The id is read and discarded, and every item is reported as handled, so no default menu
        // handling runs.
        menuItem.getItemId();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
            // requested; an empty array from a cancelled request counts as a refusal.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "You must accept permissions.", Toast.LENGTH_LONG).show();
                return;
            }
            this.loadTask = new LoadVideosTask();
            this.loadTask.execute(new String[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android 11 and later need all-files access before the videos are loaded
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Coming back from settings without granting runs onResume again, so this flag
                // turns a second visit into a toast instead of reopening settings in a loop.
                if (accessAsked) {
                    Toast.makeText(getApplicationContext(), "You must accept permissions.", Toast.LENGTH_LONG).show();
                    return;
                }
                accessAsked = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // A package URI points the settings screen at this app's own entry.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The load runs on every resume while access is held, so returning from an album
                // reloads the grid.
                this.loadTask = new LoadVideosTask();
                this.loadTask.execute(new String[0]);
            }
        } else {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Checked again on each resume so that a return after the permissions were granted
            // starts the load.
            if (!Utils.hasPermissions(getApplicationContext(), permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                this.loadTask = new LoadVideosTask();
                this.loadTask.execute(new String[0]);
            }
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    class LoadVideosTask extends AsyncTask<String, Void, String> {
        // Written only on the background thread and read on the UI thread after doInBackground has
        // returned.
        ArrayList<HashMap<String, String>> loaded;

        LoadVideosTask() {
        }

        // Each load fills a new list, which replaces the shown one only in onPostExecute, so a
        // repeated load neither appends duplicates nor changes the list under the grid.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loaded = new ArrayList<>();
        }

        // Reads every video with a file path from external and internal storage, maps the first
        // row of each album, and sorts the list newest first; any failure is printed and leaves a
        // partial list.
        @Override
        protected String doInBackground(String... params) {
            Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri uriInternal = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            Cursor cursorExternal;
            Cursor cursorInternal;

            try {
                String[] projection = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATE_MODIFIED};
                // Both queries use the same projection, so the merged cursor exposes one set of
                // columns; the selection drops rows with no file path.
                cursorExternal = Video_Activity.this.getContentResolver().query(uriExternal, projection, "_data IS NOT NULL", null, null);
                cursorInternal = Video_Activity.this.getContentResolver().query(uriInternal, projection, "_data IS NOT NULL", null, null);

                // MergeCursor walks the external rows first and then the internal ones, so for an
                // album present in both, an external video is the one kept.
                Cursor cursor = new MergeCursor(new Cursor[]{cursorExternal, cursorInternal});

                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if a column is missing, and the catch below
                    // then keeps whatever was added so far.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    String file = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // DATE_MODIFIED is seconds since the epoch, read as a string and passed on as
                    // the timestamp.
                    String timestamp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                    String sdPath = null;
                    // The SD card path is looked up only below Android 11; from Android 11 on,
                    // sdPath stays null in the map.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        sdPath = Utils.getSdCardPath(Video_Activity.this, album);
                    }
                    String date = Utils.formatDate(timestamp);

                    HashMap<String, String> map = Utils.buildAlbumMap(album, path, file, timestamp, date, sdPath);
                    // one cell per album: a video of an album already listed adds none
                    boolean listed = false;
                    // Linear scan of the albums kept so far; TextUtils.equals counts two null
                    // names as equal, so all videos without a bucket name share one cell.
                    for (HashMap<String, String> shown : loaded) {
                        listed = listed || TextUtils.equals(shown.get("album_name"), album);
                    }
                    if (!listed) {
                        // The first row seen for an album is the one kept, so its path becomes the
                        // thumbnail and its date the caption.
                        loaded.add(map);
                    }
                }

                cursor.close();

                Collections.sort(loaded, new MapSortComparator("timestamp", "dsc"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute ignores this value; the results travel through loaded.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The adapter receives this same list, so the positions the grid reports match
                // indexes into albums.
                Video_Activity.this.albums = loaded;
                VideoAlbumAdapter adapter = new VideoAlbumAdapter(Video_Activity.this, Video_Activity.this.albums);
                Video_Activity.this.gridView.setAdapter(adapter);
                Video_Activity.this.progressBar.setVisibility(View.GONE);
                // An empty list, whether no videos matched or the query failed before the first
                // add, shows the empty view.
                if (Video_Activity.this.albums.isEmpty()) {
                    Video_Activity.this.showEmptyView();
                }

                Video_Activity.this.gridView.setOnItemClickListener((parent, view, index, id) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", Video_Activity.this.albums.get(index).get("album_name"));
                    Intent intent = new Intent(Video_Activity.this.getApplicationContext(), Albums_Video.class);
                    // Only the album name travels to Albums_Video, under the extra key "name".
                    intent.putExtra("name", Video_Activity.this.albums.get(index).get("album_name"));
                    Video_Activity.this.startActivity(intent);
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Caches a row's three views in the row's tag so recycled rows skip findViewById.
     */
    class VideoViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView countView;
    }

    class VideoAlbumAdapter extends BaseAdapter {
        private Activity activity;
        /**
         * The activity's list itself is kept here, so a later swap of albums needs a new adapter
         * to show.
         */
        private ArrayList<HashMap<String, String>> albums;

        VideoAlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> albums) {
            this.activity = activity;
            this.albums = albums;
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the map; album data is read from the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View child, ViewGroup parent) {
            try {
                VideoViewHolder holder;
                // A null child means a new row must be inflated; otherwise the recycled view's tag
                // already holds its holder.
                if (child == null) {
                    holder = new VideoViewHolder();
                    child = LayoutInflater.from(this.activity).inflate(R.layout.album_line_row, parent, false);
                    holder.thumbnail = child.findViewById(R.id.galleryImage1);
                    holder.countView = child.findViewById(R.id.gallery_count);
                    holder.titleView = child.findViewById(R.id.gallery_title);
                    child.setTag(holder);
                } else {
                    holder = (VideoViewHolder) child.getTag();
                }

                // The layout ids are overwritten with the row position on each bind, so after the
                // first bind these views are reached only through the holder.
                holder.thumbnail.setId(position);
                holder.countView.setId(position);
                holder.titleView.setId(position);

                HashMap<String, String> album = this.albums.get(position);
                try {
                    holder.titleView.setText(album.get("album_name"));
                    // countView shows the album's date string, and from Android 11 on it is
                    // hidden.
                    holder.countView.setText(album.get("date"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        holder.countView.setVisibility(View.GONE);
                    }
                    // The thumbnail comes from the path of the first video kept for the album.
                    Glide.with(this.activity).load(new File(album.get("path"))).into(holder.thumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            return child;
        }
    }
}
