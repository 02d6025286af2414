/*
 * Shows the photos of one album in a grid and lets the user act on several of them at once. On
 * creation it reads the album index from the launching intent, takes that album's photo list from
 * the static album list held by Gallery_Activity, and binds the grid to an adapter that loads each
 * photo's path as a thumbnail through Universal Image Loader. Tapping a photo opens Image_PreviewB
 * with the album index and position. A long press starts a modal multi-choice mode whose callback
 * keeps the checked paths in one ">"-joined string and offers rename, select all, open, properties
 * and share, plus delete, copy and cut on a bottom bar. Delete and rename return to
 * Gallery_Activity so the static lists are built again, while copy and cut put the paths on the
 * clipboard and open Externel_Store_Activity.
 */
package com.velvatra.fileexplorer.free.photo_related;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.Externel_Store_Activity;
import com.velvatra.fileexplorer.free.all_activities.Gallery_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import base.BaseActivity;
import interstitial.InterstitialAdManager;
import model.AlbumInfo;
import model.PhotoItem;
import navigation.BottomNavHelper;

/**
 * Activity for one album's photo grid; the grid, the adapter and the action-mode callback all read
 * the static photoList and the selectedPaths string held here.
 */
public class Albums extends BaseActivity {
    /**
     * Index into albumList parsed from the "Key_ID" extra; the same value is passed on to the
     * preview screen as "Key_FolderID".
     */
    private int folderId = 0;
    private Context hostContext;
    /**
     * Select-all toggle: 1 means the next tap checks every cell, 0 means it unchecks them.
     * onItemCheckedStateChanged puts it back to 1 whenever any cell is checked.
     */
    int selectAllState=1;
    /**
     * Refers to the same list as Gallery_Activity.albums once loadFolderData has run, so the two
     * screens share its entries.
     */
    public static ArrayList<AlbumInfo> albumList;
    InterstitialAdManager adManager;
    RelativeLayout bottomBar;
    /**
     * Rebuilt from selectedPaths at the start of every action handler; until then it holds no
     * files.
     */
    File[] selectedFiles = new File[0];
    /**
     * Each checked photo's path followed by ">", e.g. "/p/a.jpg>/p/b.jpg>". split("\\>") drops the
     * trailing empty piece, so that example yields two paths, while an empty string yields one
     * empty path.
     */
    String selectedPaths = "";
    private AlbumAdapter adapter;
    File currentFile;
    /**
     * Photos of the album on show; loadFolderData replaces it with the chosen album's list, and
     * the adapter reads it by grid position.
     */
    public static  ArrayList<PhotoItem> photoList = new ArrayList<PhotoItem>();
    private int pageLimit = 100;
    private GridView gridView;
    /**
     * Target of the callback handed to InterstitialAdManager in onCreate.
     */
    private static void onAdClosed(String flag){
    }
    /**
     * Paths are added as cells are checked and removed as they are unchecked; remove drops only
     * the first equal entry.
     */
    ArrayList<String> selectedNames = new ArrayList<String>();
    /**
     * getView appends the bound path on every call, so this grows with each scroll, repeats
     * included.
     */
    ArrayList<String> loadedPaths = new ArrayList<String>();

