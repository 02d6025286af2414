/*
 * Browses the Movies folder under external storage as a grid. StartupLoadTask shows a progress
 * dialog, waits one second, then calls loadDirectory, which lists a folder and fills parallel
 * lists of names, paths, size labels and icon ids that FileListAdapter and every click handler
 * index by grid position. A tap enters a readable folder or hands a file to another app as a
 * FileProvider content URI, with a type picked from its extension, and Back climbs through
 * parentPath until moviesPath or the storage root is shown. A long press starts a multi-choice
 * action mode whose MultiChoiceListener keeps selectedPaths, a '>'-joined path string that the
 * copy, cut, delete, share, open, rename, select-all and properties actions split back into files.
 * Copy and cut only write that string to the clipboard with a mode prefix; the options menu's
 * paste reads it back, moves files by rename or copies them with copyRecursive into the folder on
 * screen, and then reloads that folder.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class Movies_Folder extends BaseActivity {
    /**
     * Pattern with no required integer digit and at most two decimals, so a size of 1,572,864 Kb
     * prints as "1.5 Gb" and values with more decimals are rounded to two places.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat(".##");
    /**
     * Root of the browser. The trailing separator matters because loadDirectory and onBackPressed
     * compare paths to this exact string, and the parent paths loadDirectory builds also end in
     * "/", so stepping back up from a subfolder produces a string equal to this one.
     */
    private String moviesPath = Environment.getExternalStorageDirectory() + File.separator + "Movies" + File.separator;
    /**
     * Rebuilt from selectedPaths each time a bottom-bar item is tapped during the action mode.
     */
    File[] selectedFiles = new File[0];
    FrameLayout adContainer;
    GridView fileGrid;
    /**
     * Shows the current folder path; onBackPressed and the options menu read the folder from this
     * label's text rather than from currentPath.
     */
    private TextView pathView;
    LinearLayout bottomBar;
    /**
     * Folder that Back loads next; loadDirectory sets it to the parent of the folder it shows, or
     * to moviesPath itself when showing the root.
     */
    String parentPath = null;
    /**
     * Created in StartupLoadTask.onPreExecute and dismissed in its onPostExecute; onDestroy
     * cancels it if the activity ends while it is still showing.
     */
    private ProgressDialog loadingDialog = null;
    /**
     * Replaced by a new instance on every loadDirectory call; onBackPressed sets it on the grid
     * again after loading the parent.
     */
    FileListAdapter fileAdapter;
    /**
     * fileNames, filePaths and fileSizes are parallel lists refilled by loadDirectory, with entry
     * k describing grid position k; iconIds follows the same order.
     */
    private List<String> fileNames = null;
    /**
     * Row count the adapter reports; loadDirectory sets it to the listing length while it refills
     * the lists, so after a load it equals the size of each list.
     */
    private int itemCount = 0;
    private List<String> filePaths = null;
    private List<String> fileSizes = null;
    Bitmap[] thumbnails;
    /**
     * Drawable resource id per grid position, chosen by the suffix chain in loadDirectory and read
     * by FileListAdapter.getView.
     */
    int[] iconIds;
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
     * Same drawable as zipIcon; loadDirectory uses it for .zip and .ziip names and zipIcon for the
     * other archive suffixes, so all of them look alike.
     */
    int ziipIcon = R.drawable.zipfile;
    int pdfIcon = R.drawable.pdf;
    private PackageManager packageManager = null;
    /**
     * Points at the last entry of the most recent non-empty listing; onBackPressed consults it.
     */
    File currentFile;
    public File[] externalDirs;
    /**
     * Folder most recently passed to loadDirectory; delete and rename reload it to show their
     * result.
     */
    String currentPath = null;
    /**
     * Paths of the checked grid items, each followed by '>', e.g. "/m/a.mp4>/m/b.mkv>". split(">")
     * drops the trailing empty piece and yields two paths, while an empty string yields a single
     * empty path.
     */
    String selectedPaths = "";
    List<String> pendingNames = new ArrayList();
    /**
     * 1 means the next select-all tap checks every item, 0 that it unchecks them;
     * onItemCheckedStateChanged sets it back to 1 whenever it finds a checked item.
     */
    int selectAllState = 1;
    /**
     * Set to 1 when a tap handed the file to another activity or showed the unsupported toast, and
     * to 0 when no suffix group matched.
     */
    int fileOpened = 0;
    InterstitialAdManager adManager;
    /**
     * pasteMode is the first clipboard token ("1" copy, "2" move); clipPaths and sourcePaths hold
     * the paths after it and are filled by the paste action.
     */
    String pasteMode;
    String[] clipPaths;
    String[] sourcePaths;

    /**
     * Wires up the views, starts the delayed first load and creates the InterstitialAdManager; the
     * listing itself appears only once StartupLoadTask finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_activity);
        // execute runs onPreExecute at once on the main thread, which shows the progress dialog.
        // onPostExecute runs after the sleep, once onCreate has returned, so pathView and
        // fileGrid, found below, are already set when loadDirectory uses them.
        new StartupLoadTask().execute(new Void[0]);
        adManager = new InterstitialAdManager(getApplicationContext(), this, null);
        initBaseActivity();
        pathView=findViewById(R.id.pathfav);
        fileGrid=findViewById(R.id.listfav);
        bottomBar = this.findViewById(R.id.bottomBar);
        // The bottom bar stays hidden until a long press opens the action mode, and
        // onDestroyActionMode hides it again.
        this.bottomBar.setVisibility(View.GONE);
        // One app-specific directory per mounted storage volume; an entry may be null for a volume
        // that is not available.
        externalDirs = ContextCompat.getExternalFilesDirs(Movies_Folder.this, null);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = "2018-10-12";
        String endDate = "2018-10-22";

        // Lists the storage root through a DateRangeFileFilter built from two fixed date strings
        // and prints each returned name with its modification date, formatted by sdf1, to standard
        // output; the grid is not affected.
        DateRangeFileFilter dateRangeFileFilter = new DateRangeFileFilter(startDate, endDate);
        File folderLocation = new File(Environment.getExternalStorageDirectory()+File.separator);
        File[] fileArray = folderLocation.listFiles(dateRangeFileFilter);
        // a root that cannot be listed (no storage permission) lists as null
        if (fileArray != null)
        for (File file : fileArray) {
            System.out.println(file.getName() +" "+sdf1.format(new Date(file.lastModified())));
        }
        isStorageReady();
        if(isStorageReady()) {
            Environment.getExternalStorageDirectory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // The storage state is read, but every state counts as ready.
    private boolean isStorageReady() {
        String state = Environment.getExternalStorageState();
        state.hashCode();
        return true;
    }

    /**
     * Delays the first listing. doInBackground sleeps for one second off the main thread, and the
     * callbacks, which run on the main thread, open the progress dialog before the wait and close
     * it after.
     */
    private class StartupLoadTask extends AsyncTask<Void, Void, Void> {
        private StartupLoadTask() {
        }

        protected Void doInBackground(Void... arg0) {
            try {
                // An interruption ends the wait early; the stack trace is printed and loading
                // continues.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void arg0) {
            try {
                // Any exception from the load is printed rather than thrown, so the dismiss below
                // still runs and the dialog does not stay on screen.
                Movies_Folder.this.loadDirectory(moviesPath);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Movies_Folder.this.loadingDialog.dismiss();
            super.onPostExecute(arg0);
        }

        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onPreExecute() {
            // Indeterminate dialog with no title; it is stored so onPostExecute and onDestroy can
            // close it.
            Movies_Folder.this.loadingDialog = ProgressDialog.show(Movies_Folder.this, null, "Loading .....");
            super.onPreExecute();
        }
    }

    /**
     * Deletes one file by path and, only when File.delete reports success, drops its MediaStore
     * row so media listings stop showing it. A missing path does nothing, and File.delete removes
     * a folder only when it is empty.
     */
    public static void deleteFile(Context context, String path)
    {
        // Converting to an absolute path resolves a relative path against the process's working
        // directory before the existence check.
        path = new File(path).getAbsolutePath();
        File file = new File(path);
        if ((file.exists()) && (file.delete()))
            removeFromMediaStore(context.getContentResolver(), file);
    }

    /**
     * Removes the MediaStore rows whose _data column holds the file's path, trying the canonical
     * path first and the absolute path second.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file)
    {
        String canonicalPath;
        try
        {
            // getCanonicalPath resolves symbolic links and ".." parts. If it throws an
            // IOException, the absolute path is used instead, and the second attempt below is then
            // skipped because the two strings match.
            canonicalPath = file.getCanonicalPath();
        }
        catch(IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // delete returns the number of rows removed. Only when none matched is the absolute form
        // tried, e.g. when a row was stored under a path that still contains a symbolic link.
        if (resolver.delete(filesUri, "_data=?", new String[] {canonicalPath}) == 0)
        {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(filesUri, "_data=?", new String[] { absolutePath });
            }
        }
    }


    /**
     * Feeds the grid from the activity's parallel lists. getCount reads itemCount, and a row's
     * item and id are just its position, which the click handlers use as an index into filePaths.
     */
    public class FileListAdapter extends BaseAdapter {
        private LayoutInflater inflater = (LayoutInflater) Movies_Folder.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        public int getCount() {
            return Movies_Folder.this.itemCount;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row once and caches its views in a ViewHolder tag, so a recycled row only
         * rebinds the name, size label and icon for its position.
         */
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.inflater.inflate(R.layout.rowsdcard1, null);
                holder.icon = convertView.findViewById(R.id.rowimagesd);
                holder.nameView = convertView.findViewById(R.id.rowtextsd);
                holder.sizeView = convertView.findViewById(R.id.rowsizesd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon view's id is replaced by the row position each time the row is bound.
            holder.icon.setId(position);
            // Both lists are copied into new arrays on every call, so binding one row takes time
            // in proportion to the length of the listing.
            String[] names = new String[Movies_Folder.this.fileNames.size()];
            names = (String[]) Movies_Folder.this.fileNames.toArray(names);
            String[] sizes = new String[Movies_Folder.this.fileSizes.size()];
            sizes = (String[]) Movies_Folder.this.fileSizes.toArray(sizes);

            // Any failure while binding, such as a position past the end of these arrays, is
            // caught and answered by starting MainActivity instead of throwing out of getView.
            try {
                holder.sizeView.setText(sizes[position]);
                holder.nameView.setText("" + names[position]);
                holder.icon.setImageResource(Movies_Folder.this.iconIds[position]);
                holder.position = position;
            }catch (Exception e){
                startActivity(new Intent(Movies_Folder.this,MainActivity.class));
            }

            return convertView;
        }
    }

    /**
     * Row view cache stored on the row with setTag; position is rewritten on each bind.
     */
    class ViewHolder {
        ImageView icon;
        TextView nameView;
        int position;
        TextView sizeView;

        ViewHolder() {
        }
    }

    /**
     * Returns bytes on disk: a file's length, or for a folder the sum over its whole subtree. For
     * example, a folder holding files of 100 and 200 bytes plus a subfolder with one 50-byte file
     * yields 350, and an empty folder yields 0.
     */
    public static long computeSize(File file)
    {
        long l;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            l = 0;
            int i = 0;
            // an unreadable folder lists as null and adds nothing
            while (children != null && i < children.length) {
                l += computeSize(children[i]);
                i++;
            }
        }
        else {
            // File.length returns 0 for a path that does not exist, so a vanished entry counts as
            // empty.
            return file.length();
        }
        return l;
    }

    /**
     * Shows one folder. It sets the path label and currentPath, lists the folder, fills the
     * parallel lists and icon ids, then installs a fresh adapter and the choice and click
     * listeners on the grid. Sizes are computed on the calling thread and walk whole subtrees for
     * folders.
     */
    private void loadDirectory(String path) {
        pathView.setText(path);
        currentPath = path;
        int k;
        float sizeKb;
        // New lists replace the old references rather than clearing them; the adapter reads the
        // fields on each bind, so the adapter set below sees only this listing.
        fileNames = new ArrayList();
        this.fileSizes = new ArrayList();
        this.filePaths = new ArrayList();
        File fileList = new File(path);
        // listFiles gives no guaranteed order, so grid positions follow whatever order the file
        // system returns.
        File[] filesList = fileList.listFiles();
        if (filesList == null) {
            filesList = new File[0]; // a missing or unreadable folder shows empty
        }
        // For a subfolder, the parent path gets a trailing "/" to match the form of moviesPath.
        // For example, "<root>/Movies/Trips" gives "<root>/Movies/", which onBackPressed can then
        // match against moviesPath. At moviesPath itself, the parent is fixed to moviesPath.
        if (!path.equals(this.moviesPath)) {
            this.parentPath = new File(path).getParent() + "/";
        } else {
            this.parentPath = this.moviesPath;
        }
        this.iconIds = new int[filesList.length];
        this.thumbnails = new Bitmap[filesList.length];
        this.itemCount = filesList.length;
         for(k = 0; k < filesList.length; ++k) {
            this.currentFile = filesList[k];
            // Dividing the long by 1024 before converting to float drops the remainder, so 1,500
            // bytes becomes 1 Kb and anything under 1,024 bytes becomes 0 Kb.
            sizeKb = (float)(computeSize(this.currentFile) / 1024L);
            String formattedSize = " Kb";
            // Thresholds are in kilobytes: 1,048,576 Kb or more is shown in Gb, and 1,024 Kb or
            // more in Mb. For example, 2,621,440 bytes gives 2,560 Kb, which is shown as "2.5 Mb".
            if (sizeKb >= 1048576.0F) {
                formattedSize = sizeFormat.format(sizeKb / 1048576.0F) + " Gb";
            } else if (sizeKb >= 1024.0F) {
                formattedSize = sizeFormat.format(sizeKb / 1024.0F) + " Mb";
            } else {
                formattedSize = sizeFormat.format(sizeKb) + formattedSize;
            }

            // Path and size are added for every entry, folders included, so filePaths and
            // fileSizes hold one item per grid position.
            this.filePaths.add(this.currentFile.getPath());
            this.fileSizes.add(formattedSize);
            if(this.currentFile.isDirectory()) {
                this.fileNames.add(this.currentFile.getName());
                this.iconIds[k] = this.folderIcon;
                this.thumbnails[k] = null;

            }else {
                this.fileNames.add(this.currentFile.getName());
                // Files fall through nested groups of case-sensitive suffix tests, and the first
                // group that matches picks the icon: audio, video, text, document, system,
                // spreadsheet, Word and code, presentation, web, image, archive, zip, executable,
                // otherwise the generic icon. Because of this order, "x.ico" gets the generic icon
                // from the system group before reaching the image group, "x.py" gets the web icon
                // before reaching the executable group, and "clip.MP4" matches nothing and gets
                // the generic icon.
                if (!this.currentFile.getName().endsWith(".mp3") && !this.currentFile.getName().endsWith(".aif") && !this.currentFile.getName().endsWith(".cda") && !this.currentFile.getName().endsWith(".mid") && !this.currentFile.getName().endsWith(".midi") && !this.currentFile.getName().endsWith(".mpa") && !this.currentFile.getName().endsWith(".ogg") && !this.currentFile.getName().endsWith(".wav") && !this.currentFile.getName().endsWith(".wma") && !this.currentFile.getName().endsWith(".wpl") && !this.currentFile.getName().endsWith(".acc") && !this.currentFile.getName().endsWith(".m4a")) {
                    if (!this.currentFile.getName().endsWith(".mp4") && !this.currentFile.getName().endsWith(".3g2") && !this.currentFile.getName().endsWith(".3gp") && !this.currentFile.getName().endsWith(".avi") && !this.currentFile.getName().endsWith(".flv") && !this.currentFile.getName().endsWith(".h264") && !this.currentFile.getName().endsWith(".m4v") && !this.currentFile.getName().endsWith(".mkv") && !this.currentFile.getName().endsWith(".mov") && !this.currentFile.getName().endsWith(".mp4") && !this.currentFile.getName().endsWith(".mpg") && !this.currentFile.getName().endsWith(".mpeg") && !this.currentFile.getName().endsWith(".rm") && !this.currentFile.getName().endsWith(".swf") && !this.currentFile.getName().endsWith(".vob") && !this.currentFile.getName().endsWith(".wmv")) {
                        if (!this.currentFile.getName().endsWith(".tex") && !this.currentFile.getName().endsWith(".txt")) {
                            // Every suffix in this group, .odt and .rtf as well as .pdf, gets the
                            // pdf icon.
                            if (!this.currentFile.getName().endsWith(".odt") && !this.currentFile.getName().endsWith(".pdf") && !this.currentFile.getName().endsWith(".rtf") && !this.currentFile.getName().endsWith(".wks") && !this.currentFile.getName().endsWith(".wpd") && !this.currentFile.getName().endsWith(".wps")) {
                                if (!this.currentFile.getName().endsWith(".bak") && !this.currentFile.getName().endsWith(".cab") && !this.currentFile.getName().endsWith(".cfg") && !this.currentFile.getName().endsWith(".cpl") && !this.currentFile.getName().endsWith(".cur") && !this.currentFile.getName().endsWith(".dll") && !this.currentFile.getName().endsWith(".dmp") && !this.currentFile.getName().endsWith(".drv") && !this.currentFile.getName().endsWith(".icns") && !this.currentFile.getName().endsWith(".ico") && !this.currentFile.getName().endsWith(".ini") && !this.currentFile.getName().endsWith(".lnk") && !this.currentFile.getName().endsWith(".msi") && !this.currentFile.getName().endsWith(".sys") && !this.currentFile.getName().endsWith(".tmp")) {
                                    if (!this.currentFile.getName().endsWith(".ods") && !this.currentFile.getName().endsWith(".ods") && !this.currentFile.getName().endsWith(".xls") && !this.currentFile.getName().endsWith(".xlsx")) {
                                        if (!this.currentFile.getName().endsWith(".doc") && !this.currentFile.getName().endsWith(".docx") && !this.currentFile.getName().endsWith(".c") && !this.currentFile.getName().endsWith(".class") && !this.currentFile.getName().endsWith(".cpp") && !this.currentFile.getName().endsWith(".cs") && !this.currentFile.getName().endsWith(".h") && !this.currentFile.getName().endsWith(".java") && !this.currentFile.getName().endsWith(".sh") && !this.currentFile.getName().endsWith(".swift") && !this.currentFile.getName().endsWith(".vb")) {
                                            if (!this.currentFile.getName().endsWith(".key") && !this.currentFile.getName().endsWith(".odp") && !this.currentFile.getName().endsWith(".pps") && !this.currentFile.getName().endsWith(".ppt") && !this.currentFile.getName().endsWith(".pptx") && !this.currentFile.getName().endsWith(".java") && !this.currentFile.getName().endsWith(".sh") && !this.currentFile.getName().endsWith(".swift") && !this.currentFile.getName().endsWith(".vb")) {
                                                if (!this.currentFile.getName().endsWith(".asp") && !this.currentFile.getName().endsWith(".aspx") && !this.currentFile.getName().endsWith(".cer") && !this.currentFile.getName().endsWith(".cfm") && !this.currentFile.getName().endsWith(".cgi") && !this.currentFile.getName().endsWith(".pl") && !this.currentFile.getName().endsWith(".css") && !this.currentFile.getName().endsWith(".htm") && !this.currentFile.getName().endsWith(".html") && !this.currentFile.getName().endsWith(".js") && !this.currentFile.getName().endsWith(".jsp") && !this.currentFile.getName().endsWith(".part") && !this.currentFile.getName().endsWith(".php") && !this.currentFile.getName().endsWith(".py") && !this.currentFile.getName().endsWith(".rss") && !this.currentFile.getName().endsWith(".xhtml")) {
                                                    if (!this.currentFile.getName().endsWith(".ai") && !this.currentFile.getName().endsWith(".bmp") && !this.currentFile.getName().endsWith(".gif") && !this.currentFile.getName().endsWith(".ico") && !this.currentFile.getName().endsWith(".jpeg") && !this.currentFile.getName().endsWith(".jpg") && !this.currentFile.getName().endsWith(".png") && !this.currentFile.getName().endsWith(".ps") && !this.currentFile.getName().endsWith(".psd") && !this.currentFile.getName().endsWith(".svg") && !this.currentFile.getName().endsWith(".tif") && !this.currentFile.getName().endsWith(".tiff")&& !this.currentFile.getName().endsWith(".JPG")) {
                                                        if (!this.currentFile.getName().endsWith(".7z") && !this.currentFile.getName().endsWith(".arj") && !this.currentFile.getName().endsWith(".deb") && !this.currentFile.getName().endsWith(".pkg") && !this.currentFile.getName().endsWith(".rar") && !this.currentFile.getName().endsWith(".rpm") && !this.currentFile.getName().endsWith(".tar.gz") && !this.currentFile.getName().endsWith(".z")) {
                                                            if (!this.currentFile.getName().endsWith(".zip") && !this.currentFile.getName().endsWith(".ziip")) {
                                                                if (!this.currentFile.getName().endsWith(".apk") && !this.currentFile.getName().endsWith(".exe") && !this.currentFile.getName().endsWith(".bin") && !this.currentFile.getName().endsWith(".bat") && !this.currentFile.getName().endsWith(".cgi") && !this.currentFile.getName().endsWith(".pl") && !this.currentFile.getName().endsWith(".com") && !this.currentFile.getName().endsWith(".gadget") && !this.currentFile.getName().endsWith(".py") && !this.currentFile.getName().endsWith(".wsf") && !this.currentFile.getName().endsWith(".jar")) {
                                                                    this.iconIds[k] = this.fileIcon;
                                                                    this.thumbnails[k] = null;
                                                                } else {
                                                                    this.iconIds[k] = this.apkIcon;
                                                                    this.thumbnails[k] = null;
                                                                }
                                                            } else {
                                                                this.iconIds[k] = this.ziipIcon;
                                                                this.thumbnails[k] = null;
                                                            }
                                                        } else {
                                                            this.iconIds[k] = this.zipIcon;
                                                            this.thumbnails[k] = null;
                                                        }
                                                    }else {
                                                        // Image files get the picture icon; no bitmap is
                                                        // loaded for them.
                                                        Uri imageUri = Uri.fromFile(new File(currentFile.getPath()));
                                                        this.thumbnails[k] = null;
                                                        this.iconIds[k] = this.picIcon;
                                                    }
                                                } else {
                                                    this.iconIds[k] = this.browserIcon;
                                                    this.thumbnails[k] = null;

                                                }
                                            } else {
                                                this.iconIds[k] = this.wordIcon;
                                                this.thumbnails[k] = null;

                                            }
                                        } else {
                                            this.iconIds[k] = this.wordIcon;
                                            this.thumbnails[k] = null;

                                        }
                                    } else {
                                        this.iconIds[k] = this.excelIcon;
                                        this.thumbnails[k] = null;
                                    }
                                } else {
                                    this.iconIds[k] = this.fileIcon;
                                    this.thumbnails[k] = null;
                                }
                            } else {
                                this.iconIds[k] = this.pdfIcon;
                                this.thumbnails[k] = null;
                            }
                        } else {
                            this.iconIds[k] = this.txtIcon;
                            this.thumbnails[k] = null;
                        }
                    } else {
                        this.iconIds[k] = this.videoIcon;
                        this.thumbnails[k] = null;
                    }
                } else {
                    this.iconIds[k] = this.musicIcon;
                    this.thumbnails[k] = null;
                }
            }
        }
        // A new adapter is created and set on every load, together with new listener objects
        // below.
        this.fileAdapter = new FileListAdapter();
        this.fileGrid.setAdapter(this.fileAdapter);
        this.fileAdapter.notifyDataSetChanged();
        // 3 is AbsListView's modal multiple-choice mode: a long press starts an action mode driven
        // by the MultiChoiceModeListener set on the next line.
        this.fileGrid.setChoiceMode(3);
        this.fileGrid.setMultiChoiceModeListener(new MultiChoiceListener());
        this.fileGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Looks up the tapped path by position in filePaths, so the lists must still match the
            // grid. Folders are entered, and files are dispatched by suffix to an ACTION_VIEW
            // intent.
            public void onItemClick(AdapterView<?> parentView, View itemView, final int position, long id) {
                File localFile= new File(filePaths.get(position));
                try {
                if (localFile.isDirectory() && !localFile.canRead()) {
                    new AlertDialog.Builder(Movies_Folder.this).setIcon(R.drawable.folder).setTitle("[" + localFile.getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                // A readable folder is loaded in place, which replaces the lists and adapter that
                // this handler reads from.
                if (localFile.isDirectory()) {
                    if (localFile.canRead()) {
                        Movies_Folder.this.loadDirectory((String) Movies_Folder.this.filePaths.get(position));
                    } else {
                        new AlertDialog.Builder(Movies_Folder.this).setIcon(R.drawable.folder).setTitle("[" + localFile.getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    }
                } else if (localFile.getName().endsWith(".mp3") || localFile.getName().endsWith(".aif") || localFile.getName().endsWith(".cda") || localFile.getName().endsWith(".mid") || localFile.getName().endsWith(".midi") || localFile.getName().endsWith(".mpa") || localFile.getName().endsWith(".ogg") || localFile.getName().endsWith(".wav") || localFile.getName().endsWith(".wma") || localFile.getName().endsWith(".wpl") || localFile.getName().endsWith(".acc") || localFile.getName().endsWith(".m4a")) {
                    // Audio suffixes, the same list as in the icon chain, open through
                    // openNewPlayer.
                    openNewPlayer(new File(filePaths.get(position)), "audio/*");
                    fileOpened = 1;
                } else{
                    String mimeType;
                    Uri uri;
                    Intent intent;
                        if (localFile.getName().endsWith(".mp4") || localFile.getName().endsWith(".3g2") || localFile.getName().endsWith(".3gp") || localFile.getName().endsWith(".avi") || localFile.getName().endsWith(".flv") || localFile.getName().endsWith(".h264") || localFile.getName().endsWith(".m4v") || localFile.getName().endsWith(".mkv") || localFile.getName().endsWith(".mov") || localFile.getName().endsWith(".mp4") || localFile.getName().endsWith(".mpg") || localFile.getName().endsWith(".mpeg") || localFile.getName().endsWith(".rm") || localFile.getName().endsWith(".swf") || localFile.getName().endsWith(".vob") || localFile.getName().endsWith(".wmv")) {
                            mimeType = "video/*";
                            // getUriForFile throws IllegalArgumentException when the authority has
                            // no matching provider or the file lies outside its configured paths.
                            // startActivity throws ActivityNotFoundException when no app accepts
                            // the intent. Both land in the catch at the end of this handler, which
                            // only prints them.
                            uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mimeType);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".doc") || localFile.getName().endsWith(".docx") || localFile.getName().endsWith(".odt") || localFile.getName().endsWith(".pdf") || localFile.getName().endsWith(".rtf") || localFile.getName().endsWith(".tex") || localFile.getName().endsWith(".txt") || localFile.getName().endsWith(".wks") || localFile.getName().endsWith(".wpd") || localFile.getName().endsWith(".wps")) {
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(localFile.getName()));
                                if (mimeType == null) {
                                     mimeType = "text/*";
                                }
                               uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                 intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mimeType);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".bak") || localFile.getName().endsWith(".cab") || localFile.getName().endsWith(".cfg") || localFile.getName().endsWith(".cpl") || localFile.getName().endsWith(".cur") || localFile.getName().endsWith(".dll") || localFile.getName().endsWith(".dmp") || localFile.getName().endsWith(".drv") || localFile.getName().endsWith(".icns") || localFile.getName().endsWith(".ico") || localFile.getName().endsWith(".ini") || localFile.getName().endsWith(".lnk") || localFile.getName().endsWith(".msi") || localFile.getName().endsWith(".sys") || localFile.getName().endsWith(".tmp")) {
                            // System-type suffixes and, in the next branch, spreadsheets are not
                            // opened; both only show a toast.
                            fileOpened = 1;
                            Toast.makeText(Movies_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                        } else if (localFile.getName().endsWith(".ods") || localFile.getName().endsWith(".ods") || localFile.getName().endsWith(".xls") || localFile.getName().endsWith(".xlsx")) {
                            fileOpened = 1;
                            Toast.makeText(Movies_Folder.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                        } else if (localFile.getName().endsWith(".c") || localFile.getName().endsWith(".class") || localFile.getName().endsWith(".cpp") || localFile.getName().endsWith(".cs") || localFile.getName().endsWith(".h") || localFile.getName().endsWith(".java") || localFile.getName().endsWith(".sh") || localFile.getName().endsWith(".swift") || localFile.getName().endsWith(".vb")) {
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(localFile.getName()));
                                     if (mimeType == null) {
                                    mimeType = "*/*";
                                }
                               uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mimeType);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".key") ||localFile.getName().endsWith(".odp") ||localFile.getName().endsWith(".pps") || localFile.getName().endsWith(".ppt") || localFile.getName().endsWith(".pptx") || localFile.getName().endsWith(".java") || localFile.getName().endsWith(".sh") || localFile.getName().endsWith(".swift") || localFile.getName().endsWith(".vb")) {
                               uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                    intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".asp") || localFile.getName().endsWith(".aspx") || localFile.getName().endsWith(".cer") || localFile.getName().endsWith(".cfm") || localFile.getName().endsWith(".cgi") || localFile.getName().endsWith(".pl") || localFile.getName().endsWith(".css") || localFile.getName().endsWith(".htm") || localFile.getName().endsWith(".html") || localFile.getName().endsWith(".js") || localFile.getName().endsWith(".jsp") || localFile.getName().endsWith(".part") || localFile.getName().endsWith(".php") || localFile.getName().endsWith(".py") || localFile.getName().endsWith(".rss") || localFile.getName().endsWith(".xhtml")) {
                              uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                     intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".ai") || localFile.getName().endsWith(".bmp") || localFile.getName().endsWith(".gif") || localFile.getName().endsWith(".ico") || localFile.getName().endsWith(".jpeg") || localFile.getName().endsWith(".jpg") || localFile.getName().endsWith(".png") || localFile.getName().endsWith(".ps") || localFile.getName().endsWith(".psd") || localFile.getName().endsWith(".svg") || localFile.getName().endsWith(".tif") || localFile.getName().endsWith(".tiff") || localFile.getName().endsWith(".JPG")) {
                                 uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                    intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "image/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".7z") || localFile.getName().endsWith(".arj") || localFile.getName().endsWith(".deb") || localFile.getName().endsWith(".pkg") || localFile.getName().endsWith(".rar") || localFile.getName().endsWith(".rpm") || localFile.getName().endsWith(".tar.gz") || localFile.getName().endsWith(".z") || localFile.getName().endsWith(".zip")) {
                                  // This archive list includes .zip but not .ziip, so a .ziip
                                  // file, although it shows the zip icon, reaches the final else.
                                  uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                 intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else if (localFile.getName().endsWith(".apk") || localFile.getName().endsWith(".exe") || localFile.getName().endsWith(".bin") || localFile.getName().endsWith(".bat") || localFile.getName().endsWith(".cgi") || localFile.getName().endsWith(".pl") || localFile.getName().endsWith(".com") || localFile.getName().endsWith(".gadget") || localFile.getName().endsWith(".py") || localFile.getName().endsWith(".wsf") || localFile.getName().endsWith(".jar")) {
                                  uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", localFile);
                                     intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "*/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                            fileOpened = 1;
                        } else {

                            // No branch matched: the tap does nothing visible, and fileOpened
                            // records 0.
                            fileOpened = 0;
                        }
                }
                } catch (Exception e) {

                    // Every failure from the dispatch above, including FileProvider and
                    // startActivity exceptions, is printed, and the grid stays on the current
                    // folder.
                    e.printStackTrace();
                }
            }
        });
    }

    private void openNewPlayer(final File file, final String mime_type) {
        Uri uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", file);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "audio/*");
        fileOpened = 1;
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }





    /**
     * At the storage root or at moviesPath, Back starts MainActivity; anywhere else it loads
     * parentPath. So from "<root>/Movies/Trips/Day1", two presses reach moviesPath and a third
     * leaves. The label text, not currentPath, decides which case applies.
     */
    @Override
    public void onBackPressed() {
        if(pathView.getText().equals("/storage/emulated/0/") || pathView.getText().equals(this.moviesPath)){
            startActivity(new Intent(Movies_Folder.this,MainActivity.class));
        }else {

            try {
                if (!pathView.getText().equals("/storage/emulated/0/") && !pathView.getText().equals(this.moviesPath)) {
                    if (this.currentFile.isDirectory()) {
                        // Loading parentPath resets parentPath one level higher; setAdapter then
                        // rebinds the adapter that this load just created.
                        loadDirectory(this.parentPath);
                        this.fileGrid.setAdapter(this.fileAdapter);
                    } else {
                        loadDirectory(this.parentPath);
                        this.fileGrid.setAdapter(this.fileAdapter);
                    }
                } else {
                    startActivity(new Intent(Movies_Folder.this, MainActivity.class));
                }
            } catch (Exception e) {
                // Failures while loading the parent are printed instead of thrown.
                e.printStackTrace();
            }
        }    }

    /**
     * Runs the long-press selection mode. It tracks checked items in selectedPaths, shows the
     * bottom bar with copy, cut, delete and share, and handles the top menu items, most of which
     * act only on the first selected path.
     */
    private class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
        private MultiChoiceListener() {
        }

        /**
         * Rebuilds selectedPaths from scratch on each toggle by scanning every position, then
         * shows the number checked as the subtitle. With paths "/m/a", "/m/b", "/m/c" and
         * positions 0 and 2 checked, the string becomes "/m/a>/m/c>" and the subtitle "2".
         */
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // checkedCount first holds the total number of grid items for the scan, and is reused
            // further down for the number of checked items.
            int checkedCount = Movies_Folder.this.fileGrid.getCount();
            SparseBooleanArray checkedItems = Movies_Folder.this.fileGrid.getCheckedItemPositions();
            Movies_Folder.this.selectedPaths = "";
            int i = 0;
            while (i < checkedCount) {
                try {
                    if (checkedItems.get(i)) {
                        Movies_Folder.this.selectAllState = 1;
                        Movies_Folder.this.selectedPaths = Movies_Folder.this.selectedPaths + ((String) Movies_Folder.this.filePaths.get(i)) + ">";
                    }
                    i++;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            checkedCount = Movies_Folder.this.fileGrid.getCheckedItemCount();
            String subTitle = null;
            // A null subtitle clears it once the last item is unchecked.
            if (checkedCount != 0) {
                subTitle = "" + checkedCount;
            }
            mode.setSubtitle(subTitle);
        }

        /**
         * Inflates the top menu, shows the bottom bar and installs its listener; returning true
         * lets the action mode start.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Movies_Folder.this.getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            Movies_Folder.this.bottomBar.setVisibility(0);
            BottomNavigationView bottomNav = Movies_Folder.this.findViewById(R.id.bottomNavView_Bar);
            BottomNavHelper.disableShiftMode(bottomNav);
            bottomNav.getMenu();
            bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    // This local array, split from selectedPaths at tap time, shadows the
                    // activity's fileNames field. The delete and share loops below iterate over
                    // it, so they act on the selected paths, not on the listing's names.
                    String[] fileNames = Movies_Folder.this.selectedPaths.split("\\>");
                    Movies_Folder.this.selectedFiles = new File[fileNames.length];
                    for (int i = 0; i < fileNames.length; i++) {
                        Movies_Folder.this.selectedFiles[i] = new File(fileNames[i]);
                    }
                    switch (menuItem.getItemId()) {
                        case R.id.copy:
                            // Clipboard text is the mode ("1" copy, "2" move) followed by the paths, all joined by '>'.
                            ((ClipboardManager) Movies_Folder.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("bestapps", "1>" + Movies_Folder.this.selectedPaths));
                            Toast.makeText(Movies_Folder.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            // Launches Movies_Folder again, which starts from moviesPath through
                            // StartupLoadTask; the clip keeps the selection for a later paste.
                            Movies_Folder.this.startActivity(new Intent(Movies_Folder.this, Movies_Folder.class));
                            break;
                            case R.id.cut:
                                  ClipboardManager copyLocation = (ClipboardManager) Movies_Folder.this.getSystemService(Context.CLIPBOARD_SERVICE);
                             // Same clip format as copy but with mode "2", which paste treats as a
                             // move.
                             ClipData copyLoc= ClipData.newPlainText("bestapps", "2>" + Movies_Folder.this.selectedPaths);
                            copyLocation.setPrimaryClip(copyLoc);
                                 Movies_Folder.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(copyLoc)))));
                           Toast.makeText(Movies_Folder.this, "Marked for movement", Toast.LENGTH_SHORT).show();
                            Movies_Folder.this.startActivity(new Intent(Movies_Folder.this, Movies_Folder.class));
                             break;
                        // Asks for confirmation in a custom dialog. The action mode is finished
                        // right after the dialog is shown, while the dialog stays up and its
                        // buttons still act on the captured array.
                        case R.id.delete:
                            try {
                                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(Movies_Folder.this);
                                View deleteDialog = Movies_Folder.this.getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
                             deleteBuilder.setView(deleteDialog);
                              final AlertDialog dialogD = deleteBuilder.create();
                             dialogD.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                 dialogD.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                             RelativeLayout deleteYes = deleteDialog.findViewById(R.id.yesindelete);
                             RelativeLayout deleteCan = deleteDialog.findViewById(R.id.cancelindelete);
                                  deleteYes.setOnClickListener(new View.OnClickListener() {
                                  // Deletes each selected path with util.Utils.deleteTree, and for
                                  // each path shows a success or error toast and reloads
                                  // currentPath, so three selected files give three toasts and
                                  // three reloads.
                                  public void onClick(View v) {
                                             dialogD.dismiss();
                                           final  Random random = new Random();
                                       for (String str :fileNames){
                                             File fileDelete= new File(str);
                                             Uri del= Uri.parse(""+fileDelete);
                                               if(util.Utils.deleteTree(new File(String.valueOf(fileDelete)))){
                                               Toast.makeText(Movies_Folder.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                                   loadDirectory(currentPath);
                                           }else{  Toast.makeText(Movies_Folder.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                                   loadDirectory(currentPath);
                                           }
                                       }

                                      }
                                 });
                                       deleteCan.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                             dialogD.dismiss();
                                           }
                                       });
                                                    dialogD.show();
                                           mode.finish();
                                    // Returns before the shared finish call below, because the
                                    // mode was already finished; false also keeps the tapped item
                                    // from being shown as selected.
                                    return false;

                            } catch (NullPointerException e) {
                                  e.printStackTrace();
                                  return false;
                           }
                        case R.id.share:
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                             sendIntent.setType("*/*");
                             ArrayList uris= new ArrayList();
                             for(String str :fileNames) {
                            final File fileImages = new File(str);
                            Uri imageURI = FileProvider.getUriForFile(Movies_Folder.this.getApplicationContext(), "com.velvatra.fileexplorer.free", fileImages);
                             uris.add(imageURI);
                                }sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                           sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                   Movies_Folder.this.startActivity(sendIntent);
                            break;

                     // Unknown items leave the action mode open.
                     default:
                            return false;
                }
                    // Copy, cut and share end the action mode here; false keeps the tapped item
                    // from being shown as selected.
                    mode.finish();
                    return false;
                }
            });
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Splits selectedPaths back into files. Open, rename and properties act on the first one;
         * select-all acts on the whole grid.
         */
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            String[] pathNames = Movies_Folder.this.selectedPaths.split("\\>");
            File[] files = new File[pathNames.length];
            for (int i = 0; i < pathNames.length; i++) {
                files[i] = new File(pathNames[i]);
            }
            switch (item.getItemId()) {
                case R.id.open:
                    // Open handles folders the same way as the tap handler: a readable one is
                    // loaded, an unreadable one gets an alert.
                    if (files[0].isDirectory()) {
                        if (files[0].canRead()) {
                            Movies_Folder.this.loadDirectory(pathNames[0]);
                            return true;
                        }
                        new AlertDialog.Builder(Movies_Folder.this).setIcon(R.drawable.folder).setTitle("[" + files[0].getName() + "] folder can't be read!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                        return true;
                    }
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(files[0].getName().substring(files[0].getName().lastIndexOf(".") + 1));
                    if (mimeType == null) {
                        mimeType = "*/*";
                    }
                    Uri uri = FileProvider.getUriForFile(Movies_Folder.this, "com.velvatra.fileexplorer.free", files[0]);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, mimeType);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String chooserTitle = Movies_Folder.this.getResources().getString(R.string.chooser_title);
                    // createChooser makes the system show the app picker on every open instead of
                    // reusing a default app.
                    Movies_Folder.this.startActivityForResult(Intent.createChooser(intent, chooserTitle), 0);
                    return true;
                case R.id.renamefile:
                    // Rename keeps the old extension: the new name is the typed text plus an
                    // extension that the Rename button's handler picks from the old name, and the
                    // file stays in its folder.
                    AlertDialog.Builder renameDialogBuilder = new AlertDialog.Builder(Movies_Folder.this);
                    View renameDialog = Movies_Folder.this.getLayoutInflater().inflate(R.layout.renaming_dialog, null);
                    renameDialogBuilder.setView(renameDialog);
                    final AlertDialog dialogR = renameDialogBuilder.create();
                    dialogR.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialogR.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    RelativeLayout yesinrename1 = renameDialog.findViewById(R.id.yesinrename);
                    RelativeLayout cancelinrename = renameDialog.findViewById(R.id.cancelinrename);
                    final EditText input2 = renameDialog.findViewById(R.id.nameinrename);
                    // The old name is shown only as a hint, so the input field starts empty.
                    input2.setHint(files[0].getName());
                    yesinrename1.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            dialogR.dismiss();
                            // str is built by a series of independent if-chains, and a later chain
                            // that matches overwrites an earlier result, so the last matching test
                            // wins. Most tests use contains rather than endsWith: "script.css"
                            // first gets ".cs" from the code chain, since ".css" contains ".cs",
                            // and the web chain then replaces it with ".css". An empty entry gives
                            // a name made of the extension alone, such as ".mp4".
                            String str="";
                            if (files[0].getName().contains(".png")) {
                                str = String.valueOf(input2.getText() + ".png");
                            } else if (files[0].getName().contains(".ai")) {
                                str = String.valueOf(input2.getText() + ".ai");
                            } else if (files[0].getName().contains(".bmp")) {
                                str = String.valueOf(input2.getText() + ".bmp");
                            } else if (files[0].getName().contains(".gif")) {
                                str = String.valueOf(input2.getText() + ".gif");
                            } else if (files[0].getName().contains(".ico")) {
                                str = String.valueOf(input2.getText() + ".ico");
                            } else if (files[0].getName().contains(".jpeg")) {
                                str = String.valueOf(input2.getText() + ".jpeg");
                            } else if (files[0].getName().contains(".jpg")) {
                                str = String.valueOf(input2.getText() + ".jpg");
                            } else if (files[0].getName().endsWith(".ps")) {
                                str = String.valueOf(input2.getText() + ".ps");
                            } else if (files[0].getName().contains(".psd")) {
                                str = String.valueOf(input2.getText() + ".psd");
                            } else if (files[0].getName().contains(".svg")) {
                                str = String.valueOf(input2.getText() + ".svg");
                            } else if (files[0].getName().endsWith(".tif")) {
                                str = String.valueOf(input2.getText() + ".tif");
                            } else if (files[0].getName().contains(".tiff")) {
                                str = String.valueOf(input2.getText() + ".tiff");
                            } else if (files[0].getName().contains(".JPG")) {
                                str = String.valueOf(input2.getText() + ".JPG");
                            }

                            if (files[0].getName().contains(".mp4")) {
                                str = String.valueOf(input2.getText() + ".mp4");
                            } else if (files[0].getName().contains(".3g2")) {
                                str = String.valueOf(input2.getText() + ".3g2");
                            } else if (files[0].getName().contains(".3gp")) {
                                str = String.valueOf(input2.getText() + ".3gp");
                            } else if (files[0].getName().contains(".avi")) {
                                str = String.valueOf(input2.getText() + ".avi");
                            } else if (files[0].getName().contains(".flv")) {
                                str = String.valueOf(input2.getText() + ".flv");
                            } else if (files[0].getName().contains(".h264")) {
                                str = String.valueOf(input2.getText() + ".h264");
                            } else if (files[0].getName().contains(".m4v")) {
                                str = String.valueOf(input2.getText() + ".m4v");
                            } else if (files[0].getName().contains(".mkv")) {
                                str = String.valueOf(input2.getText() + ".mkv");
                            } else if (files[0].getName().contains(".mov")) {
                                str = String.valueOf(input2.getText() + ".mov");
                            } else if (files[0].getName().contains(".mpg")) {
                                str = String.valueOf(input2.getText() + ".mpg");
                            } else if (files[0].getName().contains(".mpeg")) {
                                str = String.valueOf(input2.getText() + ".mpeg");
                            } else if (files[0].getName().contains(".rm")) {
                                str = String.valueOf(input2.getText() + ".rm");
                            } else if (files[0].getName().contains(".swf")) {
                                str = String.valueOf(input2.getText() + ".swf");
                            } else if (files[0].getName().contains(".vob")) {
                                str = String.valueOf(input2.getText() + ".vob");
                            } else if (files[0].getName().contains(".wmv")) {
                                str = String.valueOf(input2.getText() + ".wmv");
                            }

                            if (files[0].getName().contains(".odt")) {
                                str = String.valueOf(input2.getText() + ".odt");
                            }
                            if (files[0].getName().contains(".mp3")) {
                                str = String.valueOf(input2.getText() + ".mp3");
                            } else if (files[0].getName().contains(".aac")) {
                                str = String.valueOf(input2.getText() + ".aac");
                            } else if (files[0].getName().contains(".m4a")) {
                                str = String.valueOf(input2.getText() + ".m4a");
                            } else if (files[0].getName().contains(".mp3")) {
                                str = String.valueOf(input2.getText() + ".mp3");
                            } else if (files[0].getName().contains(".aif")) {
                                str = String.valueOf(input2.getText() + ".aif");
                            } else if (files[0].getName().contains(".cda")) {
                                str = String.valueOf(input2.getText() + ".cda");
                            } else if (files[0].getName().endsWith(".mid")) {
                                str = String.valueOf(input2.getText() + ".mid");
                            } else if (files[0].getName().contains(".midi")) {
                                str = String.valueOf(input2.getText() + ".midi");
                            } else if (files[0].getName().contains(".mpa")) {
                                str = String.valueOf(input2.getText() + ".mpa");
                            } else if (files[0].getName().contains(".ogg")) {
                                str = String.valueOf(input2.getText() + ".ogg");
                            } else if (files[0].getName().contains(".wav")) {
                                str = String.valueOf(input2.getText() + ".wav");
                            } else if (files[0].getName().contains(".wma")) {
                                str = String.valueOf(input2.getText() + ".wma");
                            } else if (files[0].getName().contains(".wpl")) {
                                str = String.valueOf(input2.getText() + ".wpl");
                            }

                            if (files[0].getName().contains(".odt")) {
                                str = String.valueOf(input2.getText() + ".odt");
                            } else if (files[0].getName().contains(".pdf")) {
                                str = String.valueOf(input2.getText() + ".pdf");
                            } else if (files[0].getName().contains(".PDF")) {
                                str = String.valueOf(input2.getText() + ".PDF");
                            } else if (files[0].getName().contains(".rtf")) {
                                str = String.valueOf(input2.getText() + ".rtf");
                            } else if (files[0].getName().contains(".tex")) {
                                str = String.valueOf(input2.getText() + ".tex");
                            } else if (files[0].getName().contains(".txt")) {
                                str = String.valueOf(input2.getText() + ".txt");
                            } else if (files[0].getName().contains(".wks")) {
                                str = String.valueOf(input2.getText() + ".wks");
                            } else if (files[0].getName().contains(".wps")) {
                                str = String.valueOf(input2.getText() + ".wps");
                            } else if (files[0].getName().contains(".wpd")) {
                                str = String.valueOf(input2.getText() + ".wpd");
                            }

                            if (files[0].getName().contains(".bak")) {
                                str = String.valueOf(input2.getText() + ".bak");
                            } else if (files[0].getName().contains(".cab")) {
                                str = String.valueOf(input2.getText() + ".cab");
                            } else if (files[0].getName().contains(".cfg")) {
                                str = String.valueOf(input2.getText() + ".cfg");
                            } else if (files[0].getName().contains(".cpl")) {
                                str = String.valueOf(input2.getText() + ".cpl");
                            } else if (files[0].getName().contains(".cur")) {
                                str = String.valueOf(input2.getText() + ".cur");
                            } else if (files[0].getName().contains(".dll")) {
                                str = String.valueOf(input2.getText() + ".dll");
                            } else if (files[0].getName().contains(".dmp")) {
                                str = String.valueOf(input2.getText() + ".dmp");
                            } else if (files[0].getName().contains(".drv")) {
                                str = String.valueOf(input2.getText() + ".drv");
                            } else if (files[0].getName().contains(".icns")) {
                                str = String.valueOf(input2.getText() + ".icns");
                            } else if (files[0].getName().contains(".ico")) {
                                str = String.valueOf(input2.getText() + ".ico");
                            } else if (files[0].getName().contains(".ini")) {
                                str = String.valueOf(input2.getText() + ".ini");
                            } else if (files[0].getName().contains(".lnk")) {
                                str = String.valueOf(input2.getText() + ".lnk");
                            } else if (files[0].getName().contains(".msi")) {
                                str = String.valueOf(input2.getText() + ".msi");
                            } else if (files[0].getName().contains(".sys")) {
                                str = String.valueOf(input2.getText() + ".sys");
                            } else if (files[0].getName().contains(".tmp")) {
                                str = String.valueOf(input2.getText() + ".tmp");
                            } else if (str.isEmpty()) {
                                str = String.valueOf(input2.getText() + util.Utils.extensionOf(files[0]));
                            }
                            if (files[0].getName().contains(".ods")) {
                                str = String.valueOf(input2.getText() + ".ods");
                            } else if (files[0].getName().endsWith(".xls")) {
                                str = String.valueOf(input2.getText() + ".xls");
                            } else if (files[0].getName().contains(".xlsx")) {
                                str = String.valueOf(input2.getText() + ".xlsx");
                            }

                            if (files[0].getName().endsWith(".doc")) {
                                str = String.valueOf(input2.getText() + ".doc");
                            } else if (files[0].getName().contains(".cs")) {
                                str = String.valueOf(input2.getText() + ".cs");
                            } else if (files[0].getName().contains(".sh")) {
                                str = String.valueOf(input2.getText() + ".sh");
                            } else if (files[0].getName().contains(".docx")) {
                                str = String.valueOf(input2.getText() + ".docx");
                            } else if (files[0].getName().endsWith(".h")) {
                                str = String.valueOf(input2.getText() + ".h");
                            } else if (files[0].getName().contains(".swift")) {
                                str = String.valueOf(input2.getText() + ".swift");
                            } else if (files[0].getName().endsWith(".c")) {
                                str = String.valueOf(input2.getText() + ".c");
                            } else if (files[0].getName().contains(".java")) {
                                str = String.valueOf(input2.getText() + ".java");
                            } else if (files[0].getName().contains(".vb")) {
                                str = String.valueOf(input2.getText() + ".vb");
                            } else if (files[0].getName().contains(".key")) {
                                str = String.valueOf(input2.getText() + ".key");
                            } else if (files[0].getName().endsWith(".ppt")) {
                                str = String.valueOf(input2.getText() + ".ppt");
                            } else if (files[0].getName().contains(".odp")) {
                                str = String.valueOf(input2.getText() + ".odp");
                            } else if (files[0].getName().contains(".pptx")) {
                                str = String.valueOf(input2.getText() + ".pptx");
                            } else if (files[0].getName().contains(".pps")) {
                                str = String.valueOf(input2.getText() + ".pps");
                            }

                            if (files[0].getName().endsWith(".asp")) {
                                str = String.valueOf(input2.getText() + ".asp");
                            } else if (files[0].getName().contains(".cfm")) {
                                str = String.valueOf(input2.getText() + ".cfm");
                            } else if (files[0].getName().contains(".css")) {
                                str = String.valueOf(input2.getText() + ".css");
                            } else if (files[0].getName().endsWith(".js")) {
                                str = String.valueOf(input2.getText() + ".js");
                            } else if (files[0].getName().contains(".php")) {
                                str = String.valueOf(input2.getText() + ".php");
                            } else if (files[0].getName().contains(".xhtml")) {
                                str = String.valueOf(input2.getText() + ".xhtml");
                            } else if (files[0].getName().contains(".aspx")) {
                                str = String.valueOf(input2.getText() + ".aspx");
                            } else if (files[0].getName().contains(".cgi")) {
                                str = String.valueOf(input2.getText() + ".cgi");
                            } else if (files[0].getName().endsWith(".htm")) {
                                str = String.valueOf(input2.getText() + ".htm");
                            } else if (files[0].getName().contains(".jsp")) {
                                str = String.valueOf(input2.getText() + ".jsp");
                            } else if (files[0].getName().contains(".py")) {
                                str = String.valueOf(input2.getText() + ".py");
                            } else if (files[0].getName().contains(".cer")) {
                                str = String.valueOf(input2.getText() + ".cer");
                            } else if (files[0].getName().contains(".pl")) {
                                str = String.valueOf(input2.getText() + ".pl");
                            } else if (files[0].getName().contains(".HTML")) {
                                str = String.valueOf(input2.getText() + ".HTML");
                            } else if (files[0].getName().contains(".part")) {
                                str = String.valueOf(input2.getText() + ".part");
                            } else if (files[0].getName().contains(".rss")) {
                                str = String.valueOf(input2.getText() + ".rss");
                            }
                            if (files[0].getName().contains(".7z")) {
                                str = String.valueOf(input2.getText() + ".7z");
                            } else if (files[0].getName().contains(".pkg")) {
                                str = String.valueOf(input2.getText() + ".pkg");
                            } else if (files[0].getName().endsWith(".tar.gz")) {
                                str = String.valueOf(input2.getText() + ".tar.gz");
                            } else if (files[0].getName().endsWith(".tar")) {
                                str = String.valueOf(input2.getText() + ".tar");
                            } else if (files[0].getName().contains(".arj")) {
                                str = String.valueOf(input2.getText() + ".arj");
                            } else if (files[0].getName().contains(".rar")) {
                                str = String.valueOf(input2.getText() + ".rar");
                            } else if (files[0].getName().endsWith(".z")) {
                                str = String.valueOf(input2.getText() + ".z");
                            } else if (files[0].getName().contains(".deb")) {
                                str = String.valueOf(input2.getText() + ".deb");
                            } else if (files[0].getName().contains(".rpm")) {
                                str = String.valueOf(input2.getText() + ".rpm");
                            } else if (files[0].getName().contains(".zip")) {
                                str = String.valueOf(input2.getText() + ".zip");
                            } else if (files[0].getName().contains(".ziip")) {
                                str = String.valueOf(input2.getText() + ".ziip");
                            } else if (files[0].getName().contains(".apk")) {
                                str = String.valueOf(input2.getText() + ".apk");
                            } else if (files[0].getName().contains(".bat")) {
                                str = String.valueOf(input2.getText() + ".bat");
                            } else if (files[0].getName().contains(".wsf")) {
                                str = String.valueOf(input2.getText() + ".wsf");
                            } else if (files[0].getName().contains(".exe")) {
                                str = String.valueOf(input2.getText() + ".exe");
                            } else if (files[0].getName().contains(".cgi")) {
                                str = String.valueOf(input2.getText() + ".cgi");
                            } else if (files[0].getName().contains(".gadget")) {
                                str = String.valueOf(input2.getText() + ".gadget");
                            } else if (files[0].getName().contains(".jar")) {
                                str = String.valueOf(input2.getText() + ".jar");
                            } else if (files[0].getName().contains(".bin")) {
                                str = String.valueOf(input2.getText() + ".bin");
                            }


                            // The rename keeps the parent folder; afterwards currentPath is
                            // reloaded so the grid shows the folder as it now stands.
                            File file = new File(files[0].getPath(), "");
                            file.renameTo(new File(files[0].getParent(), str));
                            loadDirectory(currentPath);
                        }
                    });
                    cancelinrename.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            dialogR.dismiss();
                        }
                    });
                    dialogR.show();
                    return true;
                // Toggles between checking and unchecking every row.
                case R.id.selectAll:
                    Drawable icon;
                    if (Movies_Folder.this.selectAllState == 1) {
                        item.setIcon(ContextCompat.getDrawable(Movies_Folder.this, R.drawable.selectall));
                        Movies_Folder.this.selectedPaths = "";
                        // Each setItemChecked call fires onItemCheckedStateChanged, which rebuilds
                        // selectedPaths and sets selectAllState to 1; that is why the state is set
                        // to 0 only after the loop.
                        for (int i = 0; i < Movies_Folder.this.fileGrid.getAdapter().getCount(); i++) {
                            Movies_Folder.this.fileGrid.setItemChecked(i, true);
                        }
                        Movies_Folder.this.selectAllState = 0;
                        icon = ContextCompat.getDrawable(Movies_Folder.this, R.drawable.deselect);
                    } else if (Movies_Folder.this.selectAllState == 0) {
                        item.setIcon(ContextCompat.getDrawable(Movies_Folder.this, R.drawable.deselect));
                        // Unchecking every row also empties selectedPaths through the same
                        // callback.
                        for (int i = 0; i < Movies_Folder.this.fileGrid.getAdapter().getCount(); i++) {
                            Movies_Folder.this.fileGrid.setItemChecked(i, false);
                        }
                        Movies_Folder.this.selectAllState = 1;
                        icon = ContextCompat.getDrawable(Movies_Folder.this, R.drawable.selectall);
                    } else {
                        return true;
                    }
                    item.setIcon(icon);
                    return true;
                // Shows the name, kind, path, size and modification date of the first selected
                // entry. Size uses whole-number division: 5,000,000 bytes gives 4,882 Kb, which is
                // 1,024 or more, and so shows as "4 Mb".
                case R.id.properties:
                    String sizeLabel = "";
                    long len = Movies_Folder.computeSize(files[0]) / 1024;
                    if (len >= 1024) {
                        sizeLabel = (len / 1024) + " Mb";
                    } else {
                        sizeLabel = len + " Kb";

                    }
                    Date lastModDate = new Date(files[0].lastModified());
                    // The date uses the default locale's date-only format, without the time.
                    DateFormat formatter = SimpleDateFormat.getDateInstance();
                    String text = formatter.format(lastModDate);

                    // The dialog is a local variable captured by the two button listeners, which
                    // only close it.
                    Dialog dialog = new Dialog(Movies_Folder.this);
                    dialog.setContentView(R.layout.custom_properties);
                    TextView textview = dialog.findViewById(R.id.nameinproperties);
                    textview.setText(files[0].getName().toString());
                    TextView tv2 = dialog.findViewById(R.id.typeinproperties);
                    if (files[0].isDirectory()) {
                        tv2.setText("Directory");
                    } else {
                        tv2.setText("File");
                    }
                    tv2 = dialog.findViewById(R.id.locationinproperties);
                    tv2.setText(files[0].getPath().toString());
                    TextView textView = dialog.findViewById(R.id.sizeinproperties);
                    textView.setText(sizeLabel);
                    tv2 = dialog.findViewById(R.id.dateinproperties);
                    tv2.setText(text);
                    Button ok = dialog.findViewById(R.id.okinproperties);
                    Button cancel = dialog.findViewById(R.id.cancelinproperties);
                    ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return true;
                default:
                    return true;
            }
        }

        /**
         * 8 is View.GONE; the bar comes back when the next action mode is created.
         */
        public void onDestroyActionMode(ActionMode mode) {
            Movies_Folder.this.bottomBar.setVisibility(8);
        }
    }

    /**
     * Inflates the main menu and makes its menu item visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        if (menu != null) {
            menu.findItem(R.id.menu).setVisible(true);
        }
        return true;
    }

    /**
     * Cancels the loading dialog if the activity is destroyed before StartupLoadTask finishes.
     */
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Handles the overflow actions. The folder shown when the menu was opened is read from the
     * path label and captured for the dialogs below.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        final String path=(String) pathView.getText();
        switch (item.getItemId()) {
            // Creates a folder with the typed name under the shown path.
            case R.id.newf:
                final Dialog dialogF= new Dialog(Movies_Folder.this);
                dialogF.setContentView(R.layout.new_folder_dialog);
                dialogF.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout yesinnewfolder= dialogF.findViewById(R.id.yesinnewfolder);
                RelativeLayout cancelinnewfolder= dialogF.findViewById(R.id.cancelinnewfolder);
                adContainer= dialogF.findViewById(R.id.adplaceholdernew);
                final EditText nameinnewfolder=dialogF.findViewById(R.id.nameinnewfolder);
                yesinnewfolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogF.dismiss();

                        String folderName= String.valueOf(nameinnewfolder.getText());
                       // Doubled separators do no harm because java.io.File normalizes them:
                       // "<root>/Movies/" followed by "/" twice and "Clips" becomes
                       // "<root>/Movies/Clips".
                       File file= new File(path+ File.separator+"/"+folderName);
                        // mkdirs also creates any missing parent folders; the toast and the reload
                        // follow whether or not it succeeded.
                        file.mkdirs();
                        Toast.makeText(Movies_Folder.this, "newfolder", Toast.LENGTH_SHORT).show();
                        loadDirectory(path);;
                    }
                });
                cancelinnewfolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogF.dismiss();
                    }
                });
                dialogF.show();
                return true;
                // Pastes the clipboard's file list into the folder on screen, moving or copying
                // according to the mode token.
                case R.id.pasting:
                    RelativeLayout yesinpaste;
                    final AlertDialog.Builder alertDialogAddForPaste = new AlertDialog.Builder(Movies_Folder.this);
                    View addPasteDialogView = getLayoutInflater().inflate(R.layout.pasting_dialog, null);
                    alertDialogAddForPaste.setView(addPasteDialogView);
                    final AlertDialog aDP = alertDialogAddForPaste.create();
                    aDP.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    aDP.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                      yesinpaste = addPasteDialogView.findViewById(R.id.yesinpaste);
                    RelativeLayout cancelinpaste = addPasteDialogView.findViewById(R.id.cancelinpaste);
                    adContainer = addPasteDialogView.findViewById(R.id.fl_adplaceholder);
                    yesinpaste.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                aDP.dismiss();
                                ClipboardManager pasteLoc = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);

                              // With an empty clipboard, only the toast appears. The loop below
                              // then runs on whatever clipPaths already holds, and if clipPaths
                              // was never set, the resulting NullPointerException is caught by the
                              // outer catch.
                              if(pasteLoc.getPrimaryClip() == null) {
                                  Toast.makeText(getApplicationContext(), "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();
                              }if(pasteLoc.getPrimaryClip() != null) {
                                // Clip text is "<mode>>path>path...", mode "1" copies and "2" moves.
                                String string = String.valueOf(pasteLoc.getPrimaryClip().getItemAt(0).getText());
                                // split drops trailing empty strings, so "1>/m/a.mp4>/m/b.mp4>"
                                // gives ["1", "/m/a.mp4", "/m/b.mp4"]: mode "1" and two paths.
                                String[] splitClip = string.split("\\>");
                                pasteMode = splitClip[0];
                                clipPaths = new String[splitClip.length - 1];
                                sourcePaths = new String[splitClip.length - 1];

                                for (int j = 1; j < splitClip.length; j++) {

                                    clipPaths[j - 1] = splitClip[j];

                                }
                            }for (int i = 0; i < clipPaths.length; i++) {
                                sourcePaths[i] = clipPaths[i];

                                File FROM = new File(sourcePaths[i]);
                                File source = new File(sourcePaths[i] + "");
                                // The destination keeps the source's name inside the shown folder.
                                File TO = new File(pathView.getText() + File.separator + FROM.getName());
                                try {
                                    if (pasteMode.equals("2")) {
                                        // A move is a plain renameTo, which works only within one
                                        // file system. It is skipped when source and target are
                                        // the same path, and a failure shows the "pasting failed"
                                        // toast.
                                        if (!source.equals(TO) && source.renameTo(TO)) {
                                            Toast.makeText(getApplicationContext(), "File Pasted Here: " + FROM.getName(), Toast.LENGTH_SHORT).show();
                                            deleteFile(Movies_Folder.this, String.valueOf(source));
                                            // The scan broadcast asks the media scanner to refresh
                                            // its entry for the old path.
                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(source)))));

                                        } else {
                                            Toast.makeText(getApplicationContext(), "pasting failed " + FROM.getName(), Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                    else if (pasteMode.equals("1")) {
                                        // Mode "1" copies the file or the whole folder tree with
                                        // copyRecursive; any other mode token copies nothing.
                                        copyRecursive(source, TO);

                                    }

                                } catch (IOException | NullPointerException ex) {
                                    ex.printStackTrace();
                                }
                                // The label is cleared and then restored by loadDirectory with the
                                // captured path; this reload runs once for each pasted item.
                                pathView.setText("");
                                Movies_Folder.this.loadDirectory(path);
                            }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                    });
                    cancelinpaste.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            aDP.dismiss();
                        }
                    });
                    aDP.show();
                    return true;

            case R.id.aboutapp:
                AlertDialog.Builder alertDialogShowAbout = new AlertDialog.Builder(this);
                View aboutDialogView = getLayoutInflater().inflate(R.layout.abouts, null);
                alertDialogShowAbout.setView(aboutDialogView);
                RelativeLayout dismissAbout = aboutDialogView.findViewById(R.id.cancle);
                TextView tv2 = aboutDialogView.findViewById(R.id.about);
                tv2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                final AlertDialog aboutDialog = alertDialogShowAbout.create();
                dismissAbout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutDialog.dismiss();
                    }
                });
                aboutDialog.show();
                return true;

            case R.id.setting:
                // Opens the system Settings screen.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                return true;
            case R.id.ratings:
                // Hands a fixed web address to whichever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free")));
                return  true;
            case R.id.close:
                // Leaves the app through ExitActivity.exitApplication, using the application
                // context.
                ExitActivity.exitApplication(getApplicationContext());
                return true;
        }
        // Items not matched above are still reported as handled.
        return true;
    }


    /**
     * Copies a file, or a folder with everything under it, from src to dst. Folders are created as
     * needed and their children are copied one by one; files are streamed through a 1,024-byte
     * buffer, and any IOException is passed to the caller.
     */
    public void copyRecursive(File src, File dst) throws IOException {
        if (src.equals(dst)) {
            return; // pasted into its own folder: opening the target for writing would empty it
        }
        if (src.isDirectory()) {
            if (!dst.exists()) {
                // Creating only this one level is enough, because the recursion reaches each child
                // after its parent folder exists.
                dst.mkdir();
            }
            // list returns null for a folder that cannot be read, and the resulting
            // NullPointerException reaches the paste handler's catch.
            for (String child : src.list()) {
                copyRecursive(new File(src, child), new File(dst, child));
            }
        } else {
            // try-with-resources closes both streams even when a read or write throws; opening dst
            // truncates any existing file of that name.
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the file and otherwise the number of bytes read,
                // and only that many bytes are written, so the last partial buffer is copied
                // exactly.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }

    }

}
