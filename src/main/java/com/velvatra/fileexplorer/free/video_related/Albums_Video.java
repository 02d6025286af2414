/*
 * Shows the videos of one MediaStore album in a grid and lets the user select several of them to
 * delete, copy, cut, share, open, rename or inspect. onCreate applies the light or dark layout,
 * takes the album name from the launching intent and starts a LoadVideosTask. That task queries
 * the external and internal video tables off the UI thread, then on the UI thread replaces the
 * shared items list and binds a new VideoAdapter over it. A long-press starts SelectionCallback's
 * action mode: each check change rebuilds selectedPaths, a string of paths each ended by '>', and
 * every action splits that string back into files. loadFolder is a second route that lists a
 * directory from disk and rebinds the grid with its own tap handling.
 */
package com.velvatra.fileexplorer.free.video_related;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.Internal_Store_Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import interstitial.InterstitialAdManager;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import base.BaseActivity;
import navigation.BottomNavHelper;
import theme.ThemeHelper;
import util.Utils;

/**
 * The fields are package-private and shared by the inner task, adapter and callback. Apart from
 * LoadVideosTask.doInBackground, which reads only title and writes only its own list, every method
 * here runs on the UI thread, so these fields are never touched from two threads at once.
 */
public class Albums_Video extends BaseActivity {