    /**
     * Asks the media scanner to look at the currentFile field's path; called when the rename
     * dialog is cancelled. The rename handler declares its own local currentFile, so it does not
     * set this field.
     */
    public void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(String.valueOf(currentFile)));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Shows the path in a toast, then deletes the file only if it exists, and clears its
     * media-store row only when File.delete reports success. File.delete does not remove a
     * directory that still holds entries.
     */
    public void deleteFile(Context context, String path) {
        String absolutePath = new File(path).getAbsolutePath();
        File fdelete = new File(absolutePath);
        Toast.makeText(context, path + "", Toast.LENGTH_SHORT).show();
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                Toast.makeText(context, path + "", Toast.LENGTH_SHORT).show();
                removeFromMediaStore(context.getContentResolver(), fdelete);
            }
        }
    }

    /**
     * Deletes the external files table rows whose DATA column equals the canonical path. If that
     * removes nothing and the absolute path differs, as with a path through a symbolic link, it
     * tries again with the absolute path. A failure to resolve the canonical path falls back to
     * the absolute one from the start.
     */
    public void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        if (result == 0) {
            // File wasn't found in canonical path, try given path
            String absPath = file.getAbsolutePath();
            if(!absPath.equals(canonicalPath)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] {absPath });
            }
        }
    }

    /**
     * Sums file lengths depth-first: a plain file returns its own length, and a directory returns
     * the total of everything beneath it. The properties dialog uses this for its size.
     */
    public long computeSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            File pathnames[] = file.listFiles();
            for (File pathname : pathnames) {
                size += computeSize(pathname);
            }
        } else
            size += file.length();

        return size;

    }
    /**
     * Hides the action bar strip and clears checked cells after the default back handling, so no
     * selection survives.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bottomBar.setVisibility(View.GONE);
        gridView.clearChoices();
    }

    /**
     * The steps run in order: the ad manager first, then the base activity setup, then the bottom
     * bar, which starts hidden until a selection begins.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albums);


        adManager = new InterstitialAdManager(getApplicationContext(), Albums.this, flag -> {
            onAdClosed(flag);
        });

        initBaseActivity();
        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setVisibility(View.GONE);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(photoList+"")));
        try{
        if (this.adapter == null) {
            this.adapter = new Albums.AlbumAdapter(this);
            this.gridView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        } catch (NullPointerException f) {
            f.printStackTrace();
            adapter.notifyDataSetChanged();
        }

        // loadFolderData must run before setupGrid so photoList already holds the album when the
        // new adapter counts its items. The choice mode is set last because setupGrid is where
        // gridView is looked up.
        this.hostContext = this;
        loadFolderData();
        setupGrid();
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new Albums.MultiChoiceCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The toolbar home button is routed through onBackPressed so the bottom bar is hidden and the
     * choices are cleared as on a hardware back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells the current adapter to rebind so the grid reflects the present photoList.
     */
    private void refreshAdapter() {
        if (this.gridView != null && this.gridView.getEmptyView() == null) {
            this.gridView.setEmptyView(null);
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
    /**
     * Reads "Key_Name" for the title and "Key_ID" as a decimal string; a non-numeric id throws
     * NumberFormatException, which this catch does not handle. With name "Camera" and 12 photos
     * the title becomes "Camera (12)".
     */
    @SuppressLint("ResourceType")
    private void loadFolderData() {
        try {
            Bundle intent = this.getIntent().getExtras();
            String galleryTitle = intent.getString("Key_Name");
            folderId = Integer.parseInt(intent.getString("Key_ID"));
            albumList = Gallery_Activity.albums;
            photoList = albumList.get(folderId).photos;
            this.setTitle(galleryTitle + " (" + photoList.size() + ")");
        } catch (NullPointerException e) {
            e.printStackTrace();
            // the album lists are gone with the process: back to the albums screen, which loads them
            finish();
        }
    }

    /**
     * Finds the grid, binds a fresh adapter and keeps the first visible position across the
     * rebind. A tap passes folderId and the tapped position; because the adapter maps position
     * straight to photoList index, the preview can find the same photo in the shared list.
     */
    private void setupGrid() {
        this.gridView = this.findViewById(R.id.grid_view);
        this.adapter = new Albums.AlbumAdapter(this);
        this.gridView.setAdapter(this.adapter);
        int currentPosition = this.gridView.getFirstVisiblePosition();
        this.adapter.notifyDataSetChanged();
        this.gridView.setSelection(currentPosition);
        this.gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Albums.this, Image_PreviewB.class);
                Bundle data = new Bundle();
                data.putInt("Key_FolderID", folderId);
                data.putInt("Key_ID", position);
                intent.putExtras(data);
                Albums.this.startActivity(intent);
            }
        });
    refreshAdapter();
    }

    /**
     * On coming back to this screen it finishes and starts itself again with the same intent, with
     * both transitions turned off, so the grid is rebuilt from the current static lists without a
     * visible animation.
     */
    protected void onRestart() {
        super.onRestart();
        try {
            gridView.clearChoices();
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }


    /**
     * Clears checked cells whenever the screen loses focus.
     */
    protected void onPause() {
        super.onPause();
        gridView.clearChoices();
    }

    /**
     * One grid cell per photoList entry. It reads the static list on every call, so replacing
     * photoList changes the count at the next notifyDataSetChanged.
     */
    private class AlbumAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions displayOptions;

        public AlbumAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

            // Uses the nophotos image while loading, for an empty URI and on failure, caches in
            // memory and on disk, and honours the EXIF orientation of each photo.
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true);
            this.displayOptions = optionsBuilder.build();
            // Sets up the shared ImageLoader singleton with default settings each time an adapter
            // is built.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        /**
         * A null photoList gives an empty grid rather than an exception.
         */
        @Override
        public int getCount() {
            if (photoList != null)
                return photoList.size();

            return 0;
        }

        /**
         * Callers index photoList by position directly instead of going through this method.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        /**
         * The id is the position, which is what hasStableIds reports on.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Inflates a cell and a holder only when there is no view to recycle; a recycled cell
         * brings its holder back through the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new AlbumAdapter.ViewHolder();
                view = this.inflater.inflate(R.layout.album_photo, parent, false);
                holder.thumbnail = view.findViewById(R.id.album_image);
                holder.thumbnail.setTag(position);
                view.setTag(holder);
            } else {
                holder = (AlbumAdapter.ViewHolder) convertView.getTag();
                view = convertView;
            }

            String path = photoList.get(position).path;
            loadedPaths.add(path);
            // A null or empty path returns the cell without starting an image load.
            if (path == null || path.equals(""))
                return view;

           ImageLoader.getInstance().displayImage("file://" + path, holder.thumbnail);

            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * The empty state follows albumList, not the photo count, so an album with zero photos is
         * not reported as empty here.
         */
        @Override
        public boolean isEmpty() {
            return (albumList == null || albumList.isEmpty());

        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Caches the thumbnail view so a recycled cell skips findViewById.
         */
        class ViewHolder {
            public ImageView thumbnail;
        }
    }

    /**
     * Handles the contextual action mode of the grid: the top menu items, the bottom navigation
     * bar, and keeping selectedPaths in step with the checked cells.
     */
    private class MultiChoiceCallback implements GridView.MultiChoiceModeListener{

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // Turns the ">"-joined selection into File objects so every menu case below can use
            // selectedFiles[0] or the full path list.
            final String[] paths = selectedPaths.split("\\>");
            selectedFiles = new File[paths.length];
            for (int i = 0; i < paths.length; i++) {
                selectedFiles[i] = new File(paths[i]);
            }
            // Fallback MIME type for "open" when the extension gives no match.
            String mimeType = "*/*";

            switch (item.getItemId()) {
                // Rename acts only on the first selected file; the other checked files are left as
                // they are.
                case R.id.renamefile:
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Albums.this);
                        LayoutInflater inflater = getLayoutInflater();
                        final View dialogView = inflater.inflate(R.layout.renaming_dialog, null);
                        dialogBuilder.setView(dialogView);
                        final AlertDialog dialog = dialogBuilder.create();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final RelativeLayout yes = dialogView.findViewById(R.id.yesinrename);
                        final RelativeLayout no = dialogView.findViewById(R.id.cancelinrename);
                        final EditText name = dialogView.findViewById(R.id.nameinrename);
                        // The current name is shown as a hint, so an empty entry gives a name made
                        // only of the extension.
                        name.setHint(selectedFiles[0].getName());
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                String ext=null;
                                if(selectedFiles[0].getName().contains(".png")){
                                    ext=".png";
                                }
                                else  if(selectedFiles[0].getName().contains(".ai")){
                                    ext=".ai";
                                }
                                else   if(selectedFiles[0].getName().contains(".bmp")){
                                    ext=".bmp";
                                }
                                else   if(selectedFiles[0].getName().contains(".gif")){
                                    ext=".gif";
                                }
                                else   if(selectedFiles[0].getName().contains(".ico")){
                                    ext=".ico";
                                }
                                else   if(selectedFiles[0].getName().contains(".jpeg")){
                                    ext=".jpeg";
                                }
                                else   if(selectedFiles[0].getName().contains(".jpg")){
                                    ext=".jpg";
                                }
                                else   if(selectedFiles[0].getName().endsWith(".ps")){
                                    ext=".ps";
                                }
                                else   if(selectedFiles[0].getName().contains(".psd")){
                                    ext=".psd";
                                }
                                else   if(selectedFiles[0].getName().contains(".svg")){
                                    ext=".svg";
                                }
                                else   if(selectedFiles[0].getName().endsWith(".tif")){
                                    ext=".tif";
                                }
                                else   if(selectedFiles[0].getName().contains(".tiff")){
                                    ext=".tiff";
                                }
                                else   if(selectedFiles[0].getName().contains(".JPG")){
                                    ext=".JPG";
                                }

                                // ext stays null when no listed extension is found in the name, so
                                // newName keeps the file's own. The checks run in order, so a
                                // name holding ".jpeg" matches before ".jpg"; ".ps" and ".tif" must
                                // end the name, so ".psd" and ".tiff" keep theirs.
                                String newName = ext == null ? ""+name.getText()+util.Utils.extensionOf(selectedFiles[0]) : ""+name.getText()+ext;
                                // Old and new File share the parent folder, so renameTo only
                                // changes the name. With input "holiday" on "IMG_1.jpeg" the
                                // target is "holiday.jpeg" in the same folder.
                                File sdCard = new File(selectedFiles[0].getPath(), "");
                                File currentFile = new File(selectedFiles[0].getParent(), newName);
                                // renameTo returns false on failure, and in that case nothing
                                // further happens and no message is shown.
                                boolean success = sdCard.renameTo(currentFile);
                                if(success) {

                                    // sdCard now names the old, vacated path, so deleteFile toasts
                                    // it and touches the media store only if a file still exists
                                    // there.
                                    deleteFile(Albums.this,String.valueOf(sdCard));

                                    // Scanning both the old and the new path lets the media store
                                    // drop the old entry and index the renamed file.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(sdCard))));
                                    sendBroadcast(intent);

                                    Intent updateintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(currentFile))));
                                    sendBroadcast(updateintent);

                                    // The albums screen is shown again and loads the album lists
                                    // afresh.
                                    startActivity(new Intent(Albums.this, Gallery_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }

                            }
                        });

                        // Cancel closes the dialog and requests a scan of the currentFile field's
                        // path.
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                scanMediaFile();
                            }
                        });
                        dialog.show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                break;


                    /**
                     * Selecting all files
                     */
            case R.id.selectAll:
                // The icon is set both before and after the loop so the menu ends showing the
                // opposite action.
                if(selectAllState==1)
                {
                    item.setIcon(ContextCompat.getDrawable(Albums.this, R.drawable.selectall));
                    selectedPaths = "";
                    for(int i= 0; i<gridView.getAdapter().getCount();i++) {
                        // setItemChecked fires onItemCheckedStateChanged, which rebuilds
                        // selectedPaths from the checked photos' paths.
                        gridView.setItemChecked(i,true);
                    }
                    item.setIcon(ContextCompat.getDrawable(Albums.this, R.drawable.deselect));
                    // Set after the loop because each setItemChecked call runs
                    // onItemCheckedStateChanged, which puts selectAllState back to 1.
                    selectAllState=0;
                }
                else if(selectAllState==0)
                {
                    item.setIcon(ContextCompat.getDrawable(Albums.this, R.drawable.deselect));
                    for (int i=0; i<gridView.getAdapter().getCount();i++) {
                        gridView.setItemChecked(i,false);
                    }
                    selectAllState=1;
                    item.setIcon(ContextCompat.getDrawable(Albums.this, R.drawable.selectall));
                }
                break;
            case R.id.open:
                    // Opening is refused when every cell is checked; otherwise only the first
                    // selected file is opened.
                    if (gridView.getAdapter().getCount() == gridView.getCheckedItemCount()) {
                    Toast.makeText(Albums.this, "All file Selected",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // A readable directory is left alone, and an unreadable one shows a dialog
                    // whose OK only closes it.
                    if (selectedFiles[0].isDirectory()) {
                        if (selectedFiles[0].canRead()) {
                            // Do nothing!
                        } else {
                            // Show error has been occurred.
                            new AlertDialog.Builder(
                                    Albums.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle(
                                            "["
                                                    + selectedFiles[0]
                                                    .getName()
                                                    + "] folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface arg0,
                                                        int arg1) {

                                                }
                                            }).show();
                        }
                    } else {

                        String detectedType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(selectedFiles[0].getName().substring(selectedFiles[0].getName().lastIndexOf(".") + 1));
                        if (detectedType != null) {
                            mimeType = detectedType;
                        }
                        // A FileProvider content URI with a read grant lets the receiving app open
                        // the file without access to the raw path.
                        Uri uriFromFile = FileProvider.getUriForFile(Albums.this, "com.velvatra.fileexplorer.free", selectedFiles[0]);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uriFromFile, mimeType);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.properties:
                // Integer division: 5,000,000 bytes gives 4882 KB, which is at least 1024, so the
                // text is "4 Mb". Anything under 1024 bytes shows "0 Kb".
                long x = (computeSize(selectedFiles[0])) / 1024;
                String sizeInBytes;
                if (x >= 1024) {
                    sizeInBytes = x / 1024 + " Mb";
                } else {
                    sizeInBytes =  x + " Kb";
                }
                // Uses the default locale's date style, with no time of day.
                Date lastModified = new Date(selectedFiles[0].lastModified());

                // formatting the dateString to convert it into a readable format.
                final DateFormat formatter = DateFormat.getDateInstance();
                String formattedDate = formatter.format(lastModified);
                final Dialog dialog = new Dialog(Albums.this);
                dialog.setContentView(R.layout.custom_properties);
                final TextView property_name = dialog.findViewById(R.id.nameinproperties);
                property_name.setText(selectedFiles[0].getName().toString());
                final TextView property_type = dialog.findViewById(R.id.typeinproperties);
                property_type.setText(selectedFiles[0].isDirectory() ? "Directory" : "File");
                final TextView property_location = dialog.findViewById(R.id.locationinproperties);
                property_location.setText( selectedFiles[0].getPath().toString());
                final TextView property_size = dialog.findViewById(R.id.sizeinproperties);
                property_size.setText(sizeInBytes + "");
                final TextView property_date = dialog.findViewById(R.id.dateinproperties);
                property_date.setText(formattedDate + "");
                final Button propertyok=dialog.findViewById(R.id.okinproperties);
                final Button propertycancel=dialog.findViewById(R.id.cancelinproperties);
                propertyok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                propertycancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
            case R.id.sharingfile:
                // Sends every selected path as a content URI in one multiple-send intent with read
                // permission granted.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                shareIntent.setType("*/*");
                ArrayList<Uri> files = new ArrayList<Uri>();

                for(String path : paths /* List of the files you want to send */) {
                    File filee = new File(path);
                    Uri uri = FileProvider.getUriForFile(Albums.this,"com.velvatra.fileexplorer.free", filee);
                    files.add(uri);
                }
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                Albums.this.startActivity(shareIntent);
                // Ends the action mode after sharing, which unchecks the cells and hides the
                // bottom bar through onDestroyActionMode.
                mode.finish();
                break;

        }
            // Every menu item counts as handled, including ids that match no case.
            return true;
    }
    /**
     * Builds the top menu and shows the bottom bar. The bottom navigation listener is set again
     * each time a selection mode starts, and it reads the selection only when an item is tapped,
     * so it sees the latest paths.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.topmenu1, menu);
        menu.findItem(R.id.sharingfile).setVisible(true);
        mode.setTitle("Select Items");
        bottomBar.setVisibility(View.VISIBLE);
        BottomNavigationView navigationView = findViewById(R.id.bottomNavView_Bar);
        BottomNavHelper.disableShiftMode(navigationView);
        navigationView.getMenu();
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Parsed here again because the selection may have changed since the last top-menu
                // action.
                final String[] paths = selectedPaths.split("\\>");
                selectedFiles = new File[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    selectedFiles[i] = new File(paths[i]);
                }

                switch (item.getItemId()) {
                    // Delete asks for confirmation first; nothing is removed unless "yes" is
                    // tapped.
                    case R.id.delete:
                        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(Albums.this);
                        LayoutInflater inflater = getLayoutInflater();
                        final View dialogView = inflater.inflate(R.layout.delete_item_dialog, null);
                        dialogBuilder.setView(dialogView);
                        final android.app.AlertDialog dialog = dialogBuilder.create();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        final RelativeLayout yes = dialogView.findViewById(R.id.yesindelete);
                        final RelativeLayout no = dialogView.findViewById(R.id.cancelindelete);
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                final Random random = new Random();
                                // Each path is deleted and then scanned, so the media store learns
                                // of the removal even when deleteFile found no file to delete.
                                for (final String path : paths) {
                                    File f = new File(path);
                                    Uri uri = Uri.parse(f + "");
                                    deleteFile(Albums.this, String.valueOf(f));
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(f))));
                                    sendBroadcast(intent);
                                }
                                // The albums screen is shown again and loads the album lists
                                // afresh, so the static lists are not reused with removed entries.
                                startActivity(new Intent(Albums.this, Gallery_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    break;
                    // The clipboard text is "1>" followed by the selection, e.g.
                    // "1>/p/a.jpg>/p/b.jpg>"; cut uses "2>", and that leading number is the only
                    // thing that tells the two apart.
                    case R.id.copy:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("demostudio", 1 + ">" + selectedPaths));
                        Toast.makeText(Albums.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Albums.this, Externel_Store_Activity.class));

                        break;
                    case R.id.cut:
                        ClipboardManager movement = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        movement.setPrimaryClip(ClipData.newPlainText("Jordan", 2 + ">" + selectedPaths));
                        Toast.makeText(hostContext, "Marked for Movement", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Albums.this, Externel_Store_Activity.class));
                        break;
                    case R.id.share:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        shareIntent.setType("*/*");
                        ArrayList<Uri> files = new ArrayList<Uri>();

                        // Builds the URIs with the application context, unlike the top-menu share,
                        // which uses the activity.
                        for(String path : paths /* List of the files you want to send */) {
                            File filee = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(),"com.velvatra.fileexplorer.free", filee);
                            files.add(uri);
                        }
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        startActivity(shareIntent);
                        break;
                    // An unknown item returns before mode.finish, so the selection stays open.
                    default:
                        return false;

                }
                // Every handled action ends the selection mode; returning false means the bar item
                // is not shown as selected.
                mode.finish();
                return false;
            }
        });
        return true;
    }

    /**
     * Hides the bottom bar whether the mode ends by back, by Done or by mode.finish.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Runs once for every check or uncheck, including each one made by select all.
     */
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        int size = gridView.getCount();
        SparseBooleanArray isSelected = gridView.getCheckedItemPositions();
        gridView.getCheckedItemIds();
        // selectedPaths is rebuilt from scratch on every change by scanning all positions in grid
        // order, so it matches the checked cells rather than the order in which they were tapped.
        selectedPaths="";

        for(int i=0;i<size;i++){
            isSelected.get(i);
        }

        for(int i=0;i<size;i++){
            if(isSelected.get(i)){
                selectAllState=1;
                selectedPaths+=photoList.get(i).path+">";

            }
        }

        // The checked count already includes the cell just checked, so the first check reaches
        // case 1 and shows "1 item Selected".
        if(checked) {
            selectedNames.add(photoList.get(position).path + "");
            switch (gridView.getCheckedItemCount()) {
                case 0:
                    mode.setSubtitle("Selected");
                    bottomBar.setVisibility(View.VISIBLE);
                    mode.setSubtitle("1 item Selected");
                    break;
                case 1:
                    mode.setSubtitle("1 item Selected");
                    break;
                default:
                    mode.setSubtitle("" + gridView.getCheckedItemCount() + " items Selected");
                    break;
            }
        }
    else{
            bottomBar.setVisibility(View.VISIBLE);
        selectedNames.remove(photoList.get(position).path+"");
        // With exactly two cells still checked the subtitle is left as it was before.
        switch(gridView.getCheckedItemCount()){
                case 0:
                    mode.setSubtitle("Selected");
                    mode.setSubtitle("one item Selected");
            break;
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                case 2:
                    break;
                default:
                    mode.setSubtitle(""+gridView.getCheckedItemCount()+" items Selected");
            }
        }

    }

    /**
     * The menu needs no change after onCreateActionMode builds it.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

}
}
