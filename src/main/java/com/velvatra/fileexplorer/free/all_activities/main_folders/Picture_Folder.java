/*
 * Browses the device's Pictures folder in a grid and lets the user open, select, copy, move,
 * rename, delete, share and inspect its entries. loadDirectory fills parallel lists of names,
 * paths, size labels and icon ids, which FileAdapter reads by position, and it reinstalls the
 * grid's click and multi-choice listeners on every load. The selection is kept as one
 * '>'-separated path string that the action-mode menu and the bottom bar split back into files.
 * Copy and cut put that string on the system clipboard behind a mode prefix, and the paste option
 * reads it back into the folder currently shown. Files go to other apps as FileProvider content
 * URIs with read permission granted.
 */
package com.velvatra.fileexplorer.free.all_activities.main_folders;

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
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.ExitActivity;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import interstitial.InterstitialAdManager;
import base.BaseActivity;
import navigation.BottomNavHelper;
import filters.DateRangeFileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Listing, adapter and listeners all share state through the fields below. Each listener reads
 * those fields at the moment it fires, so a reload between selecting and acting changes what the
 * action sees.
 */
public class Picture_Folder extends BaseActivity {


    InterstitialAdManager adManager;

    /**
     * Rebuilt from selectedPaths each time a bottom-bar item is tapped. It starts as an empty
     * array so that it is never null.
     */
    File[] selectedFiles = new File[0];
    String pendingPath = null;
    /**
     * loadDirectory reuses this as its loop variable, so after a load it refers to the last entry
     * listed. onBackPressed reads it, and a null value before the first load is caught there.
     */
    File currentFile;
    /**
     * Hidden in onCreate, shown when a multi-choice action mode starts, and hidden again in
     * onDestroyActionMode.
     */
    LinearLayout bottomBar;
    FrameLayout adPlaceholder;


    /**
     * Holds the app-specific directory on each external volume, filled in onCreate through
     * ContextCompat. An entry can be null for a volume that is not currently available.
     */
    public File[] storageDirs;


    /**
     * The pattern requires no integer digit and allows up to two fraction digits, so 3.456 prints
     * as "3.46" and 0.5 as ".5". The field is static and shared; in the shown code every call runs
     * on the main thread.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");
    /**
     * Created in LoadTask.onPreExecute and dismissed in onPostExecute. onDestroy cancels it if the
     * activity goes away while it is still showing.
     */
    private ProgressDialog loadingDialog = null;
    /**
     * These fields are rebuilt together by loadDirectory. Index i of fileNames, filePaths,
     * fileSizes and iconIds describes grid position i, and fileCount is the count the adapter
     * reports.
     */
    private List<String> fileNames = null;
    private int fileCount = 0;
    private List<String> filePaths = null;
    private List<String> fileSizes = null;

    /**
     * Top folder of this browser, ending in a separator. loadDirectory and onBackPressed compare
     * paths to it by plain string equality, so it counts as the root only when passed in exactly
     * this form.
     */
    private String rootPath = Environment.getExternalStorageDirectory()+File.separator+"Pictures"+File.separator;
    /**
     * Target of back navigation. loadDirectory sets it to the folder above the one shown, or to
     * rootPath itself when the root is shown.
     */
    String parentPath = null;
    /**
     * First field of the pasted clipboard text: "1" marks a copy and "2" marks a move.
     */
    String clipMode;
    /**
     * sourcePaths holds the clipboard paths after the mode field. targetPaths has the same length
     * and receives the same strings during paste.
     */
    String sourcePaths[],targetPaths[];
    /**
     * Drawable ids that loadDirectory picks for each entry by suffix. zipIcon and archiveIcon use
     * the same drawable.
     */
    int txtIcon = R.drawable.txtfile;
    int fileIcon = R.drawable.fileicon;
    int folderIcon = R.drawable.folder;
    int musicIcon = R.drawable.musicfile;
    int videoIcon = R.drawable.videofile;
    int pictureIcon = R.drawable.picfile;
    int apkIcon = R.drawable.apk;
    int browserIcon = R.drawable.browser1;
    int excelIcon = R.drawable.excelfile;
    int wordIcon = R.drawable.wordfile;
    int zipIcon = R.drawable.zipfile;
    int archiveIcon = R.drawable.zipfile;
    int pdfIcon = R.drawable.pdf;
    private PackageManager packageManager = null;
    FileAdapter adapter;
    /**
     * One drawable id per entry, parallel to fileNames and read by FileAdapter.getView.
     */
    int[] iconIds;
    /**
     * Sized to each listing, with every entry set to null by loadDirectory; rows draw only
     * iconIds.
     */
    Bitmap[] thumbnails;
    GridView listView;
    /**
     * Folder most recently passed to loadDirectory; delete and rename reload it afterwards.
     */
    String currentPath = null;
    /**
     * Shows the current folder. Back navigation, the options menu and paste all take the folder
     * from its text.
     */
    private TextView pathView;

    /**
     * Paths of the checked entries, each followed by '>', in grid order, rebuilt from scratch on
     * every check change. For example, checking positions 0 and 3 gives "p0>p3>".
     */
    String selectedPaths = "";
    List<String> historyPaths = new ArrayList<>();
    /**
     * A value of 1 means the next select-all tap checks every row; 0 means it clears them all.
     */
    int selectAllState = 1;
    /**
     * Set to 1 when a tapped file matched an extension group and was handed off or answered with a
     * toast, and set to 0 when no group matched.
     */
    int fileOpened = 0;

