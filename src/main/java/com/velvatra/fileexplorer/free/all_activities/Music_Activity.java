/*
 * Lists every audio row that the media store reports for external storage as a grid of rows, and
 * lets the user open, inspect, rename, copy, cut, delete or share the chosen files. onCreate fills
 * three parallel arrays of titles, sizes and paths with three separate queries that share one sort
 * order, so index i in each array describes the same track, and FileListAdapter reads paths and
 * titles by that index. A modal multi-choice mode on the grid keeps a per-row flag list for
 * drawing check marks and rebuilds selectedPaths, a '>'-joined string of paths, on every toggle.
 * Both the action-mode menu and the bottom navigation bar split that string back into File objects
 * before acting, and rename and delete end by restarting this activity so the lists are queried
 * again.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import base.BaseActivity;
import interstitial.InterstitialAdManager;
import interstitial.OnAdClosedListener;
import navigation.BottomNavHelper;
import theme.ThemeHelper;

/**
 * The fields below are shared by the query helpers, the adapter and the selection callback; most
 * of them are filled in onCreate, and the adapter and callback read them by grid position.
 */
public class Music_Activity extends BaseActivity {

    /**
     * Refilled by the bottom navigation handler on every tap, from the same '>'-split of
     * selectedPaths that the local tokens array uses; it starts as an empty array, so it is never
     * null before the first tap.
     */
    File[] selectedFiles = new File[0];

    /**
     * Returns a size in bytes: a plain file gives its own length, and a directory gives the sum
     * over its children, recursing into nested directories. For example, a folder holding a
     * 3000-byte file and a subfolder with one 2000-byte file gives 5000. Both the Properties
     * dialog and every row in the adapter turn this number into a KB or MB label.
     */
    private long getFileSize(File file) {
        if (file.isDirectory()) {

            long sum = 0;
            for (File f : file.listFiles()) {
                sum += getFileSize(f);
            }
            return sum;
        } else {
            return file.length();
        }
    }

    Toolbar toolbar;
    /**
     * Track titles from the TITLE column, one per row, in the same order as paths and sizes;
     * getView shows titles[position] as the row text.
     */
    private String[] titles;
    /**
     * File paths from the DATA column. Its length sets the row count in FileListAdapter.getCount,
     * and opening, sizing, selection and sharing all turn a grid position into a file through this
     * array.
     */
    private String[] paths;
    /**
     * Display sizes such as "12 KB" or "3 MB", one slot per row; getCount reallocates the array
     * and getView fills the slot of the row it is building.
     */
    String[] sizeLabels;
    LinearLayout bottomBar;
    /**
     * Raw SIZE column values read as strings in onCreate, aligned by index with titles and paths.
     */
    private String[] sizes;
    /**
     * Overwritten with paths.length each time the grid asks the adapter for its count.
     */
    private int itemCount = 0;
    /**
     * Built during field initialization with this activity. It reads paths only when the grid asks
     * for a count or a view, which first happens after onCreate has filled the arrays and called
     * setAdapter.
     */
    final FileListAdapter adapter = new FileListAdapter(this);
    /**
     * Checked paths, each followed by '>', for example "/a.mp3>/b.mp3>". String.split drops the
     * trailing empty token, so splitting gives one entry per path; an empty string splits into one
     * empty token, so the handlers then see a single File with an empty path.
     */
    String selectedPaths = "";
    /**
     * Built in onCreate with a close listener; when the ad is closed the listener starts
     * pendingIntent if one is set.
     */
    InterstitialAdManager adManager;

    /**
     * Intent to launch after an interstitial ad closes; while it is null the close callback does
     * nothing.
     */
    Intent pendingIntent;

    /**
     * Queries only the TITLE column of every external audio row and copies each value into an
     * array sized from the cursor count. The ordering must stay identical to getMusicPaths and
     * getMusicSizes, because the three arrays are matched purely by index.
     */
    private String[] getMusicTitles() {

        ContentResolver cr = getContentResolver();

        String Str = MediaStore.Audio.Media.TITLE;
        String[] projection = {
                Str
        };
        String[] selectionArgs = null;
        // Sorting on the lowercased DISPLAY_NAME makes "abc.mp3" and "Abd.mp3" sort by letters
        // rather than case. The same expression appears in the other two queries; changing one
        // alone would make titles describe the wrong paths.
        String sortOrder = "LOWER(" + MediaStore.Audio.Media.DISPLAY_NAME + ") ASC";

        // A null selection returns every audio row the external volume holds, not a filtered
        // subset.
        Cursor cursor = cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, selectionArgs, sortOrder);