    GridView gridView;
    /**
     * One drawable id per entry of the directory loadFolder listed last, at the same index as
     * filePaths, sizeLabels and fileNames.
     */
    int[] iconIds;
    File currentDir;
    /**
     * Parallel to iconIds; every branch of loadFolder stores null here.
     */
    Bitmap[] thumbnails;
    /**
     * Replaced by a new VideoAdapter on every load, both by loadFolder and by
     * LoadVideosTask.onPostExecute.
     */
    VideoAdapter adapter;
    InterstitialAdManager adManager;
    /**
     * Filled by the bottom navigation listener from selectedPaths; onActionItemClicked builds its
     * own local array with this name, which hides this field inside that method.
     */
    File[] selectedFiles = new File[0];
    LoadVideosTask loadTask;
    /**
     * Rows of the last finished LoadVideosTask. Grid position i maps to items.get(i), which the
     * tap listener, the adapter and onItemCheckedStateChanged all rely on, so this list is only
     * swapped together with a new adapter.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Album name from the "name" intent extra; it is both the screen title and the bucket name
     * that both MediaStore queries filter on, so it has to be set before LoadVideosTask starts.
     */
    String title = "";
    /**
     * Drawable ids that loadFolder assigns by file type; zipIconRes and archiveIconRes name the
     * same drawable.
     */
    int fileIconRes = R.drawable.fileicon;
    int folderIconRes = R.drawable.folder;
    int musicIconRes = R.drawable.musicfile;
    int videoIconRes = R.drawable.videofile;
    int picIconRes = R.drawable.picfile;
    int apkIconRes = R.drawable.apk;
    int browserIconRes = R.drawable.browser1;
    int excelIconRes = R.drawable.excelfile;
    int wordIconRes = R.drawable.wordfile;
    int zipIconRes = R.drawable.zipfile;
    int archiveIconRes = R.drawable.zipfile;
    int pdfIconRes = R.drawable.pdf;
    // paths of the checked items, each followed by '>'
    String selectedPaths = "";
    /**
     * Select-all toggle: 1 means the next tap checks every item, 0 means it unchecks them;
     * onItemCheckedStateChanged puts it back to 1 whenever any item is checked.
     */
    int selectAllState = 1;
    /**
     * Directory that loadFolder showed last; the rename action and the bottom-bar delete list it
     * again.
     */
    String currentPath = null;
    private TextView pathLabel;
    private TextView emptyView;
    /**
     * Public DCIM directory with a trailing separator, compared as a plain string, so loadFolder
     * treats a path as the DCIM root only when that path ends with the separator too.
     */
    private String dcimPath = String.valueOf(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM)
            + File.separator);
    /**
     * Rebuilt by each loadFolder call; the tap listener it installs turns a grid position into a
     * file through filePaths.
     */
    private List<String> filePaths = null;
    private List<String> sizeLabels = null;
    private List<String> fileNames = null;
    /**
     * Static format with no required integer digits and at most two fraction digits, so 4.767578
     * prints as "4.77" and 2.5 as "2.5".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");
    /**
     * Number of entries in the directory loadFolder listed last; 0 is what makes the empty view
     * appear.
     */
    private int fileCount = 0;
    /**
     * Directory above the one loadFolder listed, with a trailing "/"; at the DCIM root it stays at
     * the DCIM root.
     */
    String parentPath = null;
    /**
     * Hidden in onCreate, shown by onCreateActionMode and hidden again by onDestroyActionMode.
     */
    LinearLayout bottomBar;

    /**
     * Close callback handed to the InterstitialAdManager; it ignores the flag it gets, so closing
     * an ad changes nothing on this screen.
     */
    private static void onAdClosed(String flag) {
    }

    /**
     * Total size in bytes: a plain file's length, or for a directory the sum over its whole
     * subtree by recursion. For example, a folder holding a 300-byte file and a subfolder with a
     * 700-byte file gives 1000.
     */
    public static long computeSize(File file) {
        long size;
        if (file.isDirectory()) {
            size = 0;
            // listFiles returns null when a directory can't be listed, and this loop then throws a
            // NullPointerException to the caller.
            for (File child : file.listFiles()) {
                size += computeSize(child);
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * Lists the directory at path from disk, records a name, size label and icon for each entry,
     * rebinds the grid and installs a tap listener that opens folders in place and hands files to
     * other apps. It calls itself from that listener for subfolders, and the new-folder, rename
     * and delete actions call it again.
     */
    private void loadFolder(String path) {
        try {

            File entry;
            // The shown path is also where the new-folder action reads its target directory from.
            pathLabel.setText(path);

            currentPath = path;
            fileNames = new ArrayList<>();
            sizeLabels = new ArrayList<>();
            filePaths = new ArrayList<>();

            entry = new File(path);
            // listFiles gives entries in no guaranteed order. For a path that isn't a readable
            // directory it gives null, and the length check below then throws into the catch at
            // the end.
            File[] files = entry.listFiles();

            // For example ".../DCIM/Camera" gives ".../DCIM/", while the DCIM root itself keeps
            // DCIM as its parent.
            parentPath = dcimPath.equals(path) ? dcimPath : entry.getParent() + "/";
            // Assigns fileCount and tests it in one step; the empty view made visible here is only
            // hidden again by the new-folder action.
            if ((fileCount = files.length) == 0) {
                LinearLayout.LayoutParams emptyViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyView.setLayoutParams(emptyViewParams);
                emptyView.setVisibility(View.VISIBLE);
            }

            // Both arrays are sized to this listing and filled at the same index i as the three
            // lists.
            iconIds = new int[files.length];
            thumbnails = new Bitmap[files.length];
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // computeSize(f) / 1024 is long division, so kilobytes are truncated before the
                // float conversion. 1500 bytes gives 1 Kb. 5,000,000 bytes gives 4882, which is at
                // least 1024 and prints as 4882 / 1024 = "4.77 Mb". The top threshold, 1048576 Kb,
                // is one gibibyte.
                float fileSize = computeSize(f) / 1024;
                String str_fileSize;
                if (fileSize >= 1048576) {
                    str_fileSize = sizeFormat.format(fileSize / 1048576) + " Gb";
                } else if (fileSize >= 1024) {
                    str_fileSize = sizeFormat.format(fileSize / 1024) + " Mb";
                } else {
                    str_fileSize = sizeFormat.format(fileSize) + " Kb";
                }
                filePaths.add(f.getPath());
                sizeLabels.add(str_fileSize);
                // Directories get the folder icon whatever their name; their size label above is
                // the recursive total of their contents.
                if (f.isDirectory()) {
                    fileNames.add(f.getName());
                    iconIds[i] = folderIconRes;
                    thumbnails[i] = null;

                } else {
                    fileNames.add(f.getName());
                    // The groups are tested top to bottom and the first match wins, using
                    // case-sensitive endsWith. So "CLIP.MP4" falls through to the generic file
                    // icon, and an extension listed in two groups takes the earlier group's icon.
                    if (f.getName().endsWith(".mp3")
                            || f.getName().endsWith(".aif")
                            || f.getName().endsWith(".cda")
                            || f.getName().endsWith(".mid")
                            || f.getName().endsWith(".midi")
                            || f.getName().endsWith(".mpa")
                            || f.getName().endsWith(".ogg")
                            || f.getName().endsWith(".wav")
                            || f.getName().endsWith(".wma")
                            || f.getName().endsWith(".wpl")) {

                        iconIds[i] = musicIconRes;
                        thumbnails[i] = null;

                    } else if (f.getName().endsWith(".mp4")
                            || f.getName().endsWith(".3g2")
                            || f.getName().endsWith(".3gp")
                            || f.getName().endsWith(".avi")
                            || f.getName().endsWith(".flv")
                            || f.getName().endsWith(".h264")
                            || f.getName().endsWith(".m4v")
                            || f.getName().endsWith(".mkv")
                            || f.getName().endsWith(".mov")
                            || f.getName().endsWith(".mp4")
                            || f.getName().endsWith(".mpg")
                            || f.getName().endsWith(".mpeg")
                            || f.getName().endsWith(".rm")
                            || f.getName().endsWith(".swf")
                            || f.getName().endsWith(".vob")
                            || f.getName().endsWith(".wmv")) {

                        iconIds[i] = videoIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".doc") || f.getName().endsWith(".docx")
                            || f.getName().endsWith(".odt")
                            || f.getName().endsWith(".pdf")
                            || f.getName().endsWith(".rtf")
                            || f.getName().endsWith(".tex")
                            || f.getName().endsWith(".txt")
                            || f.getName().endsWith(".wks")
                            || f.getName().endsWith(".wpd")
                            || f.getName().endsWith(".wps")) {

                        iconIds[i] = pdfIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".bak")
                            || f.getName().endsWith(".cab")
                            || f.getName().endsWith(".cfg")
                            || f.getName().endsWith(".cpl")
                            || f.getName().endsWith(".cur")
                            || f.getName().endsWith(".dll")
                            || f.getName().endsWith(".dmp")
                            || f.getName().endsWith(".drv")
                            || f.getName().endsWith(".icns")
                            || f.getName().endsWith(".ico")
                            || f.getName().endsWith(".ini")
                            || f.getName().endsWith(".lnk")
                            || f.getName().endsWith(".msi")
                            || f.getName().endsWith(".sys")
                            || f.getName().endsWith(".tmp")) {

                        // ".ico" matches this group first, so it never reaches the image group
                        // below and gets the generic file icon.
                        iconIds[i] = fileIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".ods")
                            || f.getName().endsWith(".ods")
                            || f.getName().endsWith(".xls")
                            || f.getName().endsWith(".xlsx")) {

                        iconIds[i] = excelIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".c")
                            || f.getName().endsWith(".class")
                            || f.getName().endsWith(".cpp")
                            || f.getName().endsWith(".cs")
                            || f.getName().endsWith(".h")
                            || f.getName().endsWith(".java")
                            || f.getName().endsWith(".sh")
                            || f.getName().endsWith(".swift")
                            || f.getName().endsWith(".vb")) {

                        // Source files share wordIconRes with the presentation group below;
                        // ".java", ".sh", ".swift" and ".vb" are caught here before that group is
                        // tested.
                        iconIds[i] = wordIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".key")
                            || f.getName().endsWith(".odp")
                            || f.getName().endsWith(".pps")
                            || f.getName().endsWith(".ppt")
                            || f.getName().endsWith(".pptx")
                            || f.getName().endsWith(".java")
                            || f.getName().endsWith(".sh")
                            || f.getName().endsWith(".swift")
                            || f.getName().endsWith(".vb")) {


                        iconIds[i] = wordIconRes;
                        thumbnails[i] = null;


                    } else if (f.getName().endsWith(".asp")
                            || f.getName().endsWith(".aspx")
                            || f.getName().endsWith(".cer")
                            || f.getName().endsWith(".cfm")
                            || f.getName().endsWith(".cgi")
                            || f.getName().endsWith(".pl")
                            || f.getName().endsWith(".css")
                            || f.getName().endsWith(".htm")
                            || f.getName().endsWith(".html")
                            || f.getName().endsWith(".js")
                            || f.getName().endsWith(".jsp")
                            || f.getName().endsWith(".part")
                            || f.getName().endsWith(".php")
                            || f.getName().endsWith(".py")
                            || f.getName().endsWith(".rss")
                            || f.getName().endsWith(".xhtml")) {


                        // ".cgi", ".pl" and ".py" are taken by this group, so they never reach the
                        // executable group with its apk icon.
                        iconIds[i] = browserIconRes;
                        thumbnails[i] = null;

                    } else if (f.getName().endsWith(".ai")
                            || f.getName().endsWith(".bmp")
                            || f.getName().endsWith(".gif")
                            || f.getName().endsWith(".ico")
                            || f.getName().endsWith(".jpeg")
                            || f.getName().endsWith(".jpg")
                            || f.getName().endsWith(".png")
                            || f.getName().endsWith(".ps")
                            || f.getName().endsWith(".psd")
                            || f.getName().endsWith(".svg")
                            || f.getName().endsWith(".tif")
                            || f.getName().endsWith(".tiff")) {

                        Uri.fromFile(new File(f.getPath()));
                        iconIds[i] = picIconRes;
                        thumbnails[i] = null;
                    } else if (f.getName().endsWith(".7z")
                            || f.getName().endsWith(".arj")
                            || f.getName().endsWith(".deb")
                            || f.getName().endsWith(".pkg")
                            || f.getName().endsWith(".rar")
                            || f.getName().endsWith(".rpm")
                            || f.getName().endsWith(".tar.gz")
                            || f.getName().endsWith(".z")
                            || f.getName().endsWith(".zip")) {

                        // For tar archives only names ending in ".tar.gz" match; a plain ".gz" or
                        // ".tar" file gets the generic icon.
                        iconIds[i] = zipIconRes;
                        thumbnails[i] = null;

                    } else if (f.getName().endsWith(".apk")
                            || f.getName().endsWith(".exe")
                            || f.getName().endsWith(".bin")
                            || f.getName().endsWith(".bat")
                            || f.getName().endsWith(".cgi")
                            || f.getName().endsWith(".pl")
                            || f.getName().endsWith(".com")
                            || f.getName().endsWith(".gadget")
                            || f.getName().endsWith(".py")
                            || f.getName().endsWith(".wsf")
                            || f.getName().endsWith(".jar")) {

                        iconIds[i] = apkIconRes;
                        thumbnails[i] = null;

                    } else {
                        // Names with no extension, or with one in no group, get the generic file
                        // icon; this includes upper-case extensions.
                        iconIds[i] = fileIconRes;
                        thumbnails[i] = null;
                    }

                }
            }
            // The new adapter is built over items, the rows of the last LoadVideosTask, not over
            // the lists built above.
            adapter = new VideoAdapter(Albums_Video.this, items);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Modal multiple choice makes a long-press start an action mode run by a new
            // SelectionCallback, replacing the one set earlier.
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
            gridView.setMultiChoiceModeListener(new SelectionCallback());

            // Replaces the listener set by LoadVideosTask.onPostExecute, so after this point a tap
            // is resolved through filePaths and not through items.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is looked up in this listing's filePaths. A readable folder
                    // replaces the listing in place through a recursive loadFolder call; an
                    // unreadable one only gets an alert, and the current listing stays.
                    final File file = new File(filePaths.get(position));
                    if (file.isDirectory()) {
                        gridView.setItemChecked(position, true);
                        if (file.canRead()) {
                            loadFolder(filePaths.get(position));
                        } else {


                            new AlertDialog.Builder(Albums_Video.this)
                                    .setIcon(R.drawable.folder)

                                    .setTitle("[" + file.getName() + "] folder can't be read!")

                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        }
                    } else {
                        String type = null;
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // The extension is the text after the last dot, so "clip.mp4" gives "mp4"
                        // and then "video/mp4". With no dot, lastIndexOf returns -1 and the whole
                        // name is looked up.
                        type = mime.getMimeTypeFromExtension ( file.getName ().substring (  file.getName ().lastIndexOf( "." ) + 1 ) );

                        // unknown extensions fall back to any type
                        if ( type == null)
                            type = "*/*";

                        // FileProvider turns the path into a content URI under the app's provider
                        // authority, and the read grant lets the chosen viewer open it.
                        // startActivity throws ActivityNotFoundException if no app handles the
                        // type.
                        Uri intentUrl = FileProvider.getUriForFile(
                                Albums_Video.this,
                                "com.velvatra.fileexplorer.free",
                                file);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(intentUrl, type);
                        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(i);

                    }
                }


            });


        } catch (NullPointerException ignored) {
            // A NullPointerException anywhere above is printed and ends the method, leaving
            // whatever fields and views were already updated.
            ignored.printStackTrace();
        }

    }

    /**
     * Asks the media scanner, through the scan-file broadcast, to rescan the path built from
     * currentDir's string form.
     */
    public void scanMedia() {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(String.valueOf(currentDir)))));


    }

    /**
     * Deletes a single file and, only if that succeeds, drops its MediaStore row. Missing files
     * and failed deletes are silently ignored, and a non-empty directory stays because File.delete
     * fails on it.
     */
    public void deleteFile(Context context, String path) {
        path = new File(path).getAbsolutePath();
        final File file = new File(path);
        if (file.exists() && file.delete()) {
            removeFromMediaStore(context.getContentResolver(), file);

        }

    }

    /**
     * Removes the MediaStore row whose DATA column equals the file's path, trying the canonical
     * path first and the absolute one second.
     */
    public void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            // The canonical path resolves links and "." or ".." parts; on IOException the absolute
            // path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The external files table holds rows for every media type, so one delete here covers
        // videos too.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // No row matched the canonical path, so the absolute path is tried when it differs, for
        // example when the file was reached through a linked directory. Equal paths would only
        // repeat the same delete.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Picks the theme and layout, reads the album name, creates the ad manager, sizes the grid
     * columns on narrow screens and starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int mode = (ThemeHelper.getThemeMode(getApplicationContext ()));
        // Mode 1 from ThemeHelper selects the light theme, layout and a white action bar; any
        // other value selects the dark ones. setTheme comes before setContentView, so the inflated
        // views use the chosen theme.
        if (mode == 1) {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.video_layout_internel);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

        } else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.video_layout_internel_dark);

        }

        title = getIntent().getStringExtra("name");

        setTitle(title);

        adManager = new InterstitialAdManager(getApplicationContext(), this, Albums_Video::onAdClosed);

        initBaseActivity();

        gridView = findViewById(R.id.galleryGridView1);
        bottomBar = findViewById(R.id.bottomBar);
        // The bottom bar stays hidden until a selection action mode starts.
        bottomBar.setVisibility(View.GONE);

        // Screen width in dp. For example, 540 px at 320 dpi gives 540 / 2 = 270 dp, which is
        // under 360, so each column becomes (270 - 17) / 2 = 126.5 dp, passed through Utils.dpToPx
        // and rounded. 720 px at 320 dpi gives exactly 360 dp and keeps the layout's width.
        float deviceWidth = getResources().getDisplayMetrics().widthPixels /
                (getResources().getDisplayMetrics().densityDpi / 160f);
        if (deviceWidth < 360f) {
            float perSize = (deviceWidth - 17) / 2f;
            int size = Math.round(Utils.dpToPx(perSize, getApplicationContext()));
            gridView.setColumnWidth(size);
        }
        // The load runs in onCreate, and again after a rename or delete.
        loadTask = new LoadVideosTask();
        // An AsyncTask instance runs only once and a second execute throws IllegalStateException,
        // so every reload creates a new LoadVideosTask.
        loadTask.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // The target directory is whatever path loadFolder last put in pathLabel; getText is
            // cast straight to String.
            String folder = (String) pathLabel.getText();
            switch (item.getItemId()) {


                // New folder: the name is read when Yes is tapped, not when the dialog opens.
                case R.id.newf:
                    final Dialog dialog = new Dialog(Albums_Video.this);
                    dialog.setContentView(R.layout.new_folder_dialog);

                    // A transparent window background lets the layout's own shape show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    RelativeLayout yes = dialog.findViewById(R.id.yesinnewfolder);
                    RelativeLayout cancel = dialog.findViewById(R.id.cancelinnewfolder);
                    final EditText nameFolder = dialog.findViewById(R.id.nameinnewfolder);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                            String newFolder = String.valueOf(nameFolder.getText());

                            // mkdirs also creates missing parents. If the folder already exists or
                            // can't be made, it returns false, and the reload below then shows the
                            // listing unchanged.
                            File mkDir = new File(folder + "/" + newFolder);
                            mkDir.mkdirs();
                            loadFolder(folder);

                            // A zero-size, invisible empty view takes no room once the folder is
                            // no longer empty.
                            LinearLayout.LayoutParams emptyViewParams = new LinearLayout.LayoutParams(
                                    0, 0);
                            emptyView.setLayoutParams(emptyViewParams);
                            emptyView.setVisibility(View.INVISIBLE);

                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                    break;


                default:
                    break;
            }
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        // Ids this switch does not know, Up among them, go on to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the album's video rows from both the external and internal MediaStore volumes into a
     * new list off the UI thread, then makes it items and binds the grid in onPostExecute, so the
     * list the grid shows is never changed under it.
     */
    class LoadVideosTask extends AsyncTask<String, Void, String> {
        /**
         * Filled only inside doInBackground and read only afterwards in onPostExecute, which
         * AsyncTask runs on the UI thread in that order.
         */
        ArrayList<HashMap<String, String>> loaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh list keeps rows from a previous load from doubling up.
            loaded = new ArrayList<>();
        }

        /**
         * Runs on a worker thread, so it touches no views. It reads title and the content resolver
         * and writes only loaded.
         */
        @Override
        protected String doInBackground(String... args) {

            Uri videoUriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri videoUriInternal = MediaStore.Video.Media.INTERNAL_CONTENT_URI;

            Cursor videosCursorExternal, videosCursorInternal;
            // DATA gives the file path, DISPLAY_NAME the name shown under the thumbnail,
            // BUCKET_DISPLAY_NAME the album, and DATE_MODIFIED seconds since the epoch as text.
            String[] projection = new String[]{
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DATE_MODIFIED

            };
            // query can return null, for example when a volume is unavailable. MergeCursor skips
            // null cursors, so one missing volume still lets the other be read.
            // Only the videos of the album this screen was opened for.
            String inAlbum = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?";
            // The selection argument binds title to "?", so an album called Camera matches only
            // rows whose bucket name is exactly "Camera".
            videosCursorExternal = getContentResolver().query(videoUriExternal, projection, inAlbum, new String[]{title}, null);
            videosCursorInternal = getContentResolver().query(videoUriInternal, projection, inAlbum, new String[]{title}, null);
            Cursor cursor = new MergeCursor(new Cursor[]{videosCursorExternal, videosCursorInternal});
            try {
                // MergeCursor yields all external rows first, then all internal ones.
                while (cursor.moveToNext()) {
                    // Indices are looked up on every row. getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is missing, and the catch below handles
                    // it.
                    int dataIndx = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
                    int nameIndx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                    int folderNameIndx = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    int modifiedIndx = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED);


                    String videoItemPath = cursor.getString(dataIndx);
                    String videoItemName = cursor.getString(nameIndx);
                    final String folderName = cursor.getString(folderNameIndx);
                    final String dateModified = cursor.getString(modifiedIndx);

                    // VideoAdapter reads "name" and "path" from this map and the tap listener
                    // reads "path", so buildAlbumMap has to store those keys. The raw and
                    // formatted modification dates are passed as well, with null for the last
                    // field.
                    HashMap<String, String> hashMap = Utils.buildAlbumMap(folderName, videoItemPath, videoItemName,
                            dateModified, Utils.formatDate(dateModified),
                            null);

                    loaded.add(hashMap);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Swapping items and binding a new adapter in one UI-thread step keeps grid positions
            // and items indices in step.
            items = loaded;
            adapter = new VideoAdapter(Albums_Video.this, items);
            gridView.setAdapter(adapter);

            // The choice mode, multi-choice listener and tap listener are set again on every load,
            // each time with a fresh SelectionCallback.
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

            gridView.setMultiChoiceModeListener(new SelectionCallback());

            // A tap opens Videos_Player with the row's path in the "file" extra; loadFolder
            // replaces this listener with its own.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(Albums_Video.this, Videos_Player.class);
                    intent.putExtra("file", items.get(i).get("path"));
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * Binds a list of maps, one cell per row, with the "name" text and a Glide thumbnail of the
     * "path" file. It keeps a reference to the list it was given and does not copy it.
     */
    class VideoAdapter extends BaseAdapter {
        private Activity activity;
        private ArrayList<HashMap<String, String>> fileItems;

        public VideoAdapter(Activity a, ArrayList<HashMap<String, String>> files) {
            activity = a;
            fileItems = files;
        }


        @Override
        public int getCount() {
            return fileItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, not the row; the code that needs a row reads
            // items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // if convertView's not recycled, initialize some attributes

            if (convertView == null) {
                holder = new ViewHolder();

                // Inflating with the parent and false gives the cell the grid's layout params
                // without attaching it twice.
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.single_album_row, parent, false);
                holder.thumbnail =  convertView.findViewById(R.id.galleryImagesingle);
                holder.nameText =  convertView.findViewById(R.id.name_file1);
                holder.checkBox =   convertView.findViewById(R.id.item_checkbox);
                // The holder is kept in the view's tag, so recycled cells skip the findViewById
                // calls.
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind sets the cell's view ids to the current position number, including on
            // recycled views.
            holder.thumbnail.setId(position);
            holder.nameText.setId(position);

            HashMap<String, String> fileItem = new HashMap<String, String>();
            // The map created on the previous line is replaced at once by the row at this
            // position.
            fileItem = fileItems.get(position);

            try {

                holder.nameText.setText(fileItem.get("name"));
                // Glide decodes a frame of the video file into the thumbnail. Loading into the
                // same ImageView cancels any earlier request for it, so a recycled cell doesn't
                // end up showing the old row's image.
                Glide.with(activity).load(
                        new File( fileItem.get("path"))).into(holder.thumbnail);


            } catch (Exception e) {
            }


            // Any exception while binding is swallowed above, leaving the cell with whatever the
            // recycled view showed before.
            return convertView;
        }

    }

    /**
     * Holds a cell's views so that getView looks them up only once per inflated row.
     */
    class ViewHolder {
        ImageView thumbnail, checkBox;
        TextView nameText;
    }

    /**
     * Runs the modal selection. onItemCheckedStateChanged keeps selectedPaths in step with the
     * checked cells, onCreateActionMode shows the theme's action menu and wires the bottom bar,
     * and the two item handlers split selectedPaths into files to act on.
     */
    private class SelectionCallback implements AbsListView.MultiChoiceModeListener {
        /**
         * Same rule as computeSize: a file's length, or the recursive total of a directory's
         * contents, for example 300 + 700 = 1000 bytes for a folder with two such files.
         */
        public long measureSize(File dir) {
            if (dir.isDirectory()) {
                long result = 0;
                for (File file : dir.listFiles()) {
                    result += measureSize(file);
                }
                return result;
            } else {
                return dir.length();
            }
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // String.split drops trailing empty strings, so "a>b>" gives [a, b]. With nothing
            // checked, selectedPaths is "" and the split gives one empty path.
            String[] paths = selectedPaths.split("\\>");
            // This local array hides the field of the same name. The dialog listeners below
            // capture it, so they act on the selection as it was when the action was tapped.
            File[] selectedFiles = new File[paths.length];
            for (int i = 0; i < paths.length; i++) {
                selectedFiles[i] = new File(paths[i]);
            }

            switch (item.getItemId()) {

                case R.id.selectAll:
                    // State 1 checks every item. Each setItemChecked call runs
                    // onItemCheckedStateChanged, which rebuilds selectedPaths and sets
                    // selectAllState back to 1, so the switch to 0 has to come after the loop.
                    if (selectAllState == 1) {
                        item.setIcon(ContextCompat.getDrawable(
                                Albums_Video.this, R.drawable.ic_checked));

                        selectedPaths = "";
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            // onItemCheckedStateChanged rebuilds selectedPaths, each path followed
                            // by the separator.
                            gridView.setItemChecked(i, true);
                        }
                        item.setIcon(ContextCompat.getDrawable(Albums_Video.this, R.drawable.ic_checked));
                        selectAllState = 0;
                    } else if (selectAllState == 0) {
                        item.setIcon(ContextCompat.getDrawable(
                                Albums_Video.this, R.drawable.ic_unchecked));

                        // Unchecks every item, each one again passing through
                        // onItemCheckedStateChanged.
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, false);
                        }
                        selectAllState = 1;
                        item.setIcon(ContextCompat.getDrawable(Albums_Video.this, R.drawable.ic_checked));
                    }
                    // Returning here skips mode.finish at the end, so the action mode and its
                    // checks stay.
                    return true;
                // Confirmation dialog: nothing is deleted until Yes is tapped.
                case R.id.deletelong:
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Albums_Video.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(
                            R.layout.delete_item_dialog, null);
                    dialogBuilder.setView(dialogView);
                    final AlertDialog dialog = dialogBuilder.create();
                    // The animation style is set on the dialog window's attributes before the
                    // dialog is shown.
                    dialog.getWindow().getAttributes().windowAnimations =
                            R.style.DialogAnimation;
                    dialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(android.graphics.Color.TRANSPARENT));

                    RelativeLayout yes_delete = dialogView.findViewById(
                            R.id.yesindelete);
                    RelativeLayout cancel_delete = dialogView.findViewById(
                            R.id.cancelindelete);

                    yes_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Deletes each selected path. deleteFile skips missing files and
                            // silently leaves any it can't delete, and the toast appears either
                            // way.
                            for (int i = 0; i < paths.length; i++) {
                                deleteFile(Albums_Video.this, String.valueOf(selectedFiles[i]));
                            }
                            Toast.makeText(Albums_Video.this, "Deleted ", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            // After deleting, the scan runs and a fresh LoadVideosTask rebuilds
                            // items and the adapter from the MediaStore.
                            scanMedia();
                            loadTask = new LoadVideosTask();
                            loadTask.execute();

                        }
                    });

                    // Cancel still sends a scan but leaves the files and the grid alone.
                    cancel_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            scanMedia();
                        }
                    });


                    dialog.show();

                    // Breaking out reaches mode.finish below while the dialog is still open. The
                    // listeners hold their own paths and selectedFiles, so ending the mode doesn't
                    // change what Yes deletes.
                    break;
                // Copy only records the selection on the clipboard; no file is copied here.
                case R.id.copylong:
                    ClipboardManager clipb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The clip text is "1>" followed by selectedPaths, so two checked videos a and
                    // b give "1>a>b>". The leading 1 or 2 marks copy or cut and uses the same '>'
                    // separator as the paths.
                    ClipData clip = ClipData.newPlainText("Mira", "1>" + selectedPaths);
                    clipb.setPrimaryClip(clip);

                    Toast.makeText(Albums_Video.this, "Marked for duplication",
                            Toast.LENGTH_SHORT).show();
                    break;

                case R.id.cutlong:
                    ClipboardManager clipman = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Same format as copy, with "2>" in front.
                    ClipData clip1 = ClipData.newPlainText("Tomas", "2>" + selectedPaths);
                    clipman.setPrimaryClip(clip1);
                    Toast.makeText(Albums_Video.this, "Marked for movement",
                            Toast.LENGTH_SHORT).show();
                    break;
                // Properties describe only the first selected path, however many are checked.
                case R.id.properties:
                    // Bytes become kilobytes and then megabytes by long division, so each step
                    // truncates. 3,500,000 bytes gives 3417 Kb, shown as "3 Mb"; anything under
                    // 1024 bytes shows "0 Kb".
                    long size = (measureSize(selectedFiles[0]) / 1024);
                    String str_size;
                    if (size >= 1024) {
                        str_size = (size / 1024) + " Mb";
                    } else {
                        str_size = size + " Kb";
                    }
                    // lastModified is in milliseconds, as Date expects, and is 0 for a missing
                    // file. getDateInstance gives the default locale's medium date style without a
                    // time.
                    final Date date = new Date(selectedFiles[0].lastModified());
                    final DateFormat df = DateFormat.getDateInstance();
                    final String str_date = df.format(date);

                    final Dialog dialog2 = new Dialog(Albums_Video.this);
                    dialog2.setContentView(R.layout.custom_properties);

                    TextView str_name = dialog2.findViewById(R.id.nameinproperties);
                    str_name.setText(selectedFiles[0].getName().toString());

                    TextView str_type = dialog2.findViewById(R.id.typeinproperties);
                    // The directory check alone decides the type label; every other entry is
                    // called File.
                    str_type.setText(selectedFiles[0].isDirectory() ? "Directory" : "File");

                    TextView str_location = dialog2.findViewById(R.id.locationinproperties);
                    str_location.setText(selectedFiles[0].getPath().toString());

                    TextView str_size1 = dialog2.findViewById(R.id.sizeinproperties);
                    str_size1.setText(str_size);

                    TextView str_date1 = dialog2.findViewById(R.id.dateinproperties);
                    str_date1.setText(str_date);

                    Button ok_properties = dialog2.findViewById(R.id.okinproperties);
                    Button cancel_properties = dialog2.findViewById(R.id.cancelinproperties);

                    ok_properties.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog2.dismiss();
                        }
                    });

                    cancel_properties.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();
                    return true;
                // Share turns every path into a FileProvider content URI in one
                // ACTION_SEND_MULTIPLE intent with a wildcard type, and the read-grant flag lets
                // the receiving app open them.
                case R.id.sharingfile:

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    shareIntent.setType("*/*");
                    ArrayList< Uri > uris = new ArrayList<> ();
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured roots, and that exception leaves this handler.
                    for (String filePath : paths) {
                        File fileIn = new File ( filePath );
                        Uri u = FileProvider.getUriForFile(Albums_Video.this,
                                "com.velvatra.fileexplorer.free",
                                fileIn);
                        uris.add(u);
                    }

                    shareIntent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivity ( shareIntent );

                    break;
                // Open is refused when every item is checked; otherwise only the first selected
                // path is used.
                case R.id.open:
                    int x = gridView.getAdapter().getCount();
                    // Compares the adapter count with the checked count, so 5 of 5 checked shows
                    // the toast and opens nothing.
                    if (x == gridView.getCheckedItemCount()) {
                        Toast.makeText(Albums_Video.this, "All file Selected",
                                Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        // Each branch returns, so this case never falls through into rename.
                        // Unreadable folders get an alert, and readable ones are left alone.
                        if (selectedFiles[0].isDirectory() && !selectedFiles[0].canRead()) {
                            new AlertDialog.Builder(Albums_Video.this)
                                    .setIcon(R.drawable.folder)

                                    .setTitle("[" + selectedFiles[0].getName() + "] folder can't be read!")

                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                            return true;

                        } else if (selectedFiles[0].isDirectory() && selectedFiles[0].canRead()) {

                            return true;
                        } else {
                            String type = null;
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // Same extension rule as the tap handler in loadFolder: the text after
                            // the last dot, or the whole name when there is none.
                            type = mime.getMimeTypeFromExtension ( selectedFiles[0].getName ().substring (  selectedFiles[0].getName ().lastIndexOf( "." ) + 1 ) );

                            // unknown extensions fall back to any type
                            if ( type == null)
                                type = "*/*";

                            Uri contentUri = FileProvider.getUriForFile(
                                    Albums_Video.this,
                                    "com.velvatra.fileexplorer.free",
                                    selectedFiles[0]);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setDataAndType(contentUri, type);
                            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(i);

                            return true;
                        }
                    }


                // Renames the first selected file to the typed name plus an extension chosen
                // below, in the same directory.
                case R.id.renamefile:


                    try {

                        // A scan runs before the dialog opens as well as after it closes.
                        scanMedia();

                        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(Albums_Video.this);
                        LayoutInflater inflater1 = getLayoutInflater();
                        View dialogView1 = inflater1.inflate(
                                R.layout.renaming_dialog, null);
                        dialogBuilder1.setView(dialogView1);
                        final AlertDialog dialog3 = dialogBuilder1.create();
                        dialog3.getWindow().getAttributes().windowAnimations =
                                R.style.DialogAnimation;
                        dialog3.getWindow().setBackgroundDrawable(new
                                ColorDrawable(android.graphics.Color.TRANSPARENT));

                        RelativeLayout yes_rename = dialogView1.findViewById(
                                R.id.yesinrename);
                        RelativeLayout cancel_rename = dialogView1.findViewById(
                                R.id.cancelinrename);
                        final EditText name_rename = dialogView1.findViewById(
                                R.id.nameinrename);

                        // The current name is only a hint. An empty field yields a name made of
                        // the extension alone, such as ".mp4".
                        name_rename.setHint(selectedFiles[0].getName());

                        yes_rename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                                dialog3.dismiss();

                                // each group below overrides the extension picked by the earlier ones
                                String newName = name_rename.getText() + util.Utils.extensionOf(selectedFiles[0]);

                                // Within each group the first matching branch wins, and the groups
                                // run one after another. contains matches the text anywhere in the
                                // name, not only at the end.
                                if (selectedFiles[0].getName().contains(".png")) {

                                    newName = name_rename.getText() + ".png";

                                } else if (selectedFiles[0].getName().contains(".ai")) {

                                    newName = name_rename.getText() + ".ai";

                                } else if (selectedFiles[0].getName().contains(".bmp")) {

                                    newName = name_rename.getText() + ".bmp";

                                } else if (selectedFiles[0].getName().contains(".gif")) {

                                    newName = name_rename.getText() + ".gif";

                                } else if (selectedFiles[0].getName().contains(".ico")) {

                                    newName = name_rename.getText() + ".ico";

                                } else if (selectedFiles[0].getName().contains(".jpeg")) {

                                    newName = name_rename.getText() + ".jpeg";

                                } else if (selectedFiles[0].getName().contains(".jpg")) {

                                    newName = name_rename.getText() + ".jpg";

                                } else if (selectedFiles[0].getName().endsWith(".ps")) {

                                    newName = name_rename.getText() + ".ps";

                                } else if (selectedFiles[0].getName().contains(".psd")) {

                                    newName = name_rename.getText() + ".psd";

                                } else if (selectedFiles[0].getName().contains(".svg")) {

                                    newName = name_rename.getText() + ".svg";

                                } else if (selectedFiles[0].getName().endsWith(".tif")) {

                                    newName = name_rename.getText() + ".tif";

                                } else if (selectedFiles[0].getName().contains(".tiff")) {

                                    newName = name_rename.getText() + ".tiff";

                                } else if (selectedFiles[0].getName().contains(".JPG")) {

                                    newName = name_rename.getText() + ".JPG";

                                }


                                // Video group: "trip.mp4" sets newName to the typed text plus
                                // ".mp4", and no later group matches that name, so it stays.
                                if (selectedFiles[0].getName().contains(".mp4")) {

                                    newName = name_rename.getText() + ".mp4";

                                } else if (selectedFiles[0].getName().contains(".3g2")) {

                                    newName = name_rename.getText() + ".3g2";

                                } else if (selectedFiles[0].getName().contains(".3gp")) {

                                    newName = name_rename.getText() + ".3gp";

                                } else if (selectedFiles[0].getName().contains(".avi")) {

                                    newName = name_rename.getText() + ".avi";

                                } else if (selectedFiles[0].getName().contains(".flv")) {

                                    newName = name_rename.getText() + ".flv";

                                } else if (selectedFiles[0].getName().contains(".h264")) {

                                    newName = name_rename.getText() + ".h264";

                                } else if (selectedFiles[0].getName().contains(".m4v")) {

                                    newName = name_rename.getText() + ".m4v";

                                } else if (selectedFiles[0].getName().contains(".mkv")) {

                                    newName = name_rename.getText() + ".mkv";

                                } else if (selectedFiles[0].getName().contains(".mov")) {

                                    newName = name_rename.getText() + ".mov";

                                } else if (selectedFiles[0].getName().contains(".mpg")) {

                                    newName = name_rename.getText() + ".mpg";

                                } else if (selectedFiles[0].getName().contains(".mpeg")) {

                                    newName = name_rename.getText() + ".mpeg";

                                } else if (selectedFiles[0].getName().contains(".rm")) {

                                    // ".rm" is matched with contains, so a name such as "a.rmvb"
                                    // also ends up with ".rm".
                                    newName = name_rename.getText() + ".rm";

                                } else if (selectedFiles[0].getName().contains(".swf")) {

                                    newName = name_rename.getText() + ".swf";

                                } else if (selectedFiles[0].getName().contains(".vob")) {

                                    newName = name_rename.getText() + ".vob";

                                } else if (selectedFiles[0].getName().contains(".wmv")) {

                                    newName = name_rename.getText() + ".wmv";

                                }


                                if (selectedFiles[0].getName().contains(".odt")) {

                                    newName = name_rename.getText() + ".odt";

                                }

                                if (selectedFiles[0].getName().contains(".mp3")) {

                                    newName = name_rename.getText() + ".mp3";

                                } else if (selectedFiles[0].getName().contains(".aac")) {

                                    newName = name_rename.getText() + ".aac";

                                } else if (selectedFiles[0].getName().contains(".m4a")) {

                                    newName = name_rename.getText() + ".m4a";

                                } else if (selectedFiles[0].getName().contains(".mp3")) {

                                    newName = name_rename.getText() + ".mp3";

                                } else if (selectedFiles[0].getName().contains(".aif")) {

                                    newName = name_rename.getText() + ".aif";

                                } else if (selectedFiles[0].getName().contains(".cda")) {

                                    newName = name_rename.getText() + ".cda";

                                } else if (selectedFiles[0].getName().endsWith(".mid")) {

                                    newName = name_rename.getText() + ".mid";

                                } else if (selectedFiles[0].getName().contains(".midi")) {

                                    newName = name_rename.getText() + ".midi";

                                } else if (selectedFiles[0].getName().contains(".mpa")) {

                                    newName = name_rename.getText() + ".mpa";

                                } else if (selectedFiles[0].getName().contains(".ogg")) {

                                    newName = name_rename.getText() + ".ogg";

                                } else if (selectedFiles[0].getName().contains(".wav")) {

                                    newName = name_rename.getText() + ".wav";

                                } else if (selectedFiles[0].getName().contains(".wma")) {

                                    newName = name_rename.getText() + ".wma";

                                } else if (selectedFiles[0].getName().contains(".wpl")) {

                                    newName = name_rename.getText() + ".wpl";

                                }


                                // Documents: a later group can still override this one.
                                // "old.cs.txt" with "new" typed gets "new.txt" here, then "new.cs"
                                // from the code group below.
                                if (selectedFiles[0].getName().contains(".odt")) {

                                    newName = name_rename.getText() + ".odt";

                                } else if (selectedFiles[0].getName().contains(".pdf")) {

                                    newName = name_rename.getText() + ".pdf";

                                } else if (selectedFiles[0].getName().contains(".PDF")) {

                                    newName = name_rename.getText() + ".PDF";

                                } else if (selectedFiles[0].getName().contains(".rtf")) {

                                    newName = name_rename.getText() + ".rtf";

                                } else if (selectedFiles[0].getName().contains(".tex")) {

                                    newName = name_rename.getText() + ".tex";

                                } else if (selectedFiles[0].getName().contains(".txt")) {

                                    newName = name_rename.getText() + ".txt";

                                } else if (selectedFiles[0].getName().contains(".wks")) {

                                    newName = name_rename.getText() + ".wks";

                                } else if (selectedFiles[0].getName().contains(".wps")) {

                                    newName = name_rename.getText() + ".wps";

                                } else if (selectedFiles[0].getName().contains(".wpd")) {

                                    newName = name_rename.getText() + ".wpd";

                                }
                                if (selectedFiles[0].getName().contains(".bak")) {

                                    newName = name_rename.getText() + ".bak";

                                } else if (selectedFiles[0].getName().contains(".cab")) {

                                    newName = name_rename.getText() + ".cab";

                                } else if (selectedFiles[0].getName().contains(".cfg")) {

                                    newName = name_rename.getText() + ".cfg";

                                } else if (selectedFiles[0].getName().contains(".cpl")) {

                                    newName = name_rename.getText() + ".cpl";

                                } else if (selectedFiles[0].getName().contains(".cur")) {

                                    newName = name_rename.getText() + ".cur";

                                } else if (selectedFiles[0].getName().contains(".dll")) {

                                    newName = name_rename.getText() + ".dll";

                                } else if (selectedFiles[0].getName().contains(".dmp")) {

                                    newName = name_rename.getText() + ".dmp";

                                } else if (selectedFiles[0].getName().contains(".drv")) {

                                    newName = name_rename.getText() + ".drv";

                                } else if (selectedFiles[0].getName().contains(".icns")) {

                                    newName = name_rename.getText() + ".icns";

                                } else if (selectedFiles[0].getName().contains(".ico")) {

                                    newName = name_rename.getText() + ".ico";

                                } else if (selectedFiles[0].getName().contains(".ini")) {

                                    newName = name_rename.getText() + ".ini";

                                } else if (selectedFiles[0].getName().contains(".lnk")) {

                                    newName = name_rename.getText() + ".lnk";

                                } else if (selectedFiles[0].getName().contains(".msi")) {

                                    newName = name_rename.getText() + ".msi";

                                } else if (selectedFiles[0].getName().contains(".sys")) {

                                    newName = name_rename.getText() + ".sys";

                                } else if (selectedFiles[0].getName().contains(".tmp")) {

                                    newName = name_rename.getText() + ".tmp";

                                }

                                // ".xls" is tested with endsWith, so "a.xlsx" skips it and reaches
                                // the ".xlsx" branch.
                                if (selectedFiles[0].getName().contains(".ods")) {

                                    newName = name_rename.getText() + ".ods";

                                } else if (selectedFiles[0].getName().endsWith(".xls")) {

                                    newName = name_rename.getText() + ".xls";

                                } else if (selectedFiles[0].getName().contains(".xlsx")) {

                                    newName = name_rename.getText() + ".xlsx";

                                }

                                // Code and presentation extensions share one group. "b.docx" fails
                                // endsWith(".doc"), passes no earlier contains test in this group
                                // and ends on ".docx".
                                if (selectedFiles[0].getName().endsWith(".doc")) {

                                    newName = name_rename.getText() + ".doc";

                                } else if (selectedFiles[0].getName().contains(".cs")) {

                                    newName = name_rename.getText() + ".cs";

                                } else if (selectedFiles[0].getName().contains(".sh")) {

                                    newName = name_rename.getText() + ".sh";

                                } else if (selectedFiles[0].getName().contains(".docx")) {

                                    newName = name_rename.getText() + ".docx";

                                } else if (selectedFiles[0].getName().endsWith(".h")) {

                                    newName = name_rename.getText() + ".h";

                                } else if (selectedFiles[0].getName().contains(".swift")) {

                                    newName = name_rename.getText() + ".swift";

                                } else if (selectedFiles[0].getName().endsWith(".c")) {

                                    newName = name_rename.getText() + ".c";

                                } else if (selectedFiles[0].getName().contains(".java")) {

                                    newName = name_rename.getText() + ".java";

                                } else if (selectedFiles[0].getName().contains(".vb")) {

                                    newName = name_rename.getText() + ".vb";

                                } else if (selectedFiles[0].getName().contains(".key")) {

                                    newName = name_rename.getText() + ".key";

                                } else if (selectedFiles[0].getName().endsWith(".ppt")) {

                                    newName = name_rename.getText() + ".ppt";

                                } else if (selectedFiles[0].getName().contains(".odp")) {

                                    newName = name_rename.getText() + ".odp";

                                } else if (selectedFiles[0].getName().contains(".pptx")) {

                                    newName = name_rename.getText() + ".pptx";

                                } else if (selectedFiles[0].getName().contains(".pps")) {

                                    newName = name_rename.getText() + ".pps";

                                }

                                // "page.html" matches no branch here, because ".htm" is tested
                                // with endsWith and ".HTML" is case-sensitive, so an earlier
                                // group's choice stands.
                                if (selectedFiles[0].getName().endsWith(".asp")) {

                                    newName = name_rename.getText() + ".asp";

                                } else if (selectedFiles[0].getName().contains(".cfm")) {

                                    newName = name_rename.getText() + ".cfm";

                                } else if (selectedFiles[0].getName().contains(".css")) {

                                    newName = name_rename.getText() + ".css";

                                } else if (selectedFiles[0].getName().endsWith(".js")) {

                                    newName = name_rename.getText() + ".js";

                                } else if (selectedFiles[0].getName().contains(".php")) {

                                    newName = name_rename.getText() + ".php";

                                } else if (selectedFiles[0].getName().contains(".xhtml")) {

                                    newName = name_rename.getText() + ".xhtml";

                                } else if (selectedFiles[0].getName().contains(".aspx")) {

                                    newName = name_rename.getText() + ".aspx";

                                } else if (selectedFiles[0].getName().contains(".cgi")) {

                                    newName = name_rename.getText() + ".cgi";

                                } else if (selectedFiles[0].getName().endsWith(".htm")) {

                                    newName = name_rename.getText() + ".htm";

                                } else if (selectedFiles[0].getName().contains(".jsp")) {

                                    newName = name_rename.getText() + ".jsp";

                                } else if (selectedFiles[0].getName().contains(".py")) {

                                    newName = name_rename.getText() + ".py";

                                } else if (selectedFiles[0].getName().contains(".cer")) {

                                    newName = name_rename.getText() + ".cer";

                                } else if (selectedFiles[0].getName().contains(".pl")) {

                                    newName = name_rename.getText() + ".pl";

                                } else if (selectedFiles[0].getName().contains(".HTML")) {

                                    newName = name_rename.getText() + ".HTML";

                                } else if (selectedFiles[0].getName().contains(".part")) {

                                    newName = name_rename.getText() + ".part";

                                } else if (selectedFiles[0].getName().contains(".rss")) {

                                    newName = name_rename.getText() + ".rss";

                                }


                                // This archive and executable group runs last and overrides all
                                // earlier ones: "setup.exe.txt" gets ".txt" from the document
                                // group and then ".exe" here.
                                if (selectedFiles[0].getName().contains(".7z")) {

                                    newName = name_rename.getText() + ".7z";

                                } else if (selectedFiles[0].getName().contains(".pkg")) {

                                    newName = name_rename.getText() + ".pkg";

                                } else if (selectedFiles[0].getName().endsWith(".tar")) {

                                    newName = name_rename.getText() + ".tar";

                                } else if (selectedFiles[0].getName().contains(".arj")) {

                                    newName = name_rename.getText() + ".arj";

                                } else if (selectedFiles[0].getName().contains(".rar")) {

                                    newName = name_rename.getText() + ".rar";

                                } else if (selectedFiles[0].getName().endsWith(".z")) {

                                    newName = name_rename.getText() + ".z";

                                } else if (selectedFiles[0].getName().contains(".deb")) {

                                    newName = name_rename.getText() + ".deb";

                                } else if (selectedFiles[0].getName().contains(".rpm")) {

                                    newName = name_rename.getText() + ".rpm";

                                } else if (selectedFiles[0].getName().contains(".zip")) {

                                    newName = name_rename.getText() + ".zip";

                                } else if (selectedFiles[0].getName().contains(".ziip")) {

                                    newName = name_rename.getText() + ".ziip";

                                } else if (selectedFiles[0].getName().contains(".apk")) {

                                    newName = name_rename.getText() + ".apk";

                                } else if (selectedFiles[0].getName().contains(".bat")) {

                                    newName = name_rename.getText() + ".bat";

                                } else if (selectedFiles[0].getName().contains(".wsf")) {

                                    newName = name_rename.getText() + ".wsf";

                                } else if (selectedFiles[0].getName().contains(".exe")) {

                                    newName = name_rename.getText() + ".exe";

                                } else if (selectedFiles[0].getName().contains(".cgi")) {

                                    newName = name_rename.getText() + ".cgi";

                                } else if (selectedFiles[0].getName().contains(".gadget")) {

                                    newName = name_rename.getText() + ".gadget";

                                } else if (selectedFiles[0].getName().contains(".jar")) {

                                    newName = name_rename.getText() + ".jar";

                                } else if (selectedFiles[0].getName().contains(".bin")) {

                                    newName = name_rename.getText() + ".bin";

                                }

                                // sdDir1 is the selected file itself. The target sits in the same
                                // parent directory, so a rename never moves the file to another
                                // folder.
                                File sdDir1 = new File(selectedFiles[0].getPath(), "");
                                // When no extension matched, newName keeps the file's own.
                                File sdDir2 = new File(selectedFiles[0].getParent(), newName);


                                // renameTo returns false instead of throwing, and then none of the
                                // block below runs.
                                boolean success = sdDir1.renameTo(sdDir2);
                                if (success) {
                                    // deleteFile acts only on a path that still exists, and only
                                    // then drops its MediaStore row.
                                    deleteFile(Albums_Video.this, String.valueOf(sdDir1));


                                    // Both paths go to the scanner so the MediaStore can drop the
                                    // old entry and record the new one before the reload below.
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(String.valueOf(sdDir1)))));

                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(String.valueOf(sdDir2)))));


                                    // The album's videos are loaded again, so the grid shows the
                                    // new name.
                                    loadTask = new LoadVideosTask();
                                    loadTask.execute();

                                }
                                // These two calls run whether or not the rename worked.
                                loadFolder(currentPath);
                                scanMedia();
                            }
                        });

                        cancel_rename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog3.dismiss();
                                scanMedia();
                            }
                        });


                        dialog3.show();
                    } catch (NullPointerException e) {
                        // A NullPointerException while building the dialog, for example from a
                        // view id missing in the layout, is printed. The action mode stays open
                        // because the case still returns true.
                        e.printStackTrace();
                    }

                    return true;
                default:
                    // Unknown ids are consumed and leave the action mode open.
                    return true;
            }
            // Only the cases that break reach this line: delete, copy, cut and share. It ends the
            // action mode, which clears the grid's checks.
            mode.finish();
            return true;
        }

        /**
         * Inflates the theme's action menu, shows the file-action group and the bottom bar, and
         * installs the bottom navigation handler. Returning true lets the action mode start.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            int mode1 = (ThemeHelper.getThemeMode(getApplicationContext ()));
            if (mode1 == 1) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.topmenu1, menu);
                mode.setTitle("Select Items");

            } else {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.topmenu1_dark, menu);
                mode.setTitle("Select Items");
            }
            // The fileactions group is made visible in both themed menus.
            menu.setGroupVisible(R.id.fileactions, true);

            bottomBar.setVisibility(View.VISIBLE);
            // The navigation view is looked up in the activity's layout each time a selection mode
            // starts.
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
            // Attach the helper
            BottomNavHelper.disableShiftMode ( bottomNavigationView );

            bottomNavigationView.getMenu ();

            // The listener is replaced on every new action mode, so it always reads the current
            // selectedPaths.
            bottomNavigationView.setOnNavigationItemSelectedListener ( new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Unlike onActionItemClicked, this writes the activity field selectedFiles.
                    String[] paths = selectedPaths.split("\\>");
                    selectedFiles = new File[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        selectedFiles[i] = new File(paths[i]);
                    }
                    switch (item.getItemId ()) {
                        case R.id.copy:
                            ClipboardManager clipb = (ClipboardManager)
                                    getSystemService(CLIPBOARD_SERVICE);
                            // Same "1>" plus paths format as the copy action in the top menu.
                            ClipData clip = ClipData.newPlainText("Northwind", "1>" +
                                    selectedPaths);
                            clipb.setPrimaryClip(clip);

                            Toast.makeText(Albums_Video.this, "Marked for duplication",
                                    Toast.LENGTH_SHORT).show();

                            // After marking the files, the user is taken straight to
                            // Internal_Store_Activity.
                            startActivity ( new Intent ( Albums_Video.this, Internal_Store_Activity.class ) );
                            break;
                        case R.id.cut:
                            ClipboardManager clipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Same "2>" plus paths format as the cut action in the top menu.
                            ClipData clip1 = ClipData.newPlainText("Mira", "2>" +
                                    selectedPaths);
                            clipMan.setPrimaryClip(clip1);

                            Toast.makeText(Albums_Video.this, "Marked for duplication",
                                    Toast.LENGTH_SHORT).show();
                            startActivity ( new Intent ( Albums_Video.this, Internal_Store_Activity.class ) );
                            break;
                        case R.id.share:

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            shareIntent.setType("*/*");
                            ArrayList< Uri > uris = new ArrayList<> ();
                            for (String filePath : paths) {
                                File fileIn = new File ( filePath );
                                // The URIs here are made with the application context; the read
                                // grant flag still travels with the intent.
                                Uri u = FileProvider.getUriForFile(Albums_Video.this.getApplicationContext (),
                                        "com.velvatra.fileexplorer.free",
                                        fileIn);
                                uris.add(u);
                            }

                            shareIntent.addFlags ( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity ( shareIntent );

                            break;
                        case R.id.delete:
                            AlertDialog.Builder builder1 = new
                                    AlertDialog.Builder(Albums_Video.this);
                            LayoutInflater inflater1 = getLayoutInflater();
                            View dialogView1 = inflater1.inflate(
                                    R.layout.delete_item_dialog,
                                    null);
                            builder1.setView(dialogView1);
                            final AlertDialog dialog1 =
                                    builder1.create();
                            dialog1.getWindow().getAttributes().windowAnimations =
                                    R.style.DialogAnimation;
                            dialog1.getWindow().setBackgroundDrawable(new
                                    ColorDrawable(Color.TRANSPARENT));

                            RelativeLayout yes_delete = dialogView1.findViewById(
                                    R.id.yesindelete);
                            RelativeLayout cancel_delete = dialogView1.findViewById(
                                    R.id.cancelindelete);

                            // Yes closes the dialog first, then deletes every path captured when
                            // the item was tapped.
                            yes_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                    final Random rand = new Random ();

                                    for (String filePath1 : paths) {
                                        File fileIn = new File(filePath1);

                                        Uri uri = Uri.parse(fileIn + "");

                                        // deleteFile and then loadFolder(currentPath) run for
                                        // every path, so the directory listing is rebuilt once per
                                        // deleted file.
                                        deleteFile(Albums_Video.this, String.valueOf(fileIn));
                                        loadFolder(currentPath);
                                    }
                                    // The album's videos are loaded again, so the deleted ones
                                    // leave the grid.
                                    loadTask = new LoadVideosTask();
                                    // A fresh task reloads the album from the MediaStore once
                                    // after all deletes.
                                    loadTask.execute();

                                }
                            });

                            cancel_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                            dialog1.show();
                            break;
                        default:
                            // Unknown items return false without ending the action mode.
                            return false;

                    }
                    // Returning false after finishing tells BottomNavigationView not to mark the
                    // tapped item as selected.
                    mode.finish ();
                    return false;
                }

            } );

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Hiding the bar here means it shows only while a selection is active.
            bottomBar.setVisibility(View.GONE);
        }

        /**
         * Rebuilds selectedPaths from scratch on every check change by walking all positions, so
         * the string lists the checked rows in grid order, then updates the subtitle.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int arg1, long id, boolean checked) {
            int selectCount = gridView.getCount();
            // The sparse array returns false for positions that were never checked.
            SparseBooleanArray selected = gridView.getCheckedItemPositions();
            selectedPaths = "";
            for (int i = 0; i < selectCount; i++) {
                if (selected.get(i)) {
                    // Any checked item resets the select-all toggle so that its next tap checks
                    // everything.
                    selectAllState = 1;

                    // items.get(i) has to be the row shown at position i, which holds because
                    // items and the adapter are replaced together.
                    selectedPaths += String.valueOf(items.get(i).get("path")) + ">";
                }
            }
            int selectedItemCount = gridView.getCheckedItemCount();
            String itemSize;
            // Zero or one checked item shows "one item Selected"; 3 of 12 checked shows "3 / 12".
            switch (selectedItemCount) {
                case 0:
                    mode.setSubtitle("Selected");
                    itemSize = "one item Selected";
                    break;
                case 1:
                    itemSize = "one item Selected";
                    break;
                default:
                    itemSize = selectedItemCount + " / " +
                            gridView.getAdapter().getCount();
                    break;
            }
            mode.setSubtitle(itemSize);

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Nothing changes between invalidations; the menu built in onCreateActionMode is kept
            // as is.
            return true;
        }

    }


}
