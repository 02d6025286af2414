/*
 * Shows the second storage volume that ContextCompat.getExternalFilesDirs reports, usually a
 * removable card, as a grid of files and folders. Tapping opens a folder in place or hands a file
 * to another app, chosen by its extension. Long-press selection enables copy, cut, share, open,
 * delete, rename and properties, and the options menu adds new folder and paste. onCreate derives
 * rootPath and starts StartupTask, whose onPostExecute makes the first listDirectory call.
 * listDirectory refills the parallel per-position lists and arrays that FileListAdapter reads, and
 * sets currentPath and parentPath for back navigation. Selection travels as a ">"-separated path
 * string, which copy or cut put on the clipboard behind a "1" or "2" mode token for paste to read.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import comparators.FileComparators;
import filters.FileFilters;
import navigation.BottomNavHelper;
import theme.ThemeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * All browsing state lives in instance fields declared here and below computeSize. When the
 * activity is recreated, onCreate runs again and StartupTask lists rootPath afresh, so the user
 * returns to the volume root.
 */
public class Externel_Store_Activity extends AppCompatActivity {

    /**
     * Mode token read from the clipboard at paste time. "2" moves each source by renaming it, and
     * "1" copies it with copyRecursive.
     */
    String clipMode;
    /**
     * Source paths taken from the clipboard text after its mode token. A paste fills this, and it
     * keeps that value until the next paste that finds a clip.
     */
    String[] clipSources;
    /**
     * Has the same length as clipSources. The paste loop copies each source path into its slot
     * before using it.
     */
    String[] clipTargets;
    /**
     * Created in StartupTask.onPreExecute, which AsyncTask.execute runs on the calling thread
     * before it returns. It is therefore already set when onCreate's no-card branch dismisses it,
     * and onDestroy cancels it if it is still showing.
     */
    private ProgressDialog loadingDialog = null;
    /**
     * Row count returned by FileListAdapter.getCount. listDirectory sets it to the length of the
     * new listing, so it has to equal the sizes of fileNames, fileSizes and iconIds or getView
     * will index past their ends.
     */
    private int fileCount = 0;
    /**
     * Holds the folder being shown. onBackPressed, new-folder and paste read it back as the
     * current location, so its text must stay a plain path string.
     */
    private TextView pathView;
    GridView gridView;
    FileListAdapter adapter;

    LinearLayout bottomBarLayout;

    /**
     * One slot per listed entry. listDirectory sizes it with the listing and stores null in each
     * slot.
     */
    Bitmap[] thumbnails;

    /**
     * Index 0 is the app's folder on the primary volume and index 1 the one on the second volume.
     * Entries are null for volumes that are not available.
     */
    public File[] externalDirs;

    /**
     * Rebuilt from selectedPaths each time a bottom-bar item is tapped. Only index 0 is used by
     * open and properties.
     */
    File[] selectedFiles = new File[0];

    /**
     * Left pointing at the last entry of the most recent listing. onBackPressed tests it, but both
     * of its branches do the same thing.
     */
    File currentFile;
    /**
     * Top of the browsable tree, derived in onCreate. listDirectory compares against it so that
     * parentPath never goes above it.
     */
    private String rootPath;

