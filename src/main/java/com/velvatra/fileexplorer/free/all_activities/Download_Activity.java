/*
 * Shows the Download folder on external storage as a grid, listing each entry with its name,
 * recursive size and an icon picked by filename suffix. The user can enter folders, open files
 * through FileProvider content URIs, and select several entries in a modal action mode.
 * loadDirectory rebuilds the per-position lists (names, sizeLabels, paths, checkedStates,
 * iconResIds) that FileAdapter draws and that the click and selection handlers index into. Checked
 * rows become one ">"-separated string, selectedPaths, which the copy, cut, delete, share, open,
 * rename and properties actions split back into files. Copy and cut put that string on the
 * clipboard behind a "1" or "2" prefix, and the paste menu item reads it back to copy or move the
 * entries into the shown folder. The first listing is loaded by InitialLoadTask after a one-second
 * wait behind a progress dialog.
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
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import interstitial.InterstitialAdManager;
import navigation.BottomNavHelper;
import filters.DateRangeFileFilter;
import theme.ThemeHelper;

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

//Downloads Folder
public class Download_Activity extends AppCompatActivity {
    public File[] externalDirs;
    /**
     * Built in onCreate; its callback is routed to launchPending.
     */
    InterstitialAdManager adManager;
    /**
     * The intent launchPending starts when the ad manager calls back; it is started only when it
     * is not null.
     */
    Intent pendingIntent;
    File[] selectedFiles;
    /**
     * Root folder of this screen, always ending in a separator. loadDirectory and onBackPressed
     * compare paths against it with exact string equality, so it must have the same form that
     * parentPath produces, trailing slash included.
     */
    private String downloadPath;
    private TextView pathView;
    /**
     * Created in InitialLoadTask.onPreExecute, dismissed in onPostExecute, and cancelled in
     * onDestroy if it is still showing when the activity goes away.
     */
    private ProgressDialog progressDialog;

    GridView gridView;
    /**
     * Lists indexed by grid position and replaced on every loadDirectory call. names and
     * sizeLabels feed the adapter, and paths is what the click and selection handlers use to find
     * the file behind a position.
     */
    private List<String> names, sizeLabels, paths;
    /**
     * One flag per position, kept in step with the grid's checked items by
     * onItemCheckedStateChanged so getView can draw a checked or unchecked box.
     */
    public ArrayList<Boolean> checkedStates;
    /**
     * True while any selection exists. It is set on every check change and cleared when the
     * checked count drops to zero or the action mode ends. getView shows an empty box on unchecked
     * rows only while it is true.
     */
    public Boolean allChecked;
    /**
     * Number of entries in the current folder, set by loadDirectory and returned by
     * FileAdapter.getCount.
     */
    private int itemCount;

    /**
     * Drawable id for each position, chosen from the icon fields by loadDirectory.
     */
    int[] iconResIds;

    /**
     * Bar holding the bottom navigation actions. It is hidden in onCreate and shown only while the
     * selection action mode is active.
     */
    LinearLayout bottomBar;
    /**
     * Points at the frame inside whichever of the new-folder or paste dialogs was built last.
     */
    FrameLayout adPlaceholder;
    FileAdapter fileAdapter;

    /**
     * Sets the defaults before onCreate runs. On a device whose external storage root is
     * /storage/emulated/0, downloadPath becomes "/storage/emulated/0/Download/". The icon fields
     * hold drawable ids, and zipIcon and archiveIcon are the same drawable. selectMode 1 means the
     * next select-all press checks every row.
     */
    public Download_Activity() {
        selectedFiles = new File[0];
        progressDialog = null;
        names = null;
        itemCount = 0;
        paths = null;
        sizeLabels = null;
        checkedStates = null;
        allChecked = false;
        downloadPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Download" + File.separator;
        txtIcon = R.drawable.txtfile;
        parentPath = null;
        fileIcon = R.drawable.fileicon;
        folderIcon = R.drawable.ic_folder_icon;
        musicIcon = R.drawable.ic_music_icon;
        videoIcon = R.drawable.ic_video_icon;
        imageIcon = R.drawable.ic_images_icon;
        apkIcon = R.drawable.apk;
        browserIcon = R.drawable.browser1;
        excelIcon = R.drawable.excelfile;
        wordIcon = R.drawable.wordfile;
        zipIcon = R.drawable.zipfile;
        archiveIcon = R.drawable.zipfile;
        pdfIcon = R.drawable.pdf;
        packageManager = null;
        currentPath = null;
        selectedPaths = "";
        selectMode = 1;
        fileOpened = 0;
    }

    /**
     * Draws one grid cell per position from the activity's lists. getItem and getItemId both
     * return the position itself, so callers look entries up by position in paths rather than
     * through the adapter.
     */
    public class FileAdapter extends BaseAdapter {
        /**
         * Taken from the activity's system services when the adapter is constructed. loadDirectory
         * creates the adapter only after onCreate, so the context is ready by then.
         */
        private LayoutInflater inflater = (LayoutInflater) Download_Activity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A fresh row is inflated from the light or dark layout, depending on whether the
            // theme mode is 1. A recycled row reuses the holder stored in its tag, which skips the
            // findViewById lookups.
            if (convertView == null) {

                holder = new ViewHolder();

                if(ThemeHelper.getThemeMode(getApplicationContext())==1) {

        convertView = inflater.inflate(R.layout.rowsdcard1, null);
    }else {

        convertView = inflater.inflate(R.layout.rowsdcard_dark, null);

    }
                holder.imageView = convertView.findViewById(R.id.rowimagesd);
                holder.textView = convertView.findViewById(R.id.rowtextsd);
                holder.sizeView = convertView.findViewById(R.id.rowsizesd);
                holder.checkBox = convertView.findViewById(R.id.item_checkbox);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row's image view id is replaced by the position on every bind.
            holder.imageView.setId(position);

            // Both lists are copied to arrays on every call. A position past their length throws
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            String[] titles = new String[names.size()];
            String[] sizes = new String[sizeLabels.size()];
            sizes = sizeLabels.toArray(sizes);
            titles = names.toArray(titles);
            try {
                holder.sizeView.setText(sizes[position]);
                holder.textView.setText("" + titles[position]);
                holder.imageView.setImageResource(iconResIds[position]);
                holder.position = position;
                // Checked rows always show the checked icon. Unchecked rows show the empty icon,
                // but only while allChecked is true. Example: with rows 0 and 1 and only row 0
                // checked, row 0 shows a tick and row 1 an empty box. Unchecking row 0 brings the
                // count to zero, allChecked turns false, and both boxes are hidden.
                if (!checkedStates.get(position)) {
                    holder.checkBox.setImageResource(R.drawable.ic_unchecked);
                    if (!allChecked) {
                        holder.checkBox.setVisibility(View.GONE);
                    } else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setImageResource(R.drawable.ic_checked);
                }
            } catch (Exception e) {
                // Any failure while filling the row opens MainActivity instead of finishing this
                // row.
                startActivity(new Intent(Download_Activity.this, MainActivity.class));
            }

            return convertView;
        }

    }

    private boolean isStorageAvailable() {

        switch (Environment.getExternalStorageState()) {
            case Environment.MEDIA_MOUNTED:
                // We can read and write the media
                return true;
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                // We can only read the media
                return true;
            default:
                return true;
        }

    }

    /**
     * Deletes one path with File.delete, which fails on a non-empty directory. Only after a
     * successful delete does it remove the matching MediaStore row, so the media index no longer
     * lists the file. A path that does not exist is left alone and nothing is removed.
     */
    public static void deleteFile(Context context, String path) {
        File file = new File(path);
        String absPath = file.getAbsolutePath();
        File f = new File(absPath);
        if (f.exists()) {
            if (f.delete()) {
                removeFromMediaStore(context.getContentResolver(), f);
            }
        }
    }

    /**
     * Deletes rows of the external Files table whose DATA column equals the file's path. The
     * canonical path is tried first, which resolves links and "..", and the absolute path is used
     * if canonicalisation throws. When that removes zero rows and the absolute path differs, the
     * delete is retried with the absolute path. That covers rows stored under a linked folder name
     * rather than its target.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File f) {
        String canonicalPath;
        try {
            canonicalPath = f.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = f.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");

        int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        if (result == 0) {
            String absolutePath = f.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Up to two decimals and no forced integer digit. For example, 1.5 formats as "1.5" and 1.234
     * formats as "1.23".
     */
    private final static DecimalFormat sizeFormat = new DecimalFormat(".##");

    /**
     * Replaces all per-position state for the folder at path, fills it in one pass over the
     * listing, then installs a new adapter and listeners. Paths are expected to end in a separator
     * so that they compare equal to downloadPath. A folder that cannot be listed gives a null
     * array, and reading its length throws NullPointerException; InitialLoadTask catches that
     * case.
     */
    private void loadDirectory(String path) {

        pathView.setText(path);
        currentPath = path;
        names = new ArrayList<String>();
        sizeLabels = new ArrayList<String>();
        paths = new ArrayList<String>();
        allChecked = false;
        checkedStates = new ArrayList<Boolean>();
        File rootDir = new File(path);
        File[] rootFiles = rootDir.listFiles();

        // Back navigation target. Leaving "/storage/emulated/0/Download/sub" gives getParent
        // "/storage/emulated/0/Download" plus "/", which equals downloadPath. The Download root
        // itself points back to itself.
        parentPath = !path.equals(downloadPath) ? (rootDir.getParent() + "/") : downloadPath;
        // Set before the adapter is created so getCount matches the arrays built below.
        itemCount = rootFiles.length;

        iconResIds = new int[rootFiles.length];

        thumbnails = new Bitmap[rootFiles.length];

        // Entries keep the order File.listFiles returns, which is not guaranteed to be sorted.
        for (int i = 0; i < rootFiles.length; i++) {

            // Left pointing at the last entry after the loop, which is what onBackPressed later
            // reads.
            currentFile = rootFiles[i];

            // Size is in whole kilobytes and scaled with float division. Example: 1,572,864 bytes
            // gives 1536 KB, which is at least 1024 and below 1048576, so it shows as 1536/1024 =
            // 1.5, "1.5 Mb". For folders, folderSize walks the whole tree, so large folders cost a
            // full recursive scan here.
            long folderSizeValue = folderSize(currentFile) / 1024L;
            String sizeLabel;
            if (folderSizeValue >= 1048576.0F) {
                sizeLabel = sizeFormat.format(folderSizeValue / 1048576.0F) + " Gb";
            } else if (!(folderSizeValue >= 1024.0F)) {
                sizeLabel = sizeFormat.format(folderSizeValue) + " Kb";
            } else {
                sizeLabel = sizeFormat.format(folderSizeValue / 1024.0F) + " Mb";
            }
            // The four lists each get one element per entry, so index i in every list matches
            // iconResIds[i].
            paths.add(currentFile.getPath());
            sizeLabels.add(sizeLabel);
            checkedStates.add(false);
            // Directories get the folder icon whatever their name.
            if (currentFile.isDirectory()) {

                names.add(currentFile.getName());
                iconResIds[i] = folderIcon;
                thumbnails[i] = null;

            } else {

                names.add(currentFile.getName());

                // The first matching chain decides the icon, and matching is case-sensitive
                // endsWith. So ".ico" gets fileIcon, because that chain comes before the image
                // chain. ".cgi", ".pl" and ".py" get browserIcon. "PHOTO.PNG" gets the default
                // icon, since only ".JPG" is listed in upper case.
                if (currentFile.getName().endsWith(".mp3")
                        || currentFile.getName().endsWith(".aif")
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

                    iconResIds[i] = musicIcon;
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
                        || currentFile.getName().endsWith(".wmv")) {

                    iconResIds[i] = videoIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".tex")
                        || currentFile.getName().endsWith(".txt")) {

                    iconResIds[i] = txtIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".odt")
                        || currentFile.getName().endsWith(".pdf")
                        || currentFile.getName().endsWith(".rtf")
                        || currentFile.getName().endsWith(".wks")
                        || currentFile.getName().endsWith(".wpd")
                        || currentFile.getName().endsWith(".wps")) {

                    // The pdf drawable is used for every suffix in this chain, including ".odt",
                    // ".rtf" and the word-processor formats.
                    iconResIds[i] = pdfIcon;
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

                    // Same drawable as the default branch, so these system and temp suffixes look
                    // like unknown files.
                    iconResIds[i] = fileIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".ods")
                        || currentFile.getName().endsWith(".ods")
                        || currentFile.getName().endsWith(".xls")
                        || currentFile.getName().endsWith(".xlsx")) {

                    iconResIds[i] = excelIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".doc")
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

                    // Word-processing and source-code suffixes share wordIcon. ".java", ".sh",
                    // ".swift" and ".vb" are caught here before the next chain.
                    iconResIds[i] = wordIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".key")
                        || currentFile.getName().endsWith(".odp")
                        || currentFile.getName().endsWith(".pps")
                        || currentFile.getName().endsWith(".ppt")
                        || currentFile.getName().endsWith(".pptx")
                        || currentFile.getName().endsWith(".java")
                        || currentFile.getName().endsWith(".sh")
                        || currentFile.getName().endsWith(".swift")
                        || currentFile.getName().endsWith(".vb")) {

                    // Presentation suffixes also get wordIcon.
                    iconResIds[i] = wordIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".asp")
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

                    iconResIds[i] = browserIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".ai")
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

                    iconResIds[i] = imageIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".7z")
                        || currentFile.getName().endsWith(".arj")
                        || currentFile.getName().endsWith(".deb")
                        || currentFile.getName().endsWith(".pkg")
                        || currentFile.getName().endsWith(".rar")
                        || currentFile.getName().endsWith(".rpm")
                        || currentFile.getName().endsWith(".tar.gz")
                        || currentFile.getName().endsWith(".z")) {
                    // ".tar.gz" is matched as a whole suffix; a plain ".tar" falls through to the
                    // default icon.
                    iconResIds[i] = zipIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".zip")
                        || currentFile.getName().endsWith(".ziip")) {
                    // archiveIcon is the same drawable as zipIcon.
                    iconResIds[i] = archiveIcon;
                    thumbnails[i] = null;

                } else if (currentFile.getName().endsWith(".apk")
                        || currentFile.getName().endsWith(".exe")
                        || currentFile.getName().endsWith(".bin")
                        || currentFile.getName().endsWith(".bat")
                        || currentFile.getName().endsWith(".cgi")
                        || currentFile.getName().endsWith(".pl")
                        || currentFile.getName().endsWith(".com")
                        || currentFile.getName().endsWith(".gadget")
                        || currentFile.getName().endsWith(".py")
                        || currentFile.getName().endsWith(".wsf")
                        || currentFile.getName().endsWith(".jar")) {
                    // Installer and executable suffixes such as ".apk", ".exe", ".jar" and ".bat"
                    // get apkIcon.
                    iconResIds[i] = apkIcon;
                    thumbnails[i] = null;
                } else {
                    // Any suffix not listed, or a name with no dot, gets the generic file icon.
                    iconResIds[i] = fileIcon;
                    thumbnails[i] = null;
                }
            }
        }
        // A new adapter on every load replaces the previous one, so the grid redraws from the
        // lists just built.
        fileAdapter = new FileAdapter();
        gridView.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
        // In modal multiple-choice mode a long press starts the action mode handled by
        // MultiChoiceCallback. The listeners are attached again on every load.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new MultiChoiceCallback());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The tapped position is resolved through paths, which loadDirectory filled in the
                // same order as the grid.
                File file = new File(paths.get(position));

                try {

                    // An unreadable folder raises an alert that only offers OK.
                    if (file.isDirectory() && !(file.canRead())) {
                        new AlertDialog.Builder(Download_Activity.this).setIcon(R.drawable.folder)
                                .setTitle("[" + file.getName() + "] folder can't be read!")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }

                    if (file.isDirectory()) {
                        // A readable folder replaces the current listing, so parentPath moves one
                        // level down with it.
                        if (file.canRead()) {

                            loadDirectory(paths.get(position));
                        } else {
                            new AlertDialog.Builder(Download_Activity.this).setIcon(R.drawable.folder)
                                    .setTitle("[" + file.getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        }
                    }

                    else {

                        Intent intent, intent1;
                        // Files are routed by suffix, tested in this order: system and temp files,
                        // spreadsheets, audio, video, documents, source code, presentations, web
                        // and script files, images, archives, executables. The first two groups
                        // only show a toast and open nothing.
                        if ((file.getName().endsWith(".bak") || file.getName().endsWith(".cab")
                                || file.getName().endsWith(".cfg") || file.getName().endsWith(".cpl")
                                || file.getName().endsWith(".cur") || file.getName().endsWith(".dll")
                                || file.getName().endsWith(".dmp") || file.getName().endsWith(".drv")
                                || file.getName().endsWith(".icns") || file.getName().endsWith(".ico")
                                || file.getName().endsWith(".ini") || file.getName().endsWith(".lnk")
                                || file.getName().endsWith(".msi") || file.getName().endsWith(".sys")
                                || file.getName().endsWith(".tmp"))) {
                            fileOpened = 1;
                            Toast toast2 = Toast.makeText(Download_Activity.this,
                                    "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                            toast2.show();

                        } else if ((file.getName().endsWith(".ods") || file.getName().endsWith(".ods")
                                || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx"))) {
                            fileOpened = 1;
                            Toast toast2 = Toast.makeText(Download_Activity.this,
                                    "No Such Extensions Avaiable", Toast.LENGTH_SHORT);
                            toast2.show();

                        } else if (file.getName().endsWith(".mp3") || file.getName().endsWith(".aif")
                                || file.getName().endsWith(".cda") || file.getName().endsWith(".mid")
                                || file.getName().endsWith(".midi") || file.getName().endsWith(".mpa")
                                || file.getName().endsWith(".ogg") || file.getName().endsWith(".wav")
                                || file.getName().endsWith(".wma") || file.getName().endsWith(".wpl")
                                || file.getName().endsWith(".acc") || file.getName().endsWith(".m4a")) {
                            // Each opener wraps the file in a FileProvider content URI. The
                            // authority string must match the provider this app declares, or
                            // getUriForFile throws IllegalArgumentException. The read grant lets
                            // the receiving app open the URI.
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, "audio/*");
                            fileOpened = 1;
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent1);

                        } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3g2")
                                || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi")
                                || file.getName().endsWith(".flv") || file.getName().endsWith(".h264")
                                || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv")
                                || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4")
                                || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg")
                                || file.getName().endsWith(".rm") || file.getName().endsWith(".swf")
                                || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv")) {
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, "video/*");
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent1);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")
                                || file.getName().endsWith(".odt") || file.getName().endsWith(".pdf")
                                || file.getName().endsWith(".rtf") || file.getName().endsWith(".tex")
                                || file.getName().endsWith(".txt") || file.getName().endsWith(".wks")
                                || file.getName().endsWith(".wpd") || file.getName().endsWith(".wps")) {
                            String type = null;
                            String url = file.getName();
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (type == null) {
                                type = "text/*";
                            }
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, type);
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent1);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".c") || file.getName().endsWith(".class")
                                || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs")
                                || file.getName().endsWith(".h") || file.getName().endsWith(".java")
                                || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                                || file.getName().endsWith(".vb")) {
                            String type = null;
                            String url = file.getName();
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (type == null) {
                                type = "*/*";
                            }
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, type);
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent1);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".key") || file.getName().endsWith(".odp")
                                || file.getName().endsWith(".pps") || file.getName().endsWith(".ppt")
                                || file.getName().endsWith(".pptx") || file.getName().endsWith(".java")
                                || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                                || file.getName().endsWith(".vb")) {
                            // Presentations are opened with the wildcard type, so the system lists
                            // any viewer that accepts all content.
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);

                        } else if (file.getName().endsWith(".asp") || file.getName().endsWith(".aspx")
                                || file.getName().endsWith(".cer") || file.getName().endsWith(".cfm")
                                || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                                || file.getName().endsWith(".css") || file.getName().endsWith(".htm")
                                || file.getName().endsWith(".html") || file.getName().endsWith(".js")
                                || file.getName().endsWith(".jsp") || file.getName().endsWith(".part")
                                || file.getName().endsWith(".php") || file.getName().endsWith(".py")
                                || file.getName().endsWith(".rss") || file.getName().endsWith(".xhtml")) {
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".ai") || file.getName().endsWith(".bmp")
                                || file.getName().endsWith(".gif") || file.getName().endsWith(".ico")
                                || file.getName().endsWith(".jpeg") || file.getName().endsWith(".jpg")
                                || file.getName().endsWith(".png") || file.getName().endsWith(".ps")
                                || file.getName().endsWith(".psd") || file.getName().endsWith(".svg")
                                || file.getName().endsWith(".tif") || file.getName().endsWith(".tiff")
                                || file.getName().endsWith(".JPG")) {
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "image/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".7z") || file.getName().endsWith(".arj")
                                || file.getName().endsWith(".deb") || file.getName().endsWith(".pkg")
                                || file.getName().endsWith(".rar") || file.getName().endsWith(".rpm")
                                || file.getName().endsWith(".tar.gz") || file.getName().endsWith(".z")
                                || file.getName().endsWith(".zip")) {
                            // Archives, ".zip" included, are sent with the wildcard type.
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent);
                            fileOpened = 1;

                        } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".exe")
                                || file.getName().endsWith(".bin") || file.getName().endsWith(".bat")
                                || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                                || file.getName().endsWith(".com") || file.getName().endsWith(".gadget")
                                || file.getName().endsWith(".py") || file.getName().endsWith(".wsf")
                                || file.getName().endsWith(".jar")) {
                            Uri apkURI = FileProvider.getUriForFile(Download_Activity.this, "com.velvatra.fileexplorer.free",
                                    file);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(apkURI, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Download_Activity.this.startActivity(intent);
                            fileOpened = 1;

                        } else {
                            // A suffix that matches no branch opens nothing and only resets
                            // fileOpened.
                            fileOpened = 0;
                        }

                    }
                } catch (Exception e) {
                    // Failures such as ActivityNotFoundException, when no app accepts the intent,
                    // or a URI the provider refuses, are only printed; the user sees nothing.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Last entry handled by the loop in loadDirectory; onBackPressed checks it.
     */
    File currentFile;

    /**
     * Total size in bytes of a file, or of everything beneath a folder, by recursion. Example: a
     * folder holding a 100-byte file and a subfolder with a 250-byte file gives 100 + 250 = 350.
     * For a plain file it is File.length, which is 0 for a path that does not exist.
     */
    public static long folderSize(File directory) {
        long length = 0;
        // an unreadable folder lists as null and adds nothing
        if (directory.isDirectory()) {
            if (directory.listFiles() != null)
            for (File file : directory.listFiles()) {
                length += folderSize(file);
            }
        } else {
            length = directory.length();
        }
        return length;
    }

    /**
     * Folder that back navigation loads next, recomputed on each loadDirectory.
     */
    String parentPath = null;

    /**
     * Drawable ids assigned in the constructor and copied into iconResIds by loadDirectory.
     */
    int txtIcon, fileIcon,
            folderIcon, musicIcon, videoIcon, imageIcon, apkIcon, browserIcon, excelIcon, wordIcon,
            zipIcon, archiveIcon, pdfIcon;

    private PackageManager packageManager = null;
    /**
     * One bitmap slot per position; loadDirectory sets every slot to null.
     */
    Bitmap[] thumbnails;

    /**
     * currentPath is the folder last loaded and is reused to reload after delete and rename.
     * selectedPaths holds the checked paths, each followed by ">", such as "/x/a>/x/b>".
     */
    String currentPath = null, selectedPaths = "";

    /**
     * 1 means the next select-all press checks every row; 0 means it unchecks them.
     */
    int selectMode = 1;

    /**
     * The theme is chosen before setContentView so the inflated layout picks it up. Theme mode 1
     * uses the light layout with a white action bar, and any other mode uses the dark one. execute
     * runs onPreExecute here at once, but onPostExecute comes at least a second later on the main
     * thread. By then the rest of onCreate has assigned pathView and gridView, which loadDirectory
     * needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(ThemeHelper.getThemeMode(getApplicationContext())==1){
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.phone_activity);
            getSupportActionBar().setBackgroundDrawable
                    (new ColorDrawable(Color.parseColor("#ffffff")));

        } else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.phone_activity_dark);

        }
        // The callback passes its flag string to launchPending.
        adManager = new InterstitialAdManager(getApplicationContext(), this, flag -> launchPending(flag));

        new InitialLoadTask().execute();


        pathView = findViewById(R.id.pathfav);

        gridView = findViewById(R.id.listfav);

        // The selection bar stays hidden until onCreateActionMode shows it.
        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setVisibility(View.GONE);

        // One app-specific external files directory per storage volume.
        externalDirs = ContextCompat.getExternalFilesDirs(this, null);

        // Entries at the storage root accepted by a DateRangeFileFilter built from the two date
        // strings are printed to standard output, each with its modification date in yyyy-MM-dd
        // form.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String startDate = "2018-10-12";
        String endDate = "2018-10-22";
        DateRangeFileFilter filter = new DateRangeFileFilter(startDate, endDate);
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator);
        File[] listOfFiles = folder.listFiles(filter);

        // a root that cannot be listed (no storage permission) lists as null
        if (listOfFiles != null)
        for (File file : listOfFiles) {
            System.out.println(file.getName() + " " + dateFormat.format(new Date(file.lastModified())));
        }

        isStorageAvailable();

        if (isStorageAvailable()) {
            Environment.getExternalStorageDirectory();
        }
    }

    /**
     * Starts the stored intent when one exists; the flag value is not used.
     */
    private void launchPending(String flag) {
        if (pendingIntent != null) startActivity(pendingIntent);
    }

    /**
     * Drives the long-press selection mode. It keeps checkedStates, allChecked, selectMode and
     * selectedPaths in step with the grid, and carries out the top-menu and bottom-bar actions on
     * the selection.
     */
    private class MultiChoiceCallback implements GridView.MultiChoiceModeListener {

        /**
         * Hides the bottom bar and clears every check flag. The adapter is notified once per
         * cleared flag, and each notify redraws the grid.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            bottomBar.setVisibility(View.GONE);

            allChecked = false;
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    checkedStates.set(i, false);
                    fileAdapter.notifyDataSetChanged();

                }
            }
        }

        /**
         * Returning true starts the mode. The light or dark menu is chosen by theme mode, and the
         * bottom navigation listener is attached anew each time a mode starts.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = getMenuInflater();
            if(ThemeHelper.getThemeMode(getApplicationContext())==1) {
                inflater.inflate(R.menu.topmenu1, menu);
            }else {
                inflater.inflate(R.menu.topmenu1_dark, menu);
            }
            mode.setTitle("Select Items");
            bottomBar.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView;
            bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
            BottomNavHelper.disableShiftMode(bottomNavigationView);

            Menu menu1 = bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            // Trailing empty strings are dropped by split. For example,
                            // "/x/a>/x/b>" becomes ["/x/a", "/x/b"], one File per checked entry.
                            String[] strTok = selectedPaths.split("\\>");
                            selectedFiles = new File[strTok.length];
                            for (int i = 0; i < strTok.length; i++) {
                                selectedFiles[i] = new File(strTok[i]);
                            }
                            Intent intent;

                            switch (item.getItemId()) {

                                case R.id.copy:
                                    ClipboardManager clipboardManager = (ClipboardManager)
                                            getSystemService(CLIPBOARD_SERVICE);

                                    // Clipboard text is the operation code, then ">", then the
                                    // paths. Copying "/x/a>/x/b>" stores "1>/x/a>/x/b>", which the
                                    // paste item later splits into code "1" and two sources. A new
                                    // instance of this activity is then started and the mode is
                                    // finished.
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("bestapps", "1>" + selectedPaths));
                                    Toast.makeText(Download_Activity.this, "Marked for duplication",
                                            Toast.LENGTH_SHORT).show();

                                    intent = new Intent(Download_Activity.this, Download_Activity.class);
                                    startActivity(intent);

                                    mode.finish();
                                    break;

                                case R.id.cut:
                                    ClipboardManager clipboardManager1 = (ClipboardManager)
                                            getSystemService(CLIPBOARD_SERVICE);

                                    // Cut stores the same layout with code "2", which paste treats
                                    // as a move.
                                    ClipData clipData = ClipData.newPlainText("bestapps", "2>" + selectedPaths);
                                    clipboardManager1.setPrimaryClip(clipData);
                                    sendBroadcast(
                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(String.valueOf(clipData))))
                                    );

                                    Toast.makeText(Download_Activity.this, "Marked for movement",
                                            Toast.LENGTH_SHORT).show();

                                    intent = new Intent(Download_Activity.this, Download_Activity.class);
                                    startActivity(intent);

                                    mode.finish();
                                    break;

                                case R.id.delete:

                                    try {

                                        // A custom confirmation dialog is built; nothing is
                                        // deleted until its yes area is tapped.
                                        final AlertDialog.Builder builder34 = new AlertDialog.Builder(Download_Activity.this);

                                        LayoutInflater inflater = getLayoutInflater();
                                        View view = inflater.inflate(R.layout.delete_item_dialog, null);
                                        builder34.setView(view);

                                        final AlertDialog b = builder34.create();
                                        // The animation style and the transparent background are
                                        // set on the created dialog's window before show, so they
                                        // apply on first display.
                                        b.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


                                        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                        RelativeLayout yes = view.findViewById(R.id.yesindelete);
                                        RelativeLayout cancel = view.findViewById(R.id.cancelindelete);

                                        yes.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                b.dismiss();
                                                new Random();
                                                // Each selected path is deleted, a folder with
                                                // everything in it, and the list is reloaded after
                                                // every item.
                                                for (String path : strTok) {

                                                    File f = new File(path);

                                                    Uri uri = Uri.parse("" + f);
                                                    // deleteTree's result picks the toast, so a
                                                    // multi-item delete shows one toast per path.
                                                    if (util.Utils.deleteTree(new File(String.valueOf(f)))) {
                                                        Toast.makeText(Download_Activity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(Download_Activity.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                                    }
                                                    loadDirectory(currentPath);
                                                }

                                            }
                                        });
                                        cancel.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                b.dismiss();
                                            }
                                        });
                                        b.show();

                                        // The mode is finished right after the dialog is shown,
                                        // which clears the checks while the dialog stays open. The
                                        // delete still acts on the paths that strTok captured when
                                        // the item was tapped.
                                        mode.finish();
                                    } catch (NullPointerException e) {
                                        // Only a NullPointerException, such as a missing dialog
                                        // window or view, is caught and printed.
                                        e.printStackTrace();
                                    }

                                    break;

                                case R.id.share:

                                    // Check flags are cleared before sharing, the same way
                                    // onDestroyActionMode does it.
                                    allChecked = false;
                                    for (int i = 0; i < checkedStates.size(); i++) {
                                        if (checkedStates.get(i)) {
                                            checkedStates.set(i, false);
                                            fileAdapter.notifyDataSetChanged();

                                        }
                                    }
                                    shareMultipleFiles(strTok);
                                    mode.finish();
                                    break;

                                default:
                                    break;
                            }

                            // Return true to select the item, false if the item should not be
                            // selected
                            return false;
                        }
                    });
            return true;
        }

        /**
         * Sends every selected path in one ACTION_SEND_MULTIPLE intent with the wildcard type.
         * Each file becomes a FileProvider content URI, and the read grant covers all the URIs in
         * the extra stream list.
         */
        private void shareMultipleFiles(String[] strTok) {

            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            share_intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

            share_intent.setType("*/*");
            ArrayList<Uri> files = new ArrayList<Uri>();

            for (String path : strTok) {
                File file = new File(path);
                Uri uri = FileProvider.getUriForFile(
                        getApplicationContext(), "com.velvatra.fileexplorer.free",
                        file);
                files.add(uri);
            }
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(share_intent);

        }

        /**
         * Nothing changes between invalidations, so the menu is shown as it was created.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Handles the top-menu items. It splits selectedPaths the same way the bottom bar does,
         * and open, rename and properties act only on the first selected path.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            String[] strTok = selectedPaths.split("\\>");
            File[] fileList = new File[strTok.length];
            for (int i = 0; i < strTok.length; i++) {
                fileList[i] = new File(strTok[i]);
            }

            switch (item.getItemId()) {

                case R.id.open:


                    // A folder is opened in place when it can be read; otherwise an OK-only alert
                    // is shown.
                    if (fileList[0].isDirectory()) {
                        if (fileList[0].canRead()) {
                            loadDirectory(strTok[0]);
                        } else {
                            new AlertDialog.Builder(Download_Activity.this).setIcon(R.drawable.folder).setTitle("[" + fileList[0].getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        }

                    } else {
                        String type = null;
                        String url = fileList[0].getName();
                        String extension = url.substring(url.lastIndexOf(".") + 1);
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (type == null) {
                            type = "*/*";
                        }
                        Uri apkURI = FileProvider.getUriForFile(
                                Download_Activity.this, "com.velvatra.fileexplorer.free",
                                fileList[0]);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(apkURI, type);
                        intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String chooserTitle = getResources().getString(R.string.chooser_title);
                        // The chooser is shown every time, even when one app is the default, and
                        // is started with request code 0.
                        startActivityForResult(Intent.createChooser(intent1, chooserTitle), 0);

                    }
                    break;

                // The old name appears only as the hint, so the field starts empty. The user types
                // a base name, and the handler below adds an extension taken from the old name.
                case R.id.renamefile:
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(Download_Activity.this);

                    LayoutInflater inflater1 = getLayoutInflater();
                    View view1 = inflater1.inflate(R.layout.renaming_dialog, null);
                    builder1.setView(view1);

                    final AlertDialog b1 = builder1.create();
                    b1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    b1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    RelativeLayout yes = view1.findViewById(R.id.yesinrename);
                    RelativeLayout cancel = view1.findViewById(R.id.cancelinrename);
                    final EditText name = view1.findViewById(R.id.nameinrename);
                    name.setHint(fileList[0].getName());

                    yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The dialog is dismissed before the rename, so it closes even if the
                            // rename fails.
                            b1.dismiss();
                            String str1 = null;

                            // Each block below matches with contains on the whole old name (with
                            // endsWith for a suffix that begins a longer one), and a later block
                            // that matches overwrites str1 from an earlier one.
                            if (fileList[0].getName().contains(".png")) {
                                str1 = String.valueOf(name.getText() + ".png");
                            } else if (fileList[0].getName().contains(".ai")) {
                                str1 = String.valueOf(name.getText() + ".ai");
                            } else if (fileList[0].getName().contains(".bmp")) {
                                str1 = String.valueOf(name.getText() + ".bmp");
                            } else if (fileList[0].getName().contains(".gif")) {
                                str1 = String.valueOf(name.getText() + ".gif");
                            } else if (fileList[0].getName().contains(".ico")) {
                                str1 = String.valueOf(name.getText() + ".ico");
                            } else if (fileList[0].getName().contains(".jpeg")) {
                                str1 = String.valueOf(name.getText() + ".jpeg");
                            } else if (fileList[0].getName().contains(".jpg")) {
                                str1 = String.valueOf(name.getText() + ".jpg");
                            } else if (fileList[0].getName().endsWith(".ps")) {
                                str1 = String.valueOf(name.getText() + ".ps");
                            } else if (fileList[0].getName().contains(".psd")) {
                                str1 = String.valueOf(name.getText() + ".psd");
                            } else if (fileList[0].getName().contains(".svg")) {
                                str1 = String.valueOf(name.getText() + ".svg");
                            } else if (fileList[0].getName().endsWith(".tif")) {
                                str1 = String.valueOf(name.getText() + ".tif");
                            } else if (fileList[0].getName().contains(".tiff")) {
                                str1 = String.valueOf(name.getText() + ".tiff");
                            } else if (fileList[0].getName().contains(".JPG")) {
                                str1 = String.valueOf(name.getText() + ".JPG");
                            }

                            // ".rm" is tested with contains, so any name holding ".rm" anywhere
                            // that got past the earlier video tests takes that extension.
                            if (fileList[0].getName().contains(".mp4")) {
                                str1 = String.valueOf(name.getText() + ".mp4");
                            } else if (fileList[0].getName().contains(".3g2")) {
                                str1 = String.valueOf(name.getText() + ".3g2");
                            } else if (fileList[0].getName().contains(".3gp")) {
                                str1 = String.valueOf(name.getText() + ".3gp");
                            } else if (fileList[0].getName().contains(".avi")) {
                                str1 = String.valueOf(name.getText() + ".avi");
                            } else if (fileList[0].getName().contains(".flv")) {
                                str1 = String.valueOf(name.getText() + ".flv");
                            } else if (fileList[0].getName().contains(".h264")) {
                                str1 = String.valueOf(name.getText() + ".h264");
                            } else if (fileList[0].getName().contains(".m4v")) {
                                str1 = String.valueOf(name.getText() + ".m4v");
                            } else if (fileList[0].getName().contains(".mkv")) {
                                str1 = String.valueOf(name.getText() + ".mkv");
                            } else if (fileList[0].getName().contains(".mov")) {
                                str1 = String.valueOf(name.getText() + ".mov");
                            } else if (fileList[0].getName().contains(".mpg")) {
                                str1 = String.valueOf(name.getText() + ".mpg");
                            } else if (fileList[0].getName().contains(".mpeg")) {
                                str1 = String.valueOf(name.getText() + ".mpeg");
                            } else if (fileList[0].getName().contains(".rm")) {
                                str1 = String.valueOf(name.getText() + ".rm");
                            } else if (fileList[0].getName().contains(".swf")) {
                                str1 = String.valueOf(name.getText() + ".swf");
                            } else if (fileList[0].getName().contains(".vob")) {
                                str1 = String.valueOf(name.getText() + ".vob");
                            } else if (fileList[0].getName().contains(".wmv")) {
                                str1 = String.valueOf(name.getText() + ".wmv");
                            }

                            if (fileList[0].getName().contains(".odt")) {
                                str1 = String.valueOf(name.getText() + ".odt");
                            }

                            // ".mid" is tested with endsWith so that ".midi" names fall through to
                            // their own test.
                            if (fileList[0].getName().contains(".mp3")) {
                                str1 = String.valueOf(name.getText() + ".mp3");
                            } else if (fileList[0].getName().contains(".aac")) {
                                str1 = String.valueOf(name.getText() + ".aac");
                            } else if (fileList[0].getName().contains(".m4a")) {
                                str1 = String.valueOf(name.getText() + ".m4a");
                            } else if (fileList[0].getName().contains(".mp3")) {
                                str1 = String.valueOf(name.getText() + ".mp3");
                            } else if (fileList[0].getName().contains(".aif")) {
                                str1 = String.valueOf(name.getText() + ".aif");
                            } else if (fileList[0].getName().contains(".cda")) {
                                str1 = String.valueOf(name.getText() + ".cda");
                            } else if (fileList[0].getName().endsWith(".mid")) {
                                str1 = String.valueOf(name.getText() + ".mid");
                            } else if (fileList[0].getName().contains(".midi")) {
                                str1 = String.valueOf(name.getText() + ".midi");
                            } else if (fileList[0].getName().contains(".mpa")) {
                                str1 = String.valueOf(name.getText() + ".mpa");
                            } else if (fileList[0].getName().contains(".ogg")) {
                                str1 = String.valueOf(name.getText() + ".ogg");
                            } else if (fileList[0].getName().contains(".wav")) {
                                str1 = String.valueOf(name.getText() + ".wav");
                            } else if (fileList[0].getName().contains(".wma")) {
                                str1 = String.valueOf(name.getText() + ".wma");
                            } else if (fileList[0].getName().contains(".wpl")) {
                                str1 = String.valueOf(name.getText() + ".wpl");
                            }

                            // Both ".pdf" and upper-case ".PDF" are kept as written.
                            if (fileList[0].getName().contains(".odt")) {
                                str1 = String.valueOf(name.getText() + ".odt");
                            } else if (fileList[0].getName().contains(".pdf")) {
                                str1 = String.valueOf(name.getText() + ".pdf");
                            } else if (fileList[0].getName().contains(".PDF")) {
                                str1 = String.valueOf(name.getText() + ".PDF");
                            } else if (fileList[0].getName().contains(".rtf")) {
                                str1 = String.valueOf(name.getText() + ".rtf");
                            } else if (fileList[0].getName().contains(".tex")) {
                                str1 = String.valueOf(name.getText() + ".tex");
                            } else if (fileList[0].getName().contains(".txt")) {
                                str1 = String.valueOf(name.getText() + ".txt");
                            } else if (fileList[0].getName().contains(".wks")) {
                                str1 = String.valueOf(name.getText() + ".wks");
                            } else if (fileList[0].getName().contains(".wps")) {
                                str1 = String.valueOf(name.getText() + ".wps");
                            } else if (fileList[0].getName().contains(".wpd")) {
                                str1 = String.valueOf(name.getText() + ".wpd");
                            }

                            if (fileList[0].getName().contains(".bak")) {
                                str1 = String.valueOf(name.getText() + ".bak");
                            } else if (fileList[0].getName().contains(".cab")) {
                                str1 = String.valueOf(name.getText() + ".cab");
                            } else if (fileList[0].getName().contains(".cfg")) {
                                str1 = String.valueOf(name.getText() + ".cfg");
                            } else if (fileList[0].getName().contains(".cpl")) {
                                str1 = String.valueOf(name.getText() + ".cpl");
                            } else if (fileList[0].getName().contains(".cur")) {
                                str1 = String.valueOf(name.getText() + ".cur");
                            } else if (fileList[0].getName().contains(".dll")) {
                                str1 = String.valueOf(name.getText() + ".dll");
                            } else if (fileList[0].getName().contains(".dmp")) {
                                str1 = String.valueOf(name.getText() + ".dmp");
                            } else if (fileList[0].getName().contains(".drv")) {
                                str1 = String.valueOf(name.getText() + ".drv");
                            } else if (fileList[0].getName().contains(".icns")) {
                                str1 = String.valueOf(name.getText() + ".icns");
                            } else if (fileList[0].getName().contains(".ico")) {
                                str1 = String.valueOf(name.getText() + ".ico");
                            } else if (fileList[0].getName().contains(".ini")) {
                                str1 = String.valueOf(name.getText() + ".ini");
                            } else if (fileList[0].getName().contains(".lnk")) {
                                str1 = String.valueOf(name.getText() + ".lnk");
                            } else if (fileList[0].getName().contains(".msi")) {
                                str1 = String.valueOf(name.getText() + ".msi");
                            } else if (fileList[0].getName().contains(".sys")) {
                                str1 = String.valueOf(name.getText() + ".sys");
                            } else if (fileList[0].getName().contains(".tmp")) {
                                // Only this chain falls back to the old name's own extension, and
                                // only when no earlier block set str1; later blocks can still
                                // replace it.
                                str1 = String.valueOf(name.getText() + ".tmp");
                            } else if (str1 == null) {
                                // no listed extension: the name keeps its own
                                str1 = String.valueOf(name.getText() + util.Utils.extensionOf(fileList[0]));
                            }

                            // ".xls" uses endsWith so that "a.xlsx" reaches the ".xlsx" test and
                            // keeps its four-letter extension.
                            if ((fileList[0].getName().contains(".ods"))) {
                                str1 = String.valueOf(name.getText() + ".ods");

                            } else if ((fileList[0].getName().endsWith(".xls"))) {
                                str1 = String.valueOf(name.getText() + ".xls");

                            } else if ((fileList[0].getName().contains(".xlsx"))) {
                                str1 = String.valueOf(name.getText() + ".xlsx");

                            }

                            // ".doc", ".h", ".c" and ".ppt" use endsWith, because each is the
                            // start of a longer suffix tested after it.
                            if (fileList[0].getName().endsWith(".doc")) {
                                str1 = String.valueOf(name.getText() + ".doc");
                            } else if (fileList[0].getName().contains(".cs")) {
                                str1 = String.valueOf(name.getText() + ".cs");
                            } else if (fileList[0].getName().contains(".sh")) {
                                str1 = String.valueOf(name.getText() + ".sh");
                            } else if (fileList[0].getName().contains(".docx")) {
                                str1 = String.valueOf(name.getText() + ".docx");
                            } else if (fileList[0].getName().endsWith(".h")) {
                                str1 = String.valueOf(name.getText() + ".h");
                            } else if (fileList[0].getName().contains(".swift")) {
                                str1 = String.valueOf(name.getText() + ".swift");
                            } else if (fileList[0].getName().endsWith(".c")) {
                                str1 = String.valueOf(name.getText() + ".c");
                            } else if (fileList[0].getName().contains(".java")) {
                                str1 = String.valueOf(name.getText() + ".java");
                            } else if (fileList[0].getName().contains(".vb")) {
                                str1 = String.valueOf(name.getText() + ".vb");
                            } else if (fileList[0].getName().contains(".key")) {
                                str1 = String.valueOf(name.getText() + ".key");
                            } else if (fileList[0].getName().endsWith(".ppt")) {
                                str1 = String.valueOf(name.getText() + ".ppt");
                            } else if (fileList[0].getName().contains(".odp")) {
                                str1 = String.valueOf(name.getText() + ".odp");
                            } else if (fileList[0].getName().contains(".pptx")) {
                                str1 = String.valueOf(name.getText() + ".pptx");
                            } else if (fileList[0].getName().contains(".pps")) {
                                str1 = String.valueOf(name.getText() + ".pps");
                            }

                            // ".asp", ".js" and ".htm" use endsWith so that ".aspx", ".jsp" and
                            // ".html" names are not cut short. ".HTML" is matched only in upper
                            // case.
                            if (fileList[0].getName().endsWith(".asp")) {
                                str1 = String.valueOf(name.getText() + ".asp");
                            } else if (fileList[0].getName().contains(".cfm")) {
                                str1 = String.valueOf(name.getText() + ".cfm");
                            } else if (fileList[0].getName().contains(".css")) {
                                str1 = String.valueOf(name.getText() + ".css");
                            } else if (fileList[0].getName().endsWith(".js")) {
                                str1 = String.valueOf(name.getText() + ".js");
                            } else if (fileList[0].getName().contains(".php")) {
                                str1 = String.valueOf(name.getText() + ".php");
                            } else if (fileList[0].getName().contains(".xhtml")) {
                                str1 = String.valueOf(name.getText() + ".xhtml");
                            } else if (fileList[0].getName().contains(".aspx")) {
                                str1 = String.valueOf(name.getText() + ".aspx");
                            } else if (fileList[0].getName().contains(".cgi")) {
                                str1 = String.valueOf(name.getText() + ".cgi");
                            } else if (fileList[0].getName().endsWith(".htm")) {
                                str1 = String.valueOf(name.getText() + ".htm");
                            } else if (fileList[0].getName().contains(".jsp")) {
                                str1 = String.valueOf(name.getText() + ".jsp");
                            } else if (fileList[0].getName().contains(".py")) {
                                str1 = String.valueOf(name.getText() + ".py");
                            } else if (fileList[0].getName().contains(".cer")) {
                                str1 = String.valueOf(name.getText() + ".cer");
                            } else if (fileList[0].getName().contains(".pl")) {
                                str1 = String.valueOf(name.getText() + ".pl");
                            } else if (fileList[0].getName().contains(".HTML")) {
                                str1 = String.valueOf(name.getText() + ".HTML");
                            } else if (fileList[0].getName().contains(".part")) {
                                str1 = String.valueOf(name.getText() + ".part");
                            } else if (fileList[0].getName().contains(".rss")) {
                                str1 = String.valueOf(name.getText() + ".rss");
                            }

                            // ".tar.gz" is tested before ".tar". For example, "backup.tar.gz"
                            // matches no earlier chain, gets the fallback from extensionOf, and is
                            // then overwritten here with "<typed>.tar.gz".
                            if (fileList[0].getName().contains(".7z")) {
                                str1 = String.valueOf(name.getText() + ".7z");
                            } else if (fileList[0].getName().contains(".pkg")) {
                                str1 = String.valueOf(name.getText() + ".pkg");
                            } else if (fileList[0].getName().endsWith(".tar.gz")) {
                                str1 = String.valueOf(name.getText() + ".tar.gz");
                            } else if (fileList[0].getName().endsWith(".tar")) {
                                str1 = String.valueOf(name.getText() + ".tar");
                            } else if (fileList[0].getName().contains(".arj")) {
                                str1 = String.valueOf(name.getText() + ".arj");
                            } else if (fileList[0].getName().contains(".rar")) {
                                str1 = String.valueOf(name.getText() + ".rar");
                            } else if (fileList[0].getName().endsWith(".z")) {
                                str1 = String.valueOf(name.getText() + ".z");
                            } else if (fileList[0].getName().contains(".deb")) {
                                str1 = String.valueOf(name.getText() + ".deb");
                            } else if (fileList[0].getName().contains(".rpm")) {
                                str1 = String.valueOf(name.getText() + ".rpm");
                            } else if (fileList[0].getName().contains(".zip")) {
                                str1 = String.valueOf(name.getText() + ".zip");
                            } else if (fileList[0].getName().contains(".ziip")) {
                                str1 = String.valueOf(name.getText() + ".ziip");
                            } else if (fileList[0].getName().contains(".apk")) {
                                str1 = String.valueOf(name.getText() + ".apk");
                            } else if (fileList[0].getName().contains(".bat")) {
                                str1 = String.valueOf(name.getText() + ".bat");
                            } else if (fileList[0].getName().contains(".wsf")) {
                                str1 = String.valueOf(name.getText() + ".wsf");
                            } else if (fileList[0].getName().contains(".exe")) {
                                str1 = String.valueOf(name.getText() + ".exe");
                            } else if (fileList[0].getName().contains(".cgi")) {
                                str1 = String.valueOf(name.getText() + ".cgi");
                            } else if (fileList[0].getName().contains(".gadget")) {
                                str1 = String.valueOf(name.getText() + ".gadget");
                            } else if (fileList[0].getName().contains(".jar")) {
                                str1 = String.valueOf(name.getText() + ".jar");
                            } else if (fileList[0].getName().contains(".bin")) {
                                str1 = String.valueOf(name.getText() + ".bin");
                            }

                            File b = null, fileName2;

                            // Same path as the selected entry.
                            b = new File(fileList[0].getPath(), "");

                            // The new name stays in the same parent folder, so this is a rename
                            // and not a move.
                            fileName2 = new File(fileList[0].getParent(), str1);
                            boolean rename = b.renameTo(fileName2);
                            // The folder is reloaded whether or not renameTo succeeded.
                            loadDirectory(currentPath);
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            b1.dismiss();
                        }
                    });
                    b1.show();

                    break;

                case R.id.properties: {
                    // Integer division throughout, unlike the grid labels. 1536 KB shows as "1 Mb"
                    // and 1023 KB as "1023 Kb"; sizes in gigabytes are still shown in megabytes.
                    long folderSizeValue = folderSize(fileList[0]) / 1024L;
                    String sizeLabel;
                    if (folderSizeValue >= 1024.0F) {
                        sizeLabel = (folderSizeValue / 1024L) + " Mb";
                    } else {
                        sizeLabel = folderSizeValue + " Kb";
                    }

                    Date lastModDate = new Date(fileList[0].lastModified());
                    // The date uses the default locale in the default medium style.
                    DateFormat formattedDate = DateFormat.getDateInstance();
                    String dateModify = formattedDate.format(lastModDate);

                    final Dialog properties = new Dialog(Download_Activity.this);
                    properties.setContentView(R.layout.custom_properties);

                    TextView txt1 = properties.findViewById(R.id.nameinproperties);
                    String fileName = fileList[0].getName().toString();
                    txt1.setText(fileName);

                    TextView txt2 = properties.findViewById(R.id.typeinproperties);
                    // Only two labels exist: "Directory" for folders and "File" for everything
                    // else.
                    String type = (fileList[0].isDirectory() == true ? "Directory" : "File");
                    txt2.setText(type);

                    TextView txt3 = properties.findViewById(R.id.locationinproperties);
                    String location = fileList[0].getPath().toString();
                    txt3.setText(location);

                    TextView txt4 = properties.findViewById(R.id.sizeinproperties);
                    txt4.setText(sizeLabel);

                    TextView txt5 = properties.findViewById(R.id.dateinproperties);
                    String date = dateModify;
                    txt5.setText(date);

                    Button ok = properties.findViewById(R.id.okinproperties);
                    Button cancel1 = properties.findViewById(R.id.cancelinproperties);

                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            properties.dismiss();
                        }
                    });

                    cancel1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            properties.dismiss();
                        }
                    });

                    properties.show();

                    break;
                }

                case R.id.selectAll:

                    // selectedPaths is emptied first. Each setItemChecked then fires
                    // onItemCheckedStateChanged, which rebuilds selectedPaths and resets
                    // selectMode to 1 while any row is checked. That is why selectMode is set to 0
                    // only after the loop.
                    if (selectMode == 1) {
                        item.setIcon(
                                ContextCompat.getDrawable(Download_Activity.this, R.drawable.ic_checked));
                        selectedPaths = "";
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, true);
                        }
                        selectMode = 0;
                        item.setIcon(
                                ContextCompat.getDrawable(Download_Activity.this, R.drawable.ic_checked));
                    } else if (selectMode == 0) {
                        item.setIcon(
                                ContextCompat.getDrawable(Download_Activity.this, R.drawable.ic_unchecked));

                        // Unchecking every row also runs the state callback for each row. When the
                        // count reaches zero, that callback clears allChecked.
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, false);
                        }
                        selectMode = 1;
                        item.setIcon(
                                ContextCompat.getDrawable(Download_Activity.this, R.drawable.selectall));
                    }
                    break;

            }
            return true;
        }

        /**
         * Runs for every single check change, including those from select-all. It records the
         * flag, redraws the grid, rebuilds selectedPaths from the grid's checked positions and
         * shows the count as the mode subtitle.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {

            allChecked = true;
            // Every position up to the grid's count is visited, not just the checked ones.
            int checkCount = gridView.getCount();
            if (checked) {
                checkedStates.set(position, true);
            } else {
                checkedStates.set(position, false);
            }
            fileAdapter.notifyDataSetChanged();
            SparseBooleanArray checkedItems = gridView.getCheckedItemPositions();
            try {
                selectedPaths = "";
                for (int i = 0; i < checkCount; i++) {
                    // Example: with rows 0 and 2 checked and paths "/x/a", "/x/b" and "/x/c", the
                    // result is "/x/a>/x/c>". Each path is followed by ">" so split can recover
                    // it.
                    if (checkedItems.get(i)) {
                        selectMode = 1;
                        selectedPaths += paths.get(i) + ">";
                    }

                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null subtitle clears it when nothing is checked, and allChecked then turns false
            // so getView hides the empty boxes.
            int checkedCount = gridView.getCheckedItemCount();
            String msg = null;
            if (checkedCount != 0) {
                msg = checkedCount + "";
            } else {
                allChecked = false;
            }
            mode.setSubtitle(msg);

        }

    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView, sizeView;
        ImageView checkBox;
        int position;
    }

    /**
     * Set to 1 after a file is handed to another app or a toast is shown, and to 0 for an
     * unrecognised suffix.
     */
    int fileOpened = 0;

    /**
     * Copies a file, or a folder with everything below it, to target, creating target folders with
     * mkdir as it goes. Example: copying folder "a" holding "b.txt" to "/y/a" creates "/y/a" and
     * then copies "a/b.txt" to "/y/a/b.txt". An existing target file is overwritten.
     */
    public void copyFile(File source, File target) throws IOException {
        if (source.equals(target)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }

        if (source.isDirectory()) {
            if (!target.exists()) {
                target.mkdir();
            }
            // The child names are listed once and each one is copied by recursion under the same
            // name.
            String[] children = source.list();
            for (String child : children) {
                copyFile(new File(source, child), new File(target, child));
            }
        } else {
            // try-with-resources closes both streams even when a read or write throws. Bytes move
            // through a 1 KB buffer until read signals the end of the file.
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * At the storage root or at downloadPath, back opens MainActivity without finishing this
     * screen. Anywhere else it loads parentPath. Example: from ".../Download/sub/" back loads
     * ".../Download/", and the next back press finds downloadPath and opens MainActivity.
     */
    public void onBackPressed() {

        if (pathView.getText().equals("/storage/emulated/0/")
                || pathView.getText().equals(downloadPath)) {
            startActivity(new Intent(this, MainActivity.class));

        } else {
            try {
                if (pathView.getText().equals("/storage/emulated/0/")
                        || pathView.getText().equals(downloadPath)) {

                    startActivity(new Intent(this, MainActivity.class));

                } else {
                    // Both branches load parentPath and set the adapter again.
                    if (currentFile.isDirectory() == true) {
                        loadDirectory(parentPath);
                        this.gridView.setAdapter(fileAdapter);
                    } else {
                        loadDirectory(parentPath);
                        this.gridView.setAdapter(fileAdapter);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Delays the first listing by one second behind a progress dialog, then loads downloadPath on
     * the main thread.
     */
    private class InitialLoadTask extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... unused) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (null);
        }

        @Override
        protected void onProgressUpdate(Void... item) {
            super.onProgressUpdate(item);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onPostExecute(Void unused) {
            try {
                // Failures while listing, such as an unreadable folder, are caught so the dialog
                // below is still dismissed.
                loadDirectory(downloadPath);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();
            super.onPostExecute(unused);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread during execute, before onCreate goes on to find its views.
            progressDialog = ProgressDialog.show(Download_Activity.this, null, "Loading .....");
            super.onPreExecute();
        }

    }

    /**
     * The light or dark menu is chosen by theme mode, and the item with id menu is forced visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(ThemeHelper.getThemeMode(getApplicationContext())==1){
            inflater.inflate(R.menu.menu_main, menu);

        }else {
            inflater.inflate(R.menu.menu_main_dark, menu);
        }

        if (menu != null) {
            MenuItem menu1 = menu.findItem(R.id.menu);
            menu1.setVisible(true);
        }

        return true;
    }

    /**
     * dirPath is read once when an item is chosen, so the new-folder and paste handlers act on the
     * folder shown at that moment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String dirPath = (String) pathView.getText();
        AlertDialog b = null;
        switch (item.getItemId()) {
            case R.id.aboutapp:
                final AlertDialog.Builder builder111 = new AlertDialog.Builder(Download_Activity.this);
                LayoutInflater inflater111 = getLayoutInflater();
                View view111 = inflater111.inflate(R.layout.abouts, null);
                builder111.setView(view111);
                RelativeLayout cancel1 = view111.findViewById(R.id.cancle);
                TextView About = view111.findViewById(R.id.about);

                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                About.startAnimation(fadeIn);
                b = builder111.create();
                // A copy of b is made because b is assigned twice and so cannot be captured by the
                // click listener.
                AlertDialog finalB = b;
                cancel1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finalB.dismiss();
                    }
                });
                b.show();
                break;

            case R.id.close:
                Context context = getApplicationContext();
                ExitActivity.exitApplication(context);
                return true;

            // The folder is created at dirPath, a separator, "/" and the typed name. File drops
            // the repeated slashes, so "/x/Download/" with "new" becomes "/x/Download/new". mkdirs
            // also creates any missing parents.
            case R.id.newf:
                final Dialog nd = new Dialog(Download_Activity.this);
                nd.setContentView(R.layout.new_folder_dialog);
                nd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout yes = nd.findViewById(R.id.yesinnewfolder);
                RelativeLayout no = nd.findViewById(R.id.cancelinnewfolder);
                adPlaceholder = nd.findViewById(R.id.adplaceholdernew);
                final EditText name = nd.findViewById(R.id.nameinnewfolder);
                yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        nd.dismiss();
                        String foldername = String.valueOf(name.getText());
                        File mypath = new File(dirPath + File.separator + "/"
                                + foldername);
                        mypath.mkdirs();
                        Toast.makeText(Download_Activity.this, "newfolder", Toast.LENGTH_SHORT).show();
                        loadDirectory(dirPath);
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        nd.dismiss();
                    }
                });

                nd.show();

                break;

            // Paste reads the clipboard text written by copy or cut and applies it to the folder
            // in pathView.
            case R.id.pasting:
                final AlertDialog.Builder builder = new AlertDialog.Builder(Download_Activity.this);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.pasting_dialog, null);
                builder.setView(view);

                final AlertDialog b12 = builder.create();
                b12.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                b12.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RelativeLayout yes12 = view.findViewById(R.id.yesinpaste);
                RelativeLayout cancel2 = view.findViewById(R.id.cancelinpaste);
                adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
                yes12.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            b12.dismiss();
                            String s;

                            ClipboardManager clipboardManager = (ClipboardManager)
                                    getApplicationContext().getSystemService(CLIPBOARD_SERVICE);

                            // An empty clipboard only shows this hint.
                            if (clipboardManager.getPrimaryClip() == null) {
                                Toast.makeText(getApplicationContext(), "Please First Copy any file and then perform Paste",
                                        Toast.LENGTH_SHORT).show();
                            }

                            if (clipboardManager.getPrimaryClip() != null) {

                                // Example: "2>/x/a>/x/b>" gives clipOperation "2" and clipSources
                                // ["/x/a", "/x/b"]. Text without ">" gives zero sources.
                                s = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                                String[] strTok = s.split("\\>");

                                clipOperation = strTok[0];
                                clipSources = new String[strTok.length - 1];
                                clipTargets = new String[strTok.length - 1];
                                for (int i = 1; i < strTok.length; i++) {

                                    clipSources[i - 1] = strTok[i];
                                }
                            }
                            for (int i = 0; i < clipSources.length; i++) {
                                clipTargets[i] = clipSources[i];

                                File Sources;
                                Sources = new File(clipTargets[i]);

                                File sf = new File(clipTargets[i] + "");

                                // The destination keeps the source's name inside the shown folder:
                                // "/x/a" pasted into "/y/" becomes "/y/a".
                                File df = new File(pathView.getText() + File.separator + Sources.getName());

                                try {

                                    if (clipOperation.equals("2")) {

                                        // A move is a single renameTo, skipped when source and
                                        // destination are the same path. renameTo can fail, for
                                        // example across storage volumes, and then the failure
                                        // toast is shown.
                                        boolean renamnig = !sf.equals(df) && sf.renameTo(df);
                                        if (renamnig) {
                                            Toast.makeText(getApplicationContext(), "File Pasted Here: "
                                                    + Sources.getName(), Toast.LENGTH_SHORT).show();
                                            deleteFile(Download_Activity.this, String.valueOf(sf));
                                            sendBroadcast(
                                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(sf))))
                                            );
                                        } else {

                                            Toast.makeText(getApplicationContext(), "pasting failed "
                                                    + Sources.getName(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else if (clipOperation.equals("1")) {
                                        // Code "1" copies recursively. Any other code matches
                                        // neither branch, so that entry is skipped.
                                        copyFile(sf, df);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // The reload sets pathView back to dirPath, so the next pass still
                                // reads the right destination folder.
                                pathView.setText("");
                                loadDirectory(dirPath);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });

                cancel2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        b12.dismiss();
                    }
                });
                b12.show();

                break;


            // Opens the system settings screen; nothing in this class acts on its result.
            case R.id.setting:
                Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent1, 0);
                return true;

            // Opens this app's store listing page in whatever app handles the link.
            case R.id.ratings:
                Intent intent11 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free"));
                startActivity(intent11);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Parsed clipboard content: the operation code and the source paths. clipTargets holds a copy
     * of each source path as the loop reaches it.
     */
    String clipOperation;
    String[] clipSources;
    String[] clipTargets;

    /**
     * Cancels the progress dialog if the activity goes away during the initial one-second load,
     * which avoids a leaked dialog window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
