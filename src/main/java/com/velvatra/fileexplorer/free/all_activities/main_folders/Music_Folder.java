/*
 * Lists and manages the contents of the device's Music folder as a grid of entries, each with a
 * name, a size and an icon chosen by extension. onCreate starts a short background task, and when
 * it finishes it calls loadFolder on the music root. loadFolder fills the parallel lists
 * fileNames, fileSizes and filePaths plus the iconIds array, hands them to a fresh
 * FileListAdapter, and wires the tap and multi-select callbacks. Tapping a folder lists it in
 * place, tapping a file either launches another app through a FileProvider URI or shows a toast,
 * and back climbs through parentPath. Checked rows are kept as a '>'-joined path string that the
 * copy, cut, delete, share, open, rename and properties actions split again; copy and cut put that
 * string on the system clipboard behind an action code, which paste later reads.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.ExitActivity;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
import filters.DateRangeFileFilter;
import interstitial.InterstitialAdManager;
import navigation.BottomNavHelper;

/**
 * The screen state lives in instance fields shared by loadFolder, the adapter and the callbacks.
 * Each loadFolder call replaces the lists and arrays, so anything indexed by grid position is
 * valid only until the next reload.
 */
public class Music_Folder extends BaseActivity {

    /**
     * Shows the folder being listed. Besides display, onBackPressed compares its text with the
     * root paths, paste builds destination paths from it, and the options menu reads it as the
     * current directory.
     */
    private TextView pathText;
    /**
     * Bound to a new FileListAdapter on every loadFolder call. Its checked positions are what the
     * multi-select callback reads when it rebuilds selectedPaths.
     */
    GridView fileGrid;
    /**
     * Holds the bottom navigation used for copy, cut, delete and share. It is visible only while a
     * multi-select action mode is active.
     */
    LinearLayout bottomBar;

    /**
     * The pattern '.##' prints at most two decimals and rounds half-even by default, so 1.4296875
     * is printed as '1.43'.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");

    /**
     * Drawable ids chosen per extension group in loadFolder and copied into iconIds.
     * archiveIconRes and zipIconRes are set to the same drawable in the constructor.
     */
    int textIconRes;
    int genericIconRes;
    int folderIconRes;
    int audioIconRes;
    int videoIconRes;
    int imageIconRes;
    int apkIconRes;
    int webIconRes;
    int spreadsheetIconRes;
    int wordIconRes;
    int archiveIconRes;
    int zipIconRes;
    int pdfIconRes;


    private PackageManager packageManager = null;


    /**
     * The path last passed to loadFolder, spelled exactly as given. The music root keeps its
     * trailing separator, while child paths taken from File.getPath have none. Delete and rename
     * reload this path.
     */
    String currentPath;
    /**
     * Built once per instance from the primary external storage directory. loadFolder and
     * onBackPressed compare paths with this exact string, trailing separator included, so the same
     * folder spelled differently is not treated as the root.
     */
    private String musicRoot =  Environment.getExternalStorageDirectory()+ File.separator +"Music"+File.separator;
    /**
     * Target of the back button, recomputed by every loadFolder call: the listed folder's parent
     * plus '/', or the music root itself while the root is shown. Back therefore never climbs
     * above the root through this field.
     */
    String parentPath = null;
    /**
     * Paths of the checked grid rows, each followed by '>', rebuilt by onItemCheckedStateChanged.
     * Consumers split it on '>', and Java's split drops trailing empty pieces, so 'a>b>' yields
     * two paths, while an empty string yields a single empty path.
     */
    String selectedPaths = "";
    List<String> history;


    /**
     * Drawable id for each listed entry, at the same index as filePaths. The adapter reads it by
     * grid position.
     */
    int[] iconIds;
    /**
     * Left pointing at the last entry of the most recent listing; onBackPressed reads it.
     */
    File currentFile;

    /**
     * Same length as iconIds; loadFolder stores null in every slot.
     */
    Bitmap[] thumbnails;
    int selectAllState =1;
    // selectAllState: 1 = next action selects all, 0 = next action deselects all
    public File[] externalFilesDirs;
    InterstitialAdManager adManager;
    /**
     * Reassigned to the ad placeholder of whichever paste or new-folder dialog was opened last.
     */
    FrameLayout adContainer;
    // Init variables
    FileListAdapter adapter;
    /**
     * Rebuilt each time a bottom-bar item is tapped, with one File for each '>'-separated piece of
     * selectedPaths.
     */
    File[] selectedFiles = new File[0];
    String savedPath = null;
    /**
     * First field of the clipboard text read by paste. '1' copies, '2' moves, and any other value
     * leaves the files untouched.
     */
    String clipAction;
    /**
     * The paths that follow the action field in the clipboard text, in the order they were checked
     * in the grid.
     */
    String[] clipEntries;
    /**
     * Same length as clipEntries; the paste loop copies each entry into it before building File
     * objects.
     */
    String[] pastePaths;
    /**
     * Written by the grid tap handler: most matched extension groups set it to 1, and a name
     * matching no group resets it to 0.
     */
    int fileOpened=0;

    /**
     * Shown by FolderLoadTask before the first listing and dismissed after it. onDestroy cancels
     * it if it is still on screen.
     */
    private ProgressDialog loadingDialog = null;
    /**
     * fileNames, fileSizes and filePaths are parallel lists rebuilt by loadFolder, with one entry
     * per listed child in listFiles order. The adapter, the tap handler and the selection code all
     * index them by grid position.
     */
    private List<String> fileNames = null;
    /**
     * Entry count of the last listing. getCount returns it, so it must agree with the list sizes,
     * or getView falls into its catch branch.
     */
    private int fileCount = 0 ;
    private List<String> filePaths = null;
    private List<String> fileSizes = null;

    /**
     * Runs before onCreate, so it sets only plain values. The drawable ids are constants from R
     * and need no Context, while view lookups wait for onCreate.
     */
    public Music_Folder() {

        textIconRes = R.drawable.txtfile;
        genericIconRes = R.drawable.fileicon;
        folderIconRes = R.drawable.folder;
        audioIconRes = R.drawable.musicfile;
        videoIconRes = R.drawable.videofile;
        imageIconRes = R.drawable.picfile;
        apkIconRes = R.drawable.apk;
        webIconRes = R.drawable.browser1;
        spreadsheetIconRes = R.drawable.excelfile;
        wordIconRes = R.drawable.wordfile;
        archiveIconRes = R.drawable.zipfile;
        zipIconRes = R.drawable.zipfile;
        pdfIconRes = R.drawable.pdf;



        packageManager = null;

        // Paths
        currentPath = null;
        selectedPaths = "";

        // History
        history = new ArrayList<String>();

        // Select All
        selectAllState = 1;

        fileOpened =0 ;

    }

    // Always reports the storage as available
    private boolean isStorageAvailable() {

        Environment.getExternalStorageState().hashCode();
        return true;
    }

    /**
     * Deletes one file or empty directory. Only when File.delete reports success does it also
     * remove the MediaStore row, so media apps stop listing the file. A missing path or a
     * non-empty directory leaves both the disk and the index unchanged.
     */
    public static void deleteFile(Context context, String path) {

        path = (new File(path)).getAbsolutePath();
        File file = new File(path);
        if (file.exists() && file.delete()) {
            removeFromMediaStore(context.getContentResolver(), file);
        }

    }