    // Total size in bytes, directories summed recursively
    public static long computeSize(File file) {
        long size = 0;
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            // an unreadable folder lists as null and adds nothing
            if (subFiles != null)
            for (File sub : subFiles) {
                // Only regular-file lengths are added, so a directory's own entry counts for
                // nothing. For example, a folder with a 2,000-byte file and a subfolder holding a
                // 500-byte file totals 2,500.
                size += computeSize(sub);
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * At the root, or at the literal /storage/emulated/0/ path, a press starts MainActivity.
     * Anywhere else it lists parentPath, so back from .../Pictures/Trips/ shows .../Pictures/.
     * super.onBackPressed is never called, so back alone never finishes this activity.
     */
    @Override
    public void onBackPressed() {

        if (pathView.getText().equals("/storage/emulated/0/")|| pathView.getText().equals(rootPath)) {
            startActivity(new Intent(this, MainActivity.class));

        } else {
            try {
                if (pathView.getText().equals("/storage/emulated/0/") || pathView.getText().equals(rootPath)) {
                    startActivity(new Intent(this, MainActivity.class));

                } else {
                    // The parent folder is reloaded in either case. Any exception, such as
                    // currentFile still being null, is printed and the press then does nothing.
                    if (currentFile.isDirectory()) {
                        loadDirectory(parentPath);
                        listView.setAdapter(adapter);
                    } else {
                        loadDirectory(parentPath);
                        listView.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private boolean isExternalStorageMounted() {
        String externalStorageState;
        switch (externalStorageState = Environment.getExternalStorageState()) {
            case Environment.MEDIA_MOUNTED:
                return true;
            default:
                return true;
        }
    }


    /**
     * Order matters here. execute() runs onPreExecute right away, so the loading dialog appears at
     * once, but onPostExecute is posted to the main thread and cannot run until onCreate returns.
     * By then pathView and listView below are assigned, ready for loadDirectory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.phone_activity);
        new LoadTask().execute();

        pathView = findViewById(R.id.pathfav);
        listView = findViewById(R.id.listfav);

        adManager = new InterstitialAdManager(getApplicationContext(), this, null);
        initBaseActivity();

        bottomBar = findViewById(R.id.bottomBar);
        // The bottom bar holds the copy, cut, delete and share actions and stays hidden until a
        // selection starts an action mode.
        bottomBar.setVisibility(View.GONE);



         storageDirs = ContextCompat.getExternalFilesDirs(this, null);
        // Date Time
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        // The filtered listing below only prints to standard output: each entry the filter accepts
        // is logged with its last-modified day in yyyy-MM-dd form.
        DateRangeFileFilter filter = new DateRangeFileFilter("2018-10-12", "2018-10-22");

        File file = new File(Environment.getExternalStorageDirectory() + File.separator);
        File[] files1 = file.listFiles(filter);
        // a root that cannot be listed (no storage permission) lists as null
        if (files1 != null)
        for (File aFile : files1) {
            System.out.println(aFile.getName() + " " + f.format(new Date(aFile.lastModified())));
        }


        //path
        isExternalStorageMounted();
        if (isExternalStorageMounted()) {
            Environment.getExternalStorageDirectory();
        }


    }

    /**
     * Inflates the toolbar menu whose items onOptionsItemSelected handles and forces the item with
     * id menu to be visible. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        if (menu != null) {
            menu.findItem(R.id.menu).setVisible(true);
        }
        return true;
    }


    /**
     * Adapter
     */
    public class FileAdapter extends BaseAdapter {
        /**
         * The adapter holds no data of its own: every call reads the outer parallel lists. A
         * reload is therefore picked up once the grid is given a new adapter or told that the data
         * changed.
         */
        private LayoutInflater inflater;

        public FileAdapter() {

            inflater = (LayoutInflater) getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

        }


        @Override
        public int getCount() {

            // fileCount is set to the listing length before any list is filled, so it always
            // matches the lists once loadDirectory finishes.
            return fileCount;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only; the click and check listeners index filePaths
            // with that same position.
            return position;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A row is inflated only when convertView is null, and its child views
         * are cached in a ViewHolder stored as the tag, so later binds skip findViewById.
         */
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.rowsdcard1, null);
                viewHolder.icon = convertView.findViewById(
                        R.id.rowimagesd);
                viewHolder.nameText = convertView
                        .findViewById(R.id.rowtextsd);
                viewHolder.sizeText = convertView
                        .findViewById(R.id.rowsizesd);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();


            }
            // The icon view's id is reset on every bind, so a recycled row's id follows the
            // position it now shows.
            viewHolder.icon.setId(position);


            // The lists are copied to arrays on each bind and indexed by position. All three share
            // one length with iconIds because the same loadDirectory pass fills them.
            String arrFiles[] = new String[fileNames.size()];
            arrFiles = fileNames.toArray(arrFiles);
            String arrFileSize[] = new String[fileSizes.size()];
            arrFileSize = fileSizes.toArray(arrFileSize);

            try {
                viewHolder.sizeText.setText(arrFileSize[position]);
                viewHolder.nameText.setText("" + arrFiles[position]);
                viewHolder.icon.setImageResource(iconIds[position]);
                viewHolder.position = position;
            } catch (Exception ex) {
                // If binding throws, for example for a position past the arrays, MainActivity is
                // started and the row is returned still showing whatever it held before.
                startActivity(new Intent(Picture_Folder.this, MainActivity.class));
            }
            return convertView;
        }
    }

    /**-----Load Directory Method Start-----**/
    private void loadDirectory(String path) {

        // Lists one folder. It sets the path label and currentPath, recomputes parentPath, builds
        // the parallel lists and icon ids for each entry, then installs a new FileAdapter and new
        // listeners on the grid. The path must name a listable directory: listFiles returns null
        // for anything else, and reading its length then throws a NullPointerException to the
        // caller.
        final String currentDir = path;
        pathView.setText(currentDir);
        currentPath = currentDir;
        // New lists are made on each call rather than cleared. The adapter reads these fields
        // directly, so rows switch to the new listing once the grid is rebound below.
        fileNames = new ArrayList<>();
        fileSizes = new ArrayList<>();
        filePaths = new ArrayList<>();

        File rootFolder = new File(currentDir);
        final File[] files = rootFolder.listFiles();
        File parentPathTemp = new File(currentDir);
        // Outside the root, File drops the trailing separator, so .../Pictures/Trips/ yields the
        // parent .../Pictures, and the added "/" makes it .../Pictures/. That string equals
        // rootPath when storage is /storage/emulated/0. At the root the parent stays the root,
        // which is what onBackPressed tests for.
        if (!path.equals(rootPath)) {
            parentPath = parentPathTemp.getParent() + "/";
        } else {
            parentPath = rootPath;
        }

        // fileCount, iconIds and thumbnails are sized before the loop, so index i lines up with
        // the i-th add to each list.
        fileCount = files.length;
        iconIds = new int[files.length];
        thumbnails = new Bitmap[files.length];
        for (int i = 0; i < files.length; i++) {
            currentFile = files[i];
            String fileSize;
            // Size is cut to whole kilobytes before scaling. For example, 3,670,016 bytes gives
            // 3584 KB, which is at least 1024, so it is shown as 3584 / 1024 = 3.5, labelled "3.5
            // Mb". A file under 1024 bytes becomes 0 KB. Folders go through computeSize, which
            // walks every nested file on the main thread.
            long sizeLong = (computeSize(currentFile) / 1024);
            float sizeFloat = (float) sizeLong;
            // The thresholds are in KB: 1,048,576 KB and up is shown in Gb, and 1024 KB up to that
            // in Mb.
            if (sizeFloat >= (1024 * 1024)) {
                fileSize = (sizeFormat.format(sizeFloat / (1024 * 1024)) + " Gb");
            } else if (sizeFloat >= 1024) {
                fileSize = (sizeFormat.format(sizeFloat / 1024) + " Mb");
            } else {
                fileSize = (sizeFormat.format(sizeFloat) + " Kb");
            }


            String fileSizeCountString = fileSize;
            // A path and a size label are added for every entry, directory or not, so the lists
            // stay the same length as fileCount.
            filePaths.add(currentFile.getPath());
            fileSizes.add(fileSizeCountString);
            if (currentFile.isDirectory()) {
                fileNames.add(currentFile.getName());
                iconIds[i] = folderIcon;
                thumbnails[i] = null;

            } else {

                fileNames.add(currentFile.getName());


                // Suffix tests are case-sensitive, and the first matching group wins. "a.ico" hits
                // the system-file group before the image group and gets fileIcon. "IMG.PNG"
                // matches no group and also gets fileIcon, while ".JPG" is listed explicitly in
                // the image group.
                if (currentFile.getName().endsWith(".mp3") || currentFile.getName().endsWith(".aif")
                        || currentFile.getName().endsWith(".cda")
                        || currentFile.getName().endsWith(".mid")
                        || currentFile.getName().endsWith(".midi")
                        || currentFile.getName().endsWith(".mpa")
                        || currentFile.getName().endsWith(".ogg")
                        || currentFile.getName().endsWith(".wav")
                        || currentFile.getName().endsWith(".wma")
                        || currentFile.getName().endsWith(".wpl")
                        || currentFile.getName().endsWith(".acc")
                        || currentFile.getName().endsWith(".m4a")) {
                    iconIds[i] = musicIcon;
                    thumbnails[i] = null;


                } else if (currentFile.getName().endsWith(".mp4")
                        || currentFile.getName().endsWith(".3g2")
                        || currentFile.getName().endsWith(".3gp")
                        || currentFile.getName().endsWith(".avi")
                        || currentFile.getName().endsWith(".flv")
                        || currentFile.getName().endsWith(".h264")
                        || currentFile.getName().endsWith(".m4v")
                        || currentFile.getName().endsWith(".mkv")
                        || currentFile.getName().endsWith(".mov")
                        || currentFile.getName().endsWith(".mp4")
                        || currentFile.getName().endsWith(".mpg")
                        || currentFile.getName().endsWith(".mpeg")
                        || currentFile.getName().endsWith(".rm")
                        || currentFile.getName().endsWith(".swf")
                        || currentFile.getName().endsWith(".vob")
                        || currentFile.getName().endsWith(".wmv")
                        ) {
                    iconIds[i] = videoIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".tex")
                        || currentFile.getName().endsWith(".txt")) {
                    iconIds[i] = txtIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".odt")
                        || currentFile.getName().endsWith(".pdf")
                        || currentFile.getName().endsWith(".rtf")
                        || currentFile.getName().endsWith(".wks")
                        || currentFile.getName().endsWith(".wpd")
                        || currentFile.getName().endsWith(".wps")) {
                    iconIds[i] = pdfIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".bak")
                        || currentFile.getName().endsWith(".cab")
                        || currentFile.getName().endsWith(".cfg")
                        || currentFile.getName().endsWith(".cpl")
                        || currentFile.getName().endsWith(".cur")
                        || currentFile.getName().endsWith(".dll")
                        || currentFile.getName().endsWith(".dmp")
                        || currentFile.getName().endsWith(".drv")
                        || currentFile.getName().endsWith(".icns")
                        || currentFile.getName().endsWith(".ico")
                        || currentFile.getName().endsWith(".ini")
                        || currentFile.getName().endsWith(".lnk")
                        || currentFile.getName().endsWith(".msi")
                        || currentFile.getName().endsWith(".sys")
                        || currentFile.getName().endsWith(".tmp")) {
                    iconIds[i] = fileIcon;
                    thumbnails[i] = null;

                } else if (
                        currentFile.getName().endsWith(".ods")
                                || currentFile.getName().endsWith(".ods")
                                || currentFile.getName().endsWith(".xls")
                                || currentFile.getName().endsWith(".xlsx")) {
                    iconIds[i] = excelIcon;
                    thumbnails[i] = null;

                } else if (
                        currentFile.getName().endsWith(".doc")
                                || currentFile.getName().endsWith(".docx")
                                || currentFile.getName().endsWith(".c")
                                || currentFile.getName().endsWith(".class")
                                || currentFile.getName().endsWith(".cpp")
                                || currentFile.getName().endsWith(".cs")
                                || currentFile.getName().endsWith(".h")
                                || currentFile.getName().endsWith(".java")
                                || currentFile.getName().endsWith(".sh")
                                || currentFile.getName().endsWith(".swift")
                                || currentFile.getName().endsWith(".vb")) {
                    // Word-processor and source-code suffixes share the word icon, and the next
                    // group gives presentation suffixes the same icon.
                    iconIds[i] = wordIcon;
                    thumbnails[i] = null;


                } else if (
                        currentFile.getName().endsWith(".key")
                                || currentFile.getName().endsWith(".odp")
                                || currentFile.getName().endsWith(".pps")
                                || currentFile.getName().endsWith(".ppt")
                                || currentFile.getName().endsWith(".pptx")
                                || currentFile.getName().endsWith(".java")
                                || currentFile.getName().endsWith(".sh")
                                || currentFile.getName().endsWith(".swift")
                                || currentFile.getName().endsWith(".vb")
                        ) {
                    iconIds[i] = wordIcon;
                    thumbnails[i] = null;

                } else if (

                        currentFile.getName().endsWith(".asp")
                                || currentFile.getName().endsWith(".aspx")
                                || currentFile.getName().endsWith(".cer")
                                || currentFile.getName().endsWith(".cfm")
                                || currentFile.getName().endsWith(".cgi")
                                || currentFile.getName().endsWith(".pl")
                                || currentFile.getName().endsWith(".css")
                                || currentFile.getName().endsWith(".htm")
                                || currentFile.getName().endsWith(".html")
                                || currentFile.getName().endsWith(".js")
                                || currentFile.getName().endsWith(".jsp")
                                || currentFile.getName().endsWith(".part")
                                || currentFile.getName().endsWith(".php")
                                || currentFile.getName().endsWith(".py")
                                || currentFile.getName().endsWith(".rss")
                                || currentFile.getName().endsWith(".xhtml")) {
                    iconIds[i] = browserIcon;
                    thumbnails[i] = null;

                } else if (

                        currentFile.getName().endsWith(".ai")
                                || currentFile.getName().endsWith(".bmp")
                                || currentFile.getName().endsWith(".gif")
                                || currentFile.getName().endsWith(".ico")
                                || currentFile.getName().endsWith(".jpeg")
                                || currentFile.getName().endsWith(".jpg")
                                || currentFile.getName().endsWith(".png")
                                || currentFile.getName().endsWith(".ps")
                                || currentFile.getName().endsWith(".psd")
                                || currentFile.getName().endsWith(".svg")
                                || currentFile.getName().endsWith(".tif")
                                || currentFile.getName().endsWith(".tiff")
                                || currentFile.getName().endsWith(".JPG")) {
                    // Image suffixes get the picture icon; no thumbnail is produced for them.
                    Uri.fromFile(new File(currentFile.getPath()));
                    thumbnails[i] = null;
                    iconIds[i] = pictureIcon;


                } else if (
                        currentFile.getName().endsWith(".7z")
                                || currentFile.getName().endsWith(".arj")
                                || currentFile.getName().endsWith(".deb")
                                || currentFile.getName().endsWith(".pkg")
                                || currentFile.getName().endsWith(".rar")
                                || currentFile.getName().endsWith(".rpm")
                                || currentFile.getName().endsWith(".tar.gz")
                                || currentFile.getName().endsWith(".z")) {
                    iconIds[i] = zipIcon;
                    thumbnails[i] = null;

                } else if (
                        currentFile.getName().endsWith(".zip")
                                || currentFile.getName().endsWith(".ziip")) {
                    iconIds[i] = archiveIcon;
                    thumbnails[i] = null;


                } else if (
                        currentFile.getName().endsWith(".apk")
                                || currentFile.getName().endsWith(".exe")
                                || currentFile.getName().endsWith(".bin")
                                || currentFile.getName().endsWith(".bat")
                                || currentFile.getName().endsWith(".cgi")
                                || currentFile.getName().endsWith(".pl")
                                || currentFile.getName().endsWith(".com")
                                || currentFile.getName().endsWith(".gadget")
                                || currentFile.getName().endsWith(".py")
                                || currentFile.getName().endsWith(".wsf")
                                || currentFile.getName().endsWith(".jar")
                                ) {
                    iconIds[i] = apkIcon;
                    thumbnails[i] = null;

                } else {
                    // Anything unmatched, including names with no dot, gets the generic file icon.
                    iconIds[i] = fileIcon;
                    thumbnails[i] = null;
                }


            }


        }

        // Each load installs a new adapter and new listeners; the previous ones are dropped along
        // with the old listing.
        adapter = new FileAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Modal multi-choice mode lets a long press start an action mode. Its check changes
        // rebuild selectedPaths through MultiChoiceListener.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new MultiChoiceListener());
        // Opens folders, or hands non-directory files to a matching viewer
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The tapped position indexes filePaths from the listing that installed this
                // listener.
                File fileTemp = new File(filePaths.get(position));
                try {
                    if (fileTemp.isDirectory() && !fileTemp.canRead()) {
                        new AlertDialog.Builder(Picture_Folder.this)
                                .setIcon(R.drawable.folder)
                                .setTitle(
                                        "[" + fileTemp.getName()
                                                + "] folder can't be read!")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {

                                            }
                                        }).show();
                    }


                    // A readable folder is listed in place, which also replaces this listener and
                    // the adapter. An unreadable one gets an OK-only dialog naming the folder.
                    if (fileTemp.isDirectory()) {

                        if (fileTemp.canRead())
                            loadDirectory(filePaths.get(position));
                        else {
                            new AlertDialog.Builder(Picture_Folder.this).setIcon(
                                    R.drawable.folder).setTitle(
                                    "[" + fileTemp.getName()
                                            + "] " + "folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {


                                                }
                                            }).show();
                        }
                    } else {
                        // Files are dispatched by suffix in a fixed order. Each opening branch
                        // sends an ACTION_VIEW intent with a FileProvider content URI and
                        // FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the file
                        // without path access. getUriForFile throws IllegalArgumentException for a
                        // file outside the provider's roots, and startActivity throws
                        // ActivityNotFoundException when no app accepts the type; both end in the
                        // catch below.
                        if (fileTemp.getName().endsWith(".mp3")
                                || fileTemp.getName().endsWith(".aif") || fileTemp.getName().endsWith(".cda")
                                || fileTemp.getName().endsWith(".mid")
                                || fileTemp.getName().endsWith(".midi")
                                || fileTemp.getName().endsWith(".mpa")
                                || fileTemp.getName().endsWith(".ogg")
                                || fileTemp.getName().endsWith(".wav")
                                || fileTemp.getName().endsWith(".wpl")
                                || fileTemp.getName().endsWith(".wma")
                                || fileTemp.getName().endsWith(".acc")
                                || fileTemp.getName().endsWith(".m4a")) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "audio/*");
                            fileOpened = 1;
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                        } else if (fileTemp.getName().endsWith(".mp4")
                                || fileTemp.getName().endsWith(".3g2")
                                || fileTemp.getName().endsWith(".3gp")
                                || fileTemp.getName().endsWith(".avi")
                                || fileTemp.getName().endsWith(".flv")
                                || fileTemp.getName().endsWith(".h264")
                                || fileTemp.getName().endsWith(".m4v")
                                || fileTemp.getName().endsWith(".mkv")
                                || fileTemp.getName().endsWith(".mov")
                                || fileTemp.getName().endsWith(".mp4")
                                || fileTemp.getName().endsWith(".mpg")
                                || fileTemp.getName().endsWith(".mpeg")
                                || fileTemp.getName().endsWith(".rm")
                                || fileTemp.getName().endsWith(".swf")
                                || fileTemp.getName().endsWith(".vob")
                                || fileTemp.getName().endsWith(".wmv")
                                ) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "video/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                            fileOpened = 1;
                        }
                        else if (fileTemp.getName().endsWith(".doc")
                                || fileTemp.getName().endsWith(".docx")
                                || fileTemp.getName().endsWith(".odt")
                                || fileTemp.getName().endsWith(".pdf")
                                || fileTemp.getName().endsWith(".rtf")
                                || fileTemp.getName().endsWith(".tex")
                                || fileTemp.getName().endsWith(".txt")
                                || fileTemp.getName().endsWith(".wks")
                                || fileTemp.getName().endsWith(".wpd")
                                || fileTemp.getName().endsWith(".wps")) {
                            String fileMimeType;
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            fileMimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileTemp.getName()));

                            // Check if MIME type found otherwise use generic "text/*"
                            if (fileMimeType == null) {
                                fileMimeType = "text/*";

                            }

                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this, "com.velvatra.fileexplorer.free", fileTemp);
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);

                            newIntent.setDataAndType(uri, fileMimeType);
                            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(newIntent);

                            fileOpened = 1;

                        } else if (fileTemp.getName().endsWith(".bak")
                                || fileTemp.getName().endsWith(".cab")
                                || fileTemp.getName().endsWith(".cfg")
                                || fileTemp.getName().endsWith(".cpl")
                                || fileTemp.getName().endsWith(".cur")
                                || fileTemp.getName().endsWith(".dll")
                                || fileTemp.getName().endsWith(".dmp")
                                || fileTemp.getName().endsWith(".drv")
                                || fileTemp.getName().endsWith(".icns")
                                || fileTemp.getName().endsWith(".ico")
                                || fileTemp.getName().endsWith(".ini")
                                || fileTemp.getName().endsWith(".lnk")
                                || fileTemp.getName().endsWith(".msi")
                                || fileTemp.getName().endsWith(".sys")
                                || fileTemp.getName().endsWith(".tmp")
                                ) {
                            fileOpened = 1;
                            Toast toast = Toast.makeText(Picture_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                            toast.show();

                        } else if (fileTemp.getName().endsWith(".ods")
                                || fileTemp.getName().endsWith(".ods")
                                || fileTemp.getName().endsWith(".xls")
                                || fileTemp.getName().endsWith(".xlsx")
                                ) {
                            fileOpened = 1;
                            Toast toast = Toast.makeText(Picture_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                            toast.show();

                        } else if (fileTemp.getName().endsWith(".c")
                                || fileTemp.getName().endsWith(".class")
                                || fileTemp.getName().endsWith(".cpp")
                                || fileTemp.getName().endsWith(".cs")
                                || fileTemp.getName().endsWith(".h")
                                || fileTemp.getName().endsWith(".java")
                                || fileTemp.getName().endsWith(".sh")
                                || fileTemp.getName().endsWith(".swift")
                                || fileTemp.getName().endsWith(".vb")
                                ) {
                            String fileMimeType;
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            fileMimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileTemp.getName()));

                            // Check if MIME type found otherwise use generic "*/*"
                            if (fileMimeType == null) {
                                fileMimeType = "*/*";

                            }

                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this, "com.velvatra.fileexplorer.free", fileTemp);
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            newIntent.setDataAndType(uri, fileMimeType);
                            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(newIntent);

                            fileOpened = 1;

                        }
                        else if (fileTemp.getName().endsWith(".key")
                        || fileTemp.getName().endsWith(".odp")
                        || fileTemp.getName().endsWith(".pps")
                        || fileTemp.getName().endsWith(".ppt")
                        || fileTemp.getName().endsWith(".pptx")
                        || fileTemp.getName().endsWith(".java")
                        || fileTemp.getName().endsWith(".sh")
                        || fileTemp.getName().endsWith(".swift")
                        || fileTemp.getName().endsWith(".vb")
                        ){
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                        else if (
                                fileTemp.getName().endsWith(".asp")
                                || fileTemp.getName().endsWith(".aspx")
                                        || fileTemp.getName().endsWith(".cer")
                                || fileTemp.getName().endsWith(".cfm")
                                || fileTemp.getName().endsWith(".cgi")
                                || fileTemp.getName().endsWith(".pl")
                                || fileTemp.getName().endsWith(".css")
                                || fileTemp.getName().endsWith(".htm")
                                || fileTemp.getName().endsWith(".html")
                                || fileTemp.getName().endsWith(".js")
                                || fileTemp.getName().endsWith(".jsp")
                                || fileTemp.getName().endsWith(".part")
                                || fileTemp.getName().endsWith(".php")
                                || fileTemp.getName().endsWith(".py")
                                || fileTemp.getName().endsWith(".rss")
                                || fileTemp.getName().endsWith(".xhtml")
                                ) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                            fileOpened = 1;
                        }
                        else if (fileTemp.getName().endsWith(".ai")
                                || fileTemp.getName().endsWith(".bmp")
                                || fileTemp.getName().endsWith(".gif")
                                || fileTemp.getName().endsWith(".ico")
                                || fileTemp.getName().endsWith(".jpeg")
                                || fileTemp.getName().endsWith(".jpg")
                                || fileTemp.getName().endsWith(".png")
                                || fileTemp.getName().endsWith(".ps")
                                || fileTemp.getName().endsWith(".psd")
                                || fileTemp.getName().endsWith(".svg")
                                || fileTemp.getName().endsWith(".tif")
                                || fileTemp.getName().endsWith(".tiff")
                                || fileTemp.getName().endsWith(".JPG")
                                ) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "image/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                            fileOpened = 1;
                        }
                        else if (fileTemp.getName().endsWith(".7z")
                                || fileTemp.getName().endsWith(".arj")
                                || fileTemp.getName().endsWith(".deb")
                                || fileTemp.getName().endsWith(".pkg")
                                || fileTemp.getName().endsWith(".rar")
                                || fileTemp.getName().endsWith(".rpm")
                                || fileTemp.getName().endsWith(".tar.gz")
                                || fileTemp.getName().endsWith(".z")
                                || fileTemp.getName().endsWith(".zip")
                                ) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                            fileOpened = 1;
                        }
                        else if (fileTemp.getName().endsWith(".apk")
                                || fileTemp.getName().endsWith(".exe")
                                || fileTemp.getName().endsWith(".bin")
                                || fileTemp.getName().endsWith(".bat")
                                || fileTemp.getName().endsWith(".cgi")
                                || fileTemp.getName().endsWith(".pl")
                                || fileTemp.getName().endsWith(".com")
                                || fileTemp.getName().endsWith(".gadget")
                                || fileTemp.getName().endsWith(".py")
                                || fileTemp.getName().endsWith(".wsf")
                                || fileTemp.getName().endsWith(".jar")


                                ) {
                            Uri uri = FileProvider.getUriForFile(Picture_Folder.this,
                                    "com.velvatra.fileexplorer.free", fileTemp);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                            fileOpened = 1;
                        } else {
                            // No group matched, so nothing is opened and fileOpened goes back to
                            // 0.
                            fileOpened = 0;
                        }

                    }

                } catch (Exception e1) {
                    // Any failure above, from a missing viewer to an out-of-range position, is
                    // printed and the tap is dropped.
                    e1.printStackTrace();
                }



            }
        });



    }

    /**
     * Cancelling a dialog that is still showing keeps its window from outliving the activity. This
     * happens when the activity is destroyed during the one-second startup load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null)
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
    }

    /**
     * Caches one recycled row's views for FileAdapter.getView; position records the row index at
     * bind time.
     */
    class ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView sizeText;
        int position;
    }

    /**
     * Drives the contextual action mode. The top menu offers open, select-all, rename and
     * properties, while copy, cut, delete and share sit on the bottom bar shown for the mode's
     * lifetime. Both sets of actions read the selection from selectedPaths at the moment of the
     * tap.
     */
    private class MultiChoiceListener implements GridView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(ActionMode actionmode, Menu menu) {

            getMenuInflater().inflate(R.menu.topmenu1, menu);
            actionmode.setTitle("Select Items");
            bottomBar.setVisibility(View.VISIBLE);
            // This local variable shadows the LinearLayout field of the same name; the field is
            // the one shown and hidden.
            BottomNavigationView bottomBar = findViewById(R.id.bottomNavView_Bar);
            BottomNavHelper.disableShiftMode(bottomBar);
            Menu menuNav = bottomBar.getMenu();
            // A new navigation listener replaces the previous one each time an action mode starts.
            bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    // String.split drops the trailing empty field, so "/a/x.jpg>/a/y.jpg>" gives
                    // two paths. With nothing selected, the empty string yields one empty path.
                    String[] temPaths = selectedPaths.split("\\>");
                    selectedFiles = new File[temPaths.length];
                    for (int i = 0; i < temPaths.length; i++) {
                        selectedFiles[i] = new File(temPaths[i]);
                    }
                    switch (menuItem.getItemId()) {

                        case R.id.copy:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The clipboard text is the mode prefix followed by the selection,
                            // e.g. "1>/a/x.jpg>/a/y.jpg>". Paste splits it on '>' and reads the
                            // first field as the mode; the label is never read back.
                            ClipData clip = ClipData.newPlainText("bestapps", "1>" + selectedPaths);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(Picture_Folder.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            // A new instance of this activity is started, which lists the root
                            // again after its one-second load, so the user can move to a folder to
                            // paste into.
                            startActivity(new Intent(Picture_Folder.this, Picture_Folder.class));

                            break;

                        case R.id.cut:

                            ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Prefix "2" tells paste to move the files with renameTo instead of
                            // copying them.
                            ClipData clip1 = ClipData.newPlainText("bestapps", "2>" + selectedPaths);
                            clipboard1.setPrimaryClip(clip1);


                            File f = new File(String.valueOf(clip1));
                            Intent scanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(f));
                            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to rescan the
                            // file URI it carries.
                            sendBroadcast(scanIntent);


                            Toast.makeText(Picture_Folder.this, "Marked for movement", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Picture_Folder.this, Picture_Folder.class));

                            break;

                        case R.id.delete:

                            try {
                                AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                                        Picture_Folder.this);
                                View mView = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
                                RelativeLayout yesindelete = mView.findViewById(R.id.yesindelete);
                                RelativeLayout cancelindelete = mView.findViewById(R.id.cancelindelete);

                                mBuilder.setView(mView);

                                final AlertDialog dialog13 = mBuilder.create();
                                dialog13.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                dialog13.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                yesindelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog13.dismiss();
                                        Random generator = new Random();

                                    // Deletion uses the paths captured when the bar item was
                                    // tapped. A folder goes with everything in it; a failed delete
                                    // shows the error toast.
                                    String[] idsList = temPaths;
                                        for (String idsList1 : idsList) {
                                            File fileTemp = new File(idsList1);
                                            Uri.parse("" + fileTemp);
                                            if (util.Utils.deleteTree(new File(String.valueOf(fileTemp)))) {
                                                Toast.makeText(Picture_Folder.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(Picture_Folder.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                            }
                                            // The folder is reloaded after each path, so the grid
                                            // reflects every deletion in turn.
                                            loadDirectory(currentPath);
                                        }
                                    }



                                });
                                cancelindelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog13.dismiss();
                                    }
                                });
                                dialog13.show();
                                // This case finishes the action mode itself and returns early,
                                // because the return skips the finish call after the switch.
                                actionmode.finish();
                                return false;

                            } catch (NullPointerException e) {
                                // A NullPointerException while building the dialog is printed, and
                                // the tap returns without finishing the action mode.
                                e.printStackTrace();
                                return false;
                            }

                        case R.id.share:

                            Intent share = new Intent();
                            // Every selected path goes as a content URI in one
                            // ACTION_SEND_MULTIPLE intent with a wildcard type. The read-grant
                            // flag lets receivers open the streams.
                            share.setAction(Intent.ACTION_SEND_MULTIPLE);
                            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            share.setType("*/*");
                            ArrayList<Uri> fileUris = new ArrayList<>();

                            for (String temPath : temPaths) {
                                File fileIn = new File(temPath);
                                Uri u = FileProvider.getUriForFile(
                                        getApplicationContext(),
                                        "com.velvatra.fileexplorer.free", fileIn);
                                fileUris.add(u);
                            }
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                            startActivity(share);

                            break;
                        default:
                            return false;
                    }
                    // Copy, cut and share end the action mode here, which hides the bottom bar
                    // through onDestroyActionMode.
                    actionmode.finish();

                    return false;
                }
            });

            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem) {
            // Top-menu actions act on files[0], the first checked entry in grid order, except
            // select-all, which acts on the whole grid.
            String[] temPaths = selectedPaths.split("\\>");
            File[] files = new File[temPaths.length];
            for (int i = 0; i < temPaths.length; i++) {
                files[i] = new File(temPaths[i]);
            }

            switch (menuitem.getItemId()) {

                case R.id.open:

                    // A readable folder is listed in place; an unreadable one gets the same
                    // OK-only dialog as a tap in the grid.
                    if (files[0].isDirectory()) {

                        if (files[0].canRead()) {
                            loadDirectory(temPaths[0]);

                        } else {
                            new AlertDialog.Builder(Picture_Folder.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle(
                                            "["
                                                    + files[0]
                                                    .getName()
                                                    + "] folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {


                                                }
                                            }).show();
                        }
                    } else {


                        String fileMimeType;
                        MimeTypeMap myMime;




                        myMime = MimeTypeMap.getSingleton();
                        String extensionName = files[0].getName();
                        extensionName = extensionName.substring(extensionName.lastIndexOf(".") + 1);
                        fileMimeType = myMime.getMimeTypeFromExtension(extensionName);

                        // Check if MIME type found otherwise use generic "*/*"
                        if (fileMimeType == null) {
                            fileMimeType = "*/*";

                        }

                        Uri uri = FileProvider.getUriForFile(Picture_Folder.this, "com.velvatra.fileexplorer.free", files[0]);
                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        newIntent.setDataAndType(uri, fileMimeType);
                        newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String title = getResources().getString(R.string.chooser_title);
                        // A chooser is forced, so the user picks the app every time. It is titled
                        // from the chooser_title string and started with request code 0.
                        Intent mmChooser = Intent.createChooser(newIntent, title);

                        startActivityForResult(mmChooser, 0);
                    }
                    break;

                case R.id.selectAll:

                    // Checking rows fires onItemCheckedStateChanged, which sets selectAllState
                    // back to 1 for every checked row, so the state can only be set to 0 after
                    // this loop. Clearing selectedPaths first is harmless, since each check
                    // rebuilds it.
                    if (selectAllState == 1) {

                        menuitem.setIcon(ContextCompat.getDrawable(
                                Picture_Folder.this, R.drawable.selectall));

                        selectedPaths = "";
                        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                            listView.setItemChecked(i, true);
                        }

                        selectAllState = 0;


                        menuitem.setIcon(ContextCompat.getDrawable(
                                Picture_Folder.this, R.drawable.deselect));
                    } else if (selectAllState == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(
                                Picture_Folder.this, R.drawable.deselect));

                        // Unchecking every row makes the list end the modal action mode itself,
                        // which hides the bottom bar through onDestroyActionMode.
                        for (int i = 0; i < listView.getAdapter().getCount(); i++)
                            listView.setItemChecked(i, false);

                        selectAllState = 1;

                        menuitem.setIcon(ContextCompat.getDrawable(
                                Picture_Folder.this, R.drawable.selectall));
                    }

                    break;


                // Rename keeps the file's extension. The typed text becomes the base name, an
                // extension recovered from the old name is appended, and renameTo moves the file
                // within its own folder.
                case R.id.renamefile:
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                            Picture_Folder.this);
                    View mView = getLayoutInflater().inflate(R.layout.renaming_dialog, null);

                    RelativeLayout yesinpaste = mView.findViewById(R.id.yesinrename);
                    RelativeLayout cancelinpaste = mView.findViewById(R.id.cancelinrename);

                    mBuilder.setView(mView);
                    final AlertDialog dialog1 = mBuilder.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    EditText nameinrename = mView.findViewById(R.id.nameinrename);

                    // The current name is shown as a hint only, so the field starts empty, and the
                    // typed text replaces the whole base name.
                    nameinrename.setHint(files[0].getName());

                    yesinpaste.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            // files was built from the menu tap, so the renamed file is whichever
                            // entry was first checked at that tap, even if the selection changed
                            // while the dialog was open.
                            final String con = files[0].getName();

                            // Each group below may override the name chosen by the groups before it
                            String TxtNm;
                            //---------image files
                            if (con.contains(".png")) {
                                // For example, "holiday.jpeg" matches ".jpeg" in this chain and no
                                // later group, so the new name is the typed text plus ".jpeg".
                                TxtNm = nameinrename.getText() + ".png";
                            } else if (files[0].getName().contains(".ai")) {
                                TxtNm = nameinrename.getText() + ".ai";
                            } else if (files[0].getName().contains(".bmp")) {
                                TxtNm = nameinrename.getText() + ".bmp";
                            } else if (files[0].getName().contains(".gif")) {
                                TxtNm = nameinrename.getText() + ".gif";
                            } else if (files[0].getName().contains(".ico")) {
                                TxtNm = nameinrename.getText() + ".ico";
                            } else if (files[0].getName().contains(".jpeg")) {
                                TxtNm = nameinrename.getText() + ".jpeg";
                            } else if (files[0].getName().contains(".jpg")) {
                                TxtNm = nameinrename.getText() + ".jpg";
                            } else if (files[0].getName().endsWith(".ps")) {
                                // endsWith is used where a shorter suffix is a prefix of a longer
                                // one. contains(".ps") would also match "a.psd", and "a.tiff" must
                                // not stop at ".tif"; ".mid" and ".midi" below follow the same
                                // rule.
                                TxtNm = nameinrename.getText() + ".ps";
                            } else if (files[0].getName().contains(".psd")) {
                                TxtNm = nameinrename.getText() + ".psd";
                            } else if (files[0].getName().contains(".svg")) {
                                TxtNm = nameinrename.getText() + ".svg";
                            } else if (files[0].getName().endsWith(".tif")) {
                                TxtNm = nameinrename.getText() + ".tif";
                            } else if (files[0].getName().contains(".tiff")) {
                                TxtNm = nameinrename.getText() + ".tiff";
                            } else if (files[0].getName().contains(".JPG")) {
                                TxtNm = nameinrename.getText() + ".JPG";
                            } else {
                                // TxtNm stays null when no image suffix matched; the later groups,
                                // or the fallback, fill it in.
                                TxtNm = null;
                            }

                            // ---------------------------------------------------------------------video files
                            if (files[0].getName().contains(".mp4")) {
                                TxtNm = nameinrename.getText() + ".mp4";
                            } else if (files[0].getName().contains(".3g2")) {
                                TxtNm = nameinrename.getText() + ".3g2";
                            } else if (files[0].getName().contains(".3gp")) {
                                TxtNm = nameinrename.getText() + ".3gp";
                            } else if (files[0].getName().contains(".avi")) {
                                TxtNm = nameinrename.getText() + ".avi";
                            } else if (files[0].getName().contains(".flv")) {
                                TxtNm = nameinrename.getText() + ".flv";
                            } else if (files[0].getName().contains(".h264")) {
                                TxtNm = nameinrename.getText() + ".h264";
                            } else if (files[0].getName().contains(".m4v")) {
                                TxtNm = nameinrename.getText() + ".m4v";
                            } else if (files[0].getName().contains(".mkv")) {
                                TxtNm = nameinrename.getText() + ".mkv";
                            } else if (files[0].getName().contains(".mov")) {
                                TxtNm = nameinrename.getText() + ".mov";
                            } else if (files[0].getName().contains(".mpg")) {
                                TxtNm = nameinrename.getText() + ".mpg";
                            } else if (files[0].getName().contains(".mpeg")) {
                                TxtNm = nameinrename.getText() + ".mpeg";
                            } else if (files[0].getName().contains(".rm")) {
                                TxtNm = nameinrename.getText() + ".rm";
                            } else if (files[0].getName().contains(".swf")) {
                                TxtNm = nameinrename.getText() + ".swf";
                            } else if (files[0].getName().contains(".vob")) {
                                TxtNm = nameinrename.getText() + ".vob";
                            } else if (files[0].getName().contains(".wmv")) {
                                TxtNm = nameinrename.getText() + ".wmv";
                            }

                            if (files[0].getName().contains(".odt")) {
                                TxtNm = nameinrename.getText() + ".odt";
                            }

                            //---------audio files
                            if (files[0].getName().contains(".mp3")) {
                                TxtNm = nameinrename.getText() + ".mp3";
                            } else if (files[0].getName().contains(".aac")) {
                                TxtNm = nameinrename.getText() + ".aac";
                            } else if (files[0].getName().contains(".m4a")) {
                                TxtNm = nameinrename.getText() + ".m4a";
                            } else if (files[0].getName().contains(".mp3")) {
                                TxtNm = nameinrename.getText() + ".mp3";
                            } else if (files[0].getName().contains(".aif")) {
                                TxtNm = nameinrename.getText() + ".aif";
                            } else if (files[0].getName().contains(".cda")) {
                                TxtNm = nameinrename.getText() + ".cda";
                            } else if (files[0].getName().endsWith(".mid")) {
                                TxtNm = nameinrename.getText() + ".mid";
                            } else if (files[0].getName().contains(".midi")) {
                                TxtNm = nameinrename.getText() + ".midi";
                            } else if (files[0].getName().contains(".mpa")) {
                                TxtNm = nameinrename.getText() + ".mpa";
                            } else if (files[0].getName().contains(".ogg")) {
                                TxtNm = nameinrename.getText() + ".ogg";
                            } else if (files[0].getName().contains(".wav")) {
                                TxtNm = nameinrename.getText() + ".wav";
                            } else if (files[0].getName().contains(".wma")) {
                                TxtNm = nameinrename.getText() + ".wma";
                            } else if (files[0].getName().contains(".wpl")) {
                                TxtNm = nameinrename.getText() + ".wpl";
                            }

                            //---------file
                            if (files[0].getName().contains(".odt")) {
                                TxtNm = nameinrename.getText() + ".odt";
                            } else if (files[0].getName().contains(".pdf")) {
                                TxtNm = nameinrename.getText() + ".pdf";
                            } else if (files[0].getName().contains(".PDF")) {
                                TxtNm = nameinrename.getText() + ".PDF";
                            } else if (files[0].getName().contains(".rtf")) {
                                TxtNm = nameinrename.getText() + ".rtf";
                            } else if (files[0].getName().contains(".tex")) {
                                TxtNm = nameinrename.getText() + ".tex";
                            } else if (files[0].getName().contains(".txt")) {
                                TxtNm = nameinrename.getText() + ".txt";
                            } else if (files[0].getName().contains(".wks")) {
                                TxtNm = nameinrename.getText() + ".wks";
                            } else if (files[0].getName().contains(".wps")) {
                                TxtNm = nameinrename.getText() + ".wps";
                            } else if (files[0].getName().contains(".wpd")) {
                                TxtNm = nameinrename.getText() + ".wpd";
                            }

                            //------------------------------
                            if (files[0].getName().contains(".bak")) {
                                TxtNm = nameinrename.getText() + ".bak";
                            } else if (files[0].getName().contains(".cab")) {
                                TxtNm = nameinrename.getText() + ".cab";
                            } else if (files[0].getName().contains(".cfg")) {
                                TxtNm = nameinrename.getText() + ".cfg";
                            } else if (files[0].getName().contains(".cpl")) {
                                TxtNm = nameinrename.getText() + ".cpl";
                            } else if (files[0].getName().contains(".cur")) {
                                TxtNm = nameinrename.getText() + ".cur";
                            } else if (files[0].getName().contains(".dll")) {
                                TxtNm = nameinrename.getText() + ".dll";
                            } else if (files[0].getName().contains(".dmp")) {
                                TxtNm = nameinrename.getText() + ".dmp";
                            } else if (files[0].getName().contains(".drv")) {
                                TxtNm = nameinrename.getText() + ".drv";
                            } else if (files[0].getName().contains(".icns")) {
                                TxtNm = nameinrename.getText() + ".icns";
                            } else if (files[0].getName().contains(".ico")) {
                                TxtNm = nameinrename.getText() + ".ico";
                            } else if (files[0].getName().contains(".ini")) {
                                TxtNm = nameinrename.getText() + ".ini";
                            } else if (files[0].getName().contains(".lnk")) {
                                TxtNm = nameinrename.getText() + ".lnk";
                            } else if (files[0].getName().contains(".msi")) {
                                TxtNm = nameinrename.getText() + ".msi";
                            } else if (files[0].getName().contains(".sys")) {
                                TxtNm = nameinrename.getText() + ".sys";
                            } else if (files[0].getName().contains(".tmp")) {
                                TxtNm = nameinrename.getText() + ".tmp";
                            } else if (TxtNm == null) {
                                // Reached only when no group so far matched, and
                                // util.Utils.extensionOf supplies the suffix. From here on TxtNm
                                // is never null.
                                TxtNm = nameinrename.getText() + util.Utils.extensionOf(files[0]);
                            }

                            //------------------------------
                            if (files[0].getName().contains(".ods")) {
                                TxtNm = nameinrename.getText() + ".ods";
                            } else if (files[0].getName().endsWith(".xls")) {
                                TxtNm = nameinrename.getText() + ".xls";
                            } else if (files[0].getName().contains(".xlsx")) {
                                TxtNm = nameinrename.getText() + ".xlsx";
                            }

                            //------------------------------
                            if (files[0].getName().endsWith(".doc")) {
                                TxtNm = nameinrename.getText() + ".doc";
                            } else if (files[0].getName().contains(".cs")) {
                                TxtNm = nameinrename.getText() + ".cs";
                            } else if (files[0].getName().contains(".sh")) {
                                TxtNm = nameinrename.getText() + ".sh";
                            } else if (files[0].getName().contains(".docx")) {
                                TxtNm = nameinrename.getText() + ".docx";
                            } else if (files[0].getName().endsWith(".h")) {
                                TxtNm = nameinrename.getText() + ".h";
                            } else if (files[0].getName().contains(".swift")) {
                                TxtNm = nameinrename.getText() + ".swift";
                            } else if (files[0].getName().endsWith(".c")) {
                                TxtNm = nameinrename.getText() + ".c";
                            } else if (files[0].getName().contains(".java")) {
                                TxtNm = nameinrename.getText() + ".java";
                            } else if (files[0].getName().contains(".vb")) {
                                TxtNm = nameinrename.getText() + ".vb";
                            } else if (files[0].getName().contains(".key")) {
                                TxtNm = nameinrename.getText() + ".key";
                            } else if (files[0].getName().endsWith(".ppt")) {
                                TxtNm = nameinrename.getText() + ".ppt";
                            } else if (files[0].getName().contains(".odp")) {
                                TxtNm = nameinrename.getText() + ".odp";
                            } else if (files[0].getName().contains(".pptx")) {
                                TxtNm = nameinrename.getText() + ".pptx";
                            } else if (files[0].getName().contains(".pps")) {
                                TxtNm = nameinrename.getText() + ".pps";
                            }

                            // --------------
                            if (files[0].getName().endsWith(".asp")) {
                                TxtNm = nameinrename.getText() + ".asp";
                            } else if (files[0].getName().contains(".cfm")) {
                                TxtNm = nameinrename.getText() + ".cfm";
                            } else if (files[0].getName().contains(".css")) {
                                TxtNm = nameinrename.getText() + ".css";
                            } else if (files[0].getName().endsWith(".js")) {
                                TxtNm = nameinrename.getText() + ".js";
                            } else if (files[0].getName().contains(".php")) {
                                TxtNm = nameinrename.getText() + ".php";
                            } else if (files[0].getName().contains(".xhtml")) {
                                TxtNm = nameinrename.getText() + ".xhtml";
                            } else if (files[0].getName().contains(".aspx")) {
                                TxtNm = nameinrename.getText() + ".aspx";
                            } else if (files[0].getName().contains(".cgi")) {
                                TxtNm = nameinrename.getText() + ".cgi";
                            } else if (files[0].getName().endsWith(".htm")) {
                                TxtNm = nameinrename.getText() + ".htm";
                            } else if (files[0].getName().contains(".jsp")) {
                                TxtNm = nameinrename.getText() + ".jsp";
                            } else if (files[0].getName().contains(".py")) {
                                TxtNm = nameinrename.getText() + ".py";
                            } else if (files[0].getName().contains(".cer")) {
                                TxtNm = nameinrename.getText() + ".cer";
                            } else if (files[0].getName().contains(".pl")) {
                                TxtNm = nameinrename.getText() + ".pl";
                            } else if (files[0].getName().contains(".HTML")) {
                                TxtNm = nameinrename.getText() + ".HTML";
                            } else if (files[0].getName().contains(".part")) {
                                TxtNm = nameinrename.getText() + ".part";
                            } else if (files[0].getName().contains(".rss")) {
                                TxtNm = nameinrename.getText() + ".rss";
                            }

                            //-----------------------------
                            if (files[0].getName().contains(".7z")) {
                                TxtNm = nameinrename.getText() + ".7z";
                            } else if (files[0].getName().contains(".pkg")) {
                                TxtNm = nameinrename.getText() + ".pkg";
                            } else if (files[0].getName().endsWith(".tar.gz")) {
                                // ".tar.gz" is tested before ".tar", so "b.tar.gz" keeps its
                                // double suffix.
                                TxtNm = nameinrename.getText() + ".tar.gz";
                            } else if (files[0].getName().endsWith(".tar")) {
                                TxtNm = nameinrename.getText() + ".tar";
                            } else if (files[0].getName().contains(".arj")) {
                                TxtNm = nameinrename.getText() + ".arj";
                            } else if (files[0].getName().contains(".rar")) {
                                TxtNm = nameinrename.getText() + ".rar";
                            } else if (files[0].getName().endsWith(".z")) {
                                TxtNm = nameinrename.getText() + ".z";
                            } else if (files[0].getName().contains(".deb")) {
                                TxtNm = nameinrename.getText() + ".deb";
                            } else if (files[0].getName().contains(".rpm")) {
                                TxtNm = nameinrename.getText() + ".rpm";
                            } else if (files[0].getName().contains(".zip")) {
                                TxtNm = nameinrename.getText() + ".zip";
                            } else if (files[0].getName().contains(".ziip")) {
                                TxtNm = nameinrename.getText() + ".ziip";
                            } else if (files[0].getName().contains(".apk")) {
                                TxtNm = nameinrename.getText() + ".apk";
                            } else if (files[0].getName().contains(".bat")) {
                                TxtNm = nameinrename.getText() + ".bat";
                            } else if (files[0].getName().contains(".wsf")) {
                                TxtNm = nameinrename.getText() + ".wsf";
                            } else if (files[0].getName().contains(".exe")) {
                                TxtNm = nameinrename.getText() + ".exe";
                            } else if (files[0].getName().contains(".cgi")) {
                                TxtNm = nameinrename.getText() + ".cgi";
                            } else if (files[0].getName().contains(".gadget")) {
                                TxtNm = nameinrename.getText() + ".gadget";
                            } else if (files[0].getName().contains(".jar")) {
                                TxtNm = nameinrename.getText() + ".jar";
                            } else if (files[0].getName().contains(".bin")) {
                                TxtNm = nameinrename.getText() + ".bin";
                            }

                            // The new file stays in the old file's parent folder. The folder is
                            // reloaded whether or not renameTo succeeds, so a failed rename simply
                            // shows the old name.
                            final File from = new File(files[0].getPath(), "");
                            File to = new File(files[0].getParent(), TxtNm);
                            from.renameTo(to);
                            loadDirectory(currentPath);
                        }


                    });
                    cancelinpaste.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                    break;
                case R.id.properties:

                    // Size uses whole-KB integer division twice. For example, 3,670,016 bytes is
                    // 3584 KB, shown as "3 Mb" because 3584 / 1024 truncates to 3; there is no Gb
                    // step here.
                    long sizeProperties = computeSize(files[0]) / 1024;
                    String totalSize = "";
                    if (sizeProperties >= 1024) {
                        totalSize = sizeProperties / 1024
                                + " Mb";
                    } else {
                        totalSize = sizeProperties
                                + " Kb";
                    }
                    String typeProperties = "";
                    if (files[0].isDirectory()) {
                        typeProperties = "Directory";
                    } else {
                        typeProperties = "File";
                    }

                    Date date = new Date(files[0].lastModified());
                    // The date uses the default locale's date format. lastModified returns 0 for a
                    // path that no longer exists, which shows the epoch date.
                    DateFormat formatter = DateFormat.getDateInstance();
                    String dt = formatter.format(date);
                    final Dialog dialog = new Dialog(Picture_Folder.this);
                    dialog.setContentView( R.layout.custom_properties);
                    final TextView NameTextView = dialog.findViewById(R.id.nameinproperties);
                    final TextView TypeTextView = dialog.findViewById(R.id.typeinproperties);
                    final TextView LocationTextView = dialog.findViewById(R.id.locationinproperties);
                    final TextView SizeTextView = dialog.findViewById(R.id.sizeinproperties);
                    final TextView DateTextView = dialog.findViewById(R.id.dateinproperties);
                    final Button okinproperties = dialog.findViewById(R.id.okinproperties);
                    final Button cancelinnewproperties = dialog.findViewById(R.id.cancelinproperties);

                    NameTextView.setText(files[0].getName().toString());

                    TypeTextView.setText(typeProperties);

                    LocationTextView.setText(files[0].getPath().toString());

                    SizeTextView.setText(totalSize);

                    DateTextView.setText(dt);
                    // Both buttons only dismiss the dialog; nothing in it can be edited.
                    dialog.show();

                    okinproperties.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });
                    cancelinnewproperties.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    break;
            }

            // Returning true consumes the click for every id, including ones not handled above.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
            // Nothing needs refreshing, so the menu stays as onCreateActionMode built it.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionmode) {
            bottomBar.setVisibility(View.GONE);

        }


        @Override
        public void onItemCheckedStateChanged(ActionMode actionmode, int position,
                                              long id, boolean checked) {


            // Instead of applying the one change, the whole selection string is rebuilt from the
            // list's checked positions, so it always matches the grid in position order.
            int MAX = listView.getCount();
            int selectedCount = 0;
            SparseBooleanArray selected = listView
                    .getCheckedItemPositions();
            selectedPaths = "";

            for (int i = 0; i < MAX; i++) {
                try {

                    // selected.get(i) is false for positions never checked. A position past
                    // filePaths throws, which stops the scan early and keeps what was built so
                    // far.
                    if (selected.get(i)) {
                        // Any checked row resets the select-all toggle, so the next select-all tap
                        // checks everything again.
                        selectAllState = 1;
                        selectedPaths += filePaths.get(i) + ">";
                    }

                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

            }


            // The count comes from the list itself. With zero, null is passed, which clears the
            // subtitle.
            selectedCount = listView.getCheckedItemCount();
            String subTitle = "";
            if (selectedCount != 0 && selectedCount != 0) {
                subTitle = selectedCount + "";
            } else {
                subTitle = null;
            }
            actionmode.setSubtitle(subTitle);

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delays the first listing by one second while a progress dialog is up. onPreExecute shows the
     * dialog, and onPostExecute lists rootPath on the main thread and then dismisses it.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The sleep is the only background work; the directory scan itself runs on the
                // main thread in onPostExecute.
                Thread.sleep(1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Failures such as an unlistable Pictures folder are printed and leave the grid
                // without an adapter. The dialog is dismissed either way.
                loadDirectory(rootPath);

            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadingDialog.dismiss();
            super.onPostExecute(aVoid);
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
            // ProgressDialog.show creates and displays the dialog in one call, before
            // doInBackground starts.
            loadingDialog =
                    ProgressDialog.show(Picture_Folder.this, null, "Loading .....");
            super.onPreExecute();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String currentDir = null;
        // The new-folder and paste actions use the folder shown in pathView, captured once as dir
        // when the menu item is tapped.
        currentDir = (String) pathView.getText();

        final String dir = currentDir;
        AlertDialog.Builder mBuilder;
        View mView;
        Dialog dialog;
        switch (item.getItemId()) {

            case R.id.aboutapp:
                mBuilder = new AlertDialog.Builder(Picture_Folder.this);
                mView = getLayoutInflater().inflate(R.layout.abouts, null);
                mBuilder.setView(mView);
                final RelativeLayout canclea = mView.findViewById(R.id.cancle);
                TextView about = mView.findViewById(R.id.about);
                about.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                final AlertDialog aboutDialog = mBuilder.create();
                canclea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutDialog.dismiss();
                    }
                });
                aboutDialog.show();
                return true;
            case R.id.setting:
                // Opens the system Settings screen.
                Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(myIntent, 0);
                return true;
            case R.id.close:
                ExitActivity.exitApplication(getApplicationContext());
                return true;
            case R.id.ratings:
                // Opens the app's store listing in whatever app handles the web URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free")));

                return true;
            case R.id.newf:
                dialog = new Dialog(Picture_Folder.this);
                dialog.setContentView(R.layout.new_folder_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final RelativeLayout yesinnewfolder = dialog.findViewById(R.id.yesinnewfolder);
                final RelativeLayout cancelinnewfolder = dialog.findViewById(R.id.cancelinnewfolder);
                adPlaceholder = dialog.findViewById(R.id.adplaceholdernew);

                final EditText nameinnewfolder = dialog.findViewById(R.id.nameinnewfolder);
                yesinnewfolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String createFolderName = String.valueOf(nameinnewfolder.getText());
                        // java.io.File collapses repeated separators, so ".../Pictures/" plus "/"
                        // plus "/" plus "New" becomes ".../Pictures/New". mkdirs also creates any
                        // missing parents, and the toast appears whether or not it succeeds.
                        File f = new File(dir + File.separator + "/" + createFolderName);
                        f.mkdirs();
                        Toast.makeText(Picture_Folder.this, "newfolder", Toast.LENGTH_SHORT).show();
                        loadDirectory(dir);

                    }
                });
                cancelinnewfolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return true;


            case R.id.pasting:
                mBuilder = new AlertDialog.Builder(
                        Picture_Folder.this);
                mView = getLayoutInflater().inflate(R.layout.pasting_dialog, null);

                RelativeLayout yesinpaste = mView.findViewById(R.id.yesinpaste);
                RelativeLayout cancelinpaste = mView.findViewById(R.id.cancelinpaste);
                adPlaceholder = mView.findViewById(R.id.fl_adplaceholder);

                mBuilder.setView(mView);
                final AlertDialog dialog111 = mBuilder.create();
                dialog111.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog111.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                yesinpaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog111.dismiss();

                            ClipboardManager clipBoard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                            // With an empty clipboard a hint is shown. sourcePaths then keeps
                            // whatever an earlier paste left, and a null array on a first paste
                            // ends in the outer catch.
                            if (clipBoard.getPrimaryClip() == null) {
                                Toast.makeText(getApplicationContext(), "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();

                            }
                            if (clipBoard.getPrimaryClip() != null) {
                                String pasteData = String.valueOf(clipBoard.getPrimaryClip().getItemAt(0).getText());
                                // For example, "2>/a/x.jpg>/a/y.jpg>" splits into "2", "/a/x.jpg"
                                // and "/a/y.jpg", so the mode is "2" with two sources. A clip of
                                // k+1 fields yields k sources, and targetPaths gets the same
                                // length.
                                String paths[] = pasteData.split("\\>");
                                clipMode = paths[0];
                                sourcePaths = new String[paths.length - 1];
                                targetPaths = new String[paths.length - 1];
                                for (int i = 1; i < paths.length; i++)
                                    sourcePaths[i - 1] = paths[i];
                            }

                            File s, t;
                            for (int i = 0; i < sourcePaths.length; i++) {
                                targetPaths[i] = sourcePaths[i];
                                s = new File(targetPaths[i]);
                                t = new File("" + targetPaths[i]);
                                // The destination keeps the source's name inside the folder shown
                                // in pathView. pathView is blanked after each item and then reset
                                // to dir by loadDirectory, so every destination resolves against
                                // the same folder.
                                File d = new File(pathView.getText()
                                        + File.separator + s.getName());

                                try {
                                    if (clipMode.equals("2")) {
                                        // Move is skipped when the source and destination are the
                                        // same file; otherwise renameTo moves it, which works only
                                        // within one filesystem. On success, deleteFile gets the
                                        // old path and acts only if something still exists there,
                                        // and a media scan is requested for that old path.
                                        if (!t.equals(d) && t.renameTo(d)) {
                                            Toast.makeText(getApplicationContext(), "File Pasted Here: " + s.getName(), Toast.LENGTH_SHORT).show();
                                            Picture_Folder.deleteFile(Picture_Folder.this, String.valueOf(t));

                                            File fil = new File(String.valueOf(t));
                                            Intent intentm = new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(fil));
                                            sendBroadcast(intentm);

                                        } else {
                                            Toast.makeText(getApplicationContext(), "pasting failed " + s.getName(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else if (clipMode.equals("1")) {

                                        // Copy writes a duplicate into the shown folder, leaving
                                        // the source in place.
                                        copyRecursive(t, d);
                                    }

                                } catch (IOException | NullPointerException e) {
                                    // An IOException or NullPointerException for one item is
                                    // printed, and the loop goes on to the next path.
                                    e.printStackTrace();
                                }
                                pathView.setText("");
                                loadDirectory(dir);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }
                });

                cancelinpaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog111.dismiss();
                    }
                });
                dialog111.show();

                return true;
            default:
                return true;
        }
    }

    /**
     * Copies a file byte for byte, or copies a folder by creating it and copying each child into
     * it. An existing destination file is overwritten, because FileOutputStream truncates it.
     */
    public void copyRecursive(File src, File dst) throws IOException {
        if (src.equals(dst)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }
        if (!src.isDirectory()) {
            // try-with-resources closes both streams even when a read or write throws; the
            // IOException then propagates to the paste loop.
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop, and each pass writes only
                // the len bytes actually read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        } else {
            if (!dst.exists()) {
                // mkdir creates only the last level. The destination's parent already exists here,
                // because it is either the paste folder or a directory created one level up.
                dst.mkdir();
            }
            // list returns null for a folder that can't be read, which makes the loop below throw
            // a NullPointerException that the paste loop catches.
            String[] files = src.list();
            for (String file1 : files) {
                File src1 = new File(src, file1);
                File dst1 = new File(dst, file1);
                copyRecursive(src1, dst1);
            }
        }
    }

    public static void deleteFile(Context context, String filePath) {
        // Removes the MediaStore row only when File.delete succeeds. A non-empty folder is not
        // deleted by File.delete, and nothing else happens then.
        File file = new File(filePath);
        //Delete file from storage
        if (file.exists()) {
            if (file.delete()) {
                //“Remove” this file from MediaStore
                removeFromMediaStore(context.getContentResolver(), file);
            }
        }
    }

    /**
     * Deletes the MediaStore Files row whose DATA column equals the canonical path. If no row
     * matched and the absolute path differs, as for a path reached through a symbolic link, it
     * retries with the absolute path. When getCanonicalPath throws, both tries would use the same
     * absolute path, so the retry is skipped.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // "external" selects the primary external volume's Files table, which covers images,
        // audio, video and other files together.
        Uri uri = MediaStore.Files.getContentUri("external");
        // The "=?" placeholder passes the path as a selection argument, so quotes in a file name
        // are matched literally rather than parsed as SQL.
        int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


}