        // The array is sized before reading so row i lands in slot i; with zero rows the array is
        // empty and moveToFirst returns false, skipping the loop.
        int count = cursor.getCount();
        String[] songName = new String[count];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is the only projected column, TITLE.
                songName[i] = cursor.getString(0);
                i++;
            }
            while (cursor.moveToNext());


        }
        // Closed here because this cursor comes straight from ContentResolver.query, whereas the
        // other two helpers use managedQuery, whose cursors the activity manages.
        cursor.close();
        return songName;
    }
    /**
     * Deletes the file at the given path and, only when the delete succeeds, removes its media
     * store row so lists built from the store stop showing it. A missing path or a failed delete
     * leaves both the file and the row in place.
     */
    public void deleteFile(Context context,String where) {
        String file_dj_path =  new File(where).getAbsolutePath();
        File fdelete = new File(file_dj_path);
        if (fdelete.exists()) { if (fdelete.delete()) {
            deleteMediaRecord(context.getContentResolver(), fdelete);
        }
        }
    }
    /**
     * Removes the media store row whose DATA column equals the file's path. It tries the canonical
     * path first, falling back to the absolute path if canonicalization throws an IOException; if
     * that matched no row and the absolute path differs from the canonical one, for example
     * through a symbolic link, it tries again with the absolute path.
     */
    public void deleteMediaRecord(ContentResolver contentResolver, File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            filePath = file.getAbsolutePath();
        }
        // The generic files table holds audio, video, image and other rows, so the match by path
        // is not limited to audio entries.
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath});
        // delete returns how many rows it removed; zero means the canonical form matched nothing,
        // which is the only case where the second attempt runs.
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(filePath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{absolutePath});
            }
        }
    }

    /**
     * Reads the DATA column, the file path, with the same sort as getMusicTitles, so paths[i] is
     * the file titled titles[i]. managedQuery hands the cursor to the activity, which is why this
     * helper does not close it.
     */
    public String[] getMusicPaths() {

        String Str = MediaStore.Audio.Media.DATA;
        String[] projection = {
                Str
        };
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = "LOWER(" + MediaStore.Audio.Media.DISPLAY_NAME + ") ASC";

        Cursor cursor = managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
        int count = cursor.getCount();
        String[] eachSongPath = new String[count];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                // Each stored string is later turned into a File for opening, sizing, selection,
                // renaming and sharing.
                eachSongPath[i] = cursor.getString(0);
                i++;
            }
            while (cursor.moveToNext());
        }
        return eachSongPath;
    }

    /**
     * Same pattern for the SIZE column, read as a string; a row whose size is null yields a null
     * entry.
     */
    public String[] getMusicSizes() {

        String Str = MediaStore.Audio.Media.SIZE;
        String[] projection = {
                Str
        };
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = "LOWER(" + MediaStore.Audio.Media.DISPLAY_NAME + ") ASC";

        Cursor cursor = managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
        int count = cursor.getCount();
        String[] eachSongSize = new String[count];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                eachSongSize[i] = cursor.getString(0);
                i++;
            }
            while (cursor.moveToNext());
        }
        return eachSongSize;
    }


    /**
     * Picks the theme and layout first, since setTheme has to run before views are inflated, then
     * builds the ad manager, finds the views, loads the three arrays and attaches the adapter and
     * listeners. The arrays must be filled before setAdapter, because the grid reads paths.length
     * through getCount as soon as it has an adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme mode 1 selects the white action-bar style with the light layout; any other value
        // selects the dark style with the dark layout.
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1) {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.music_activity);
        }else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.music_activity_dark);
        }
        // The layout carries its own toolbar, so the framework action bar is hidden and the
        // toolbar and bottom bar are swapped by hand.
        getSupportActionBar().hide();
        adManager = new InterstitialAdManager(
                getApplicationContext(),
                this,
                new OnAdClosedListener() {
                    // The flag argument is ignored; the only effect is to start the waiting
                    // intent, if any.
                    @Override
                    public void onAdClosed(String flag) {
                        if(pendingIntent != null){
                            startActivity(pendingIntent);
                        }
                    }
                }
        );

        initBaseActivity();
        mediaPlayer = new MediaPlayer();
        gridView = findViewById(R.id.listfav);
        toolbar = findViewById(R.id.top_wa);
        bottomBar = findViewById(R.id.bottomBar);
        // The bottom bar shows only during the selection mode: onCreateActionMode shows it and
        // hides the toolbar, and onDestroyActionMode restores the toolbar and hides the bar.
        bottomBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);

        mediaPlayer = new MediaPlayer();
        // Three separate queries that stay aligned only through their shared sort order.
        titles = getMusicTitles();
        sizes = getMusicSizes();
        paths = getMusicPaths();
        // One false flag per title; getView and the selection callback index it by grid position,
        // so its length has to match the number of rows.
        checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < titles.length; i++) checkedStates.add(Boolean.valueOf(false));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pose, long id) {
                try {

                    File whichFile = new File(paths[pose]);


                    // lastIndexOf returns -1 when the name has no dot, so the whole name becomes
                    // the extension; "song.mp3" gives "mp3".
                    String extension = whichFile.getName().substring(whichFile.getName().lastIndexOf(".") + 1);
                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);


                    String mimeType = myMime.getMimeTypeFromExtension(extension);
                    if (mimeType == null) {
                        mimeType = "*/*";

                    }
                    // The authority string has to match a provider declared for the app; otherwise
                    // getUriForFile throws and the catch below prints the exception.
                    Uri path = FileProvider.getUriForFile(Music_Activity.this.getApplicationContext(), "com.velvatra.fileexplorer.free", whichFile);
                    newIntent.setDataAndType(path, mimeType);
                    // setFlags replaces any existing flags with just the read grant, which lets
                    // the receiving app open the content URI.
                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(newIntent);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // In modal multi-choice mode a long press starts an action mode in which taps toggle rows
        // instead of opening them; MultiChoiceCallback handles both the mode and each toggle.
        gridView.setChoiceMode(
                AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new MultiChoiceCallback());

    }

    /**
     * 1 means the next Select All tap checks every row, and 0 means it clears them;
     * onItemCheckedStateChanged sets it back to 1 whenever at least one row is checked.
     */
    int selectAllState = 1;
    /**
     * Field-level array; onItemCheckedStateChanged reads the grid's own checked positions into a
     * local variable of the same name instead.
     */
    SparseBooleanArray checkedPositions = new SparseBooleanArray();

    /**
     * Drives the selection action mode: it builds the top menu and the bottom navigation, mirrors
     * each toggle into checkedStates and selectedPaths, and runs the chosen action on the parsed
     * paths.
     */
    private class MultiChoiceCallback implements AbsListView.MultiChoiceModeListener {

        /**
         * Splits selectedPaths into File objects first, so each menu case can use files[0] or the
         * whole array. Open, Properties and Rename use files[0] only, which is the checked row
         * with the lowest position, because selectedPaths is always rebuilt in row order.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {

            // The regex \> matches a literal '>', so "/a.mp3>/b.mp3>" gives the two tokens
            // "/a.mp3" and "/b.mp3".
            String[] tokens = selectedPaths.split("\\>");

            File[] files = new File[tokens.length];
            for (int k = 0; k < tokens.length; k++) {

                files[k] = new File(tokens[k]);


            }
            switch (menuItem.getItemId()) {
                case R.id.open:
                    // When every row is checked, Open only shows a toast and opens nothing; with
                    // fewer checked, it opens the first one.
                    if ((gridView.getAdapter().getCount()) == (gridView.getCheckedItemCount())) {
                        CharSequence text = "All file Selected";
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                        toast.show();

                    } else {
                        //file selected
                        if (files[0].isDirectory()) {
                            // A directory is only reported when it cannot be read; a readable
                            // directory leads to no action here.
                            if (!files[0].canRead()) {
                                new AlertDialog.Builder(Music_Activity.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + files[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    // The OK button has no action of its own; tapping it
                                                    // just closes the dialog.
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).show();
                            }
                        } else {
                            // when clicking on a file..
                            String extension = files[0].getName().substring(files[0].getName().lastIndexOf(".") + 1);
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);


                            String mimeType = myMime.getMimeTypeFromExtension(extension);
                            if (mimeType == null) {
                                mimeType = "*/*";

                            }
                            Uri path = FileProvider.getUriForFile(Music_Activity.this.getApplicationContext(), "com.velvatra.fileexplorer.free", files[0]);
                            newIntent.setDataAndType(path, mimeType);
                            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(newIntent);
                        }
                    }
                    break;

                case R.id.properties:

                    // Integer division truncates at each step: 1,572,864 bytes gives 1536 KB,
                    // which is at least 1024, so it becomes "1 Mb"; a 900-byte file gives "0 Kb".
                    long length = getFileSize(files[0]) / 1024; // Size in KB
                    String size = null;
                    if (length >= 1024) {
                        length = length / 1024;
                        size = length + " Mb";
                    } else {
                        size = length + " Kb";
                    }
                    // lastModified is in milliseconds since the epoch, or 0 when unknown; the
                    // default-locale date instance shows only the date part.
                    Date lastModDate = new Date(files[0].lastModified());
                    DateFormat formater = DateFormat.getDateInstance();
                    final String date_modify = formater.format(lastModDate);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Music_Activity.this);

                    LayoutInflater inflater = getLayoutInflater();
                    // Inflated with a null parent because the dialog supplies the window; the
                    // builder receives the view before create(), so the created dialog contains
                    // it.
                    View propertiesView = inflater.inflate(R.layout.custom_properties, null);