    /**
     * Removes rows of the external MediaStore files table whose _data column equals the file's
     * path. The canonical path, with symlinks resolved, is tried first. A second delete uses the
     * absolute path only when the first removed nothing and the two spellings differ. If
     * canonicalisation throws, both spellings are the absolute path, and the equality check skips
     * the second attempt.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {

        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        // The 'external' volume name selects the files collection of shared storage, which covers
        // audio, video, images and other files alike.
        Uri filesUri = MediaStore.Files.getContentUri("external");
        if (resolver.delete(filesUri, "_data=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(filesUri, "_data=?", new String[]{absolutePath});
            }
        }

    }

    // Waits briefly, then lists the music folder
    private class FolderLoadTask extends AsyncTask<Void, Void, Void> {



        /**
         * Runs on the UI thread inside execute(), before onCreate continues, so the progress
         * dialog appears immediately.
         */
        @Override
        protected void onPreExecute() {

            loadingDialog = ProgressDialog.show(Music_Folder.this, null,"Loading .....");

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void ... params) {

            try {
                // The one-second pause runs on a worker thread, so the dialog stays visible
                // without blocking the UI. The listing itself happens later, in onPostExecute.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            try {
                // Runs back on the UI thread after onCreate has returned, so pathText and fileGrid
                // are already assigned. Any exception is printed, and the dialog is still
                // dismissed below.
                loadFolder(musicRoot);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The dismiss comes after both catch blocks, so a failed listing still removes the
            // spinner.
            loadingDialog.dismiss();

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void ... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Replaces the whole listing with the children of path and rebinds the grid. Sizes are
     * measured recursively, so listing a folder walks every subfolder below it on the UI thread.
     * Each call also installs a new adapter, multi-choice listener and tap listener. These read
     * the list fields when they run, so they always see the latest listing.
     */
    private void loadFolder(String path) {

        pathText.setText(path);
        currentPath = path;


        // New lists replace the old ones rather than clearing them. The adapter installed at the
        // end of this method reads the new ones.
        fileNames = new ArrayList<String>();
        fileSizes = new ArrayList<String>();
        filePaths = new ArrayList<String>();

        File folder = new File(path);
        // listFiles guarantees no order, and none is imposed here, so grid order is whatever the
        // filesystem returns.
        File[] fileList = folder.listFiles();
        if (fileList == null) {
            fileList = new File[0]; // a missing or unreadable folder shows empty
        }
        // For a child of the root, e.g. the root '/storage/emulated/0/Music/' and the path
        // '/storage/emulated/0/Music/Albums', getParent returns '/storage/emulated/0/Music'.
        // Appending '/' makes parentPath equal to the root string, which onBackPressed then
        // recognises.
        if (!path.equals(musicRoot))
        {
            parentPath = folder.getParent()+"/";
        }else{
            parentPath= musicRoot;
        }



        // fileCount and both arrays take the listing length before the loop, so every index filled
        // below has a slot.
        fileCount = fileList.length;
        // Icons reference
        iconIds = new int[fileList.length];
        // Image thumbnails
        thumbnails = new Bitmap[fileList.length];



        for(int index = 0; index < fileList.length; ++index) {
            currentFile = fileList[index];
            String sizeLabel;
            // computeSize returns bytes. The long division by 1024 truncates before the float
            // conversion. For example, 1,500,000 bytes gives 1464 Kb; that is at least 1024, so it
            // is divided to 1.4296875 and shown as '1.43 Mb'. Anything under 1024 bytes has a Kb
            // value of 0.
            float sizeKb = computeSize(currentFile) / 1024L;
            // 1048576 Kb is 1024 × 1024 Kb, which is one Gb in the binary units used here.
            if (sizeKb >= 1048576.0F) {
                sizeLabel = sizeFormat.format(sizeKb / 1048576.0F) + " Gb";
            } else if (sizeKb >= 1024.0F) {
                sizeLabel = sizeFormat.format(sizeKb / 1024.0F) + " Mb";
            } else {
                sizeLabel = sizeFormat.format(sizeKb) + " Kb";
            }

            // Path, size and name are appended in the same iteration, which keeps the three lists
            // index-aligned with iconIds.
            filePaths.add(currentFile.getPath());

            fileSizes.add(sizeLabel);

            // Directories get the folder icon whatever their name, so a folder called 'x.mp3' is
            // not treated as audio.
            if (currentFile.isDirectory()) {

                fileNames.add(currentFile.getName());

                iconIds[index] = folderIconRes;
                thumbnails[index] = null;
            } else {
                fileNames.add(currentFile.getName());
                // Extension groups are tested in a fixed order, and the first group that matches
                // picks the icon. The order is: audio; video; plain text; documents (pdf icon);
                // system files (generic); spreadsheets; word and source (word); presentations
                // (word); web; images; archives; zip; executables; otherwise generic. Because of
                // this order, '.py', '.pl' and '.cgi' get the web icon and '.ico' gets the generic
                // one. endsWith is case-sensitive, so 'SONG.MP3' gets the generic icon; only
                // '.JPG' has an upper-case entry.
                if (!currentFile.getName().endsWith(".mp3") && !currentFile.getName().endsWith(".aif") && !currentFile.getName().endsWith(".cda") && !currentFile.getName().endsWith(".mid") && !currentFile.getName().endsWith(".midi") && !currentFile.getName().endsWith(".mpa") && !currentFile.getName().endsWith(".ogg") && !currentFile.getName().endsWith(".wav") && !currentFile.getName().endsWith(".wma") && !currentFile.getName().endsWith(".wpl") && !currentFile.getName().endsWith(".acc") && !currentFile.getName().endsWith(".m4a")) {
                    if (!currentFile.getName().endsWith(".mp4") && !currentFile.getName().endsWith(".3g2") && !currentFile.getName().endsWith(".3gp") && !currentFile.getName().endsWith(".avi") && !currentFile.getName().endsWith(".flv") && !currentFile.getName().endsWith(".h264") && !currentFile.getName().endsWith(".m4v") && !currentFile.getName().endsWith(".mkv") && !currentFile.getName().endsWith(".mov") && !currentFile.getName().endsWith(".mp4") && !currentFile.getName().endsWith(".mpg") && !currentFile.getName().endsWith(".mpeg") && !currentFile.getName().endsWith(".rm") && !currentFile.getName().endsWith(".swf") && !currentFile.getName().endsWith(".vob") && !currentFile.getName().endsWith(".wmv")) {
                        if (!currentFile.getName().endsWith(".tex") && !currentFile.getName().endsWith(".txt")) {
                            if (!currentFile.getName().endsWith(".odt") && !currentFile.getName().endsWith(".pdf") && !currentFile.getName().endsWith(".rtf") && !currentFile.getName().endsWith(".wks") && !currentFile.getName().endsWith(".wpd") && !currentFile.getName().endsWith(".wps")) {
                                if (!currentFile.getName().endsWith(".bak") && !currentFile.getName().endsWith(".cab") && !currentFile.getName().endsWith(".cfg") && !currentFile.getName().endsWith(".cpl") && !currentFile.getName().endsWith(".cur") && !currentFile.getName().endsWith(".dll") && !currentFile.getName().endsWith(".dmp") && !currentFile.getName().endsWith(".drv") && !currentFile.getName().endsWith(".icns") && !currentFile.getName().endsWith(".ico") && !currentFile.getName().endsWith(".ini") && !currentFile.getName().endsWith(".lnk") && !currentFile.getName().endsWith(".msi") && !currentFile.getName().endsWith(".sys") && !currentFile.getName().endsWith(".tmp")) {
                                    if (!currentFile.getName().endsWith(".ods") && !currentFile.getName().endsWith(".ods") && !currentFile.getName().endsWith(".xls") && !currentFile.getName().endsWith(".xlsx")) {
                                        if (!currentFile.getName().endsWith(".doc") && !currentFile.getName().endsWith(".docx") && !currentFile.getName().endsWith(".c") && !currentFile.getName().endsWith(".class") && !currentFile.getName().endsWith(".cpp") && !currentFile.getName().endsWith(".cs") && !currentFile.getName().endsWith(".h") && !currentFile.getName().endsWith(".java") && !currentFile.getName().endsWith(".sh") && !currentFile.getName().endsWith(".swift") && !currentFile.getName().endsWith(".vb")) {
                                            if (!currentFile.getName().endsWith(".key") && !currentFile.getName().endsWith(".odp") && !currentFile.getName().endsWith(".pps") && !currentFile.getName().endsWith(".ppt") && !currentFile.getName().endsWith(".pptx") && !currentFile.getName().endsWith(".java") && !currentFile.getName().endsWith(".sh") && !currentFile.getName().endsWith(".swift") && !currentFile.getName().endsWith(".vb")) {
                                                if (!currentFile.getName().endsWith(".asp") && !currentFile.getName().endsWith(".aspx") && !currentFile.getName().endsWith(".cer") && !currentFile.getName().endsWith(".cfm") && !currentFile.getName().endsWith(".cgi") && !currentFile.getName().endsWith(".pl") && !currentFile.getName().endsWith(".css") && !currentFile.getName().endsWith(".htm") && !currentFile.getName().endsWith(".html") && !currentFile.getName().endsWith(".js") && !currentFile.getName().endsWith(".jsp") && !currentFile.getName().endsWith(".part") && !currentFile.getName().endsWith(".php") && !currentFile.getName().endsWith(".py") && !currentFile.getName().endsWith(".rss") && !currentFile.getName().endsWith(".xhtml")) {
                                                    if (!currentFile.getName().endsWith(".ai") && !currentFile.getName().endsWith(".bmp") && !currentFile.getName().endsWith(".gif") && !currentFile.getName().endsWith(".ico") && !currentFile.getName().endsWith(".jpeg") && !currentFile.getName().endsWith(".jpg") && !currentFile.getName().endsWith(".png") && !currentFile.getName().endsWith(".ps") && !currentFile.getName().endsWith(".psd") && !currentFile.getName().endsWith(".svg") && !currentFile.getName().endsWith(".tif") && !currentFile.getName().endsWith(".tiff") && !currentFile.getName().endsWith(".JPG")) {
                                                        if (!currentFile.getName().endsWith(".7z") && !currentFile.getName().endsWith(".arj") && !currentFile.getName().endsWith(".deb") && !currentFile.getName().endsWith(".pkg") && !currentFile.getName().endsWith(".rar") && !currentFile.getName().endsWith(".rpm") && !currentFile.getName().endsWith(".tar.gz") && !currentFile.getName().endsWith(".z")) {
                                                            if (!currentFile.getName().endsWith(".zip") && !currentFile.getName().endsWith(".ziip")) {
                                                                if (!currentFile.getName().endsWith(".apk") && !currentFile.getName().endsWith(".exe") && !currentFile.getName().endsWith(".bin") && !currentFile.getName().endsWith(".bat") && !currentFile.getName().endsWith(".cgi") && !currentFile.getName().endsWith(".pl") && !currentFile.getName().endsWith(".com") && !currentFile.getName().endsWith(".gadget") && !currentFile.getName().endsWith(".py") && !currentFile.getName().endsWith(".wsf") && !currentFile.getName().endsWith(".jar")) {
                                                                    iconIds[index] = genericIconRes;
                                                                    thumbnails[index] = null;
                                                                } else {
                                                                    iconIds[index] = apkIconRes;
                                                                    thumbnails[index] = null;
                                                                }
                                                            } else {
                                                                iconIds[index] = zipIconRes;
                                                                thumbnails[index] = null;
                                                            }
                                                        } else {
                                                            iconIds[index] = archiveIconRes;
                                                            thumbnails[index] = null;
                                                        }
                                                    } else {
                                                        thumbnails[index] = null;
                                                        iconIds[index] = imageIconRes;
                                                    }
                                                } else {
                                                    iconIds[index] = webIconRes;
                                                    thumbnails[index] = null;
                                                }
                                            } else {
                                                iconIds[index] = wordIconRes;
                                                thumbnails[index] = null;
                                            }
                                        } else {
                                            iconIds[index] = wordIconRes;
                                            thumbnails[index] = null;
                                        }
                                    } else {
                                        iconIds[index] = spreadsheetIconRes;
                                        thumbnails[index] = null;
                                    }
                                } else {
                                    iconIds[index] = genericIconRes;
                                    thumbnails[index] = null;
                                }
                            } else {
                                iconIds[index] = pdfIconRes;
                                thumbnails[index] = null;
                            }
                        } else {
                            iconIds[index] = textIconRes;
                            thumbnails[index] = null;
                        }
                    } else {
                        iconIds[index] = videoIconRes;
                        thumbnails[index] = null;
                    }
                } else {
                    iconIds[index] = audioIconRes;
                    thumbnails[index] = null;
                }
            }
        }

        // A new adapter is installed because getCount reads fileCount, which has just changed
        // along with the lists.
        adapter = new FileListAdapter();
        fileGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Update view :: Create new adapter and update view :: Select All options
        fileGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // With CHOICE_MODE_MULTIPLE_MODAL set just above, a long press starts an ActionMode driven
        // by MultiChoiceCallback. Plain taps outside that mode reach the tap listener below.
        fileGrid.setMultiChoiceModeListener(new MultiChoiceCallback());

        // Update view :: When path is clicked
        fileGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {

                // filePaths is read at tap time, so the position maps into whichever listing is
                // current when the tap happens.
                File file = new File(filePaths.get(position));

                try {
                    if (file.isDirectory() && !file.canRead()) {

                        new AlertDialog.Builder(Music_Folder.this)
                                .setIcon(R.drawable.folder)
                                .setTitle("[" + file.getName() + "] folder can't be read!")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                    }
                    // Readable folders are listed in place, which also replaces this listener and
                    // the adapter. Unreadable ones only get an alert.
                    if (file.isDirectory()) {

                        if (file.canRead()) {
                            loadFolder(filePaths.get(position));
                        } else {
                            new AlertDialog.Builder(Music_Folder.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + file.getName() + "] folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                        }
                    } else
                    {
                        // Files are opened by extension, using groups like the icon groups but in
                        // a different order and with different members. So an icon only hints at
                        // what a tap does: here '.doc' opens as a document, and '.ico' launches no
                        // app. Every app launch wraps the file in a content URI from the app's
                        // FileProvider. A path outside the provider's configured roots, or a type
                        // no installed app handles, throws and lands in the catch at the end.
                        if(file.getName().endsWith(".mp3") ||file.getName().endsWith(".aif") ||file.getName().endsWith(".cda") ||file.getName().endsWith(".mid") ||file.getName().endsWith(".midi") ||file.getName().endsWith(".mpa") ||file.getName().endsWith(".ogg") ||file.getName().endsWith(".wav") ||file.getName().endsWith(".wma") ||file.getName().endsWith(".wpl") ||file.getName().endsWith(".acc") ||file.getName().endsWith(".m4a"))
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);

                            intent.setDataAndType(videouri, "audio/*");
                            fileOpened =1;
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read this one
                            // URI without holding storage permission itself.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                        else if(file.getName().endsWith(".mp4") ||file.getName().endsWith(".3g2") ||file.getName().endsWith(".3gp") ||file.getName().endsWith(".avi") ||file.getName().endsWith(".flv") ||file.getName().endsWith(".h264") ||file.getName().endsWith(".m4v") ||file.getName().endsWith(".mkv") ||file.getName().endsWith(".mov") ||file.getName().endsWith(".mp4") ||file.getName().endsWith(".mpg") ||file.getName().endsWith(".mpeg")||file.getName().endsWith(".rm")||file.getName().endsWith(".swf")||file.getName().endsWith(".vob")||file.getName().endsWith(".wmv"))


                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);

                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "video/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;

                        }
                        else if(file.getName().endsWith(".doc") ||file.getName().endsWith(".docx") ||file.getName().endsWith(".odt") ||file.getName().endsWith(".pdf") ||file.getName().endsWith(".rtf") ||file.getName().endsWith(".tex") ||file.getName().endsWith(".txt") ||file.getName().endsWith(".wks") ||file.getName().endsWith(".wpd") ||file.getName().endsWith(".wps"))
                        {
                            String mimeType="text/*";
                            String mimeTypeMap=MimeTypeMap.getFileExtensionFromUrl(file.getName());
                            mimeType=MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeTypeMap);
                            if(mimeType==null)
                            {
                                mimeType="text/*";

                            }
                            Uri textUri=FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent textIntent=new Intent(Intent.ACTION_VIEW);
                            textIntent.setDataAndType(textUri,mimeType);
                            textIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(textIntent);
                            fileOpened =1;
                        }
                        else if(file.getName().endsWith(".bak") ||file.getName().endsWith(".cab") ||file.getName().endsWith(".cfg") ||file.getName().endsWith(".cpl") ||file.getName().endsWith(".cur") ||file.getName().endsWith(".dll") ||file.getName().endsWith(".dmp") ||file.getName().endsWith(".drv") ||file.getName().endsWith(".icns") ||file.getName().endsWith(".ico") ||file.getName().endsWith(".ini") ||file.getName().endsWith(".lnk") ||file.getName().endsWith(".msi") ||file.getName().endsWith(".sys") ||file.getName().endsWith(".tmp") )
                        {
                            // System files, and spreadsheets in the next branch, launch no app; a
                            // short toast is shown instead.
                            Toast tosat= Toast.makeText(Music_Folder.this,"No Such Extensions Avaiable",Toast.LENGTH_SHORT);
                            fileOpened =1;
                            tosat.show();
                        }
                        else if(file.getName().endsWith(".ods") ||file.getName().endsWith(".ods") ||file.getName().endsWith(".xls") ||file.getName().endsWith(".xlsx") )
                        {
                            Toast tosat= Toast.makeText(Music_Folder.this,"No Such Extensions Avaiable",Toast.LENGTH_SHORT);
                            fileOpened =1;
                            tosat.show();
                        }
                        else if(file.getName().endsWith(".c") ||file.getName().endsWith(".class") ||file.getName().endsWith(".cpp") ||file.getName().endsWith(".cs") ||file.getName().endsWith(".h") ||file.getName().endsWith(".java") ||file.getName().endsWith(".sh") ||file.getName().endsWith(".swift") ||file.getName().endsWith(".vb") )
                        {
                            String mimeType = "*/*";
                            String mimeTypes = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeTypes);
                            if (mimeType == null) {
                                mimeType = "*/*";
                            }
                            Uri videouri = FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, mimeType);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;
                        }
                        else if(file.getName().endsWith(".key") ||file.getName().endsWith(".odp") ||file.getName().endsWith(".pps") ||file.getName().endsWith(".ppt") ||file.getName().endsWith(".pptx") ||file.getName().endsWith(".java") ||file.getName().endsWith(".sh") ||file.getName().endsWith(".swift") ||file.getName().endsWith(".vb") )
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                        else if(file.getName().endsWith(".asp") ||file.getName().endsWith(".aspx") ||file.getName().endsWith(".cer") ||file.getName().endsWith(".cfm") ||file.getName().endsWith(".cgi") ||file.getName().endsWith(".pl") ||file.getName().endsWith(".css") ||file.getName().endsWith(".htm") ||file.getName().endsWith(".html") ||file.getName().endsWith(".js") ||file.getName().endsWith(".jsp") ||file.getName().endsWith(".part") ||file.getName().endsWith(".php") ||file.getName().endsWith(".py") ||file.getName().endsWith(".rss") ||file.getName().endsWith(".xhtml") )
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;
                        }
                        else if(file.getName().endsWith(".ai") ||file.getName().endsWith(".bmp") ||file.getName().endsWith(".gif") ||file.getName().endsWith(".ico") ||file.getName().endsWith(".jpeg") ||file.getName().endsWith(".jpg") ||file.getName().endsWith(".png") ||file.getName().endsWith(".ps") ||file.getName().endsWith(".psd") ||file.getName().endsWith(".svg") ||file.getName().endsWith(".tif") ||file.getName().endsWith(".tiff") ||file.getName().endsWith(".JPG") )
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "image/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;
                        }
                        else if(file.getName().endsWith(".7z") ||file.getName().endsWith(".arj") ||file.getName().endsWith(".deb") ||file.getName().endsWith(".pkg") ||file.getName().endsWith(".rar") ||file.getName().endsWith(".rpm") ||file.getName().endsWith(".tar.gz") ||file.getName().endsWith(".z") ||file.getName().endsWith(".zip") )
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;

                        }
                        else if(file.getName().endsWith(".apk") ||file.getName().endsWith(".exe") ||file.getName().endsWith(".bin")  ||file.getName().endsWith(".bat") ||file.getName().endsWith(".cgi") ||file.getName().endsWith(".pl") ||file.getName().endsWith(".com") ||file.getName().endsWith(".gadget")   ||file.getName().endsWith(".py") ||file.getName().endsWith(".wsf") ||file.getName().endsWith(".jar"))
                        {
                            Uri videouri= FileProvider.getUriForFile(Music_Folder.this,"com.velvatra.fileexplorer.free",file);
                            Intent intent =new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videouri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened =1;
                        }
                        else
                        {
                            // A name that matches no group opens nothing and shows no message.
                            fileOpened =0;

                        }

                    }



                }
                catch (Exception e)
                {
                    // Catches FileProvider and activity-launch failures as well as listing errors;
                    // the tap then has no visible effect.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns a total size in bytes: a file's length, or for a directory the recursive sum over
     * all its descendants. Unreadable directories count as 0, and a missing file reports length 0.
     * Example: a folder holding a 300-byte file, a 700-byte file and a subfolder with one 24-byte
     * file totals 1024 bytes, which lands in loadFolder's Kb range.
     */
    public static long computeSize(File file) {
        long total;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            total = 0L;
            // Unreadable directories list as null
            if (children != null) {
                for (File child : children) {
                    total += computeSize(child);
                }
            }
        } else {
            total = file.length();
        }

        return total;
    }

    @Override
    public void onBackPressed() {

        // At the storage root or the music root, back opens MainActivity instead of climbing. This
        // activity is not finished, so it stays on the back stack.
        if(pathText.getText().equals("/storage/emulated/0/") || pathText.getText().equals(musicRoot)) {

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return;
        }
        else {
            try {
                if(pathText.getText().equals("/storage/emulated/0/")||pathText.getText().equals(musicRoot))
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                else {
                    // Anywhere else, back reloads the parentPath computed by the last loadFolder,
                    // so each press climbs one level until the music root is shown. Both branches
                    // of the currentFile test do the same thing.
                    if (currentFile.isDirectory()) {
                        loadFolder(parentPath);
                        fileGrid.setAdapter(adapter);
                    } else {
                        loadFolder(parentPath);
                        fileGrid.setAdapter(adapter);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below.
        setContentView(R.layout.phone_activity);
        adManager = new InterstitialAdManager(getApplicationContext(), this, null);
        initBaseActivity();

        FolderLoadTask loader = new FolderLoadTask();
        // execute() shows the loading dialog at once, but loadFolder runs only in onPostExecute
        // after the one-second sleep. By then onCreate has finished assigning pathText and
        // fileGrid below; calling loadFolder directly at this point would use unassigned views.
        loader.execute();

        pathText = findViewById(R.id.pathfav);
        fileGrid = findViewById(R.id.listfav);

        bottomBar = findViewById(R.id.bottomBar);
        // The bottom bar stays hidden until a long press starts multi-select, and it is hidden
        // again when that mode ends.
        bottomBar.setVisibility(View.GONE);



        externalFilesDirs =  ContextCompat.getExternalFilesDirs(this, null);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        DateRangeFileFilter f = new DateRangeFileFilter("2018-10-12", "2018-10-22");


        File dir = new File(Environment.getExternalStorageDirectory() + File.separator);

        // Lists the top-level entries of primary storage accepted by the date-range filter. Each
        // name is printed with its yyyy-MM-dd modification date to standard output; the filter
        // class decides what matches.
        File[] list = dir.listFiles(f);

        // a root that cannot be listed (no storage permission) lists as null
        if (list != null)
        for(File tmp : list){



            System.out.println(tmp.getName() + " " + sdf.format(new Date(tmp.lastModified())));
        }

        isStorageAvailable();
        if (isStorageAvailable()) {
            Environment.getExternalStorageDirectory();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Forces the overflow entry with id 'menu' to be visible. Returning true tells Android to
        // display the menu.
        if(menu != null){
            (menu.findItem(R.id.menu)).setVisible(true);
        }

        return true;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled here. The isShowing check covers the case where the load already finished and
        // dismissed it.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.cancel();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        final AlertDialog dialog;
        final AlertDialog dialog1;
        // Captured once, when the menu item is picked. Paste and new-folder therefore reload the
        // folder shown at that moment, even though paste blanks pathText partway through its loop.
        // The cast expects the TextView to hold a String.
        final String currentDir = (String) pathText.getText();

        Dialog diaLog;

        switch (item.getItemId()) {

            case R.id.pasting:



                // Builds the confirmation dialog; the paste itself runs only when its yes button
                // is tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(Music_Folder.this);
                View alertDialogView = getLayoutInflater().inflate(R.layout.pasting_dialog, null);

                // Builder references custom view
                builder.setView(alertDialogView);

                // Create dialog window
                dialog1 = builder.create();


                WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogAnimation;
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



                RelativeLayout yesinpaste = alertDialogView.findViewById(R.id.yesinpaste);
                RelativeLayout cancelinpaste = alertDialogView.findViewById(R.id.cancelinpaste);

                adContainer = alertDialogView.findViewById(R.id.fl_adplaceholder);

                // Click listeners on buttons
                yesinpaste.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        try {

                            dialog1.dismiss();

                            ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);

                            // An empty clipboard produces only a hint toast.
                            if (clipboardManager.getPrimaryClip() == null) {
                                Toast toast = Toast.makeText(getApplicationContext(),
                                        "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                            if (clipboardManager.getPrimaryClip() != null) {

                                // The clipboard text has the form action>path>path..., written by
                                // the copy ('1') and cut ('2') bottom-bar items. For example,
                                // '1>/m/a.mp3>/m/b.mp3>' splits into ['1', '/m/a.mp3',
                                // '/m/b.mp3'], because split drops trailing empty strings, so
                                // there are two entries. String.valueOf turns a clip without text
                                // into the string 'null'.
                                String copiedText = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());

                                String[] copiedTextSplitArray = copiedText.split("\\>");
                                clipAction = copiedTextSplitArray[0];
                                clipEntries = new String[copiedTextSplitArray.length - 1];
                                pastePaths = new String[copiedTextSplitArray.length - 1];
                                for (int index = 1; index < copiedTextSplitArray.length; index++) {
                                    clipEntries[index - 1] = copiedTextSplitArray[index];
                                }

                            }
                            // Paste each clipboard entry: "2" moves, "1" copies
                            for (int entry = 0; entry < clipEntries.length; entry++) {
                                pastePaths[entry] = clipEntries[entry];

                                // Get selected file path and make new File object
                                File entryFile = new File(pastePaths[entry]);

                                // Declare new File object
                                File pasteFile = new File("" + pastePaths[entry]);

                                // Destination inside the shown folder
                                File selected = new File(pathText.getText() + File.separator + entryFile.getName());

                                try {
                                    // A move uses File.renameTo, which succeeds only within one
                                    // filesystem. It is also skipped when the source equals the
                                    // destination. Either case shows 'pasting failed'.
                                    if (clipAction.equals("2")) {
                                        // Move action
                                        if (!pasteFile.equals(selected) && pasteFile.renameTo(selected)) {
                                            Toast toast = Toast.makeText(getApplicationContext(),
                                                    "File Pasted Here: " + entryFile.getName(),
                                                    Toast.LENGTH_SHORT);
                                            toast.show();
                                            // After a successful rename the source path is gone,
                                            // so deleteFile's existence check finds nothing there.
                                            // The broadcast that follows asks the media scanner to
                                            // re-examine that old path.
                                            deleteFile(Music_Folder.this, String.valueOf(pasteFile));
                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(pasteFile)))));
                                        } else {
                                            Toast toast = Toast.makeText(getApplicationContext(), "pasting failed " + entryFile.getName(), Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    } else if (clipAction.equals("1")) {
                                        // Copy action
                                        copyRecursive(pasteFile, selected);
                                    }
                                } catch (IOException e) {
                                    // The IOException comes from copyRecursive. Failures are only
                                    // printed, with no toast, and the loop continues with the next
                                    // entry.
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // loadFolder(currentDir) overwrites the blanked text straight
                                // away. The reload runs after every entry, so the grid reflects
                                // each pasted item as it lands.
                                pathText.setText("");
                                // Load actual destination folder

                                loadFolder(currentDir);
                            }
                        }
                        catch (NullPointerException error)
                        {
                            error.printStackTrace();
                        }

                    }
                });
                // Close dialog window
                cancelinpaste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

                // Dialog operations
                dialog1.show();

                break;

            case R.id.ratings:
                // Opens the app's store page through a VIEW intent on its web link.
                Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free"));
                startActivity(link);
                return true;

            case R.id.aboutapp:

                AlertDialog.Builder dialogaoutapp = new AlertDialog.Builder(Music_Folder.this);
                View dialogViewaboutapp = getLayoutInflater().inflate(R.layout.abouts, null);

                // Builder references custom view
                dialogaoutapp.setView(dialogViewaboutapp);

                // Create dialog window
                dialog = dialogaoutapp.create();
                final AlertDialog finalDialog = dialog;
                // Click listeners on buttons
                RelativeLayout cancel = dialogViewaboutapp.findViewById(R.id.cancle);

                TextView about_app = dialogViewaboutapp.findViewById(R.id.about);
                Animation fadeout = AnimationUtils.loadAnimation(this,R.anim.fade_in);
                about_app.startAnimation(fadeout);




                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalDialog.dismiss();
                    }
                });



                dialog.show();
                break;

            case R.id.newf:

                diaLog = new Dialog(this);
                diaLog.setContentView(R.layout.new_folder_dialog);

                // Set dialog transparent
                diaLog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


                RelativeLayout yesinNewFolder = diaLog.findViewById(R.id.yesinnewfolder);
                RelativeLayout cancelinNewFolder = diaLog.findViewById(R.id.cancelinnewfolder);
                adContainer = diaLog.findViewById(R.id.adplaceholdernew);

                final EditText nameinnewFolder = diaLog.findViewById(R.id.nameinnewfolder);
                // Click listeners on buttons
                yesinNewFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read only after yes is tapped. mkdirs also creates missing
                        // parents when the name contains '/'. It returns false without an error
                        // when the folder already exists, and the toast appears either way.
                        diaLog.dismiss();
                        String dirName = String.valueOf(nameinnewFolder.getText());
                        // create the new folder
                        new File(currentDir + File.separator + "/" + dirName).mkdirs();
                        Toast.makeText(Music_Folder.this, "newfolder", Toast.LENGTH_SHORT).show();
                        loadFolder(currentDir);

                    }
                });
                // Close dialog window
                cancelinNewFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        diaLog.dismiss();
                    }
                });

                // Dialog operations
                diaLog.show();
                break;
            case R.id.close:
                ExitActivity.exitApplication(getApplicationContext());
                return true;
            case R.id.setting:
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                return true;
            default:

                // Unknown items are reported as handled, so they never reach the superclass.
                return true;

        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Copies a file, or a whole directory tree depth-first, from sourceFile to destFile. Existing
     * directories are reused, so copying onto an existing folder merges into it. Files are
     * streamed in 1024-byte chunks, and an existing destination file is truncated and overwritten.
     * try-with-resources closes both streams even when a read or write throws, and the IOException
     * propagates to the paste loop.
     */
    public void copyRecursive(File sourceFile, File destFile) throws IOException {
        if (sourceFile.equals(destFile)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }
        if (sourceFile.isDirectory()) {
            if (!destFile.exists()) {
                // mkdir creates only the last path component. That is enough here, because the
                // destination's parent is either the folder being pasted into or a directory
                // created one recursion level up.
                destFile.mkdir();
            }
            // list() returns bare names, so each child path is rebuilt under both the source and
            // the destination directory.
            String files[] = sourceFile.list();
            for (String file : files) {
                File srcFile = new File(sourceFile, file);
                File destinationFile = new File(destFile, file);
                copyRecursive(srcFile, destinationFile);
            }
        } else {
            try (InputStream in = new FileInputStream(sourceFile);
                 OutputStream out = new FileOutputStream(destFile)) {

                byte[] buffer = new byte[1024];
                int length;

                // read returns -1 at end of stream, and the '> 0' test stops the loop there.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }

            }
        }
    }

    /**
     * Adapter over the parallel lists filled by loadFolder. It holds no data of its own, so each
     * row shows whatever the fields contain when it is drawn. loadFolder installs a new instance
     * after every listing.
     */
    public class FileListAdapter extends BaseAdapter {

        /**
         * Initialised when loadFolder creates the adapter. By then the activity has its Context,
         * so getSystemService can return the inflater.
         */
        private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return fileCount;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position only; callers go back to filePaths for the actual
            // path.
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

            // Holder pattern: a recycled row keeps its child views in its tag, so findViewById
            // runs only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.rowsdcard1, null);

                holder.icon = convertView.findViewById(R.id.rowimagesd);
                holder.nameText = convertView.findViewById(R.id.rowtextsd);
                holder.sizeText = convertView.findViewById(R.id.rowsizesd);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.icon.setId(position);

            String[] nameBuffer = new String[fileNames.size()];
            String[] sizeBuffer = new String[fileSizes.size()];
            String[] names = fileNames.toArray(nameBuffer);
            String[] sizes = fileSizes.toArray(sizeBuffer);


            try {
                holder.sizeText.setText(sizes[position]);
                holder.nameText.setText(""+names[position]);
                holder.icon.setImageResource(iconIds[position]);
                holder.position = position;

            } catch (Exception e) {

                // If position is outside the arrays, for example when the lists and fileCount are
                // out of step, the catch opens MainActivity instead of filling the row. The view
                // is still returned below.
                startActivity(new Intent(Music_Folder.this, MainActivity.class));
            }

            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored as the row's tag by getView.
     */
    class ViewHolder {
        TextView nameText;
        TextView sizeText;
        ImageView icon;
        int position;
    }

    /**
     * Drives multi-select. onItemCheckedStateChanged keeps selectedPaths in step with the checked
     * rows. The top menu handles open, rename and properties on the first checked path, plus
     * select all. The bottom bar, wired in onCreateActionMode, handles copy, cut, delete and share
     * on every checked path. Each action splits selectedPaths again when it runs, so it sees the
     * selection current at that tap.
     */
    private class MultiChoiceCallback implements GridView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            // Showing the bar here pairs with hiding it in onDestroyActionMode.
            bottomBar.setVisibility(View.VISIBLE);
            BottomNavigationView bottom;
            bottom=findViewById(R.id.bottomNavView_Bar);//inisialisation
            BottomNavHelper.disableShiftMode(bottom);
            bottom.getMenu();//menu

            //  item click
            bottom.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Split at tap time and captured by the delete listener. So the paths deleted
                    // are those selected when delete was tapped, even though the mode finishes
                    // before the user confirms.
                    String[] elements = selectedPaths.split("\\>");
                    int i = 0;
                    selectedFiles= new File[elements.length];
                    for (i = 0; i < elements.length; ++i) {
                        String current = elements[i];
                        File f = new File(current);
                        selectedFiles[i] = f;
                    }

                    switch (item.getItemId()) {
                        case R.id.copy:
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The '1>' prefix marks a copy for the paste handler, which reads only
                            // the clip text. Restarting this activity afterwards gives a fresh
                            // screen with nothing selected.
                            ClipData myClip = ClipData.newPlainText("examplestudio", "1>" + selectedPaths);
                            clipboardManager.setPrimaryClip(myClip);
                            Toast.makeText(Music_Folder.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Music_Folder.this, Music_Folder.class));
                            break;
                        case R.id.cut:
                            ClipboardManager clipboardManager1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The '2>' prefix marks a move, so paste renames these paths instead
                            // of copying them.
                            ClipData myClip1 = ClipData.newPlainText("examplestudio", "2>" + selectedPaths);
                            clipboardManager1.setPrimaryClip(myClip1);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(myClip1)))));
                            Toast.makeText(Music_Folder.this, "Marked for movement", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Music_Folder.this, Music_Folder.class));
                            break;
                        case R.id.delete:
                            try{
                                final AlertDialog dialog;

                                AlertDialog.Builder builder = new AlertDialog.Builder(Music_Folder.this);
                                View alertDialogView = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);

                                // Builder references custom view
                                builder.setView(alertDialogView);

                                // Create dialog window
                                dialog = builder.create();
                                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                                wmlp.windowAnimations = R.style.DialogAnimation;
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                                RelativeLayout yes = alertDialogView.findViewById(R.id.yesindelete);
                                RelativeLayout cancel = alertDialogView.findViewById(R.id.cancelindelete);

                                // Click listeners on buttons
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        String delete;

                                        Uri uri;
                                        int i;

                                        Random ran = new Random();


                                        // Each path goes through util.Utils.deleteTree, whose
                                        // boolean result picks the toast. There is one toast and
                                        // one reload per path, so deleting several items shows
                                        // several toasts in a row.
                                        for (i = 0; i < elements.length; ++i) {
                                            delete = elements[i];

                                            // Get selected file path and make new File object
                                            File f = new File(delete);
                                            uri = Uri.parse("" + f);

                                            if (util.Utils.deleteTree(new File(String.valueOf(f)))) {
                                                Toast.makeText(Music_Folder.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(Music_Folder.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                            }
                                            // Reload folder
                                            loadFolder(currentPath);
                                        }
                                    }
                                });
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                // Show dialog window
                                dialog.show();

                                // The action mode ends as soon as the dialog is shown, and the
                                // list clears its checked rows when the mode ends. The yes
                                // listener works from the captured elements array, not from the
                                // checked rows.
                                mode.finish();
                                // Returning here also skips the mode.finish at the end of the
                                // listener.
                                return false;
                            }
                            catch (NullPointerException e)
                            {
                                e.printStackTrace();
                                return false;
                            }

                        case R.id.share:
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            shareIntent.setType("*/*");

                            String[] elements1 = selectedPaths.split("\\>");
                            ArrayList<Uri> files = new ArrayList<Uri>();
                            for (int i1 = 0; i1 < elements1.length; ++i1) {
                                String current = elements1[i1];
                                File f = new File(current);
                                files.add(FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free", f));
                            }
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(shareIntent);
                            break;
                        default:
                            return false;
                    }
                    // Copy, cut and share all end the selection mode here.
                    mode.finish();
                    return false;
                }
            });
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Handles the action-mode top menu. Open, rename and properties act on file[0], the first
         * checked row in grid order, and ignore any others.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            AlertDialog renameDialog;

            String[] elements = selectedPaths.split("\\>");
            int i = 0;
            File file[] = new File[elements.length];
            for (i = 0; i < elements.length; ++i) {
                String current = elements[i];
                File f = new File(current);
                file[i] = f;
            }

            switch (item.getItemId()) {

                case R.id.open:

                    // An unreadable directory gets the same alert as a tap. A readable one is
                    // listed in place, which replaces the grid and the selection.
                    if (file[0].isDirectory()) {
                        if (file[0].canRead()) {
                            // Load folder
                            loadFolder(elements[0]);
                        } else {
                            AlertDialog.Builder builderfd = new AlertDialog.Builder(Music_Folder.this);
                            builderfd.setIcon(R.drawable.folder);
                            builderfd.setTitle("[" + file[0].getName() + "] folder can't be read!");
                            builderfd.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    } else {
                        String opentype = "*/*";
                        String extension = file[0].getName();
                        String extensionOpen = extension.substring(extension.lastIndexOf(".") + 1);
                        String openType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOpen);
                        opentype = openType == null ? opentype : openType;
                        Uri openf = FileProvider.getUriForFile(Music_Folder.this, "com.velvatra.fileexplorer.free", file[0]);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(openf, opentype);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String titlechooser = getResources().getString(R.string.chooser_title);
                        // A chooser makes the user pick the app on every open; its title comes
                        // from a string resource.
                        Intent chooser = Intent.createChooser(intent, titlechooser);
                        startActivityForResult(chooser, 0);
                    }
                    break;


                case R.id.selectAll:

                    int getSelectAll;
                    // selectAllState flips between 1 and 0 on each tap of this item, alternating
                    // between select all and clear all.
                    if(selectAllState == 1)
                    {
                        item.setIcon(ContextCompat.getDrawable(Music_Folder.this, R.drawable.selectall));

                        selectedPaths = "";

                        // The callback fired by each setItemChecked call rebuilds selectedPaths
                        // in grid order, each path followed by '>', e.g. "/m/a.mp3>/m/b.mp3>".
                        for(int index=0; index<fileGrid.getAdapter().getCount(); index++) {
                            fileGrid.setItemChecked(index, true);
                        }

                        // Assigned only after the loop, because each setItemChecked fires
                        // onItemCheckedStateChanged, which sets selectAllState to 1 whenever any
                        // row is checked. Setting 0 before the loop would be overwritten.
                        selectAllState = 0;

                        getSelectAll = R.drawable.deselect;
                    }
                    else if(selectAllState == 0)
                    {
                        item.setIcon(ContextCompat.getDrawable(Music_Folder.this, R.drawable.deselect));

                        for(int index=0; index<fileGrid.getAdapter().getCount(); index++) {
                            // Unchecking every row drives onItemCheckedStateChanged down to an
                            // empty selectedPaths. Once no row is checked, the framework finishes
                            // the action mode.
                            fileGrid.setItemChecked(index, false);
                        }

                        selectAllState = 1;

                        getSelectAll = R.drawable.selectall;
                    }
                    else break;

                    // This call replaces the icon set at the start of either branch. After select
                    // all the item shows the deselect drawable, and after clear all it shows
                    // select all again.
                    item.setIcon(ContextCompat.getDrawable(Music_Folder.this, getSelectAll));

                    break;

                case R.id.renamefile:

                    AlertDialog.Builder builderrenamefile = new AlertDialog.Builder(Music_Folder.this);
                    View alertDialogViewrenamefile = getLayoutInflater().inflate(R.layout.renaming_dialog, null);

                    // Builder references custom view
                    builderrenamefile.setView(alertDialogViewrenamefile);

                    // Create dialog window
                    renameDialog = builderrenamefile.create();

                    WindowManager.LayoutParams wmlp = renameDialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.DialogAnimation;
                    renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    RelativeLayout yesinrename = alertDialogViewrenamefile.findViewById(R.id.yesinrename);
                    RelativeLayout cancelinrename = alertDialogViewrenamefile.findViewById(R.id.cancelinrename);
                    final EditText nameinrename = alertDialogViewrenamefile.findViewById(R.id.nameinrename);
                    // The current name is shown only as a hint. An empty field still renames the
                    // file, to the chosen extension alone.
                    nameinrename.setHint(file[0].getName());


                    // Click listeners on buttons
                    yesinrename.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The file stays in its parent folder and only its name changes. The
                            // grid is reloaded from currentPath afterwards.
                            renameDialog.dismiss();

                            // initiate new variable
                            String newNameToFile = null;
                            // The new name is the typed text plus an extension, starting from
                            // util.Utils.extensionOf. Each group below runs in turn and overwrites
                            // extensionFile when one of its tests matches. So the last matching
                            // group wins, and within a group the first match wins. Typed 'intro'
                            // on 'song.mp3' matches only the audio group's '.mp3', giving
                            // 'intro.mp3'. On 'report.docx', the word group reaches '.docx' after
                            // '.doc', '.cs' and '.sh' fail, giving 'intro.docx'.
                            String extensionFile = nameinrename.getText() + util.Utils.extensionOf(file[0]);

                            // Rename :: Switch cases
                            if(file[0].getName().contains(".png")) extensionFile = nameinrename.getText()+".png";
                            else if(file[0].getName().contains(".ai")) extensionFile = nameinrename.getText()+".ai";
                            else if(file[0].getName().contains(".bmp")) extensionFile = nameinrename.getText()+".bmp";
                            else if(file[0].getName().contains(".gif")) extensionFile = nameinrename.getText()+".gif";
                            else if(file[0].getName().contains(".ico")) extensionFile = nameinrename.getText()+".ico";
                            else if(file[0].getName().contains(".jpeg")) extensionFile = nameinrename.getText()+".jpeg";
                            else if(file[0].getName().contains(".jpg")) extensionFile = nameinrename.getText()+".jpg";
                            else if(file[0].getName().endsWith(".ps")) extensionFile = nameinrename.getText()+".ps";
                            else if(file[0].getName().contains(".psd")) extensionFile = nameinrename.getText()+".psd";
                            else if(file[0].getName().contains(".svg")) extensionFile = nameinrename.getText()+".svg";
                            else if(file[0].getName().endsWith(".tif")) extensionFile = nameinrename.getText()+".tif";
                            else if(file[0].getName().contains(".tiff")) extensionFile = nameinrename.getText()+".tiff";
                            else if(file[0].getName().contains(".JPG")) extensionFile = nameinrename.getText()+".JPG";



                            // Video
                            if(file[0].getName().contains(".mp4")) extensionFile = nameinrename.getText()+".mp4";
                            else if(file[0].getName().contains(".3g2")) extensionFile = nameinrename.getText()+".3g2";
                            else if(file[0].getName().contains(".3gp")) extensionFile = nameinrename.getText()+".3gp";
                            else if(file[0].getName().contains(".avi")) extensionFile = nameinrename.getText()+".avi";
                            else if(file[0].getName().contains(".flv")) extensionFile = nameinrename.getText()+".flv";
                            else if(file[0].getName().contains(".h264")) extensionFile = nameinrename.getText()+".h264";
                            else if(file[0].getName().contains(".m4v")) extensionFile = nameinrename.getText()+".m4v";
                            else if(file[0].getName().contains(".mkv")) extensionFile = nameinrename.getText()+".mkv";
                            else if(file[0].getName().contains(".mov")) extensionFile = nameinrename.getText()+".mov";
                            else if(file[0].getName().contains(".mpg")) extensionFile = nameinrename.getText()+".mpg";
                            else if(file[0].getName().contains(".mpeg")) extensionFile = nameinrename.getText()+".mpeg";
                            else if(file[0].getName().contains(".rm")) extensionFile = nameinrename.getText()+".rm";
                            else if(file[0].getName().contains(".swf")) extensionFile = nameinrename.getText()+".swf";
                            else if(file[0].getName().contains(".vob")) extensionFile = nameinrename.getText()+".vob";
                            else if(file[0].getName().contains(".wmv")) extensionFile = nameinrename.getText()+".wmv";

                            if(file[0].getName().contains(".odt")) extensionFile = nameinrename.getText()+".odt";

                            // Audio
                            if(file[0].getName().contains(".mp3")) extensionFile = nameinrename.getText()+".mp3";
                            else if(file[0].getName().contains(".aac")) extensionFile = nameinrename.getText()+".aac";
                            else if(file[0].getName().contains(".m4a")) extensionFile = nameinrename.getText()+".m4a";
                            else if(file[0].getName().contains(".mp3")) extensionFile = nameinrename.getText()+".mp3";
                            else if(file[0].getName().contains(".aif")) extensionFile = nameinrename.getText()+".aif";
                            else if(file[0].getName().contains(".cda")) extensionFile = nameinrename.getText()+".cda";
                            else if(file[0].getName().endsWith(".mid")) extensionFile = nameinrename.getText()+".mid";
                            else if(file[0].getName().contains(".midi")) extensionFile = nameinrename.getText()+".midi";
                            else if(file[0].getName().contains(".mpa")) extensionFile = nameinrename.getText()+".mpa";
                            else if(file[0].getName().contains(".ogg")) extensionFile = nameinrename.getText()+".ogg";
                            else if(file[0].getName().contains(".wav")) extensionFile = nameinrename.getText()+".wav";
                            else if(file[0].getName().contains(".wma")) extensionFile = nameinrename.getText()+".wma";
                            else if(file[0].getName().contains(".wpl")) extensionFile = nameinrename.getText()+".wpl";

                            // Document
                            if(file[0].getName().contains(".odt")) extensionFile = nameinrename.getText()+".odt";
                            else if(file[0].getName().contains(".pdf")) extensionFile = nameinrename.getText()+".pdf";
                            else if(file[0].getName().contains(".PDF")) extensionFile = nameinrename.getText()+".PDF";
                            else if(file[0].getName().contains(".rtf")) extensionFile = nameinrename.getText()+".rtf";
                            else if(file[0].getName().contains(".tex")) extensionFile = nameinrename.getText()+".tex";
                            else if(file[0].getName().contains(".txt")) extensionFile = nameinrename.getText()+".txt";
                            else if(file[0].getName().contains(".wks")) extensionFile = nameinrename.getText()+".wks";
                            else if(file[0].getName().contains(".wps")) extensionFile = nameinrename.getText()+".wps";
                            else if(file[0].getName().contains(".wpd")) extensionFile = nameinrename.getText()+".wpd";

                            // System files; any other name gets no extension
                            if(file[0].getName().contains(".bak")) extensionFile = nameinrename.getText()+".bak";
                            else if(file[0].getName().contains(".cab")) extensionFile = nameinrename.getText()+".cab";
                            else if(file[0].getName().contains(".cfg")) extensionFile = nameinrename.getText()+".cfg";
                            else if(file[0].getName().contains(".cpl")) extensionFile = nameinrename.getText()+".cpl";
                            else if(file[0].getName().contains(".cur")) extensionFile = nameinrename.getText()+".cur";
                            else if(file[0].getName().contains(".dll")) extensionFile = nameinrename.getText()+".dll";
                            else if(file[0].getName().contains(".dmp")) extensionFile = nameinrename.getText()+".dmp";
                            else if(file[0].getName().contains(".drv")) extensionFile = nameinrename.getText()+".drv";
                            else if(file[0].getName().contains(".icns")) extensionFile = nameinrename.getText()+".icns";
                            else if(file[0].getName().contains(".ico")) extensionFile = nameinrename.getText()+".ico";
                            else if(file[0].getName().contains(".ini")) extensionFile = nameinrename.getText()+".ini";
                            else if(file[0].getName().contains(".lnk")) extensionFile = nameinrename.getText()+".lnk";
                            else if(file[0].getName().contains(".msi")) extensionFile = nameinrename.getText()+".msi";
                            else if(file[0].getName().contains(".sys")) extensionFile = nameinrename.getText()+".sys";
                            else if(file[0].getName().contains(".tmp")) extensionFile = nameinrename.getText()+".tmp";
                            else if(extensionFile.isEmpty()) extensionFile = nameinrename.getText()+"";

                            // Spreadsheets
                            if(file[0].getName().contains(".ods")) extensionFile = nameinrename.getText()+".ods";
                            else if(file[0].getName().endsWith(".xls")) extensionFile = nameinrename.getText()+".xls";
                            else if(file[0].getName().contains(".xlsx")) extensionFile = nameinrename.getText()+".xlsx";

                            // Word, source code and presentations
                            if(file[0].getName().endsWith(".doc")) extensionFile = nameinrename.getText()+".doc";
                            else if(file[0].getName().contains(".cs")) extensionFile = nameinrename.getText()+".cs";
                            else if(file[0].getName().contains(".sh")) extensionFile = nameinrename.getText()+".sh";
                            else if(file[0].getName().contains(".docx")) extensionFile = nameinrename.getText()+".docx";
                            else if(file[0].getName().endsWith(".h")) extensionFile = nameinrename.getText()+".h";
                            else if(file[0].getName().contains(".swift")) extensionFile = nameinrename.getText()+".swift";
                            else if(file[0].getName().endsWith(".c")) extensionFile = nameinrename.getText()+".c";
                            else if(file[0].getName().contains(".java")) extensionFile = nameinrename.getText()+".java";
                            else if(file[0].getName().contains(".vb")) extensionFile = nameinrename.getText()+".vb";
                            else if(file[0].getName().contains(".key")) extensionFile = nameinrename.getText()+".key";
                            else if(file[0].getName().endsWith(".ppt")) extensionFile = nameinrename.getText()+".ppt";
                            else if(file[0].getName().contains(".odp")) extensionFile = nameinrename.getText()+".odp";
                            else if(file[0].getName().contains(".pptx")) extensionFile = nameinrename.getText()+".pptx";
                            else if(file[0].getName().contains(".pps")) extensionFile = nameinrename.getText()+".pps";

                            // Web
                            if(file[0].getName().endsWith(".asp")) extensionFile = nameinrename.getText()+".asp";
                            else if(file[0].getName().contains(".cfm")) extensionFile = nameinrename.getText()+".cfm";
                            else if(file[0].getName().contains(".css")) extensionFile = nameinrename.getText()+".css";
                            else if(file[0].getName().endsWith(".js")) extensionFile = nameinrename.getText()+".js";
                            else if(file[0].getName().contains(".php")) extensionFile = nameinrename.getText()+".php";
                            else if(file[0].getName().contains(".xhtml")) extensionFile = nameinrename.getText()+".xhtml";
                            else if(file[0].getName().contains(".aspx")) extensionFile = nameinrename.getText()+".aspx";
                            else if(file[0].getName().contains(".cgi")) extensionFile = nameinrename.getText()+".cgi";
                            else if(file[0].getName().endsWith(".htm")) extensionFile = nameinrename.getText()+".htm";
                            else if(file[0].getName().contains(".jsp")) extensionFile = nameinrename.getText()+".jsp";
                            else if(file[0].getName().contains(".py")) extensionFile = nameinrename.getText()+".py";
                            else if(file[0].getName().contains(".cer")) extensionFile = nameinrename.getText()+".cer";
                            else if(file[0].getName().contains(".pl")) extensionFile = nameinrename.getText()+".pl";
                            else if(file[0].getName().contains(".HTML")) extensionFile = nameinrename.getText()+".HTML";
                            else if(file[0].getName().contains(".part")) extensionFile = nameinrename.getText()+".part";
                            else if(file[0].getName().contains(".rss")) extensionFile = nameinrename.getText()+".rss";

                            // Archives and executables
                            if(file[0].getName().contains(".7z")) extensionFile = nameinrename.getText()+".7z";
                            else if(file[0].getName().contains(".pkg")) extensionFile = nameinrename.getText()+".pkg";
                            else if(file[0].getName().endsWith(".tar.gz")) extensionFile = nameinrename.getText()+".tar.gz";
                            else if(file[0].getName().endsWith(".tar")) extensionFile = nameinrename.getText()+".tar";
                            else if(file[0].getName().contains(".arj")) extensionFile = nameinrename.getText()+".arj";
                            else if(file[0].getName().contains(".rar")) extensionFile = nameinrename.getText()+".rar";
                            else if(file[0].getName().endsWith(".z")) extensionFile = nameinrename.getText()+".z";
                            else if(file[0].getName().contains(".deb")) extensionFile = nameinrename.getText()+".deb";
                            else if(file[0].getName().contains(".rpm")) extensionFile = nameinrename.getText()+".rpm";
                            else if(file[0].getName().contains(".zip")) extensionFile = nameinrename.getText()+".zip";
                            else if(file[0].getName().contains(".ziip")) extensionFile = nameinrename.getText()+".ziip";
                            else if(file[0].getName().contains(".apk")) extensionFile = nameinrename.getText()+".apk";
                            else if(file[0].getName().contains(".bat")) extensionFile = nameinrename.getText()+".bat";
                            else if(file[0].getName().contains(".wsf")) extensionFile = nameinrename.getText()+".wsf";
                            else if(file[0].getName().contains(".exe")) extensionFile = nameinrename.getText()+".exe";
                            else if(file[0].getName().contains(".cgi")) extensionFile = nameinrename.getText()+".cgi";
                            else if(file[0].getName().contains(".gadget")) extensionFile = nameinrename.getText()+".gadget";
                            else if(file[0].getName().contains(".jar")) extensionFile = nameinrename.getText()+".jar";
                            else if(file[0].getName().contains(".bin")) extensionFile = nameinrename.getText()+".bin";

                            // Set new name
                            newNameToFile = String.valueOf(extensionFile);

                            // Declare new File object referencing the old File
                            File from = new File(file[0].getPath(), "");

                            // Declare new File object referencing the new name for old File
                            File name = new File(file[0].getParent(), newNameToFile);

                            // Rename :: Initiate action
                            from.renameTo(name);

                            // Reload current path
                            loadFolder(currentPath);
                        }
                    });

                    // Close dialog window
                    cancelinrename.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            renameDialog.dismiss();
                        }
                    });

                    // Show dialog window
                    renameDialog.show();

                    break;

                case R.id.properties:

                    // File size formatting
                    long sizeKb = computeSize(file[0]) / 1024L;
                    String formattedSize;
                    // Integer division throughout, unlike loadFolder's decimals. 1,500,000 bytes
                    // is 1464 Kb and shows as '1 Mb'. There is no Gb step, so 3 Gb shows as '3072
                    // Mb'.
                    if (sizeKb >= 1024L)
                        formattedSize = (sizeKb/1024L)+" Mb";
                    else
                        formattedSize = sizeKb+" Kb";

                    // Get date in default date format
                    Date lastModDate = new Date(file[0].lastModified());
                    // getDateInstance uses the default locale's medium date style, without the
                    // time of day.
                    DateFormat dateFormat = DateFormat.getDateInstance();
                    String formatteDate = dateFormat.format(lastModDate);

                    // Object to reference dialog window
                    final Dialog propertiesDialog = new Dialog(Music_Folder.this);

                    // Custom dialog view reference
                    propertiesDialog.setContentView(R.layout.custom_properties);

                    // Set values for custom_properties view
                    TextView name = propertiesDialog.findViewById(R.id.nameinproperties);
                    name.setText(file[0].getName().toString());

                    TextView type = propertiesDialog.findViewById(R.id.typeinproperties);
                    type.setText(file[0].isDirectory() ? "Directory" : "File");

                    TextView location = propertiesDialog.findViewById(R.id.locationinproperties);
                    location.setText(file[0].getPath().toString());

                    TextView size = propertiesDialog.findViewById(R.id.sizeinproperties);
                    size.setText(formattedSize);

                    TextView date = propertiesDialog.findViewById(R.id.dateinproperties);
                    date.setText(formatteDate);

                    Button ok = propertiesDialog.findViewById(R.id.okinproperties);
                    Button cancel = propertiesDialog.findViewById(R.id.cancelinproperties);

                    // Click listeners on buttons
                    ok.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            propertiesDialog.dismiss();
                        }
                    });

                    // Close dialog window
                    cancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            propertiesDialog.dismiss();
                        }
                    });

                    propertiesDialog.show();

                    break;



            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Hiding the bar mirrors onCreateActionMode; selectedPaths is left as it was.
            bottomBar.setVisibility(View.GONE);
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode,
                                              int position, long id, boolean checked) {

            String pathTemp;
            // checkedCount holds the grid's total row count, so the loop visits every position. It
            // rebuilds selectedPaths from scratch in grid order, whichever row changed.
            int checkedCount = fileGrid.getCount();
            SparseBooleanArray checkedSelected = fileGrid.getCheckedItemPositions();
            // Example: with rows 1 and 3 checked over the paths '/m/a', '/m/b', '/m/c' and '/m/d',
            // selectedPaths becomes '/m/b>/m/d>'.
            selectedPaths = "";

            try
            {
                for (int i = 0; i < checkedCount; i++) {
                    if(checkedSelected.get(i)==true) {
                        // Any checked row resets selectAllState to 1, so checking a row by hand
                        // after a select all makes the next tap of that item select all again.
                        selectAllState = 1;
                        pathTemp = filePaths.get(i);
                        selectedPaths += pathTemp+">";
                    }
                }
            }
            catch (IndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            // The subtitle shows the checked count, e.g. '3'; null clears it when nothing is
            // checked.
            int checkedItems = fileGrid.getCheckedItemCount();
            String title = (checkedItems == 0) ? null : ""+checkedItems;
            mode.setSubtitle(title);

        }
    }
}
