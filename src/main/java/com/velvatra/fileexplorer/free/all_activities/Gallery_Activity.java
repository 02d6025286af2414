/*
 * Shows the device's photo albums as a grid of cover thumbnails, each captioned with the album
 * name and its photo count, and opens an Albums screen for the tapped cell. onCreate sets the
 * layout and calls setupGrid, which attaches the adapter and click listener before loadAlbums
 * starts the loader, so the grid exists when results arrive. The loader's callback replaces the
 * static albums list and notifies the adapter, which reads that list for every count and row.
 * Until the first callback the list is null, the count is 0 and the grid shows its empty view.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.photo_related.AlbumLoader;
import com.velvatra.fileexplorer.free.photo_related.Albums;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import model.AlbumInfo;

public class Gallery_Activity extends AppCompatActivity {

    /**
     * Shared by the adapter and the click listener; null until the first load, then replaced by a
     * fresh copy on each callback rather than edited in place.
     */
    public static ArrayList<AlbumInfo> albums;
    /**
     * The activity itself, set in onCreate before setupGrid needs it.
     */
    private Context context;
    private GridView gridView;
    private GalleryAdapter adapter;
    /**
     * When non-null, the adapter's count and emptiness follow this album's photos instead of the
     * album list, and every row reports view type 1.
     */
    private AlbumInfo selectedAlbum = null;
    private int thumbnailSize = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);
        context = this;
        setupGrid();
    }

    /**
     * Registers the callback on a new loader, then asks AlbumLoader to load for this context with
     * argument 0.
     */
    private void loadAlbums() {
        AlbumLoader loader = new AlbumLoader();
        loader.setListener(new AlbumLoader.AlbumsListener() {
            @Override
            public void onAlbumsLoaded(ArrayList<AlbumInfo> loaded) {
                // Copies the delivered list into a new one, so later additions or removals in the
                // loader's own list do not reach the grid.
                albums = new ArrayList<>(loaded);

                if (Gallery_Activity.this.gridView != null &&
                    Gallery_Activity.this.gridView.getEmptyView() == null)
                    Gallery_Activity.this.gridView.setEmptyView(null);

                // Without this notify the grid would keep showing the count it last read, which is
                // 0 before the first load.
                if (Gallery_Activity.this.adapter != null)
                    Gallery_Activity.this.adapter.notifyDataSetChanged();
            }
        });
        AlbumLoader.load(context, 0);
    }

    private void setupGrid() {
        gridView = findViewById(R.id.galleryGridView);
        // The empty view shows whenever the adapter's isEmpty is true, as before any albums
        // arrive.
        gridView.setEmptyView(findViewById(R.id.empty_list_view));
        adapter = new GalleryAdapter(context);
        gridView.setAdapter(adapter);
        // Keeps the scroll position across the refresh: the first visible index is read before
        // notifying and restored after.
        int savedIndex = gridView.getFirstVisiblePosition();
        adapter.notifyDataSetChanged();
        gridView.setSelection(savedIndex);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, Albums.class);
                Bundle bundle = new Bundle();
                // Both extras are strings; the position becomes text such as "3", and appending ""
                // turns a null album name into the text "null".
                bundle.putString("Key_ID", position + "");
                bundle.putString("Key_Name", albums.get(position).name + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        loadAlbums();
    }

    /**
     * Adapter over the static albums list; it holds its own context and the shared Universal Image
     * Loader instance used for thumbnails.
     */
    private class GalleryAdapter extends BaseAdapter {
        private DisplayImageOptions displayOptions;
        private Context context;
        private ImageLoader imageLoader = ImageLoader.getInstance();

        public GalleryAdapter(Context context) {
            this.context = context;
            // The nophotos drawable shows while loading, for an empty URI and on failure; images
            // are cached in memory and on disk, and EXIF data is read so photo orientation is
            // respected.
            displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
            // The singleton must be configured before displayImage runs in getView; the default
            // configuration is built from this context.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }

        @Override
        public int getViewTypeCount() { return 2; }

        @Override
        public int getItemViewType(int position) {
            return Gallery_Activity.this.selectedAlbum != null ? 1 : 0;
        }

        @Override
        public boolean areAllItemsEnabled() { return true; }

        @Override
        public boolean isEnabled(int position) { return true; }

        @Override
        public boolean isEmpty() {
            if (Gallery_Activity.this.selectedAlbum != null) {
                return Gallery_Activity.this.selectedAlbum.photos.isEmpty();
            }
            // A null list counts as empty, so the empty view shows before the first load finishes.
            return Gallery_Activity.albums == null || Gallery_Activity.albums.isEmpty();
        }

        @Override
        public int getCount() {
            if (Gallery_Activity.this.selectedAlbum != null) {
                return Gallery_Activity.this.selectedAlbum.photos.size();
            }
            return Gallery_Activity.albums != null ? Gallery_Activity.albums.size() : 0;
        }

        @Override
        public long getItemId(int position) { return position; }

        @Override
        public boolean hasStableIds() { return true; }

        /**
         * Returns no item; the click listener reads the static list by position instead.
         */
        @Override
        public Object getItem(int position) { return null; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; a new row is inflated against the parent
            // for its layout params but not attached to it.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.album_line_row, parent, false);
            }

            view.getLayoutParams();

            AlbumInfo album = albums.get(position);
            ImageView imageView = view.findViewById(R.id.galleryImage1);
            // A missing cover or cover path skips the loader and shows the placeholder directly.
            if (album.cover == null || album.cover.path == null) {
                imageView.setImageResource(R.drawable.nophotos);
            } else {
                imageLoader.displayImage("file://" + album.cover.path, imageView, displayOptions);
            }

            ((TextView) view.findViewById(R.id.gallery_title)).setText(album.name);

            TextView countView = view.findViewById(R.id.gallery_count);

            // The count is the size of the album's photo list as text, e.g. 12 photos give "12".
            countView.setText(album.photos.size() + "");
            return view;
        }
    }
}
