/*
 * Shows the DCIM directory's entries in a grid and lets the user open, share, delete, copy, move,
 * rename and create them. LoadTask ends by calling loadDirectory for dcimPath, which refills the
 * index-aligned lists names, sizeLabels, paths and iconResIds and installs a FileAdapter that
 * reads them by grid position. Folder taps and back presses call loadDirectory again, which keeps
 * pathView, parentPath and the lists on the shown folder. In multi-select mode selectedPaths holds
 * '>'-terminated paths that the menus split into files; copy and cut put a mode digit plus those
 * paths on the clipboard for the paste item to parse.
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
import android.provider.Settings;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

import base.BaseActivity;
import navigation.BottomNavHelper;
import filters.DateRangeFileFilter;

public class DCIM_Folder extends BaseActivity {
    /**
     * Folder that back navigation loads next. loadDirectory sets it to dcimPath at the DCIM root,
     * and otherwise to the shown folder's parent with a trailing '/'.
     */
    String parentPath;
    /**
     * Holds the last entry visited by loadDirectory's loop; onBackPressed reads it.
     */
    File currentFile;
    GridView fileGrid;
    /**
     * Filled from selectedPaths each time a bottom-bar item is chosen, with one File per
     * '>'-separated path.
     */
    File[] selectedFiles = new File[0];
    FileAdapter fileAdapter;
    private TextView pathView;
    /**
     * Paths parsed from the clipboard by the paste action, without the leading mode token.
     */
    String[] clipboardPaths;
    /**
     * Mode token from the clipboard text: "1" copies and "2" moves on paste. Any other value does
     * nothing to the listed paths.
     */
    String pasteMode;
    /**
     * Per-path copy of clipboardPaths, filled while pasting; it has the same length as
     * clipboardPaths.
     */
    String[] pasteFiles;
    String pendingPath = null;
    /**
     * Progress dialog shown by LoadTask while the first listing is prepared; onDestroy cancels it
     * if it is still on screen.
     */
    private ProgressDialog loadingDialog = null;
    /**
     * Absolute DCIM path with a trailing separator. loadDirectory and onBackPressed compare folder
     * strings against it exactly, so the trailing separator is part of every match.
     */
    private String dcimPath = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator;
    LinearLayout bottomBar;
    /**
     * names, sizeLabels, paths and iconResIds are filled together by loadDirectory, one entry per
     * listed file in listFiles order, so index i in each one describes grid position i.
     */
    private List<String> names = null;
    /**
     * Entry count of the shown folder. FileAdapter.getCount returns it, so it has to match the
     * list sizes set in the same loadDirectory call.
     */
    private int fileCount = 0;
    private List<String> paths = null;
    private List<String> sizeLabels = null;
    /**
     * Formats with up to two fraction digits and no forced integer digit: 3.456 becomes "3.46",
     * 1.5 becomes "1.5" and 0.25 becomes ".25".
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");
    int txtIcon = R.drawable.txtfile;
    int fileIcon = R.drawable.fileicon;
    int folderIcon = R.drawable.folder;
    int musicIcon = R.drawable.musicfile;
    int videoIcon = R.drawable.videofile;
    int picIcon = R.drawable.picfile;
    int apkIcon = R.drawable.apk;
    int browserIcon = R.drawable.browser1;
    int excelIcon = R.drawable.excelfile;
    int wordIcon = R.drawable.wordfile;
    int zipIcon = R.drawable.zipfile;
    /**
     * Uses the same drawable as zipIcon; loadDirectory gives it to names ending in .zip and .ziip.
     */
    int ziipIcon = R.drawable.zipfile;
    int pdfIcon = R.drawable.pdf;
    private PackageManager packageManager = null;
    String currentPath = null;
    /**
     * Paths of the checked items, each followed by '>', rebuilt in grid order by
     * onItemCheckedStateChanged, e.g. "/d/a.jpg>/d/b.jpg>". Copy and cut prepend a mode token to
     * this exact string.
     */
    String selectedPaths = "";
    FrameLayout adContainer;
    List<String> pendingItems = new ArrayList<String>();
    /**
     * 1 means the next Select All press checks every item, and 0 means it unchecks them. Any check
     * change that leaves some item checked sets it back to 1.
     */
    int selectAllState = 1;
    int actionDone = 0;
    public File[] externalDirs;
    InterstitialAdManager adManager;
    /**
     * Drawable id for each grid position, rebuilt together with the lists on every loadDirectory
     * call.
     */
    int iconResIds[];
    Bitmap thumbnails[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity);
        adManager = new InterstitialAdManager(getApplicationContext(), this , null);
        initBaseActivity();
        // It is fine to execute this before the views are looked up. onPreExecute only shows the
        // dialog, and onPostExecute, which calls loadDirectory and touches pathView and fileGrid,
        // runs on the main thread after onCreate has returned.
        LoadTask task = new LoadTask();
        task.execute();
        pathView = findViewById(R.id.pathfav);
        fileGrid = findViewById(R.id.listfav);
        bottomBar = findViewById(R.id.bottomBar);
        // Stays hidden until a multi-select action mode starts; onCreateActionMode shows it and
        // onDestroyActionMode hides it again.
        bottomBar.setVisibility(View.GONE);
        // Holds one app-specific directory per storage volume; an entry may be null for a volume
        // that is not available.
        externalDirs = ContextCompat.getExternalFilesDirs(this, null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Lists the top level of the storage root through DateRangeFileFilter for a fixed pair of
        // dates. Each accepted name is printed with its modified day to standard output; the grid
        // does not use this result.
        DateRangeFileFilter filter = new DateRangeFileFilter("2018-10-12", "2018-10-22");
        File[] filesInRange = new File(Environment.getExternalStorageDirectory() + File.separator).listFiles(filter);
        // a root that cannot be listed (no storage permission) lists as null
        if (filesInRange != null)
        for (File file : filesInRange)
            System.out.println(file.getName() + " " + sdf.format(new Date(file.lastModified())));
        isStorageMounted();
        if (isStorageMounted()) {
            Environment.getExternalStorageDirectory();
        }
    }

    private boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        switch (state) {
            case Environment.MEDIA_BAD_REMOVAL:
                break;
            case Environment.MEDIA_CHECKING:
                break;
            case Environment.MEDIA_MOUNTED:
                break;
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                break;
            case Environment.MEDIA_NOFS:
                break;
            case Environment.MEDIA_REMOVED:
                break;
            case Environment.MEDIA_SHARED:
                break;
            case Environment.MEDIA_UNKNOWN:
                break;
            case Environment.MEDIA_UNMOUNTABLE:
                break;
            case Environment.MEDIA_UNMOUNTED:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Makes the R.id.menu item visible; the other items keep whatever visibility the menu
        // resource gives them.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.menu).setVisible(true);
        return true;
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            final Dialog dialog;
            // The paste and new-folder handlers work in the folder named by pathView, which
            // loadDirectory keeps equal to the shown folder. The text is captured here, at the
            // moment the menu item is tapped.
            final String path = (String) pathView.getText();
            switch (item.getItemId()) {
                case R.id.close:
                    ExitActivity.exitApplication(getApplicationContext());
                    return true;
                case R.id.newf:
                    dialog = new Dialog(this);
                    dialog.setContentView(R.layout.new_folder_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout Yes = dialog.findViewById(R.id.yesinnewfolder);
                    RelativeLayout Cancel = dialog.findViewById(R.id.cancelinnewfolder);
                    adContainer = dialog.findViewById(R.id.adplaceholdernew);
                    final EditText nameToCreate = dialog.findViewById(R.id.nameinnewfolder);
                    Yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            String nToC = String.valueOf(nameToCreate.getText());
                            // The name is used exactly as typed. With path
                            // "/storage/emulated/0/DCIM/" and name "Trips", the string is
                            // "/storage/emulated/0/DCIM///Trips", which java.io.File normalizes to
                            // single separators. mkdirs also creates any missing parents, so
                            // typing "a/b" makes two levels.
                            File file = new File(path + File.separator + "/" + nToC);
                            file.mkdirs();
                            Toast.makeText(DCIM_Folder.this, "newfolder", Toast.LENGTH_SHORT).show();
                            // Reloads the same folder so the new entry appears in the grid.
                            loadDirectory(path);
                        }
                    });
                    Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                case R.id.pasting:
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(DCIM_Folder.this);
                    View pasting = getLayoutInflater().inflate(R.layout.pasting_dialog, null);
                    builder.setView(pasting);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout Ye = pasting.findViewById(R.id.yesinpaste);
                    RelativeLayout Can = pasting.findViewById(R.id.cancelinpaste);
                    adContainer = pasting.findViewById(R.id.fl_adplaceholder);
                    // Showing the dialog before the buttons get listeners causes no problem,
                    // because clicks are delivered on the main thread only after this handler
                    // returns.
                    alertDialog.show();
                    Ye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                alertDialog.dismiss();
                                ClipboardManager clipboard = (ClipboardManager)
                                        getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // An empty clipboard gets a hint toast, and no new paths are
                                // parsed from it.
                                if (clipboard.getPrimaryClip() == null)
                                    Toast.makeText(getApplicationContext(), "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();
                                if (clipboard.getPrimaryClip() != null) {
                                    // Clip text is the mode ("1" copy, "2" move) followed by '>'-separated paths
                                    String[] paths = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).split("\\>");
                                    // For the clip text "1>/d/a.jpg>/d/b.jpg>", split gives ["1",
                                    // "/d/a.jpg", "/d/b.jpg"] because String.split drops trailing
                                    // empty strings. So pasteMode is "1" and two paths follow it.
                                    pasteMode = paths[0];
                                    clipboardPaths = new String[paths.length - 1];
                                    pasteFiles = new String[paths.length - 1];
                                    // Starts at index 1 to skip the mode token, which shifts every
                                    // path down by one slot.
                                    for (int i = 1; i < paths.length; i++) {
                                        clipboardPaths[i - 1] = paths[i];
                                    }
                                }
                                for (int i = 0; i < clipboardPaths.length; i++) {
                                    pasteFiles[i] = clipboardPaths[i];
                                    File file = new File(pasteFiles[i]);
                                    File clipfile = new File("" + pasteFiles[i]);
                                    // The target keeps the source's name inside the shown folder,
                                    // so /d/a.jpg pasted into /e becomes /e/a.jpg.
                                    File newfile = new File(pathView.getText() + File.separator + file.getName());
                                    // Failures are caught separately for each path, so one bad
                                    // entry does not stop the remaining ones.
                                    try {
                                        if (pasteMode.equals("2")) {
                                            // A move is a rename. It is skipped when source and
                                            // target are the same file, and renameTo returns false
                                            // when it cannot rename, for example across file
                                            // systems.
                                            boolean iN = !clipfile.equals(newfile) && clipfile.renameTo(newfile);
                                            if (iN) {
                                                Toast.makeText(getApplicationContext(), "File Pasted Here: " + file.getName(), Toast.LENGTH_SHORT).show();
                                                deleteFile(DCIM_Folder.this, String.valueOf(clipfile));
                                                // Asks the media scanner to rescan the source
                                                // location so that media indexes notice the file has
                                                // left it.
                                                DCIM_Folder.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                        Uri.fromFile(new File(String.valueOf(clipfile)))));
                                            } else
                                                Toast.makeText(getApplicationContext(), "pasting failed " + file.getName(), Toast.LENGTH_SHORT).show();
                                        } else if (pasteMode.equals("1")) {
                                            // Mode "1" copies, recursing into folders; copyFile
                                            // itself returns early when source and target are the
                                            // same.
                                            copyFile(clipfile, newfile);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    // Clearing the text and then reloading re-lists the folder
                                    // captured when the menu item was tapped, and loadDirectory
                                    // sets pathView again. The grid is reloaded once for every
                                    // pasted path.
                                    pathView.setText("");
                                    loadDirectory(path);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Can.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    return true;
                case R.id.setting:
                    // Opens the system Settings screen.
                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(i, 0);
                    return true;
                case R.id.ratings:
                    // Opens the app's store listing through whichever app handles the web link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free"));
                    startActivity(intent);
                    return true;
                case R.id.aboutapp:
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                    View aboutapp = getLayoutInflater().inflate(R.layout.abouts, null);
                    builder2.setView(aboutapp);
                    RelativeLayout cancel = aboutapp.findViewById(R.id.cancle);
                    TextView textView = aboutapp.findViewById(R.id.about);
                    // The about text fades in as the dialog is built.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                    textView.startAnimation(animation);
                    final AlertDialog dialog2 = builder2.create();
                    dialog2.show();
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog2.dismiss();
                        }
                    });
                    // Falls through to the shared return true below.
                    break;
            }
            // Every item id, including ids not matched above, is reported as handled.
            return true;
        }

        /**
         * Grid adapter that holds no data of its own. It reads the activity's names, sizeLabels
         * and iconResIds by position, so loadDirectory must fill them before a new adapter is
         * attached.
         */
        public class FileAdapter extends BaseAdapter {
            private LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            @Override
            public int getCount() {
                // Comes from fileCount rather than from a list size; loadDirectory sets both in
                // the same call.
                return fileCount;
            }

            @Override
            public Object getItem(int pos) {
                // Returns the position itself. Click handlers look paths up in the activity's
                // lists instead of using this value.
                return pos;
            }

            @Override
            public long getItemId(int pos) {
                return pos;
            }

            /**
             * Binds one row by indexing into the parallel lists. A recycled row reuses its
             * ViewHolder, so findViewById runs only when a row is first inflated.
             */
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(final int pos, View view, ViewGroup v) {
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder();
                    view = inflater.inflate(R.layout.rowsdcard1, null);
                    holder.icon = view.findViewById(R.id.rowimagesd);
                    holder.name = view.findViewById(R.id.rowtextsd);
                    holder.size = view.findViewById(R.id.rowsizesd);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.icon.setId(pos);
                // Each call copies both lists into fresh arrays before indexing, so binding one
                // row takes time proportional to the folder's entry count.
                String complete[] = new String[names.size()];
                String complete1[] = new String[sizeLabels.size()];
                String[] modifiedLabels = names.toArray(complete);
                String[] modifiedLabelsSize = sizeLabels.toArray(complete1);

                try {
                    holder.size.setText(modifiedLabelsSize[pos]);
                    holder.name.setText("" + modifiedLabels[pos]);
                    holder.icon.setImageResource(iconResIds[pos]);
                    holder.position = pos;
                } catch (Exception e) {
                    // Any failure while binding a row starts MainActivity instead of letting the
                    // exception reach the grid.
                    startActivity(new Intent(DCIM_Folder.this , MainActivity.class));
                }
                return (view);
            }
        }


    /**
     * Row views are cached in the row's tag so that getView can rebind a recycled row without
     * looking up its children again.
     */
    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView size;
        int position;
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Cancels a loading dialog that is still on screen, so its window is not left attached
            // to a destroyed activity, for example when the activity ends during LoadTask's
            // one-second wait.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Deletes the file at path and removes its MediaStore rows only when File.delete reports
     * success. A missing file does nothing, and a non-empty folder stays, because File.delete
     * fails on it.
     */
    public static void deleteFile(Context context, String path) {
        String file = new File(path).getAbsolutePath();
        File f = new File(file);
        if (f.exists())
            if (f.delete())
                removeFromMediaStore(context.getContentResolver(), f);
    }

    /**
     * Deletes MediaStore Files rows whose DATA column equals the file's path. It tries the
     * canonical form first, then the absolute form if that form differs and the first try removed
     * nothing.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {

        String canonicalPath;
        try {
            // The canonical form resolves '.', '..' and symbolic links; if that lookup throws, the
            // absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound to '?', so it is compared as an exact string value and not as a
        // pattern.
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            // Makes a second attempt only when the first removed nothing and the absolute path
            // really differs, for example when the path passes through a symbolic link.
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }

    }

    /**
     * Copies src to dst: a file byte for byte, or a folder recursively with the same child names.
     * An IOException from any file stops the rest of the copy and reaches the caller.
     */
    public void copyFile(File src, File dst) throws IOException {
        if (src.equals(dst)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }
        // An existing file at dst is replaced, because FileOutputStream truncates the file when it
        // opens it.
        if (!src.isDirectory()) {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                // Streams in 1 KB chunks until read returns -1; try-with-resources closes both
                // streams even when a write fails.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } else {
            // mkdir creates a single level. The recursion creates each folder before its children,
            // so that is enough for everything below dst.
            if (!dst.exists()) {
                dst.mkdir();
            }
            // Children are copied one at a time by name, each through its own copyFile call.
            String[] files = src.list();
            for (String file : files) {
                File srcFile = new File(src, file);
                File destFile = new File(dst, file);
                copyFile(srcFile, destFile);
            }
        }
    }

    /**
     * Lists path into the grid. Each call replaces the lists, arrays and adapter, resets
     * parentPath and pathView, and reinstalls the click and multi-choice listeners, so every
     * handler sees the new folder once it returns.
     */
    private void loadDirectory(final String path) {
        pathView.setText(path);
        this.currentPath = path;
        names = new ArrayList<String>();
        sizeLabels = new ArrayList<String>();
        paths = new ArrayList<String>();
        File file = new File(path);
        File[] files = file.listFiles();
        // For a child such as dcimPath + "Camera", getParent returns the DCIM path without its
        // trailing separator. Adding '/' reproduces dcimPath, so back from a direct subfolder
        // matches the root check exactly.
        parentPath = path.equals(dcimPath) ? dcimPath : file.getParent() + "/";
        // fileCount and both arrays are sized from the same listing, which keeps them aligned with
        // the lists filled below.
        fileCount = files.length;
        iconResIds = new int[files.length];
        thumbnails = new Bitmap[files.length];
            for (int i = 0; i < files.length; i++) {
                String finalString = null;
                currentFile = files[i];
                // getFileSize sums folder sizes recursively, so listing a folder walks every file
                // beneath each of its subfolders.
                long size = getFileSize(currentFile);
                // size / 1024 is long division done before the float conversion, so the remainder
                // is dropped: 3,500,000 bytes gives 3417 and not 3417.96.
                float kb = size / 1024;
                // The thresholds are in KB: 1,048,576 KB or more shows Gb, and 1024 KB or more
                // shows Mb. Continuing the example, 3417 is at least 1024, so 3417 / 1024 = 3.337
                // is formatted as "3.34 Mb".
                if (kb >= 1024f * 1024f)
                    finalString = sizeFormat.format(kb / (1024f * 1024f)) + " Gb";
                else if ((kb >= 1024))
                    finalString = sizeFormat.format(kb / (1024)) + " Mb";
                else {
                    finalString = sizeFormat.format(kb) + " Kb";
                }
                // paths and sizeLabels get an entry for every item, folder or not, which keeps
                // index i aligned with names and iconResIds.
                paths.add(currentFile.getPath());
                sizeLabels.add(finalString);

                // Folders get the folder icon whatever their name is.
                if (currentFile.isDirectory()) {
                    names.add(currentFile.getName());
                        iconResIds[i] = folderIcon;
                        thumbnails[i] = null;
                } else {
                    names.add(currentFile.getName());
                // The first matching group in this chain decides the icon, and endsWith is
                // case-sensitive: "A.JPG" matches the ".JPG" entry, but "A.PNG" matches nothing
                // and gets the generic file icon. Order matters where groups overlap: the
                // system-file group catches ".ico" before the picture group does, and the web
                // group catches ".cgi", ".pl" and ".py" before the executable group does.
                if (currentFile.getName().endsWith(".mp3") || currentFile.getName().endsWith(".aif") || currentFile.getName().endsWith(".cda") || currentFile.getName().endsWith(".mid") || currentFile.getName().endsWith(".midi") || currentFile.getName().endsWith(".mpa") || currentFile.getName().endsWith(".ogg") || currentFile.getName().endsWith(".wav") || currentFile.getName().endsWith(".wma") || currentFile.getName().endsWith(".wpl") || currentFile.getName().endsWith(".acc") || currentFile.getName().endsWith(".m4a")) {
                    iconResIds[i] = musicIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".mp4") || currentFile.getName().endsWith(".3g2") || currentFile.getName().endsWith(".3gp") || currentFile.getName().endsWith(".avi") || currentFile.getName().endsWith(".flv") || currentFile.getName().endsWith(".h264") || currentFile.getName().endsWith(".m4v") || currentFile.getName().endsWith(".mkv") || currentFile.getName().endsWith(".mov") || currentFile.getName().endsWith(".mp4") || currentFile.getName().endsWith(".mpg") || currentFile.getName().endsWith(".mpeg") || currentFile.getName().endsWith(".rm") || currentFile.getName().endsWith(".swf") || currentFile.getName().endsWith(".vob") || currentFile.getName().endsWith(".wmv")) {
                    iconResIds[i] = videoIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".tex") || currentFile.getName().endsWith(".txt")) {
                    iconResIds[i] = txtIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".odt") || currentFile.getName().endsWith(".pdf") || currentFile.getName().endsWith(".rtf") || currentFile.getName().endsWith(".wks") || currentFile.getName().endsWith(".wpd") || currentFile.getName().endsWith(".wps")) {
                    iconResIds[i] = pdfIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".bak") || currentFile.getName().endsWith(".cab") || currentFile.getName().endsWith(".cfg") || currentFile.getName().endsWith(".cpl") || currentFile.getName().endsWith(".cur") || currentFile.getName().endsWith(".dll") || currentFile.getName().endsWith(".dmp") || currentFile.getName().endsWith(".drv") || currentFile.getName().endsWith(".icns") || currentFile.getName().endsWith(".ico") || currentFile.getName().endsWith(".ini") || currentFile.getName().endsWith(".lnk") || currentFile.getName().endsWith(".msi") || currentFile.getName().endsWith(".sys") || currentFile.getName().endsWith(".tmp")) {
                    iconResIds[i] = fileIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".ods") || currentFile.getName().endsWith(".ods") || currentFile.getName().endsWith(".xls") || currentFile.getName().endsWith(".xlsx")) {
                    iconResIds[i] = excelIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".doc") || currentFile.getName().endsWith(".docx") || currentFile.getName().endsWith(".c") || currentFile.getName().endsWith(".class") || currentFile.getName().endsWith(".cpp") || currentFile.getName().endsWith(".cs") || currentFile.getName().endsWith(".h") || currentFile.getName().endsWith(".java") || currentFile.getName().endsWith(".sh") || currentFile.getName().endsWith(".swift") || currentFile.getName().endsWith(".vb")) {
                    iconResIds[i] = wordIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".key") || currentFile.getName().endsWith(".odp") || currentFile.getName().endsWith(".pps") || currentFile.getName().endsWith(".ppt") || currentFile.getName().endsWith(".pptx") || currentFile.getName().endsWith(".java") || currentFile.getName().endsWith(".sh") || currentFile.getName().endsWith(".swift") || currentFile.getName().endsWith(".vb")) {
                    iconResIds[i] = wordIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".asp") || currentFile.getName().endsWith(".aspx") || currentFile.getName().endsWith(".cer") || currentFile.getName().endsWith(".cfm") || currentFile.getName().endsWith(".cgi") || currentFile.getName().endsWith(".pl") || currentFile.getName().endsWith(".css") || currentFile.getName().endsWith(".htm") || currentFile.getName().endsWith(".html") || currentFile.getName().endsWith(".js") || currentFile.getName().endsWith(".jsp") || currentFile.getName().endsWith(".part") || currentFile.getName().endsWith(".php") || currentFile.getName().endsWith(".py") || currentFile.getName().endsWith(".rss") || currentFile.getName().endsWith(".xhtml")) {
                    iconResIds[i] = browserIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".ai") || currentFile.getName().endsWith(".bmp") || currentFile.getName().endsWith(".gif") || currentFile.getName().endsWith(".ico") || currentFile.getName().endsWith(".jpeg") || currentFile.getName().endsWith(".jpg") || currentFile.getName().endsWith(".png") || currentFile.getName().endsWith(".ps") || currentFile.getName().endsWith(".psd") || currentFile.getName().endsWith(".svg") || currentFile.getName().endsWith(".tif") || currentFile.getName().endsWith(".tiff") || currentFile.getName().endsWith(".JPG")) {
                    Uri url = Uri.fromFile(new File(currentFile.getPath()));
                    thumbnails[i] = null;
                    // Pictures get the static picture icon, and the thumbnails entry stays null as
                    // it does for every other entry.
                    iconResIds[i] = picIcon;
                } else if (currentFile.getName().endsWith(".7z") || currentFile.getName().endsWith(".arj") || currentFile.getName().endsWith(".deb") || currentFile.getName().endsWith(".pkg") || currentFile.getName().endsWith(".rar") || currentFile.getName().endsWith(".rpm") || currentFile.getName().endsWith(".tar.gz") || currentFile.getName().endsWith(".z")) {
                    iconResIds[i] = zipIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".zip") || currentFile.getName().endsWith(".ziip")) {
                    iconResIds[i] = ziipIcon;
                    thumbnails[i] = null;
                } else if (currentFile.getName().endsWith(".apk") || currentFile.getName().endsWith(".exe") || currentFile.getName().endsWith(".bin") || currentFile.getName().endsWith(".bat") || currentFile.getName().endsWith(".cgi") || currentFile.getName().endsWith(".pl") || currentFile.getName().endsWith(".com") || currentFile.getName().endsWith(".gadget") || currentFile.getName().endsWith(".py") || currentFile.getName().endsWith(".wsf") || currentFile.getName().endsWith(".jar")) {
                    iconResIds[i] = apkIcon;
                    thumbnails[i] = null;
                } else {
                    // Unknown extensions, and names without an extension, fall back to the generic
                    // file icon.
                    iconResIds[i] = fileIcon;
                    thumbnails[i] = null;
                }
                }
            }

        // A fresh adapter reads the lists that were just built.
        fileAdapter = new FileAdapter();
        fileGrid.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
        // Multiple choice is modal: a long press starts the action mode handled by
        // MultiChoiceListener, and the grid tracks which positions are checked.
        fileGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        fileGrid.setMultiChoiceModeListener(new MultiChoiceListener());
        // This listener is replaced on every load. It reads paths, which this call has just
        // rebuilt, so a tapped position maps into the shown folder.
        fileGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes paths, which is in the same order as the grid rows.
                File file = new File(paths.get(position));
                try {
                    if (file.isDirectory() && !(file.canRead())) {
                        new AlertDialog.Builder(DCIM_Folder.this).setIcon(R.drawable.folder).setTitle("[" + file.getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                    // A readable folder is entered by reloading with its path, and loadDirectory
                    // then records this folder's parent for back.
                    if (file.isDirectory()) {
                        if (file.canRead())
                            loadDirectory(paths.get(position));
                        else {
                            new AlertDialog.Builder(DCIM_Folder.this).setIcon(R.drawable.folder).setTitle("[" + file.getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        }
                    } else {
                        // The same style of chain picks the action, but its groups differ from the
                        // icon chain: .doc and .docx open as documents, .ico and spreadsheets only
                        // show a toast, and .zip opens as an archive.
                        if (file.getName().endsWith(".mp3") || file.getName().endsWith(".aif") || file.getName().endsWith(".cda") || file.getName().endsWith(".mid") || file.getName().endsWith(".midi") || file.getName().endsWith(".mpa") || file.getName().endsWith(".ogg") || file.getName().endsWith(".wav") || file.getName().endsWith(".wma") || file.getName().endsWith(".wpl") || file.getName().endsWith(".acc") || file.getName().endsWith(".m4a")) {
                            // Files are handed out as content URIs from the app's FileProvider,
                            // whose configured paths must cover the file or getUriForFile throws.
                            // The read grant lets the receiving app open the URI.
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "audio/*");
                            actionDone = 1;
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // If no app handles the intent, startActivity throws
                            // ActivityNotFoundException, and the catch at the end of this listener
                            // only prints it.
                            startActivity(tIntent);
                        } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".flv") || file.getName().endsWith(".h264") || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg") || file.getName().endsWith(".rm") || file.getName().endsWith(".swf") || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "video/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx") || file.getName().endsWith(".odt") || file.getName().endsWith(".pdf") || file.getName().endsWith(".rtf") || file.getName().endsWith(".tex") || file.getName().endsWith(".txt") || file.getName().endsWith(".wks") || file.getName().endsWith(".wpd") || file.getName().endsWith(".wps")) {
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                            if (mimeType == null)
                                mimeType = "text/*";
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, mimeType);
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".bak") || file.getName().endsWith(".cab") || file.getName().endsWith(".cfg") || file.getName().endsWith(".cpl") || file.getName().endsWith(".cur") || file.getName().endsWith(".dll") || file.getName().endsWith(".dmp") || file.getName().endsWith(".drv") || file.getName().endsWith(".icns") || file.getName().endsWith(".ico") || file.getName().endsWith(".ini") || file.getName().endsWith(".lnk") || file.getName().endsWith(".msi") || file.getName().endsWith(".sys") || file.getName().endsWith(".tmp")) {
                            // Files of these system types are not opened; the user only sees a
                            // toast.
                            actionDone = 1;
                            Toast.makeText(DCIM_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                        } else if (file.getName().endsWith(".ods") || file.getName().endsWith(".ods") || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
                            actionDone = 1;
                            Toast.makeText(DCIM_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                        } else if (file.getName().endsWith(".c") || file.getName().endsWith(".class") || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs") || file.getName().endsWith(".h") || file.getName().endsWith(".java") || file.getName().endsWith(".sh") || file.getName().endsWith(".swift") || file.getName().endsWith(".vb")) {
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                            if (mimeType == null)
                                mimeType = "*/*";
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, mimeType);
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".key") || file.getName().endsWith(".odp") || file.getName().endsWith(".pps") || file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx") || file.getName().endsWith(".java") || file.getName().endsWith(".sh") || file.getName().endsWith(".swift") || file.getName().endsWith(".vb")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "*/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                        } else if (file.getName().endsWith(".asp") || file.getName().endsWith(".aspx") || file.getName().endsWith(".cer") || file.getName().endsWith(".cfm") || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl") || file.getName().endsWith(".css") || file.getName().endsWith(".htm") || file.getName().endsWith(".html") || file.getName().endsWith(".js") || file.getName().endsWith(".jsp") || file.getName().endsWith(".part") || file.getName().endsWith(".php") || file.getName().endsWith(".py") || file.getName().endsWith(".rss") || file.getName().endsWith(".xhtml")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "*/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".ai") || file.getName().endsWith(".bmp") || file.getName().endsWith(".gif") || file.getName().endsWith(".ico") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".ps") || file.getName().endsWith(".psd") || file.getName().endsWith(".svg") || file.getName().endsWith(".tif") || file.getName().endsWith(".tiff") || file.getName().endsWith(".JPG")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "image/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".7z") || file.getName().endsWith(".arj") || file.getName().endsWith(".deb") || file.getName().endsWith(".pkg") || file.getName().endsWith(".rar") || file.getName().endsWith(".rpm") || file.getName().endsWith(".tar.gz") || file.getName().endsWith(".z") || file.getName().endsWith(".zip")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "*/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".exe") || file.getName().endsWith(".bin") || file.getName().endsWith(".bat") || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl") || file.getName().endsWith(".com") || file.getName().endsWith(".gadget") || file.getName().endsWith(".py") || file.getName().endsWith(".wsf") || file.getName().endsWith(".jar")) {
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", file);
                            Intent tIntent = new Intent(Intent.ACTION_VIEW);
                            tIntent.setDataAndType(uri, "*/*");
                            tIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(tIntent);
                            actionDone = 1;
                        } else {
                            // A name that matches no group does nothing when tapped.
                            actionDone = 0;
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing viewer app or a path outside the
                    // FileProvider's roots, is only printed, and the grid stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a file's length, or for a folder the recursive sum of every file beneath it.
     * File.length gives 0 for a path that does not exist.
     */
    public static long getFileSize(File path) {
        long size = 0;
        // an unreadable folder lists as null and adds nothing
        if (path.isDirectory()) {
            if (path.listFiles() != null)
            for (File child : path.listFiles()) {
                size += getFileSize(child);
            }
        } else
            size = path.length();
        return size;
    }

    @Override
    public void onBackPressed() {
        // Back at the storage root or at the DCIM root leaves for MainActivity. The comparison is
        // an exact string match, so the trailing slash has to be present for the check to succeed.
        if ((pathView.getText().equals("/storage/emulated/0/") || pathView.getText().equals(dcimPath ))) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            try {
                // Otherwise the parent recorded by the last load is listed. That load records its
                // own parent in turn, so repeated presses climb one level at a time until the text
                // equals dcimPath.
                if ((!(pathView.getText().equals("/storage/emulated/0/")) && !(pathView.getText().equals(dcimPath ))) ) {
                    if (currentFile.isDirectory()) {
                        loadDirectory(parentPath);
                        fileGrid.setAdapter(fileAdapter);
                    } else {
                        loadDirectory(parentPath);
                        fileGrid.setAdapter(fileAdapter);
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

        /**
         * Shows a progress dialog, waits one second off the main thread, then lists dcimPath on
         * the main thread and dismisses the dialog.
         */
        private class LoadTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The background step does no work apart from this fixed one-second pause.
                    Thread.sleep(1000);
                } catch (Exception ie) {
                    ie.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                // Runs on the calling thread before doInBackground, so the dialog is already
                // showing when onCreate continues.
                loadingDialog = ProgressDialog.show(DCIM_Folder.this, null, "Loading .....");
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try {
                    // loadDirectory touches views, which is why it runs here on the main thread
                    // and not in doInBackground.
                    loadDirectory(dcimPath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // This line is reached even when loading fails, because both catches above swallow
                // the exception, so a failed load still closes the dialog.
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
        }

        /**
         * Drives the grid's modal multi-select. Creating the mode shows the bottom bar and wires
         * its share, delete, copy and cut items. The action bar menu handles open, properties,
         * select all and rename, and every check change rebuilds selectedPaths.
         */
        private class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                getMenuInflater().inflate(R.menu.topmenu1, menu);
                actionMode.setTitle("Select Items");
                // The bottom bar holds the second half of the selection actions;
                // onDestroyActionMode hides it when the mode ends.
                bottomBar.setVisibility(View.VISIBLE);
                final BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
                BottomNavHelper.disableShiftMode(bottomNavigationView);
                bottomNavigationView.getMenu();
                // Set each time a mode is created, replacing the previous listener on the same
                // view.
                bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // selectedPaths is split when an item is chosen, not when the mode starts,
                        // so it reflects the checks at that moment; "/d/a.jpg>/d/b.jpg>" gives two
                        // paths.
                        final String[] paths = selectedPaths.split("\\>");
                        selectedFiles = new File[paths.length];
                        for (int i = 0; i < paths.length; i++) {
                            selectedFiles[i] = new File(paths[i]);
                        }
                        switch (item.getItemId()) {
                            case R.id.share:
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                shareIntent.setType("*/*");
                                ArrayList<Uri> files = new ArrayList<Uri>();
                                for (String path : paths) {
                                    File toShare = new File(path);
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free", toShare);
                                    files.add(uri);
                                }
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                startActivity(shareIntent);
                                // Ending the mode calls onDestroyActionMode, which hides the
                                // bottom bar.
                                actionMode.finish();
                                break;
                            case R.id.delete:
                                try {
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(DCIM_Folder.this);
                                    View dialogLayout = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
                                    builder.setView(dialogLayout);
                                    final AlertDialog alertDialog = builder.create();
                                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    RelativeLayout yes = dialogLayout.findViewById(R.id.yesindelete);
                                    RelativeLayout cancel = dialogLayout.findViewById(R.id.cancelindelete);
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // paths is the final local captured when the bottom
                                            // item was chosen, so the deletion still sees the
                                            // selection even though the action mode is finished
                                            // below.
                                            alertDialog.dismiss();
                                            Random rg = new Random();
                                            for (String path : paths) {
                                                File fiil = new File(path);
                                                Uri ulis = Uri.parse("" + fiil);
                                                File file = new File(String.valueOf(fiil));
                                                // Each selected path is passed to
                                                // util.Utils.deleteTree and gets its own toast based
                                                // on the boolean it returns. The shown folder is
                                                // reloaded after every path.
                                                if (util.Utils.deleteTree(file))
                                                    Toast.makeText(DCIM_Folder.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                                else {
                                                    Toast.makeText(DCIM_Folder.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                                }
                                                loadDirectory(currentPath);
                                            }
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                    // The mode ends as soon as the dialog is shown, before the
                                    // user answers, so the selection is cleared even if the user
                                    // then cancels.
                                    actionMode.finish();
                                    return false;
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            case R.id.copy:
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip text is "1>" followed by selectedPaths, e.g.
                                // "1>/d/a.jpg>", and the paste item reads the first token as the
                                // mode.
                                ClipData clip = ClipData.newPlainText("bestapps", "1>" + selectedPaths);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(DCIM_Folder.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                // Starts a new instance of this activity on top of the current
                                // one; the new instance opens at the DCIM root.
                                startActivity(new Intent(DCIM_Folder.this, DCIM_Folder.class));
                                actionMode.finish();
                                break;
                            case R.id.cut:
                                ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Uses the same format with mode "2", so pasting renames the files
                                // instead of copying them.
                                ClipData clip1 = ClipData.newPlainText("bestapps", "2>" + selectedPaths);
                                clipboard1.setPrimaryClip(clip1);
                                DCIM_Folder.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(String.valueOf(clip1)))));
                                Toast.makeText(DCIM_Folder.this, "Marked for movement", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(DCIM_Folder.this, DCIM_Folder.class));
                                actionMode.finish();
                                break;
                            default:
                                return false;
                        }
                        // Returning false leaves the chosen item unselected in the navigation
                        // view.
                        return false;
                    }
                });
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // Runs whenever the mode ends, whether a handler called finish or the user
                // unchecked every item.
                bottomBar.setVisibility(View.GONE);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // Returning true reports the menu as updated; nothing in it changes per selection.
                return true;
            }

            public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {
                // Splits the same way as the bottom bar. files[0] is the checked item with the
                // lowest grid position, because selectedPaths is built in grid order, and open,
                // properties and rename act only on that item.
                final String[] paths = selectedPaths.split("\\>");
                File[] files = new File[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    files[i] = new File(paths[i]);
                }

                switch (menuItem.getItemId()) {
                    case R.id.open:
                        // A readable folder is listed in place, and an unreadable one only gets an
                        // alert.
                        File chosenFile = files[0];
                        if (chosenFile.isDirectory()) {
                            if (chosenFile.canRead())
                                loadDirectory(paths[0]);
                            else {
                                new AlertDialog.Builder(DCIM_Folder.this).setIcon(R.drawable.folder).setTitle("[" + chosenFile.getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String t = chosenFile.getName();
                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(t.substring(t.lastIndexOf(".") + 1));
                            if (type == null)
                                type = "*/*";
                            Uri uri = FileProvider.getUriForFile(DCIM_Folder.this, "com.velvatra.fileexplorer.free", chosenFile);
                            intent.setDataAndType(uri, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String title = getResources().getString(R.string.chooser_title);
                            Intent chooser = Intent.createChooser(intent, title);
                            // The chooser lists every matching app each time instead of using a
                            // default app.
                            startActivityForResult(chooser, 0);
                        }
                        break;
                    case R.id.properties:
                        // Folder sizes come from the recursive getFileSize. Unlike the grid
                        // labels, this uses whole numbers: 3,500,000 bytes is 3417 KB, shown as "3
                        // Mb" because 3417 / 1024 is integer division.
                        long kb = getFileSize(files[0]) / 1024;
                        Date d = new Date(files[0].lastModified());
                        // The date is formatted in the default locale's medium date style.
                        String formatedDate = (DateFormat.getDateInstance().format(d));
                        String finalString;
                        if ((kb >= 1024))
                            finalString = (kb / 1024) + " Mb";
                        else {
                            finalString = kb + " Kb";
                        }
                        final Dialog dialog2 = new Dialog(DCIM_Folder.this);
                        dialog2.setContentView(R.layout.custom_properties);
                        TextView nametxt = dialog2.findViewById(R.id.nameinproperties);
                        TextView typetxt = dialog2.findViewById(R.id.typeinproperties);
                        TextView locationtxt = dialog2.findViewById(R.id.locationinproperties);
                        TextView sizetxt = dialog2.findViewById(R.id.sizeinproperties);
                        TextView modifiedtxt = dialog2.findViewById(R.id.dateinproperties);
                        String filename = null;
                        filename = files[0].getName();
                        nametxt.setText(filename.toString());
                        typetxt.setText(files[0].isDirectory() ? "Directory" : "File");
                        locationtxt.setText(files[0].getPath().toString());
                        sizetxt.setText(finalString);
                        modifiedtxt.setText(formatedDate);
                        Button okay = dialog2.findViewById(R.id.okinproperties);
                        Button can = dialog2.findViewById(R.id.cancelinproperties);
                        okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog2.dismiss();
                            }
                        });
                        can.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog2.dismiss();
                            }
                        });
                        dialog2.show();
                        break;
                    case R.id.selectAll:
                        // The first press checks every item, and the next press unchecks them all.
                        if (selectAllState == 1) {
                            menuItem.setIcon(ContextCompat.getDrawable(DCIM_Folder.this, R.drawable.selectall));
                            selectedPaths = "";
                            for (int i = 0; i < fileGrid.getAdapter().getCount(); i++) {
                                // onItemCheckedStateChanged rebuilds selectedPaths in grid order
                                // with the '>' terminator.
                                fileGrid.setItemChecked(i, true);
                            }
                            // This is set after the loop because each setItemChecked call runs
                            // onItemCheckedStateChanged, which puts selectAllState back to 1 while
                            // any item is checked.
                            selectAllState = 0;
                            menuItem.setIcon(ContextCompat.getDrawable(DCIM_Folder.this, R.drawable.deselect));
                        } else if (selectAllState == 0) {
                            menuItem.setIcon(ContextCompat.getDrawable(DCIM_Folder.this, R.drawable.deselect));
                            // Once no item remains checked, the grid finishes the modal action
                            // mode, so this loop ends the selection.
                            for (int i = 0; i < fileGrid.getAdapter().getCount(); i++)
                                fileGrid.setItemChecked(i, false);
                            selectAllState = 1;
                            menuItem.setIcon(ContextCompat.getDrawable(DCIM_Folder.this, R.drawable.selectall));
                        }
                        break;
                    case R.id.renamefile:
                        // Rename acts on files[0] only, and the dialog's listener keeps the files
                        // array captured here.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DCIM_Folder.this);
                        View rename = getLayoutInflater().inflate(R.layout.renaming_dialog, null);
                        builder.setView(rename);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        RelativeLayout yesinrename = rename.findViewById(R.id.yesinrename);
                        RelativeLayout cancelinrename = rename.findViewById(R.id.cancelinrename);
                        final EditText nameinrename = rename.findViewById(R.id.nameinrename);
                        // The hint shows the current name; only the typed text goes into the new
                        // name.
                        nameinrename.setHint(files[0].getName());
                        yesinrename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // extra stays null until some group below matches, and the only
                                // null test is the last branch of the .bak group.
                                String extra = null;
                                String changeName;
                                // The new name is the typed text plus an extension chosen by
                                // substring match on the old name (a suffix that begins a longer one
                                // must end it). Each group below is a separate
                                // if-chain, so the last group with a match decides the result, and
                                // within a group the first match wins.
                                if (files[0].getName().contains(".png"))
                                    extra = String.valueOf(nameinrename.getText() + ".png");
                                else if (files[0].getName().contains(".ai"))
                                    extra = String.valueOf(nameinrename.getText() + ".ai");
                                else if (files[0].getName().contains(".bmp"))
                                    extra = String.valueOf(nameinrename.getText() + ".bmp");
                                else if (files[0].getName().contains(".gif"))
                                    extra = String.valueOf(nameinrename.getText() + ".gif");
                                else if (files[0].getName().contains(".ico"))
                                    extra = String.valueOf(nameinrename.getText() + ".ico");
                                else if (files[0].getName().contains(".jpeg"))
                                    extra = String.valueOf(nameinrename.getText() + ".jpeg");
                                else if (files[0].getName().contains(".jpg"))
                                    extra = String.valueOf(nameinrename.getText() + ".jpg");
                                else if (files[0].getName().endsWith(".ps"))
                                    extra = String.valueOf(nameinrename.getText() + ".ps");
                                else if (files[0].getName().contains(".psd"))
                                    extra = String.valueOf(nameinrename.getText() + ".psd");
                                else if (files[0].getName().contains(".svg"))
                                    extra = String.valueOf(nameinrename.getText() + ".svg");
                                else if (files[0].getName().endsWith(".tif"))
                                    extra = String.valueOf(nameinrename.getText() + ".tif");
                                else if (files[0].getName().contains(".tiff"))
                                    extra = String.valueOf(nameinrename.getText() + ".tiff");
                                else if (files[0].getName().contains(".JPG"))
                                    extra = String.valueOf(nameinrename.getText() + ".JPG");
                                // Video group. With old name "clip.mp4" and "trip" typed: no
                                // picture name matched, this group sets "trip.mp4", and no later
                                // group finds one of its names, so "trip.mp4" is the result.
                                if (files[0].getName().contains(".mp4"))
                                    extra = String.valueOf(nameinrename.getText() + ".mp4");
                                else if (files[0].getName().contains(".3g2"))
                                    extra = String.valueOf(nameinrename.getText() + ".3g2");
                                else if (files[0].getName().contains(".3gp"))
                                    extra = String.valueOf(nameinrename.getText() + ".3gp");
                                else if (files[0].getName().contains(".avi"))
                                    extra = String.valueOf(nameinrename.getText() + ".avi");
                                else if (files[0].getName().contains(".flv"))
                                    extra = String.valueOf(nameinrename.getText() + ".flv");
                                else if (files[0].getName().contains(".h264"))
                                    extra = String.valueOf(nameinrename.getText() + ".h264");
                                else if (files[0].getName().contains(".m4v"))
                                    extra = String.valueOf(nameinrename.getText() + ".m4v");
                                else if (files[0].getName().contains(".mkv"))
                                    extra = String.valueOf(nameinrename.getText() + ".mkv");
                                else if (files[0].getName().contains(".mov"))
                                    extra = String.valueOf(nameinrename.getText() + ".mov");
                                else if (files[0].getName().contains(".mpg"))
                                    extra = String.valueOf(nameinrename.getText() + ".mpg");
                                else if (files[0].getName().contains(".mpeg"))
                                    extra = String.valueOf(nameinrename.getText() + ".mpeg");
                                else if (files[0].getName().contains(".rm"))
                                    extra = String.valueOf(nameinrename.getText() + ".rm");
                                else if (files[0].getName().contains(".swf"))
                                    extra = String.valueOf(nameinrename.getText() + ".swf");
                                else if (files[0].getName().contains(".vob"))
                                    extra = String.valueOf(nameinrename.getText() + ".vob");
                                else if (files[0].getName().contains(".wmv"))
                                    extra = String.valueOf(nameinrename.getText() + ".wmv");
                                // A lone .odt check; the document group below tests .odt first as
                                // well, so both give the same result.
                                if (files[0].getName().contains(".odt"))
                                    extra = String.valueOf(nameinrename.getText() + ".odt");
                                // Audio group. ".mid" is matched with endsWith, so "tune.midi"
                                // skips it and reaches ".midi", while "tune.mid" takes ".mid".
                                if (files[0].getName().contains(".mp3"))
                                    extra = String.valueOf(nameinrename.getText() + ".mp3");
                                else if (files[0].getName().contains(".aac"))
                                    extra = String.valueOf(nameinrename.getText() + ".aac");
                                else if (files[0].getName().contains(".m4a"))
                                    extra = String.valueOf(nameinrename.getText() + ".m4a");
                                else if (files[0].getName().contains(".mp3"))
                                    extra = String.valueOf(nameinrename.getText() + ".mp3");
                                else if (files[0].getName().contains(".aif"))
                                    extra = String.valueOf(nameinrename.getText() + ".aif");
                                else if (files[0].getName().contains(".cda"))
                                    extra = String.valueOf(nameinrename.getText() + ".cda");
                                else if (files[0].getName().endsWith(".mid"))
                                    extra = String.valueOf(nameinrename.getText() + ".mid");
                                else if (files[0].getName().contains(".midi"))
                                    extra = String.valueOf(nameinrename.getText() + ".midi");
                                else if (files[0].getName().contains(".mpa"))
                                    extra = String.valueOf(nameinrename.getText() + ".mpa");
                                else if (files[0].getName().contains(".ogg"))
                                    extra = String.valueOf(nameinrename.getText() + ".ogg");
                                else if (files[0].getName().contains(".wav"))
                                    extra = String.valueOf(nameinrename.getText() + ".wav");
                                else if (files[0].getName().contains(".wma"))
                                    extra = String.valueOf(nameinrename.getText() + ".wma");
                                else if (files[0].getName().contains(".wpl"))
                                    extra = String.valueOf(nameinrename.getText() + ".wpl");
                                if (files[0].getName().contains(".odt"))
                                    extra = String.valueOf(nameinrename.getText() + ".odt");
                                else if (files[0].getName().contains(".pdf"))
                                    extra = String.valueOf(nameinrename.getText() + ".pdf");
                                else if (files[0].getName().contains(".PDF"))
                                    extra = String.valueOf(nameinrename.getText() + ".PDF");
                                else if (files[0].getName().contains(".rtf"))
                                    extra = String.valueOf(nameinrename.getText() + ".rtf");
                                else if (files[0].getName().contains(".tex"))
                                    extra = String.valueOf(nameinrename.getText() + ".tex");
                                else if (files[0].getName().contains(".txt"))
                                    extra = String.valueOf(nameinrename.getText() + ".txt");
                                else if (files[0].getName().contains(".wks"))
                                    extra = String.valueOf(nameinrename.getText() + ".wks");
                                else if (files[0].getName().contains(".wps"))
                                    extra = String.valueOf(nameinrename.getText() + ".wps");
                                else if (files[0].getName().contains(".wpd"))
                                    extra = String.valueOf(nameinrename.getText() + ".wpd");
                                // System-file group, whose last branch is the fallback. Only when
                                // no earlier group and none of these names matched does the
                                // extension come from util.Utils.extensionOf, and the groups after
                                // this one can still replace it.
                                if (files[0].getName().contains(".bak"))
                                    extra = String.valueOf(nameinrename.getText() + ".bak");
                                else if (files[0].getName().contains(".cab"))
                                    extra = String.valueOf(nameinrename.getText() + ".cab");
                                else if (files[0].getName().contains(".cfg"))
                                    extra = String.valueOf(nameinrename.getText() + ".cfg");
                                else if (files[0].getName().contains(".cpl"))
                                    extra = String.valueOf(nameinrename.getText() + ".cpl");
                                else if (files[0].getName().contains(".cur"))
                                    extra = String.valueOf(nameinrename.getText() + ".cur");
                                else if (files[0].getName().contains(".dll"))
                                    extra = String.valueOf(nameinrename.getText() + ".dll");
                                else if (files[0].getName().contains(".dmp"))
                                    extra = String.valueOf(nameinrename.getText() + ".dmp");
                                else if (files[0].getName().contains(".drv"))
                                    extra = String.valueOf(nameinrename.getText() + ".drv");
                                else if (files[0].getName().contains(".icns"))
                                    extra = String.valueOf(nameinrename.getText() + ".icns");
                                else if (files[0].getName().contains(".ico"))
                                    extra = String.valueOf(nameinrename.getText() + ".ico");
                                else if (files[0].getName().contains(".ini"))
                                    extra = String.valueOf(nameinrename.getText() + ".ini");
                                else if (files[0].getName().contains(".lnk"))
                                    extra = String.valueOf(nameinrename.getText() + ".lnk");
                                else if (files[0].getName().contains(".msi"))
                                    extra = String.valueOf(nameinrename.getText() + ".msi");
                                else if (files[0].getName().contains(".sys"))
                                    extra = String.valueOf(nameinrename.getText() + ".sys");
                                else if (files[0].getName().contains(".tmp"))
                                    extra = String.valueOf(nameinrename.getText() + ".tmp");
                                else if (extra == null)
                                    extra = String.valueOf(nameinrename.getText() + util.Utils.extensionOf(files[0]));
                                // ".xls" uses endsWith, so "book.xlsx" passes that branch and
                                // takes ".xlsx".
                                if (files[0].getName().contains(".ods"))
                                    extra = String.valueOf(nameinrename.getText() + ".ods");
                                else if (files[0].getName().endsWith(".xls"))
                                    extra = String.valueOf(nameinrename.getText() + ".xls");
                                else if (files[0].getName().contains(".xlsx"))
                                    extra = String.valueOf(nameinrename.getText() + ".xlsx");
                                // ".doc" uses endsWith, so "plan.docx" falls past ".cs" and ".sh"
                                // to ".docx".
                                if (files[0].getName().endsWith(".doc"))
                                    extra = String.valueOf(nameinrename.getText() + ".doc");
                                else if (files[0].getName().contains(".cs"))
                                    extra = String.valueOf(nameinrename.getText() + ".cs");
                                else if (files[0].getName().contains(".sh"))
                                    extra = String.valueOf(nameinrename.getText() + ".sh");
                                else if (files[0].getName().contains(".docx"))
                                    extra = String.valueOf(nameinrename.getText() + ".docx");
                                else if (files[0].getName().endsWith(".h"))
                                    extra = String.valueOf(nameinrename.getText() + ".h");
                                else if (files[0].getName().contains(".swift"))
                                    extra = String.valueOf(nameinrename.getText() + ".swift");
                                else if (files[0].getName().endsWith(".c"))
                                    extra = String.valueOf(nameinrename.getText() + ".c");
                                else if (files[0].getName().contains(".java"))
                                    extra = String.valueOf(nameinrename.getText() + ".java");
                                else if (files[0].getName().contains(".vb"))
                                    extra = String.valueOf(nameinrename.getText() + ".vb");
                                else if (files[0].getName().contains(".key"))
                                    extra = String.valueOf(nameinrename.getText() + ".key");
                                else if (files[0].getName().endsWith(".ppt"))
                                    extra = String.valueOf(nameinrename.getText() + ".ppt");
                                else if (files[0].getName().contains(".odp"))
                                    extra = String.valueOf(nameinrename.getText() + ".odp");
                                else if (files[0].getName().contains(".pptx"))
                                    extra = String.valueOf(nameinrename.getText() + ".pptx");
                                else if (files[0].getName().contains(".pps"))
                                    extra = String.valueOf(nameinrename.getText() + ".pps");
                                // ".asp" uses endsWith, so "page.aspx" continues on to ".aspx".
                                if (files[0].getName().endsWith(".asp"))
                                    extra = String.valueOf(nameinrename.getText() + ".asp");
                                else if (files[0].getName().contains(".cfm"))
                                    extra = String.valueOf(nameinrename.getText() + ".cfm");
                                else if (files[0].getName().contains(".css"))
                                    extra = String.valueOf(nameinrename.getText() + ".css");
                                else if (files[0].getName().endsWith(".js"))
                                    extra = String.valueOf(nameinrename.getText() + ".js");
                                else if (files[0].getName().contains(".php"))
                                    extra = String.valueOf(nameinrename.getText() + ".php");
                                else if (files[0].getName().contains(".xhtml"))
                                    extra = String.valueOf(nameinrename.getText() + ".xhtml");
                                else if (files[0].getName().contains(".aspx"))
                                    extra = String.valueOf(nameinrename.getText() + ".aspx");
                                else if (files[0].getName().contains(".cgi"))
                                    extra = String.valueOf(nameinrename.getText() + ".cgi");
                                else if (files[0].getName().endsWith(".htm"))
                                    extra = String.valueOf(nameinrename.getText() + ".htm");
                                else if (files[0].getName().contains(".jsp"))
                                    extra = String.valueOf(nameinrename.getText() + ".jsp");
                                else if (files[0].getName().contains(".py"))
                                    extra = String.valueOf(nameinrename.getText() + ".py");
                                else if (files[0].getName().contains(".cer"))
                                    extra = String.valueOf(nameinrename.getText() + ".cer");
                                else if (files[0].getName().contains(".pl"))
                                    extra = String.valueOf(nameinrename.getText() + ".pl");
                                else if (files[0].getName().contains(".HTML"))
                                    extra = String.valueOf(nameinrename.getText() + ".HTML");
                                else if (files[0].getName().contains(".part"))
                                    extra = String.valueOf(nameinrename.getText() + ".part");
                                else if (files[0].getName().contains(".rss"))
                                    extra = String.valueOf(nameinrename.getText() + ".rss");
                                // ".tar.gz" is tested before ".tar", so "backup.tar.gz" keeps both
                                // parts; typing "old" gives "old.tar.gz".
                                if (files[0].getName().contains(".7z"))
                                    extra = String.valueOf(nameinrename.getText() + ".7z");
                                else if (files[0].getName().contains(".pkg"))
                                    extra = String.valueOf(nameinrename.getText() + ".pkg");
                                else if (files[0].getName().endsWith(".tar.gz"))
                                    extra = String.valueOf(nameinrename.getText() + ".tar.gz");
                                else if (files[0].getName().endsWith(".tar"))
                                    extra = String.valueOf(nameinrename.getText() + ".tar");
                                else if (files[0].getName().contains(".arj"))
                                    extra = String.valueOf(nameinrename.getText() + ".arj");
                                else if (files[0].getName().contains(".rar"))
                                    extra = String.valueOf(nameinrename.getText() + ".rar");
                                else if (files[0].getName().endsWith(".z"))
                                    extra = String.valueOf(nameinrename.getText() + ".z");
                                else if (files[0].getName().contains(".deb"))
                                    extra = String.valueOf(nameinrename.getText() + ".deb");
                                else if (files[0].getName().contains(".rpm"))
                                    extra = String.valueOf(nameinrename.getText() + ".rpm");
                                else if (files[0].getName().contains(".zip"))
                                    extra = String.valueOf(nameinrename.getText() + ".zip");
                                else if (files[0].getName().contains(".ziip"))
                                    extra = String.valueOf(nameinrename.getText() + ".ziip");
                                else if (files[0].getName().contains(".apk"))
                                    extra = String.valueOf(nameinrename.getText() + ".apk");
                                else if (files[0].getName().contains(".bat"))
                                    extra = String.valueOf(nameinrename.getText() + ".bat");
                                else if (files[0].getName().contains(".wsf"))
                                    extra = String.valueOf(nameinrename.getText() + ".wsf");
                                else if (files[0].getName().contains(".exe"))
                                    extra = String.valueOf(nameinrename.getText() + ".exe");
                                else if (files[0].getName().contains(".cgi"))
                                    extra = String.valueOf(nameinrename.getText() + ".cgi");
                                else if (files[0].getName().contains(".gadget"))
                                    extra = String.valueOf(nameinrename.getText() + ".gadget");
                                else if (files[0].getName().contains(".jar"))
                                    extra = String.valueOf(nameinrename.getText() + ".jar");
                                else if (files[0].getName().contains(".bin"))
                                    extra = String.valueOf(nameinrename.getText() + ".bin");
                                // extra is never null at this point: either the .bak group
                                // matched, or, with nothing set before it, it fell back to
                                // util.Utils.extensionOf. An empty typed name leaves just the
                                // extension, such as ".jpg".
                                changeName = extra;
                                File f = new File(files[0].getPath(), "");
                                // The new name is built against the old file's parent, so /d/a.jpg
                                // renamed to "b" becomes /d/b.jpg.
                                File cw = new File(files[0].getParent(), changeName);
                                f.renameTo(cw);
                                // Reloads the shown folder so the grid reflects whatever renameTo
                                // did.
                                loadDirectory(currentPath);
                            }
                        });
                        cancelinrename.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                        break;
                }
                return true;
            }

            /**
             * Called on every check or uncheck. It ignores which position changed and rebuilds
             * selectedPaths from all checked positions in ascending grid order, so checking item 3
             * and then item 1 yields paths[1] + ">" + paths[3] + ">".
             */
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                int count = fileGrid.getCount();
                SparseBooleanArray list = fileGrid.getCheckedItemPositions();
                selectedPaths = "";
                for (int i = 0; i < count; i++) {
                    // An index past the end of paths, or any other error, stops the scan and keeps
                    // the paths collected so far.
                    try {
                        if (list.get(i)) {
                            selectAllState = 1;
                            selectedPaths = selectedPaths + paths.get(i) + ">";
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        break;
                    }
                }
                // The subtitle shows the checked count, or nothing when the count is zero.
                final int selectedCount = fileGrid.getCheckedItemCount();
                String subtitle = selectedCount == 0 ? null : selectedCount + "";
                mode.setSubtitle(subtitle);
            }
        }
    }