    /**
     * Prints up to two decimals and no forced leading zero. For example, 1.5 prints as "1.5", 0.25
     * as ".25" and 3.0 as "3".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");


    // every storage state is treated as ready
    private boolean isStorageReady() {
        Environment.getExternalStorageState();
        return true;
    }

    /**
     * Deletes the file or empty folder at the given path only if it exists, and then removes its
     * MediaStore row so media apps stop listing it. A failed delete shows a short toast. A missing
     * path does nothing at all.
     */
    public static void deleteFile(Context context, String file) {

        // A relative path is resolved against the process working directory here before the
        // existence check.
        String newdeletefile = new File(file).getAbsolutePath();
        File mFile = new File(newdeletefile);
        if (mFile.exists()) {
            if (mFile.delete())
                removeFromMediaStore(context.getContentResolver(), mFile);
            else
                Toast.makeText(context, " m here ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Removes the Files-table rows whose DATA column equals the file's canonical path, falling
     * back to the absolute path when canonicalisation throws. If that removes nothing and the two
     * paths differ, for example when the file was reached through a symlinked folder, it tries
     * again with the absolute path.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        // The "external" Files URI spans every media type on shared storage, so one delete covers
        // images, audio, video and other files.
        final Uri uri = MediaStore.Files.getContentUri("external");

        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]
                        {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]
                                {absolutePath});
            }
        }
    }

    /**
     * Writes each file's name, padded to 20 characters, followed by its last-modified date to
     * standard output. listDirectory uses it to log a listing in three orders.
     */
    public static void printFiles(File[] files) {
        for (File file : files) {
            System.out.printf("File: %-20s Last Modified:" + new Date(file.lastModified()) + "\n", file.getName());
        }
    }



    /**
     * Shows a "Please wait" dialog, pauses for one second off the main thread, and then lists
     * rootPath and closes the dialog. onPostExecute runs on the main thread after onCreate has
     * returned, so the views and rootPath are set by the time it lists anything.
     */
    private class StartupTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The pause is the only work done off the main thread. The directory listing,
                // including the recursive size scan, runs later in onPostExecute on the main
                // thread.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {


            // Lists the root before dismissing the dialog, so the dialog stays up during the scan.
            // A NullPointerException from either call is swallowed.
            try {
                listDirectory(rootPath);

                loadingDialog.dismiss();
            }catch (NullPointerException e){

            }

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {

            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {

            // This runs synchronously inside execute(), before doInBackground starts, which is
            // what lets onCreate rely on loadingDialog being non-null immediately afterwards.
            loadingDialog = new ProgressDialog(Externel_Store_Activity.this, R.style.MyAlertDialogStyle);
            loadingDialog.setMessage("Please wait ...");
            loadingDialog.show();

            super.onPreExecute();
        }
    }


    /**
     * Theme mode 1 selects the light theme, its layout and a white action bar; any other value
     * selects the dark theme and dark layout. Both layouts must provide the pathfav, listfav and
     * bottomBar views looked up below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = ThemeHelper.getThemeMode(getApplicationContext());
        if (mode == 1) {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.externel_storage_activity);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        } else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.externel_storage_activity_dark);
        }
        // Starting the task before the views are looked up works because its onPostExecute is
        // queued on the main thread and cannot run until onCreate has finished.
        StartupTask startupTask = new StartupTask();
        startupTask.execute();

        pathView = findViewById(R.id.pathfav);
        gridView = findViewById(R.id.listfav);
        bottomBarLayout = findViewById(R.id.bottomBar);
        bottomBarLayout.setVisibility(View.GONE);

        // Returns one entry per storage volume. The app-specific folder path is what lets the code
        // below find the volume root without a storage-root API.
        externalDirs = ContextCompat.getExternalFilesDirs(this, null);


        // Without a second volume there is no SD card to show.
        if (externalDirs.length < 2 || externalDirs[1] == null) {
            // Finishes the activity and returns before rootPath is set. The dialog from
            // StartupTask is dismissed first so it is not left on screen.
            Toast.makeText(this, "No SD card found", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            finish();
            return;
        }
        // Builds the root from the second volume's app folder by stripping "/Android/data/" and
        // the package name. For example,
        // "/storage/ABCD-1234/Android/data/com.velvatra.fileexplorer.free" becomes
        // "/storage/ABCD-1234".
        String str = externalDirs[1].getParent();
        String result = str.replace("/Android/data/", "");
        result = result.replace(getPackageName(), "");
        Log.d("DIRS", result);

        // Logs the same derivation for each volume, index 0 included. The loop's results are only
        // logged and do not change rootPath.
        for (int i = 0; i < externalDirs.length; i++) {

            String result1 = externalDirs[i].getParent().replace("/Android/data/", "");
            result1 = result1.replace(getPackageName(), "");
            Log.d("DIRS", result1);
        }
        rootPath = "" + result;

        isStorageReady();
        if (isStorageReady())
            Environment.getExternalStorageDirectory();
    }


    /**
     * Rebuilds everything the grid shows for one folder and installs a new adapter together with
     * its click and multi-choice listeners. The opening block only logs the primary storage root
     * in three orders and does not affect the grid. A NullPointerException anywhere ends the
     * method silently, and any steps already run before it stay in effect.
     */
    private void listDirectory(String path) {

        try {
            // If this listing returns null, for instance without storage permission, printFiles
            // throws a NullPointerException and the catch at the end returns before the requested
            // path is listed.
            File external = new File(Environment.getExternalStorageDirectory() + File.separator);
            File[] fileList = external.listFiles(FileFilters.LIST_FILTER);
            System.out.println("Default order");
            printFiles(fileList);

            Arrays.sort(fileList, FileComparators.LASTMODIFIED_COMPARATOR);
            System.out.println("\nLast Modified Ascending Order (LASTMODIFIED_COMPARATOR)");
            printFiles(fileList);
            Arrays.sort(fileList, FileComparators.LASTMODIFIED_REVERSE);
            System.out.println("\nLast Modified Descending Order (LASTMODIFIED_REVERSE)");
            printFiles(fileList);

            // The label and currentPath change first. Back, paste, delete, rename and new-folder
            // all read them later as the current folder.
            pathView.setText(path);
            currentPath = path;
            fileNames = new ArrayList<String>();
            fileSizes = new ArrayList<String>();
            filePaths = new ArrayList<String>();
            File file = new File(path);

            // Unfiltered, unlike the logged listing above. listFiles returns null for a missing or
            // unreadable folder, which then throws at files.length and ends the method through the
            // outer catch.
            final File[] files = file.listFiles();
            // At the root, parentPath stays at the root so that back cannot climb above the
            // volume. Elsewhere it is the parent plus "/"; for example, "/storage/ABCD-1234/DCIM"
            // gives "/storage/ABCD-1234/". onBackPressed therefore also tests rootPath + "/".
            if (path.equals(rootPath))
                parentPath = rootPath;
            else
                parentPath = file.getParent() + "/";

            // Set together with the two arrays from the same length so that the adapter's count
            // and the per-position data agree.
            fileCount = files.length;
            iconIds = new int[files.length];
            thumbnails = new Bitmap[files.length];
            String fileSize = "";
            float fs;

            for (int i = 0; i < files.length; i++) {

                file = files[i];
                currentFile = file;
                // computeSize returns bytes, and the long division by 1024 truncates to whole
                // kilobytes before the float is stored. Folders are measured recursively, so a
                // large tree is walked on the main thread. For example, 1536 bytes becomes 1,
                // which prints as "1 Kb".
                fs = (computeSize(file)) / 1024;

                // The thresholds are in kilobytes: 1048576 KB is one gigabyte and 1024 KB one
                // megabyte. For example, 5,000,000 bytes gives 4882 KB, which is at least 1024, so
                // 4882 / 1024 = 4.77 and the label is "4.77 Mb".
                if (fs >= 1048576) {
                    fs = fs / 1048576;
                    fileSize = sizeFormat.format(fs) + " Gb";
                } else if (fs >= 1024) {
                    fs = fs / 1024;
                    fileSize = sizeFormat.format(fs) + " Mb";
                } else {
                    fileSize = sizeFormat.format(fs) + " Kb";
                }

                // Each list is appended once per entry in listing order, so index i means the same
                // entry in filePaths, fileSizes, fileNames and iconIds. That is what lets the
                // adapter and the click handler share positions.
                filePaths.add(file.getPath());
                fileSizes.add(fileSize);
                // A folder gets the folder icon whatever its name, so a folder called "album.mp3"
                // still shows as a folder.
                if (file.isDirectory()) {

                    fileNames.add(file.getName());
                    iconIds[i] = folderIcon;
                    thumbnails[i] = null;
                } else {

                    fileNames.add(file.getName());

                    // Picks the icon from the name's suffix. endsWith is case-sensitive, so
                    // "SONG.MP3" falls through to the generic icon. The first matching chain wins:
                    // ".ico" reaches the generic branch before the image branch, and ".py", ".pl"
                    // and ".cgi" reach the web branch before the executable branch.
                    if (file.getName().endsWith(".mp3") || file.getName().endsWith(".aif") || file.getName().endsWith(".cda")
                            || file.getName().endsWith(".mid") || file.getName().endsWith(".midi") || file.getName().endsWith(".mpa")
                            || file.getName().endsWith(".ogg") || file.getName().endsWith(".wav") || file.getName().endsWith(".wma")
                            || file.getName().endsWith(".wpl") || file.getName().endsWith(".opus")) {
                        iconIds[i] = musicIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp")
                            || file.getName().endsWith(".avi") || file.getName().endsWith(".flv") || file.getName().endsWith(".h264")
                            || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov")
                            || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg")
                            || file.getName().endsWith(".rm") || file.getName().endsWith(".swf") || file.getName().endsWith(".vob")
                            || file.getName().endsWith(".wmv")) {
                        iconIds[i] = videoIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".odt") || file.getName().endsWith(".pdf") || file.getName().endsWith(".rtf")
                            || file.getName().endsWith(".tex") || file.getName().endsWith(".txt") || file.getName().endsWith(".wks")
                            || file.getName().endsWith(".wpd") || file.getName().endsWith(".wps")) {
                        iconIds[i] = pdfIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".bak") || file.getName().endsWith(".cab") || file.getName().endsWith(".cfg")
                            || file.getName().endsWith(".cpl") || file.getName().endsWith(".cur") || file.getName().endsWith(".dll")
                            || file.getName().endsWith(".dmp") || file.getName().endsWith(".drv") || file.getName().endsWith(".icns")
                            || file.getName().endsWith(".ico") || file.getName().endsWith(".ini") || file.getName().endsWith(".lnk")
                            || file.getName().endsWith(".msi") || file.getName().endsWith(".sys") || file.getName().endsWith(".tmp")) {
                        iconIds[i] = genericIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".ods") || file.getName().endsWith(".ods") || file.getName().endsWith(".xls")
                            || file.getName().endsWith(".xlsx")) {
                        iconIds[i] = excelIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx") || file.getName().endsWith(".c")
                            || file.getName().endsWith(".class") || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs")
                            || file.getName().endsWith(".h") || file.getName().endsWith(".java") || file.getName().endsWith(".sh")
                            || file.getName().endsWith(".swift") || file.getName().endsWith(".vb")) {
                        iconIds[i] = wordIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".key") || file.getName().endsWith(".odp") || file.getName().endsWith(".pps")
                            || file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx") || file.getName().endsWith(".java")
                            || file.getName().endsWith(".sh") || file.getName().endsWith(".swift") || file.getName().endsWith(".vb")) {
                        iconIds[i] = wordIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".asp") || file.getName().endsWith(".aspx") || file.getName().endsWith(".cer")
                            || file.getName().endsWith(".cfm") || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".css") || file.getName().endsWith(".htm") || file.getName().endsWith(".html")
                            || file.getName().endsWith(".js") || file.getName().endsWith(".jsp") || file.getName().endsWith(".part")
                            || file.getName().endsWith(".php") || file.getName().endsWith(".py") || file.getName().endsWith(".rss")
                            || file.getName().endsWith(".xhtml")) {
                        iconIds[i] = browserIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".ai") || file.getName().endsWith(".bmp") || file.getName().endsWith(".gif")
                            || file.getName().endsWith(".ico") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".png") || file.getName().endsWith(".ps") || file.getName().endsWith(".psd")
                            || file.getName().endsWith(".svg") || file.getName().endsWith(".tif") || file.getName().endsWith(".tiff")) {

                        Uri imageUri = Uri.fromFile(new File(file.getPath()));
                        thumbnails[i] = null;
                        iconIds[i] = imageIcon;
                    } else if (file.getName().endsWith(".7z") || file.getName().endsWith(".arj") || file.getName().endsWith(".deb")
                            || file.getName().endsWith(".pkg") || file.getName().endsWith(".rar") || file.getName().endsWith(".rpm")
                            || file.getName().endsWith(".tar.gz") || file.getName().endsWith(".z")) {
                        iconIds[i] = zipIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".zip") || file.getName().endsWith(".ziip")) {
                        iconIds[i] = archiveIcon;
                        thumbnails[i] = null;
                    } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".exe") || file.getName().endsWith(".bin")
                            || file.getName().endsWith(".bat") || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".com") || file.getName().endsWith(".gadget") || file.getName().endsWith(".py")
                            || file.getName().endsWith(".wsf") || file.getName().endsWith(".jar")) {
                        iconIds[i] = apkIcon;
                        thumbnails[i] = null;
                    } else {
                        iconIds[i] = genericIcon;
                        thumbnails[i] = null;
                    }
                }
            }
            // A new adapter is created per listing. It reads the activity's fields when each row
            // is drawn, so those fields must not be replaced without a relisting.
            adapter = new FileListAdapter();
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // A long-press starts a contextual action mode served by MultiSelectListener. Both
            // listeners are attached again on every listing.
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
            gridView.setMultiChoiceModeListener(new MultiSelectListener());
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {

                    // position comes from the grid, which was drawn from this listing's filePaths,
                    // so the index matches the entry the user tapped.
                    final File SelectedFile = new File(filePaths.get(position));
                    try {

                        if (SelectedFile.isDirectory() && !SelectedFile.canRead()) {
                            new AlertDialog.Builder(Externel_Store_Activity.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + SelectedFile.getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }

                        // A readable folder is opened by relisting the grid in place, which also
                        // resets parentPath for the next back press.
                        if (SelectedFile.isDirectory()) {
                            if (SelectedFile.canRead())
                                listDirectory(filePaths.get(position));
                            else {
                                new AlertDialog.Builder(Externel_Store_Activity.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + SelectedFile.getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            }

                        } else {
                            // Opening works the same way in each branch: it builds a content URI
                            // through FileProvider, sets ACTION_VIEW with a type and grants the
                            // receiver read access. Matching is case-sensitive, and the first
                            // matching chain wins. A name that matches no branch, such as
                            // "notes.md", does nothing when tapped.
                            if (SelectedFile.getName().endsWith(".mp3") || SelectedFile.getName().endsWith(".aif") || SelectedFile.getName().endsWith(".cda")
                                    || SelectedFile.getName().endsWith(".mid") || SelectedFile.getName().endsWith(".midi") || SelectedFile.getName().endsWith(".mpa")
                                    || SelectedFile.getName().endsWith(".ogg") || SelectedFile.getName().endsWith(".wav") || SelectedFile.getName().endsWith(".wma")
                                    || SelectedFile.getName().endsWith(".wpl")) {

                                // getUriForFile throws IllegalArgumentException for a file outside
                                // the provider's configured roots. The catch at the end of this
                                // handler only prints that exception.
                                Uri SelectedUri = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(SelectedUri, "audio/*");
                                // setFlags replaces every other flag on the intent, leaving only
                                // the read grant.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);

                            } else if (SelectedFile.getName().endsWith(".mp4") || SelectedFile.getName().endsWith(".3g2") || SelectedFile.getName().endsWith(".3gp")
                                    || SelectedFile.getName().endsWith(".avi") || SelectedFile.getName().endsWith(".flv") || SelectedFile.getName().endsWith(".h264")
                                    || SelectedFile.getName().endsWith(".m4v") || SelectedFile.getName().endsWith(".mkv") || SelectedFile.getName().endsWith(".mov")
                                    || SelectedFile.getName().endsWith(".mp4") || SelectedFile.getName().endsWith(".mpg") || SelectedFile.getName().endsWith(".mpeg")
                                    || SelectedFile.getName().endsWith(".rm") || SelectedFile.getName().endsWith(".swf") || SelectedFile.getName().endsWith(".vob")
                                    || SelectedFile.getName().endsWith(".wmv")) {

                                Uri SelectedUri = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(SelectedUri, "video/*");
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);

                            } else if (SelectedFile.getName().endsWith(".doc") || SelectedFile.getName().endsWith(".docx") || SelectedFile.getName().endsWith(".odt")
                                    || SelectedFile.getName().endsWith(".pdf") || SelectedFile.getName().endsWith(".rtf") || SelectedFile.getName().endsWith(".tex")
                                    || SelectedFile.getName().endsWith(".txt") || SelectedFile.getName().endsWith(".wks") || SelectedFile.getName().endsWith(".wpd")
                                    || SelectedFile.getName().endsWith(".wps")) {

                                // get the file's MIME type from the ext of its name
                                String myMIME = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        MimeTypeMap.getFileExtensionFromUrl(SelectedFile.getName()));
                                if (myMIME == null) {
                                    // unknown type, fall back to a generic text type
                                    myMIME = "text/*";
                                }
                                // create a content URI, grant read permission
                                // to the receiving app, and fire an intent with it
                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, myMIME);
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".bak") || SelectedFile.getName().endsWith(".cab") || SelectedFile.getName().endsWith(".cfg")
                                    || SelectedFile.getName().endsWith(".cpl") || SelectedFile.getName().endsWith(".cur") || SelectedFile.getName().endsWith(".dll")
                                    || SelectedFile.getName().endsWith(".dmp") || SelectedFile.getName().endsWith(".drv") || SelectedFile.getName().endsWith(".icns")
                                    || SelectedFile.getName().endsWith(".ico") || SelectedFile.getName().endsWith(".ini") || SelectedFile.getName().endsWith(".lnk")
                                    || SelectedFile.getName().endsWith(".msi") || SelectedFile.getName().endsWith(".sys") || SelectedFile.getName().endsWith(".tmp")) {

                                Toast toastBakExt = Toast.makeText(Externel_Store_Activity.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                                toastBakExt.show();

                            } else if (SelectedFile.getName().endsWith(".ods") || SelectedFile.getName().endsWith(".ods") || SelectedFile.getName().endsWith(".xls")
                                    || SelectedFile.getName().endsWith(".xlsx")) {

                                Toast toastExcelExt = Toast.makeText(Externel_Store_Activity.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                                toastExcelExt.show();

                            } else if (SelectedFile.getName().endsWith(".c") || SelectedFile.getName().endsWith(".class") || SelectedFile.getName().endsWith(".cpp")
                                    || SelectedFile.getName().endsWith(".cs") || SelectedFile.getName().endsWith(".h") || SelectedFile.getName().endsWith(".java")
                                    || SelectedFile.getName().endsWith(".sh") || SelectedFile.getName().endsWith(".swift") || SelectedFile.getName().endsWith(".vb")) {

                                // get the file's MIME type from the ext of its name
                                String myMIME = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        MimeTypeMap.getFileExtensionFromUrl(SelectedFile.getName()));
                                if (myMIME == null) {
                                    // unknown type, let the user pick any app
                                    myMIME = "*/*";
                                }
                                // create a content URI, grant read permission
                                // to the receiving app, and fire an intent with it
                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, myMIME);
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".key") || SelectedFile.getName().endsWith(".odp") || SelectedFile.getName().endsWith(".pps")
                                    || SelectedFile.getName().endsWith(".ppt") || SelectedFile.getName().endsWith(".pptx") || SelectedFile.getName().endsWith(".java")
                                    || SelectedFile.getName().endsWith(".sh") || SelectedFile.getName().endsWith(".swift") || SelectedFile.getName().endsWith(".vb")) {

                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, "*/*");
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".asp") || SelectedFile.getName().endsWith(".aspx") || SelectedFile.getName().endsWith(".cer")
                                    || SelectedFile.getName().endsWith(".cfm") || SelectedFile.getName().endsWith(".cgi") || SelectedFile.getName().endsWith(".pl")
                                    || SelectedFile.getName().endsWith(".css") || SelectedFile.getName().endsWith(".htm") || SelectedFile.getName().endsWith(".html")
                                    || SelectedFile.getName().endsWith(".js") || SelectedFile.getName().endsWith(".jsp") || SelectedFile.getName().endsWith(".part")
                                    || SelectedFile.getName().endsWith(".php") || SelectedFile.getName().endsWith(".py") || SelectedFile.getName().endsWith(".rss")
                                    || SelectedFile.getName().endsWith(".xhtml")) {

                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, "*/*");
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".ai") || SelectedFile.getName().endsWith(".bmp") || SelectedFile.getName().endsWith(".gif")
                                    || SelectedFile.getName().endsWith(".ico") || SelectedFile.getName().endsWith(".jpeg") || SelectedFile.getName().endsWith(".jpg")
                                    || SelectedFile.getName().endsWith(".png") || SelectedFile.getName().endsWith(".ps") || SelectedFile.getName().endsWith(".psd")
                                    || SelectedFile.getName().endsWith(".svg") || SelectedFile.getName().endsWith(".tif") || SelectedFile.getName().endsWith(".tiff")) {

                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, "image/*");
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".7z") || SelectedFile.getName().endsWith(".arj") || SelectedFile.getName().endsWith(".deb")
                                    || SelectedFile.getName().endsWith(".pkg") || SelectedFile.getName().endsWith(".rar") || SelectedFile.getName().endsWith(".rpm")
                                    || SelectedFile.getName().endsWith(".tar.gz") || SelectedFile.getName().endsWith(".z") || SelectedFile.getName().endsWith(".zip")) {

                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, "*/*");
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            } else if (SelectedFile.getName().endsWith(".apk") || SelectedFile.getName().endsWith(".exe") || SelectedFile.getName().endsWith(".bin")
                                    || SelectedFile.getName().endsWith(".bat") || SelectedFile.getName().endsWith(".cgi") || SelectedFile.getName().endsWith(".pl")
                                    || SelectedFile.getName().endsWith(".com") || SelectedFile.getName().endsWith(".gadget") || SelectedFile.getName().endsWith(".py")
                                    || SelectedFile.getName().endsWith(".wsf") || SelectedFile.getName().endsWith(".jar")) {

                                Uri myPhotoURI = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", SelectedFile);
                                Intent myActivity2Launch = new Intent(Intent.ACTION_VIEW);
                                myActivity2Launch.setDataAndType(myPhotoURI, "*/*");
                                myActivity2Launch.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(myActivity2Launch);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (NullPointerException e) {

        }
    }


    /**
     * get the amount of used space in bytes underneath this folder (recursive)
     */
    public static long computeSize(File folder) {

        long size = 0;
        try {
            if (folder.isDirectory()) {
                File info[] = folder.listFiles();
                for (File file : info) {
                    long tempSize = 0;

                    tempSize = computeSize(file);

                    size += tempSize;
                }
            } else {
                size = folder.length();
            }
        } catch (NullPointerException e) {
        }
        return size;
    }


    /**
     * Parallel per-position lists that listDirectory replaces on every call. The adapter reads
     * names and sizes from them, and click and selection handlers read paths.
     */
    private List<String> fileNames = null;
    private List<String> filePaths = null;
    private List<String> fileSizes = null;
    /**
     * Folder that back navigates to. listDirectory sets it either to rootPath or to a parent path
     * ending in "/".
     */
    String parentPath = null;

    /**
     * Drawable ids chosen per category in listDirectory and stored in iconIds. zipIcon and
     * archiveIcon point at the same drawable.
     */
    int txtIcon = R.drawable.txtfile;
    int genericIcon = R.drawable.fileicon;
    int folderIcon = R.drawable.ic_yellow_folder;
    int musicIcon = R.drawable.ic_music_icon;
    int videoIcon = R.drawable.ic_video_icon;
    int imageIcon = R.drawable.ic_images_icon;
    int apkIcon = R.drawable.apk;
    int browserIcon = R.drawable.browser1;
    int excelIcon = R.drawable.excelfile;
    int wordIcon = R.drawable.wordfile;
    int zipIcon = R.drawable.zipfile;
    int archiveIcon = R.drawable.zipfile;
    int pdfIcon = R.drawable.pdf;

    private PackageManager packageManager = null;
    /**
     * Folder most recently passed to listDirectory. Delete and rename relist it after changing
     * files.
     */
    String currentPath = null;
    /**
     * Icon drawable per position, parallel to filePaths and sized to the listing.
     */
    int[] iconIds;
    /**
     * Each selected path followed by ">", for example "/storage/X/a.jpg>/storage/X/b>".
     * String.split drops the trailing empty piece, so splitting yields exactly the paths. With
     * nothing selected it is "", which splits into a single empty path.
     */
    String selectedPaths = "";
    List<String> pathList = new ArrayList<>();
    /**
     * 1 means the next select-all tap checks everything, and 0 means it clears.
     * onItemCheckedStateChanged resets it to 1 whenever any item is checked.
     */
    int selectAllState = 1;

    /**
     * Row views cached in the row's tag, so a recycled row skips the findViewById lookups.
     * position records which entry the row last showed.
     */
    class ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        int position;
    }

    /**
     * Serves rows for the current listing. The count comes from fileCount, item and id are both
     * the position, and the row content comes from the activity's parallel lists.
     */
    public class FileListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public FileListAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Must equal the sizes of fileNames, fileSizes and iconIds, which listDirectory sets
            // together.
            return fileCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches a row only when the grid has no view to recycle. Otherwise it
            // reuses the holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.rowsdcard1, null);
                holder.icon = convertView.findViewById(R.id.rowimagesd);
                holder.nameView = convertView.findViewById(R.id.rowtextsd);
                holder.sizeView = convertView.findViewById(R.id.rowsizesd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.icon.setId(position);
            // Copies both lists into fresh arrays on every bind and then indexes them by position.
            // A row costs time proportional to the size of the listing.
            String[] names = new String[(fileNames.size())];
            String[] sizes = new String[(fileSizes.size())];
            names = fileNames.toArray(names);
            sizes = fileSizes.toArray(sizes);
            try {
                holder.sizeView.setText(sizes[position]);
                holder.nameView.setText("" + names[position]);

                holder.icon.setImageResource(iconIds[position]);

                holder.position = position;
            } catch (Exception e) {
                startActivity(new Intent(Externel_Store_Activity.this, MainActivity.class));
            }
            return convertView;
        }
    }


    /**
     * Copies a file, or a folder with everything below it, to the target path. Folders are created
     * with mkdir, one level at a time, as the recursion descends. An existing target file is
     * truncated and overwritten. list() returns null for an unreadable folder, and that
     * NullPointerException propagates to the caller rather than being an IOException.
     */
    public void copyRecursive(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.equals(targetLocation)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (String child : children) {
                copyRecursive(new File(sourceLocation, child), new File(targetLocation, child));
            }
        } else {

            // try-with-resources closes both streams even when a read or write throws, and the
            // IOException then propagates to the paste handler.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file. With a non-empty buffer a blocking file read
                // does not return 0, so the > 0 test stops only at the end.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {

        // At "/storage/" or the volume root (listed with or without its trailing slash), back
        // opens MainActivity instead of moving up. The same test inside the try can never be true
        // once this else is taken.
        if (pathView.getText().equals("/storage/")||pathView.getText().equals(rootPath)||pathView.getText().equals(rootPath + "/")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        else {
            try {
                if (pathView.getText().equals("/storage/")||pathView.getText().equals(rootPath)) {
                    startActivity(new Intent(Externel_Store_Activity.this, MainActivity.class));
                } else {
                    // Both branches move up by listing parentPath. listDirectory has just
                    // installed its new adapter in the field, so setAdapter sets that same adapter
                    // again.
                    if (currentFile.isDirectory()) {
                        listDirectory(parentPath);
                        gridView.setAdapter(adapter);
                    } else {
                        listDirectory(parentPath);
                        gridView.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Drives the long-press selection mode. The top action menu is handled in onActionItemClicked,
     * and the bottom navigation bar is shown while the mode is active. Both work from
     * selectedPaths, which onItemCheckedStateChanged rebuilds.
     */
    private class MultiSelectListener implements AbsListView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {

            // The menu resource follows the same theme mode as onCreate. Both resources must
            // contain the fileactions group made visible below.
            MenuInflater inflater = getMenuInflater();
            int mode_night = ThemeHelper.getThemeMode(getApplicationContext());
            if (mode_night == 1) {
                inflater.inflate(R.menu.topmenu1, menu);
            } else {
                inflater.inflate(R.menu.topmenu1_dark, menu);
            }
            menu.setGroupVisible(R.id.fileactions, true);
            mode.setTitle("Select Items");

            // The bar is visible only while the mode is active. onDestroyActionMode hides it
            // again.
            bottomBarLayout.setVisibility(View.VISIBLE);
            BottomNavigationView nav_view = findViewById(R.id.bottomNavView_Bar);
            BottomNavHelper.disableShiftMode(nav_view);
            final Menu item = nav_view.getMenu();
            // The listener is installed each time a selection mode starts. It reads selectedPaths
            // at tap time, so it always sees the current selection.
            nav_view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    String[] paths = selectedPaths.split("\\>");
                    selectedFiles = new File[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        selectedFiles[i] = new File(paths[i]);
                    }

                    switch (menuItem.getItemId()) {

                        // Opens only the first selected path. The rest of the selection is
                        // ignored.
                        case R.id.open:
                            if (selectedFiles[0].isDirectory()) {
                                if (selectedFiles[0].canRead())
                                    listDirectory(paths[0]);
                                else {
                                    new AlertDialog.Builder(Externel_Store_Activity.this)
                                            .setIcon(R.drawable.folder)
                                            .setTitle("[" + selectedFiles[0].getName() + "] folder can't be read!")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                }
                            } else {
                                String extension = selectedFiles[0].getName().substring(selectedFiles[0].getName().lastIndexOf(".") + 1);
                                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                                if (type == null)
                                    type = "*/*";
                                Uri SelectedUri = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", selectedFiles[0]);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(SelectedUri, type);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                String title = getResources().getString(R.string.chooser_title);

                                // Create intent to show chooser
                                Intent chooser = Intent.createChooser(intent, title);
                                startActivityForResult(chooser, 0);
                            }

                            // Returns without finishing the action mode, so the selection stays
                            // active after open.
                            return false;
                        // Puts the same "1>" clipboard text as the top-menu copy, but under a
                        // different label, and then starts a new instance of this activity on top.
                        case R.id.copy:
                            ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData data = ClipData.newPlainText("examplestudio", "1>" + selectedPaths);
                            clip.setPrimaryClip(data);
                            Toast.makeText(Externel_Store_Activity.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Externel_Store_Activity.this, Externel_Store_Activity.class));
                            break;
                        case R.id.properties:
                            // Truncating division twice. For example, 3,500,000 bytes gives 3417
                            // KB, which is at least 1024, so the label is "3 Mb". Folders are
                            // measured recursively on the main thread.
                            long s = (computeSize(selectedFiles[0])) / 1024;

                            final String size;
                            if (s >= 1024) {

                                size = "" + (s / 1024) + " Mb";
                            } else {
                                size = "" + s + " Kb";
                            }
                            Date lastModDate = new Date(selectedFiles[0].lastModified());
                            // formatting the dateformat and assigning it to a string
                            String date = DateFormat.getDateInstance().format(lastModDate);

                            final Dialog propertiesDialog1;
                            propertiesDialog1 = new Dialog(Externel_Store_Activity.this);
                            final String finalDate3 = date;
                            propertiesDialog1.setContentView(R.layout.custom_properties);
                            TextView nameInProp = propertiesDialog1.findViewById(R.id.nameinproperties);
                            TextView typeInProp = propertiesDialog1.findViewById(R.id.typeinproperties);
                            TextView locationInProp = propertiesDialog1.findViewById(R.id.locationinproperties);
                            TextView sizeInProp = propertiesDialog1.findViewById(R.id.sizeinproperties);
                            TextView dateInProp = propertiesDialog1.findViewById(R.id.dateinproperties);

                            nameInProp.setText("" + selectedFiles[0].getName().toString());
                            typeInProp.setText("" + (selectedFiles[0].isDirectory() ? "Directory" : "File"));
                            locationInProp.setText("" + selectedFiles[0].getPath().toString());
                            sizeInProp.setText("" + size);
                            dateInProp.setText(finalDate3);
                            Button okBtn = propertiesDialog1.findViewById(R.id.okinproperties);
                            Button cancelBtn = propertiesDialog1.findViewById(R.id.cancelinproperties);

                            okBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    propertiesDialog1.dismiss();
                                }
                            });

                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    propertiesDialog1.dismiss();
                                }
                            });

                            propertiesDialog1.show();
                            return false;
                        case R.id.share:
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<>();
                            for (String path : paths) {
                                File file = new File(path);
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free", file);
                                files.add(uri);

                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                                    files);
                            startActivity(intent);
                            break;
                        default:
                            return false;
                    }
                    // Reached only by copy and share. Open and properties return earlier and leave
                    // the mode open.
                    mode.finish();

                    // Returning false tells BottomNavigationView not to mark the tapped item as
                    // selected.
                    return false;
                }
            });


            // Returning true lets the action mode start. Returning false would cancel the
            // long-press selection.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Hides the bottom bar whenever the mode ends, whether by finish() or by the user
            // backing out.
            bottomBarLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {

            // Split on each tap, so a handler sees the selection as it stood at the moment of the
            // tap.
            final String[] paths = selectedPaths.split("\\>");
            final File[] files = new File[paths.length];

            for (int i = 0; i < paths.length; i++) {
                files[i] = new File(paths[i]);
            }

            switch (item.getItemId()) {
                // The clipboard text is the mode token plus the selection, for example
                // "1>/storage/X/a.jpg>". The paste menu item reads token 0 as the mode and the
                // rest as sources.
                case R.id.copylong:
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Sam", "1>" + selectedPaths);
                    clip.setPrimaryClip(data);
                    Toast.makeText(Externel_Store_Activity.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                    mode.finish();
                    break;
                // Token "2" makes the later paste move each source by renaming it instead of
                // copying.
                case R.id.cutlong:
                    ClipboardManager clip1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData data1 = ClipData.newPlainText("Sam", "2>" + selectedPaths);
                    clip1.setPrimaryClip(data1);
                    Toast.makeText(Externel_Store_Activity.this, "Marked for movement", Toast.LENGTH_SHORT).show();
                    mode.finish();
                    break;
                case R.id.sharingfile:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent.setType("*/*");
                    ArrayList<Uri> shareFiles = new ArrayList<>();
                    for (String path : paths) {
                        File file = new File(path);
                        Uri uri = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", file);
                        shareFiles.add(uri);

                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            shareFiles);
                    startActivity(intent);
                    mode.finish();
                    break;
                // Same behaviour as the bottom-bar open: a folder is listed in place if it is
                // readable, and a file goes to a chooser typed from its last extension.
                case R.id.open:
                    if (files[0].isDirectory()) {
                        if (files[0].canRead())
                            listDirectory(paths[0]);
                        else {
                            new AlertDialog.Builder(Externel_Store_Activity.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + files[0].getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    } else {
                        String extension = files[0].getName().substring(files[0].getName().lastIndexOf(".") + 1);
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (type == null)
                            type = "*/*";

                        Uri SelectedUri = FileProvider.getUriForFile(Externel_Store_Activity.this, "com.velvatra.fileexplorer.free", files[0]);

                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setDataAndType(SelectedUri, type);
                        intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String title = getResources().getString(R.string.chooser_title);

                        // Create intent to show chooser
                        Intent chooser = Intent.createChooser(intent2, title);
                        startActivityForResult(chooser, 0);
                    }

                    break;
                // Asks for confirmation in a custom dialog. The action mode is finished right
                // after the dialog is shown, but the final paths array captured here keeps the
                // selection for the confirm handler.
                case R.id.deletelong:

                    final AlertDialog dialog1;
                    AlertDialog.Builder alert1 = new AlertDialog.Builder(Externel_Store_Activity.this);
                    View alertView1 = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
                    alert1.setView(alertView1);
                    dialog1 = alert1.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout yesButton1 = alertView1.findViewById(R.id.yesindelete);

                    RelativeLayout cancelButton1 = alertView1.findViewById(R.id.cancelindelete);

                    yesButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each path is deleted separately, with one toast per path; a
                            // folder goes with everything in it.
                            dialog1.dismiss();

                            new Random();
                            for (String path2 : paths) {
                                File file2 = new File(path2);
                                Uri uri1 = Uri.parse(file2 + "");
                                File toDelete = new File(String.valueOf(file2));
                                if (util.Utils.deleteTree(toDelete)) {
                                    Toast.makeText(Externel_Store_Activity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Externel_Store_Activity.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                }
                                // Relists currentPath after each path, so the grid catches up as
                                // the loop goes. currentPath itself does not change during the
                                // loop.
                                listDirectory(currentPath);
                            }
                        }
                    });

                    cancelButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    mode.finish();
                    break;
                // Same properties dialog as the bottom-bar version. This branch does not finish
                // the action mode, so the selection stays active behind the dialog.
                case R.id.properties:
                    long s = (computeSize(files[0])) / 1024;

                    final String size;
                    if (s >= 1024)
                        size = "" + (s / 1024) + " Mb";
                    else
                        size = "" + s + " Kb";
                    Date lastModDate = new Date(files[0].lastModified());
                    // formatting the dateformat and assigning it to a string
                    String date = DateFormat.getDateInstance().format(lastModDate);

                    final Dialog propertiesDialog;
                    propertiesDialog = new Dialog(Externel_Store_Activity.this);
                    final String finalDate = date;
                    propertiesDialog.setContentView(R.layout.custom_properties);
                    TextView nameInProp = propertiesDialog.findViewById(R.id.nameinproperties);
                    TextView typeInProp = propertiesDialog.findViewById(R.id.typeinproperties);
                    TextView locationInProp = propertiesDialog.findViewById(R.id.locationinproperties);
                    TextView sizeInProp = propertiesDialog.findViewById(R.id.sizeinproperties);
                    TextView dateInProp = propertiesDialog.findViewById(R.id.dateinproperties);

                    nameInProp.setText("" + files[0].getName().toString());
                    typeInProp.setText("" + (files[0].isDirectory() ? "Directory" : "File"));
                    locationInProp.setText("" + files[0].getPath().toString());
                    sizeInProp.setText("" + size);
                    dateInProp.setText(finalDate);
                    Button okBtn = propertiesDialog.findViewById(R.id.okinproperties);
                    Button cancelBtn = propertiesDialog.findViewById(R.id.cancelinproperties);

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            propertiesDialog.dismiss();
                        }
                    });

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            propertiesDialog.dismiss();
                        }
                    });

                    propertiesDialog.show();
                    break;
                // The user types a new base name, with the current full name shown as a hint, and
                // the extension is added from the old name by the chains below. A later match
                // overwrites an earlier one; for example, "photo.png.txt" renamed to "x" becomes
                // "x.png" in the first chain and then "x.txt" in the document chain.
                case R.id.renamefile:

                    final AlertDialog dialog2;
                    AlertDialog.Builder alert2 = new AlertDialog.Builder(Externel_Store_Activity.this);
                    View alertView2 = getLayoutInflater().inflate(R.layout.renaming_dialog, null);
                    alert2.setView(alertView2);
                    dialog2 = alert2.create();
                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout yesButton2 = alertView2.findViewById(R.id.yesinrename);

                    RelativeLayout cancelButton2 = alertView2.findViewById(R.id.cancelinrename);

                    final EditText nameInRename = alertView2.findViewById(R.id.nameinrename);
                    nameInRename.setHint(files[0].getName());

                    yesButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog2.dismiss();
                            String name;

                            // The chains below run one after another, and each later match
                            // overwrites name. If no listed extension appears in the name, it keeps
                            // its own.
                            if (files[0].getName().contains(".png"))
                                name = String.valueOf(nameInRename.getText() + ".png");
                            else if (files[0].getName().contains(".ai"))
                                name = String.valueOf(nameInRename.getText() + ".ai");
                            else if (files[0].getName().contains(".bmp"))
                                name = String.valueOf(nameInRename.getText() + ".bmp");
                            else if (files[0].getName().contains(".gif"))
                                name = String.valueOf(nameInRename.getText() + ".gif");
                            else if (files[0].getName().contains(".ico"))
                                name = String.valueOf(nameInRename.getText() + ".ico");
                            else if (files[0].getName().contains(".jpeg"))
                                name = String.valueOf(nameInRename.getText() + ".jpeg");
                            else if (files[0].getName().contains(".jpg"))
                                name = String.valueOf(nameInRename.getText() + ".jpg");
                            else if (files[0].getName().endsWith(".ps"))
                                name = String.valueOf(nameInRename.getText() + ".ps");
                            else if (files[0].getName().contains(".psd"))
                                name = String.valueOf(nameInRename.getText() + ".psd");
                            else if (files[0].getName().contains(".svg"))
                                name = String.valueOf(nameInRename.getText() + ".svg");
                            else if (files[0].getName().endsWith(".tif"))
                                name = String.valueOf(nameInRename.getText() + ".tif");
                            else if (files[0].getName().contains(".tiff"))
                                name = String.valueOf(nameInRename.getText() + ".tiff");
                            else if (files[0].getName().contains(".JPG"))
                                name = String.valueOf(nameInRename.getText() + ".JPG");
                            else
                                name = String.valueOf(nameInRename.getText() + util.Utils.extensionOf(files[0]));

                            if (files[0].getName().contains(".mp4"))
                                name = String.valueOf(nameInRename.getText() + ".mp4");
                            else if (files[0].getName().contains(".3g2"))
                                name = String.valueOf(nameInRename.getText() + ".3g2");
                            else if (files[0].getName().contains(".3gp"))
                                name = String.valueOf(nameInRename.getText() + ".3gp");
                            else if (files[0].getName().contains(".avi"))
                                name = String.valueOf(nameInRename.getText() + ".avi");
                            else if (files[0].getName().contains(".flv"))
                                name = String.valueOf(nameInRename.getText() + ".flv");
                            else if (files[0].getName().contains(".h264"))
                                name = String.valueOf(nameInRename.getText() + ".h264");
                            else if (files[0].getName().contains(".m4v"))
                                name = String.valueOf(nameInRename.getText() + ".m4v");
                            else if (files[0].getName().contains(".mkv"))
                                name = String.valueOf(nameInRename.getText() + ".mkv");
                            else if (files[0].getName().contains(".mov"))
                                name = String.valueOf(nameInRename.getText() + ".mov");
                            else if (files[0].getName().contains(".mpg"))
                                name = String.valueOf(nameInRename.getText() + ".mpg");
                            else if (files[0].getName().contains(".mpeg"))
                                name = String.valueOf(nameInRename.getText() + ".mpeg");
                            else if (files[0].getName().contains(".rm"))
                                name = String.valueOf(nameInRename.getText() + ".rm");
                            else if (files[0].getName().contains(".swf"))
                                name = String.valueOf(nameInRename.getText() + ".swf");
                            else if (files[0].getName().contains(".vob"))
                                name = String.valueOf(nameInRename.getText() + ".vob");
                            else if (files[0].getName().contains(".wmv"))
                                name = String.valueOf(nameInRename.getText() + ".wmv");

                            if (files[0].getName().contains(".odt"))
                                name = String.valueOf(nameInRename.getText() + ".odt");


                            if (files[0].getName().contains(".mp3"))
                                name = String.valueOf(nameInRename.getText() + ".mp3");

                            else if (files[0].getName().contains(".aac"))
                                name = String.valueOf(nameInRename.getText() + ".aac");
                            else if (files[0].getName().contains(".m4a"))
                                name = String.valueOf(nameInRename.getText() + ".m4a");
                            else if (files[0].getName().contains(".mp3"))
                                name = String.valueOf(nameInRename.getText() + ".mp3");
                            else if (files[0].getName().contains(".aif"))
                                name = String.valueOf(nameInRename.getText() + ".aif");
                            else if (files[0].getName().contains(".cda"))
                                name = String.valueOf(nameInRename.getText() + ".cda");
                            else if (files[0].getName().endsWith(".mid"))
                                name = String.valueOf(nameInRename.getText() + ".mid");
                            else if (files[0].getName().contains(".midi"))
                                name = String.valueOf(nameInRename.getText() + ".midi");
                            else if (files[0].getName().contains(".mpa"))
                                name = String.valueOf(nameInRename.getText() + ".mpa");
                            else if (files[0].getName().contains(".ogg"))
                                name = String.valueOf(nameInRename.getText() + ".ogg");
                            else if (files[0].getName().contains(".wav"))
                                name = String.valueOf(nameInRename.getText() + ".wav");
                            else if (files[0].getName().contains(".wma"))
                                name = String.valueOf(nameInRename.getText() + ".wma");
                            else if (files[0].getName().contains(".wpl"))
                                name = String.valueOf(nameInRename.getText() + ".wpl");

                            if (files[0].getName().contains(".odt"))
                                name = String.valueOf(nameInRename.getText() + ".odt");
                            else if (files[0].getName().contains(".pdf"))
                                name = String.valueOf(nameInRename.getText() + ".pdf");
                            else if (files[0].getName().contains(".PDF"))
                                name = String.valueOf(nameInRename.getText() + ".PDF");
                            else if (files[0].getName().contains(".rtf"))
                                name = String.valueOf(nameInRename.getText() + ".rtf");
                            else if (files[0].getName().contains(".tex"))
                                name = String.valueOf(nameInRename.getText() + ".tex");
                            else if (files[0].getName().contains(".txt"))
                                name = String.valueOf(nameInRename.getText() + ".txt");
                            else if (files[0].getName().contains(".wks"))
                                name = String.valueOf(nameInRename.getText() + ".wks");
                            else if (files[0].getName().contains(".wps"))
                                name = String.valueOf(nameInRename.getText() + ".wps");
                            else if (files[0].getName().contains(".wpd"))
                                name = String.valueOf(nameInRename.getText() + ".wpd");

                            if (files[0].getName().contains(".bak"))
                                name = String.valueOf(nameInRename.getText() + ".bak");
                            else if (files[0].getName().contains(".cab"))
                                name = String.valueOf(nameInRename.getText() + ".cab");
                            else if (files[0].getName().contains(".cfg"))
                                name = String.valueOf(nameInRename.getText() + ".cfg");
                            else if (files[0].getName().contains(".cpl"))
                                name = String.valueOf(nameInRename.getText() + ".cpl");
                            else if (files[0].getName().contains(".cur"))
                                name = String.valueOf(nameInRename.getText() + ".cur");
                            else if (files[0].getName().contains(".dll"))
                                name = String.valueOf(nameInRename.getText() + ".dll");
                            else if (files[0].getName().contains(".dmp"))
                                name = String.valueOf(nameInRename.getText() + ".dmp");
                            else if (files[0].getName().contains(".drv"))
                                name = String.valueOf(nameInRename.getText() + ".drv");
                            else if (files[0].getName().contains(".icns"))
                                name = String.valueOf(nameInRename.getText() + ".icns");
                            else if (files[0].getName().contains(".ico"))
                                name = String.valueOf(nameInRename.getText() + ".ico");
                            else if (files[0].getName().contains(".ini"))
                                name = String.valueOf(nameInRename.getText() + ".ini");
                            else if (files[0].getName().contains(".lnk"))
                                name = String.valueOf(nameInRename.getText() + ".lnk");
                            else if (files[0].getName().contains(".msi"))
                                name = String.valueOf(nameInRename.getText() + ".msi");
                            else if (files[0].getName().contains(".sys"))
                                name = String.valueOf(nameInRename.getText() + ".sys");
                            else if (files[0].getName().contains(".tmp"))
                                name = String.valueOf(nameInRename.getText() + ".tmp");

                            if (files[0].getName().contains(".ods"))
                                name = String.valueOf(nameInRename.getText() + ".ods");
                            else if (files[0].getName().endsWith(".xls"))
                                name = String.valueOf(nameInRename.getText() + ".xls");
                            else if (files[0].getName().contains(".xlsx"))
                                name = String.valueOf(nameInRename.getText() + ".xlsx");

                            if (files[0].getName().endsWith(".doc"))
                                name = String.valueOf(nameInRename.getText() + ".doc");
                            else if (files[0].getName().contains(".cs"))
                                name = String.valueOf(nameInRename.getText() + ".cs");
                            else if (files[0].getName().contains(".sh"))
                                name = String.valueOf(nameInRename.getText() + ".sh");
                            else if (files[0].getName().contains(".docx"))
                                name = String.valueOf(nameInRename.getText() + ".docx");
                            else if (files[0].getName().endsWith(".h"))
                                name = String.valueOf(nameInRename.getText() + ".h");
                            else if (files[0].getName().contains(".swift"))
                                name = String.valueOf(nameInRename.getText() + ".swift");
                            else if (files[0].getName().endsWith(".c"))
                                name = String.valueOf(nameInRename.getText() + ".c");
                            else if (files[0].getName().contains(".java"))
                                name = String.valueOf(nameInRename.getText() + ".java");
                            else if (files[0].getName().contains(".vb"))
                                name = String.valueOf(nameInRename.getText() + ".vb");
                            else if (files[0].getName().contains(".key"))
                                name = String.valueOf(nameInRename.getText() + ".key");
                            else if (files[0].getName().endsWith(".ppt"))
                                name = String.valueOf(nameInRename.getText() + ".ppt");
                            else if (files[0].getName().contains(".odp"))
                                name = String.valueOf(nameInRename.getText() + ".odp");
                            else if (files[0].getName().contains(".pptx"))
                                name = String.valueOf(nameInRename.getText() + ".pptx");
                            else if (files[0].getName().contains(".pps"))
                                name = String.valueOf(nameInRename.getText() + ".pps");

                            if (files[0].getName().endsWith(".asp"))
                                name = String.valueOf(nameInRename.getText() + ".asp");
                            else if (files[0].getName().contains(".cfm"))
                                name = String.valueOf(nameInRename.getText() + ".cfm");
                            else if (files[0].getName().contains(".css"))
                                name = String.valueOf(nameInRename.getText() + ".css");
                            else if (files[0].getName().endsWith(".js"))
                                name = String.valueOf(nameInRename.getText() + ".js");
                            else if (files[0].getName().contains(".php"))
                                name = String.valueOf(nameInRename.getText() + ".php");
                            else if (files[0].getName().contains(".xhtml"))
                                name = String.valueOf(nameInRename.getText() + ".xhtml");
                            else if (files[0].getName().contains(".aspx"))
                                name = String.valueOf(nameInRename.getText() + ".aspx");
                            else if (files[0].getName().contains(".cgi"))
                                name = String.valueOf(nameInRename.getText() + ".cgi");
                            else if (files[0].getName().endsWith(".htm"))
                                name = String.valueOf(nameInRename.getText() + ".htm");
                            else if (files[0].getName().contains(".jsp"))
                                name = String.valueOf(nameInRename.getText() + ".jsp");
                            else if (files[0].getName().contains(".py"))
                                name = String.valueOf(nameInRename.getText() + ".py");
                            else if (files[0].getName().contains(".cer"))
                                name = String.valueOf(nameInRename.getText() + ".cer");
                            else if (files[0].getName().contains(".pl"))
                                name = String.valueOf(nameInRename.getText() + ".pl");
                            else if (files[0].getName().contains(".HTML"))
                                name = String.valueOf(nameInRename.getText() + ".HTML");
                            else if (files[0].getName().contains(".part"))
                                name = String.valueOf(nameInRename.getText() + ".part");
                            else if (files[0].getName().contains(".rss"))
                                name = String.valueOf(nameInRename.getText() + ".rss");

                            if (files[0].getName().contains(".7z"))
                                name = String.valueOf(nameInRename.getText() + ".7z");
                            else if (files[0].getName().contains(".pkg"))
                                name = String.valueOf(nameInRename.getText() + ".pkg");
                            else if (files[0].getName().endsWith(".tar.gz"))
                                name = String.valueOf(nameInRename.getText() + ".tar.gz");
                            else if (files[0].getName().endsWith(".tar"))
                                name = String.valueOf(nameInRename.getText() + ".tar");
                            else if (files[0].getName().contains(".arj"))
                                name = String.valueOf(nameInRename.getText() + ".arj");
                            else if (files[0].getName().contains(".rar"))
                                name = String.valueOf(nameInRename.getText() + ".rar");
                            else if (files[0].getName().endsWith(".z"))
                                name = String.valueOf(nameInRename.getText() + ".z");
                            else if (files[0].getName().contains(".deb"))
                                name = String.valueOf(nameInRename.getText() + ".deb");
                            else if (files[0].getName().contains(".rpm"))
                                name = String.valueOf(nameInRename.getText() + ".rpm");
                            else if (files[0].getName().contains(".zip"))
                                name = String.valueOf(nameInRename.getText() + ".zip");
                            else if (files[0].getName().contains(".ziip"))
                                name = String.valueOf(nameInRename.getText() + ".ziip");
                            else if (files[0].getName().contains(".apk"))
                                name = String.valueOf(nameInRename.getText() + ".apk");
                            else if (files[0].getName().contains(".bat"))
                                name = String.valueOf(nameInRename.getText() + ".bat");
                            else if (files[0].getName().contains(".wsf"))
                                name = String.valueOf(nameInRename.getText() + ".wsf");
                            else if (files[0].getName().contains(".exe"))
                                name = String.valueOf(nameInRename.getText() + ".exe");
                            else if (files[0].getName().contains(".cgi"))
                                name = String.valueOf(nameInRename.getText() + ".cgi");
                            else if (files[0].getName().contains(".gadget"))
                                name = String.valueOf(nameInRename.getText() + ".gadget");
                            else if (files[0].getName().contains(".jar"))
                                name = String.valueOf(nameInRename.getText() + ".jar");
                            else if (files[0].getName().contains(".bin"))
                                name = String.valueOf(nameInRename.getText() + ".bin");

                            // The renamed file stays in the same folder. The boolean result of
                            // renameTo is not checked, and the grid is relisted either way.
                            final File to = new File(files[0].getParent(), name);
                            final File from = new File(files[0].getPath(), "");

                            from.renameTo(to);
                            listDirectory(currentPath);
                        }
                    });

                    cancelButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog2.dismiss();
                        }
                    });

                    dialog2.show();
                    break;
                // Checking each position fires onItemCheckedStateChanged once per item. After the
                // loop the state is set to 0, so the next tap clears the selection and the icon
                // ends as the deselect image.
                case R.id.selectAll:
                    if (selectAllState == 1) {
                        item.setIcon(ContextCompat.getDrawable(Externel_Store_Activity.this,
                                R.drawable.selectall));
                        selectedPaths = "";
                        // setItemChecked triggers onItemCheckedStateChanged, which rebuilds
                        // selectedPaths from every checked position in grid order.
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, true);
                        }
                        item.setIcon(ContextCompat.getDrawable(Externel_Store_Activity.this,
                                R.drawable.deselect));
                        selectAllState = 0;
                    } else if (selectAllState == 0) {
                        item.setIcon(ContextCompat.getDrawable(Externel_Store_Activity.this,
                                R.drawable.deselect));
                        // Clearing each position fires the same callback, which leaves
                        // selectedPaths empty once nothing remains checked.
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, false);
                        }
                        selectAllState = 1;
                        item.setIcon(ContextCompat.getDrawable(Externel_Store_Activity.this,
                                R.drawable.selectall));
                    }
                    break;
            }
            return true;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Loops over every grid position and rebuilds selectedPaths in grid order, whatever
            // order the items were checked in. For example, checking position 2 and then 0 gives
            // "path0>path2>".
            final int checkedCount = gridView.getCount();
            SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();

            selectedPaths = "";
            for (int i = 0; i < checkedCount; i++) {
                if (checkedItems.get(i)) {
                    selectAllState = 1;

                    selectedPaths += (String) filePaths.get(i) + ">";
                }
            }

            // Shows the number of checked items as the subtitle and clears it when the count drops
            // to 0.
            final int checked_count = gridView.getCheckedItemCount();
            switch (checked_count) {
                case 0:
                    mode.setSubtitle(null);
                    break;
                default:
                    mode.setSubtitle("" + checked_count);
                    break;
            }
        }
    }

    /**
     * A progress dialog still showing when the activity is destroyed would leak its window.
     * Cancelling it here prevents that when the activity closes before StartupTask finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {

            if (loadingDialog.isShowing()) {

                loadingDialog.cancel();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // New folder and Paste, which the screens that mark files for copy or move send the user
        // here for.
        getMenuInflater().inflate(R.menu.sdcard_menu, menu);
        return true;
    }
    /**
     * curPath is captured when the menu item is tapped. The dialogs' handlers use this value even
     * though paste clears and relists pathView later.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final String curPath;
        curPath = (String) pathView.getText();
        switch (item.getItemId()) {
            case R.id.newf:
                final Dialog iNewFolderDialog = new Dialog(Externel_Store_Activity.this);
                iNewFolderDialog.setContentView(R.layout.new_folder_dialog);
                iNewFolderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RelativeLayout yesButton = iNewFolderDialog.findViewById(R.id.yesinnewfolder);
                RelativeLayout cancelButton = iNewFolderDialog.findViewById(R.id.cancelinnewfolder);

                final EditText nameInNewFolder = iNewFolderDialog.findViewById(R.id.nameinnewfolder);

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        iNewFolderDialog.dismiss();
                        String newFolderName = String.valueOf(nameInNewFolder.getText());
                        // The path gets a doubled slash, for example "/storage/X/Docs" + "/" + "/"
                        // + "New". java.io.File collapses duplicate separators, so the folder made
                        // is "/storage/X/Docs/New". mkdirs also creates any missing parents.
                        File newFolder = new File(curPath + File.separator + "/" + newFolderName);
                        newFolder.mkdirs();
                        listDirectory(curPath);
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        iNewFolderDialog.dismiss();
                    }
                });

                iNewFolderDialog.show();
                break;
            // After confirmation, paste reads the clipboard, splits it into mode and sources, and
            // copies or moves each source into the folder shown in pathView.
            case R.id.pasting:
                final AlertDialog pasteAlertDialog;
                AlertDialog.Builder pasteAlert = new AlertDialog.Builder(Externel_Store_Activity.this);
                View pasteDialog = getLayoutInflater().inflate(R.layout.pasting_dialog, null);
                pasteAlert.setView(pasteDialog);
                pasteAlertDialog = pasteAlert.create();
                pasteAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                pasteAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RelativeLayout yesButtonInPaste = pasteDialog.findViewById(R.id.yesinpaste);

                RelativeLayout cancelButtonInPaste = pasteDialog.findViewById(R.id.cancelinpaste);

                yesButtonInPaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pasteAlertDialog.dismiss();

                        ClipboardManager clip;

                        clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // When there is no clip, the fields keep their values from an earlier
                        // paste. If no paste has happened yet, clipSources is null, and the loop's
                        // NullPointerException is caught by the outer catch.
                        if (clip.getPrimaryClip() != null) {
                            ClipData d = clip.getPrimaryClip();
                            ClipData.Item item = d.getItemAt(0);
                            String all = String.valueOf(item.getText());
                            // For example, "2>/storage/X/a.jpg>/storage/X/b>" gives mode "2" and
                            // the sources "/storage/X/a.jpg" and "/storage/X/b".
                            String copiedFilesArray[] = all.split("\\>");


                            clipMode = copiedFilesArray[0];
                            clipSources = new String[copiedFilesArray.length - 1];
                            clipTargets = new String[copiedFilesArray.length - 1];
                            for (int i = 1; i < copiedFilesArray.length; i++) {
                                clipSources[i - 1] = copiedFilesArray[i];
                            }
                        }

                        try {
                            for (int i1 = 0; i1 < clipSources.length; i1++) {
                                clipTargets[i1] = clipSources[i1];
                                File filename = new File(clipTargets[i1]);
                                File source = new File(clipTargets[i1] + "");
                                // The target keeps the source's name inside the listed folder. For
                                // example, "/storage/X/a.jpg" pasted while "/storage/X/Pics" is
                                // shown goes to "/storage/X/Pics/a.jpg".
                                File target = new File(pathView.getText() + File.separator + filename.getName());
                                try {

                                    if (clipMode.equals("2")) {

                                        // Moving is a rename, which works only when source and
                                        // target are on the same filesystem; otherwise the failure
                                        // toast is shown. After a successful rename the old path
                                        // no longer exists, so deleteFile finds nothing to delete,
                                        // and the scan broadcast is sent for the old path.
                                        if (!source.equals(target) && source.renameTo(target)) {
                                            Toast.makeText(Externel_Store_Activity.this.getApplicationContext(), "pasting yes1 " + filename.getName(), Toast.LENGTH_SHORT).show();

                                            deleteFile(Externel_Store_Activity.this, String.valueOf(source));
                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(source)))));
                                        } else {

                                            Toast.makeText(Externel_Store_Activity.this, "pasting failed " + filename.getName(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else if (clipMode.equals("1")) {

                                        // An IOException from copying one source is printed by the
                                        // inner catch, and the loop then goes on with the next
                                        // source.
                                        copyRecursive(source, target);
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Clears the label before relisting curPath once per source.
                                // listDirectory sets the label again if the listing succeeds.
                                pathView.setText("");
                                listDirectory(curPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                cancelButtonInPaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pasteAlertDialog.dismiss();
                    }
                });
                pasteAlertDialog.show();
                break;


        }
        return true;
    }

}