// We set custom layout to record dialog
                    builder.setView(propertiesView);

                    final AlertDialog dialog = builder.create();

                    // Define the Views!

                    TextView propertiesName = propertiesView.findViewById(R.id.nameinproperties);
                    TextView propertiesType = propertiesView.findViewById(R.id.typeinproperties);
                    TextView propertiesLocation = propertiesView.findViewById(R.id.locationinproperties);

                    TextView propertiesSize = propertiesView.findViewById(R.id.sizeinproperties);
                    TextView propertiesDate = propertiesView.findViewById(R.id.dateinproperties);


                    final Button DialogButton_OK = propertiesView.findViewById(R.id.okinproperties);
                    final Button DialogButton_Cancel = propertiesView.findViewById(R.id.cancelinproperties);

                    //In Details Dialog we replace the temp strings
                    // with the actual file details
                    propertiesName.setText(files[0].getName().toString());
                    propertiesLocation.setText(files[0].getPath().toString());
                    propertiesDate.setText(date_modify.toString());
                    propertiesSize.setText(size.toString());
                    // Whether it shows Directory or File is read from disk when the dialog opens,
                    // not taken from the media store.
                    propertiesType.setText(files[0].isDirectory() ? "Directory" : "File");

                    /*
                     * Add Listener for each button & dismiss the dialog
                     */
                    DialogButton_OK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    /*
                     * Add Listener for each button & dismiss the dialog
                     */
                    DialogButton_Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            // Cancel behaves like OK; the dialog only displays values and changes
                            // nothing.
                            dialog.dismiss();

                        }
                    });
                    //Show the dialog
                    dialog.show();
                    break;
                // Shows a dialog whose text field is hinted with the current name; on confirm, the
                // typed text is joined to an extension and the file is renamed inside its own
                // folder.
                case R.id.renamefile:
                    final AlertDialog.Builder builderIn = new AlertDialog.Builder(Music_Activity.this);

                    LayoutInflater inflaterIn = getLayoutInflater();
                    View renamingView = inflaterIn.inflate(R.layout.renaming_dialog, null);
                    builderIn.setView(renamingView);
                    final AlertDialog dialog1 = builderIn.create();
                    // The animation style and the transparent background are set on the window
                    // after create() and before show(), so they apply when the dialog first
                    // appears.
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Define the Views!
                    RelativeLayout yesinrename = renamingView.findViewById(R.id.yesinrename);
                    final RelativeLayout cancelinrename = renamingView.findViewById(R.id.cancelinrename);
                    final EditText nameinrename = renamingView.findViewById(R.id.nameinrename);


                    // A hint, not text, so an untouched field yields an empty base name and the
                    // new name is only the extension, for example ".mp3".
                    nameinrename.setHint(files[0].getName());

                    yesinrename.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissed before any rename work, so the dialog closes whether or
                            // not the rename succeeds.
                            dialog1.dismiss();

                            // Starts from util.Utils.extensionOf on the file, and the chains below
                            // may overwrite it. For example, "track.mp3" with the typed name "new"
                            // matches .mp3 in the audio chain, no later chain matches, and the
                            // result is "new.mp3".
                            String afterRename = nameinrename.getText() + util.Utils.extensionOf(files[0]);


                            // Each chain below tests the current name with contains(), so the
                            // match can be anywhere in the name, not only at the end; a suffix
                            // that begins a longer one or often stands inside a name (.c, .h) is
                            // tested with endsWith(). Within one
                            // chain the first listed substring wins. Later chains run even after
                            // an earlier one matched and overwrite afterRename, so the last
                            // matching chain decides the extension. If nothing matches,
                            // afterRename keeps the file's own extension.
                            if (files[0].getName().contains(".png")) {
                                // Image chain. Because .tif is tested with endsWith and .tiff with
                                // contains, "a.tiff" skips the .tif branch and takes .tiff.
                                afterRename = nameinrename.getText() + ".png";
                            } else if (files[0].getName().contains(".ai")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ai");
                            } else if (files[0].getName().contains(".bmp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".bmp");
                            } else if (files[0].getName().contains(".gif")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".gif");
                            } else if (files[0].getName().contains(".ico")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ico");
                            } else if (files[0].getName().contains(".jpeg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".jpeg");
                            } else if (files[0].getName().contains(".jpg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".jpg");
                            } else if (files[0].getName().endsWith(".ps")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ps");
                            } else if (files[0].getName().contains(".psd")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".psd");
                            } else if (files[0].getName().contains(".svg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".svg");
                            } else if (files[0].getName().endsWith(".tif")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".tif");
                            } else if (files[0].getName().contains(".tiff")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".tiff");
                            } else if (files[0].getName().contains(".JPG")) {
                                // The tests are case-sensitive, so "IMG.JPG" fails the lowercase
                                // .jpg test and reaches this branch.
                                afterRename = String.valueOf(nameinrename.getText() + ".JPG");

                            }
                            // Video chain, which runs even after the image chain matched.
                            // "clip.mpeg" takes .mpeg because ".mpg" is not a substring of it,
                            // while any name containing ".rm", such as "a.rmvb", takes .rm.
                            if (files[0].getName().contains(".mp4")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mp4");
                            } else if (files[0].getName().contains(".3g2")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".3g2");
                            } else if (files[0].getName().contains(".3gp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".3gp");
                            } else if (files[0].getName().contains(".avi")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".avi");
                            } else if (files[0].getName().contains(".flv")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".flv");
                            } else if (files[0].getName().contains(".h264")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".h264");
                            } else if (files[0].getName().contains(".m4v")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".m4v");
                            } else if (files[0].getName().contains(".mkv")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mkv");
                            } else if (files[0].getName().contains(".mov")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mov");
                            } else if (files[0].getName().contains(".mpg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mpg");
                            } else if (files[0].getName().contains(".mpeg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mpeg");
                            } else if (files[0].getName().contains(".rm")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".rm");
                            } else if (files[0].getName().contains(".swf")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".swf");
                            } else if (files[0].getName().contains(".vob")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".vob");
                            } else if (files[0].getName().contains(".wmv")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wmv");
                            }
                            // A lone .odt test; the document chain further down tests .odt again
                            // and gives the same suffix.
                            if (files[0].getName().contains(".odt")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".odt");
                            }
                            // Audio chain. .mid uses endsWith, so "a.midi" skips that branch and
                            // takes .midi.
                            if (files[0].getName().contains(".mp3")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mp3");
                            } else if (files[0].getName().contains(".aac")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".aac");
                            } else if (files[0].getName().contains(".m4a")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".m4a");
                            } else if (files[0].getName().contains(".mp3")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mp3");
                            } else if (files[0].getName().contains(".aif")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".aif");
                            } else if (files[0].getName().contains(".cda")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cda");
                            } else if (files[0].getName().endsWith(".mid")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mid");
                            } else if (files[0].getName().contains(".midi")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".midi");
                            } else if (files[0].getName().contains(".mpa")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".mpa");
                            } else if (files[0].getName().contains(".ogg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ogg");
                            } else if (files[0].getName().contains(".wav")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wav");
                            } else if (files[0].getName().contains(".wma")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wma");
                            } else if (files[0].getName().contains(".wpl")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wpl");
                            }
                            // Document chain; .pdf and .PDF are separate case-sensitive tests.
                            // Since .tex is tested before .txt with contains, "draft.text" takes
                            // .tex, while "notes.txt" takes .txt.
                            if (files[0].getName().contains(".odt")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".odt");
                            } else if (files[0].getName().contains(".pdf")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".pdf");
                            } else if (files[0].getName().contains(".PDF")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".PDF");
                            } else if (files[0].getName().contains(".rtf")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".rtf");
                            } else if (files[0].getName().contains(".tex")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".tex");
                            } else if (files[0].getName().contains(".txt")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".txt");
                            } else if (files[0].getName().contains(".wks")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wks");
                            } else if (files[0].getName().contains(".wps")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wps");
                            } else if (files[0].getName().contains(".wpd")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wpd");
                            }
                            // System-file chain; .ico also appears in the image chain, and both
                            // set the same suffix, so the later overwrite makes no difference for
                            // that case.
                            if (files[0].getName().contains(".bak")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".bak");
                            } else if (files[0].getName().contains(".cab")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cab");
                            } else if (files[0].getName().contains(".cfg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cfg");
                            } else if (files[0].getName().contains(".cpl")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cpl");
                            } else if (files[0].getName().contains(".cur")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cur");
                            } else if (files[0].getName().contains(".dll")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".dll");
                            } else if (files[0].getName().contains(".dmp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".dmp");
                            } else if (files[0].getName().contains(".drv")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".drv");
                            } else if (files[0].getName().contains(".icns")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".icns");
                            } else if (files[0].getName().contains(".ico")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ico");
                            } else if (files[0].getName().contains(".ini")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ini");
                            } else if (files[0].getName().contains(".lnk")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".lnk");
                            } else if (files[0].getName().contains(".msi")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".msi");
                            } else if (files[0].getName().contains(".sys")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".sys");
                            } else if (files[0].getName().contains(".tmp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".tmp");
                            }
                            // .xls uses endsWith, so "book.xlsx" falls through to the .xlsx test.
                            if (files[0].getName().contains(".ods")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ods");
                            } else if (files[0].getName().endsWith(".xls")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".xls");
                            } else if (files[0].getName().contains(".xlsx")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".xlsx");
                            }
                            // Source and slide chain. .doc, .h, .c and .ppt use endsWith so that
                            // .docx and .pptx reach their own tests; .cs is a contains test, so
                            // "style.css" gets .cs here and then .css from the web chain below,
                            // which runs later and wins.
                            if (files[0].getName().endsWith(".doc")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".doc");
                            } else if (files[0].getName().contains(".cs")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cs");
                            } else if (files[0].getName().contains(".sh")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".sh");
                            } else if (files[0].getName().contains(".docx")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".docx");
                            } else if (files[0].getName().endsWith(".h")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".h");
                            } else if (files[0].getName().contains(".swift")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".swift");
                            } else if (files[0].getName().endsWith(".c")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".c");
                            } else if (files[0].getName().contains(".java")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".java");
                            } else if (files[0].getName().contains(".vb")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".vb");
                            } else if (files[0].getName().contains(".key")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".key");
                            } else if (files[0].getName().endsWith(".ppt")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ppt");
                            } else if (files[0].getName().contains(".odp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".odp");
                            } else if (files[0].getName().contains(".pptx")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".pptx");
                            } else if (files[0].getName().contains(".pps")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".pps");
                            }
                            // Web chain. .asp uses endsWith so "a.aspx" reaches .aspx, and .js
                            // uses endsWith so "a.jsp" reaches .jsp. "a.json" and "a.html" match
                            // nothing here and keep whatever the earlier chains set.
                            if (files[0].getName().endsWith(".asp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".asp");
                            } else if (files[0].getName().contains(".cfm")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cfm");
                            } else if (files[0].getName().contains(".css")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".css");
                            } else if (files[0].getName().endsWith(".js")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".js");
                            } else if (files[0].getName().contains(".php")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".php");
                            } else if (files[0].getName().contains(".xhtml")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".xhtml");
                            } else if (files[0].getName().contains(".aspx")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".aspx");
                            } else if (files[0].getName().contains(".cgi")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cgi");
                            } else if (files[0].getName().endsWith(".htm")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".htm");
                            } else if (files[0].getName().contains(".jsp")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".jsp");
                            } else if (files[0].getName().contains(".py")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".py");
                            } else if (files[0].getName().contains(".cer")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cer");
                            } else if (files[0].getName().contains(".pl")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".pl");
                            } else if (files[0].getName().contains(".HTML")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".HTML");
                            } else if (files[0].getName().contains(".part")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".part");
                            } else if (files[0].getName().contains(".rss")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".rss");
                            }
                            // Archive and executable chain. .tar and .z use endsWith, so "a.zip"
                            // skips .z and takes .zip, and "a.tar.gz" matches no branch here.
                            if (files[0].getName().contains(".7z")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".7z");
                            } else if (files[0].getName().contains(".pkg")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".pkg");
                            } else if (files[0].getName().endsWith(".tar")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".tar");
                            } else if (files[0].getName().contains(".arj")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".arj");
                            } else if (files[0].getName().contains(".rar")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".rar");
                            } else if (files[0].getName().endsWith(".z")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".z");
                            } else if (files[0].getName().contains(".deb")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".deb");
                            } else if (files[0].getName().contains(".rpm")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".rpm");
                            } else if (files[0].getName().contains(".zip")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".zip");
                            } else if (files[0].getName().contains(".ziip")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".ziip");
                            } else if (files[0].getName().contains(".apk")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".apk");
                            } else if (files[0].getName().contains(".bat")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".bat");
                            } else if (files[0].getName().contains(".wsf")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".wsf");
                            } else if (files[0].getName().contains(".exe")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".exe");
                            } else if (files[0].getName().contains(".cgi")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".cgi");
                            } else if (files[0].getName().contains(".gadget")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".gadget");
                            } else if (files[0].getName().contains(".jar")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".jar");
                            } else if (files[0].getName().contains(".bin")) {
                                afterRename = String.valueOf(nameinrename.getText() + ".bin");
                            }

                            // file is the current path and to is the new name in the same parent
                            // directory.
                            File file = new File(files[0].getPath(), "");
                            File to = new File(files[0].getParent(), afterRename);


                            // renameTo reports failure only through its false return, and in that
                            // case nothing else happens and the screen stays as it is.
                            boolean success = file.renameTo(to);

                            if (success) {
                                deleteFile(Music_Activity.this, String.valueOf(file));

                                // Both the old and the new path are sent to the media scanner so
                                // the store can drop the old entry and index the renamed file.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(String.valueOf(file)))));

                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(String.valueOf(to)))));
                                // The restarted screen queries the list again.
                                startActivity(new Intent(Music_Activity.this, Music_Activity.class));
                                // finish() closes this instance so only the freshly started one
                                // remains.
                                finish();
                            }
                        }
                    });
                    cancelinrename.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    break;

                // Toggles between checking and clearing every row. Checking rebuilds selectedPaths
                // from paths in row order; each setItemChecked call in modal mode also triggers
                // onItemCheckedStateChanged, which rebuilds selectedPaths and flags as well.
                case R.id.selectAll:

                    if (selectAllState == 1) {
                        menuItem.setIcon(ContextCompat.getDrawable(Music_Activity.this, R.drawable.ic_checked));
                        selectedPaths = "";
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {


                            selectedPaths = selectedPaths + (paths[i]) + ">";

                            gridView.setItemChecked(i, true);
                        }
                        menuItem.setIcon(ContextCompat.getDrawable(Music_Activity.this, R.drawable.ic_checked));
                        // Set after the loop, so any resets to 1 made by the per-row callbacks
                        // during the loop are overwritten and the next tap takes the clearing
                        // branch.
                        selectAllState = 0;

                    } else if (selectAllState == 0) {

                        menuItem.setIcon(ContextCompat.getDrawable(Music_Activity.this, R.drawable.ic_unchecked));
                        selectedPaths = "";
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, false);
                        }
                        selectAllState = 1;
                        menuItem.setIcon(ContextCompat.getDrawable(Music_Activity.this, R.drawable.ic_checked));
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Inflates the menu for the current theme, swaps the toolbar for the bottom bar and
         * attaches the bottom navigation listener; returning true lets the mode start.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode actionMode, Menu menu) {
            int mode = ThemeHelper.getThemeMode(getApplicationContext());
            if (mode == 1) {
                getMenuInflater().inflate(R.menu.topmenu1, menu);

            } else {
                getMenuInflater().inflate(R.menu.topmenu1_dark, menu);

            }
            actionMode.setTitle("Select Items");
            bottomBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);



            BottomNavigationView bottomNavView = findViewById(R.id.bottomNavView_Bar);
            // BottomNavHelper.disableShiftMode is applied every time a selection mode starts, to
            // the same bottom navigation view.
            BottomNavHelper.disableShiftMode(bottomNavView);


            // Every tap re-splits selectedPaths into tokens and selectedFiles, so actions use the
            // selection as it stands at that moment. Handled items end the mode, which clears the
            // check flags through onDestroyActionMode; an unknown item returns false before that.
            bottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    String[] tokens = selectedPaths.split("\\>");
                    selectedFiles = new File[tokens.length];
                    for (int k = 0; k < tokens.length; k++) {
                        selectedFiles[k] = new File(tokens[k]);


                    }

                    switch (item.getItemId()) {
                        case R.id.copy:
                            ClipboardManager clipboardCopy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The clipboard text carries the operation in front of the paths: "1>"
                            // marks a copy and "2>" below marks a move, for example
                            // "1>/a.mp3>/b.mp3>".
                            ClipData clipCopy = ClipData.newPlainText("bestapps", "1>" + selectedPaths);
                            clipboardCopy.setPrimaryClip(clipCopy);

                            Toast.makeText(Music_Activity.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            // A copy also opens Internal_Store_Activity, whereas a cut stays on
                            // this screen.
                            startActivity(new Intent(Music_Activity.this, Internal_Store_Activity.class));

                            bottomBar.setVisibility(View.GONE);
                            toolbar.setVisibility(View.VISIBLE);
                            break;
                        case R.id.cut:
                            ClipboardManager clipboardCut = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clipCut = ClipData.newPlainText("Selene", "2>" + selectedPaths);
                            clipboardCut.setPrimaryClip(clipCut);

                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();

                            bottomBar.setVisibility(View.GONE);
                            toolbar.setVisibility(View.VISIBLE);

                            break;
                        case R.id.delete:
                            // Confirmation dialog; nothing is deleted until its yes button is
                            // tapped, while the bars are switched back right after it is shown.
                            final AlertDialog.Builder builderIn = new AlertDialog.Builder( Music_Activity.this);

                            LayoutInflater inflaterIn = getLayoutInflater();
                            View deleteView = inflaterIn.inflate(R.layout.delete_item_dialog, null);
                            builderIn.setView(deleteView);
                            final AlertDialog dialog1 = builderIn.create();
                            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Define the Views!
                            RelativeLayout yesindelete = deleteView.findViewById(R.id.yesindelete);
                            RelativeLayout cancelindelete = deleteView.findViewById(R.id.cancelindelete);



                            yesindelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                    Random rand = new Random();
                                    // Deletes every path, then restarts the screen below.
                                    for (String name : tokens) {
                                        File file = new File(name);
                                        Uri uri = Uri.parse("" + file);
                                        // Each token goes through deleteFile, which also removes
                                        // the matching media store row, so the restarted screen no
                                        // longer lists it.
                                        deleteFile(Music_Activity.this, String.valueOf(file));

                                        // One toast per path in the selection.
                                        Toast.makeText(getApplicationContext(), "Deleted ", Toast.LENGTH_LONG).show();


                                    }



                                    dialog1.dismiss();
                                    startActivity(new Intent(Music_Activity.this, Music_Activity.class));
                                    finish();
                                }
                            });
                            cancelindelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });
                            dialog1.show();


                            bottomBar.setVisibility(View.GONE);
                            toolbar.setVisibility(View.VISIBLE);

                            break;

                        case R.id.share:

                            anyChecked = false;

                            for (int i = 0; i < checkedStates.size(); i++) {
                                if (checkedStates.get(i).booleanValue()) {
                                    checkedStates.set(i, Boolean.valueOf(false));
                                    adapter.notifyDataSetChanged();
                                }

                            }
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND_MULTIPLE);
                            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            share.setType("*/*");

                            ArrayList<Uri> files = new ArrayList<Uri>();

                            for (String name : tokens) {
                                File file = new File(name);

                                // Each path becomes a content URI under the same authority used
                                // for opening.
                                files.add(FileProvider.getUriForFile(Music_Activity.this.getApplicationContext(), "com.velvatra.fileexplorer.free", file));
                            }
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // EXTRA_STREAM holds the whole list, and the read grant added above
                            // lets the receiving app open each URI.
                            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

                            startActivity(share);

                            // Only the bottom bar is hidden here; the toolbar returns through
                            // onDestroyActionMode when the mode finishes below.
                            bottomBar.setVisibility(View.GONE);


                            break;

                        default:
                            return false;
                    }
                    // Ends the selection mode after any handled item; onDestroyActionMode then
                    // resets the flags and swaps the bars back.
                    actionMode.finish();
                    // Returning false leaves the tapped bottom item not shown as selected.
                    return false;
                }
            });
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Nothing in the menu changes when the mode is refreshed.
            return true;
        }

        /**
         * Runs whenever the mode ends, whether by back, by an action or by unchecking the last
         * row: it clears anyChecked so unchecked rows hide their boxes, resets every set flag, and
         * restores the toolbar.
         */
        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            anyChecked = false;

            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i).booleanValue()) {
                    checkedStates.set(i, Boolean.valueOf(false));
                    adapter.notifyDataSetChanged();
                }

            }

            bottomBar.setVisibility(View.GONE);

            toolbar.setVisibility(View.VISIBLE);


        }

        /**
         * Called for each toggle with the row position i and its new state b. It mirrors the state
         * into checkedStates for drawing, rebuilds selectedPaths from scratch by scanning all
         * rows, and updates the subtitle.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {

            // Set true on any toggle so getView shows empty boxes on unchecked rows; a count of
            // zero below sets it false again.
            anyChecked = true;
            checkedStates.set(i, b ?
                    Boolean.TRUE : Boolean.FALSE);
            adapter.notifyDataSetChanged();


            int count = gridView.getCount();
            SparseBooleanArray checkedPositions = gridView.getCheckedItemPositions();

            selectedPaths = "";


            // Scanning in position order lists paths by row, not by tap order: checking row 5 and
            // then row 2 gives "paths[2]>paths[5]>".
            for (int j = 0; j < count; j++)


                if (checkedPositions.get(j)) {
                    selectAllState = 1;

                    selectedPaths = selectedPaths + (paths[j]) + ">";

                }
            String title = "";
            // Two or more checked rows show checked over total, for example "3 / 40" for 3 of 40
            // rows; a count of zero also clears anyChecked.
            switch (gridView.getCheckedItemCount()) {
                case 0:
                    anyChecked = false;
                    actionMode.setSubtitle("Selected");
                    title = "one item Selected";
                    break;
                case 1:
                    // Title for 1 selected
                    title = "one item Selected";
                    break;
                default:
                    title = gridView.getCheckedItemCount() + " / " + gridView.getAdapter().getCount();
            }
            actionMode.setSubtitle(title);

        }
    }

    /**
     * One Boolean per row, built in onCreate; true draws a filled check box. It is separate from
     * the grid's own checked positions and kept in step by onItemCheckedStateChanged.
     */
    public ArrayList<Boolean> checkedStates = null;
    private GridView gridView;
    /**
     * True while a selection is in progress; getView uses it to decide whether unchecked rows show
     * an empty box or none.
     */
    public Boolean anyChecked = false;

    /**
     * Feeds the grid one row per entry in paths: the title, a size measured on disk, a music icon,
     * and a check box drawn from checkedStates and anyChecked.
     */
    public class FileListAdapter extends BaseAdapter {
        Activity activity;

        FileListAdapter(Activity activity) {
            this.activity = activity;
        }

        /**
         * The grid calls this whenever it needs the count; each call also reallocates sizeLabels
         * to paths.length, dropping earlier labels, which getView refills row by row.
         */
        public int getCount() {
            itemCount = paths.length;
            sizeLabels = new String[paths.length];
            return itemCount;
        }

        /**
         * Item and id are both just the position; no per-row object is kept.
         */
        public Object getItem(int position) {
            return (position);
        }

        public long getItemId(int position) {
            return (position);
        }

        public int getItemViewType(int position) {
            return (position);
        }

        public int getViewTypeCount() {
            return (1);
        }

        /**
         * Reuses convertView when one is given and otherwise inflates the row layout for the
         * current theme. The size is measured from disk on every call, so scrolling reads file
         * lengths again.
         */
        @Override
        //Builds the row for one audio file.
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int mode = ThemeHelper.getThemeMode(getApplicationContext());
                if (mode == 1) {
                    v = inflater.inflate(R.layout.filder_row_sdcard, null, false);
                } else {
                    v = inflater.inflate(R.layout.rowsdcard_dark, null, false);
                }

            }
            TextView rowText = v.findViewById(R.id.rowtextsd);
            TextView rowSize = v.findViewById(R.id.rowsizesd);

            ImageView rowImage = v.findViewById(R.id.rowimagesd);
            ImageView itemCheckBox = v.findViewById(R.id.item_checkbox);


            String file_path = paths[position];

            File file = new File(file_path);
            // Same KB/MB truncation as Properties but with capital units: 5,000,000 bytes gives
            // 4882 KB, which is at least 1024, so it becomes "4 MB".
            long length = getFileSize(file) / 1024;
            if (length >= 1024) {
                length = length / 1024;
                sizeLabels[position] = length + " MB";
            } else {
                sizeLabels[position] = length + " KB";
            }
            // titles and paths share the index because both queries use the same sort order.
            rowText.setText(titles[position]);
            rowSize.setText(sizeLabels[position]);
            rowImage.setImageResource(R.drawable.ic_music_icon);
            // Every branch sets the visibility explicitly because a recycled view keeps the
            // previous row's state. Checked rows show a filled box; unchecked rows show an empty
            // box only while anyChecked is true and no box otherwise.
            if (!(checkedStates.get(position).booleanValue())) {

                itemCheckBox.setImageResource(R.drawable.ic_unchecked);
                if (anyChecked == false) {
                    itemCheckBox.setVisibility(View.GONE);
                } else {
                    itemCheckBox.setVisibility(View.VISIBLE);
                }

            } else {
                itemCheckBox.setVisibility(View.VISIBLE);
                itemCheckBox.setImageResource(R.drawable.ic_checked);


            }

            return (v);
        }

           }

    /**
     * Created in onCreate and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The switch has no cases, so every options item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the player before the base teardown so its resources are freed together with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

}
