/*
 * Lists the archive files found under external storage in a grid and lets the user open, copy,
 * cut, share, delete, rename and inspect them. Once read permission is held, loadArchives runs on
 * the AppExecutors executor. There findArchives walks the tree recursively and fills the static
 * zipFiles list, and then updateAdapter is posted to show that list through FileAdapter. Grid
 * positions index straight into zipFiles, so the scan has to finish before the adapter is built.
 * In multi-select mode, MultiChoiceListener keeps the checked paths in the static
 * selectedPathString, which the bottom bar and the action menu split back into File objects.
 * Delete and rename both end by restarting this activity, which scans again.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import interstitial.InterstitialAdManager;
import base.BaseActivity;
import navigation.BottomNavHelper;
import theme.ThemeHelper;

/**
 * Keeps the scan results and the selection state in fields shared by the scan thread, the grid
 * adapter and the inner selection listener. zipFiles and selectedPathString are static, so they
 * outlive one instance. A restarted instance starts from their old values until it rebuilds them.
 */
public class Zip_Activity extends BaseActivity {

    /**
     * Set to true once read permission is known to be held, either at startup or in the grant
     * callback.
     */
    boolean storageGranted;

    /**
     * Start of the archive scan. onCreate sets it to the external storage root before the
     * permission check can start a scan.
     */
    File rootDir;

    /**
     * Scan results, shared across threads: findArchives fills it on the executor and the adapter
     * reads it in the posted callback. Grid positions are indices into this list, which openFileAt
     * and the selection listener rely on.
     */
    public static ArrayList<File> zipFiles = new ArrayList<>();
    /**
     * Started by launchPendingIntent, the callback handed to the ad manager, when it is not null.
     */
    Intent launchIntent;

    /**
     * Request code for the storage permission request. onRequestPermissionsResult acts only on
     * results that carry this value.
     */
    public static int permissionRequestCode = 1;
    GridView fileGrid;
    FileAdapter fileAdapter;
    /**
     * 1 means the next Select All checks every item, and 0 means it clears them all.
     */
    int selectAllToggle = 1;
    /**
     * Paths that onActionItemClicked splits out of selectedPathString.
     */
    String[] selectedPathArray;
    InterstitialAdManager adManager;
    ProgressBar progressBar;

    /**
     * Files named by the current selection, rebuilt on every bottom-bar tap. onActionItemClicked
     * uses its own local array of the same name instead.
     */
    File[] selectedFiles = {};
    /**
     * Checked paths joined with a '>' after each one, e.g. "/s/a.zip>/s/b.rar>". Splitting on '>'
     * drops the trailing empty piece and gives two paths. An empty string splits into a single
     * empty path.
     */
    public static String selectedPathString = "";

    LinearLayout bottomBar;
    Toolbar toolbar;


        /**
         * Drawables for the grid icons picked in FileAdapter.getView. Several share a drawable:
         * the default and generic icons are both the document icon, and the zip and archive icons
         * are both the zip file image.
         */
        int defaultIconRes = R.drawable.ic_document_icon;
        int genericIconRes = R.drawable.ic_document_icon;
        int powerpointIconRes = R.drawable.powerpoint;
        int excelIconRes = R.drawable.excelfile;
        int javaIconRes = R.drawable.java;
        int webIconRes = R.drawable.browser1;
        int wordIconRes = R.drawable.wordfile;
        int zipIconRes = R.drawable.zipfile;
        int archiveIconRes = R.drawable.zipfile;
        int pdfIconRes = R.drawable.pdf;

    /**
     * Without permission, a request is made; if the system says a rationale should be shown, it
     * is shown first. With permission, the scan runs on the executor and the grid is filled
     * afterwards.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            // The result arrives in onRequestPermissionsResult with permissionRequestCode. No scan
            // starts on this branch, so the grid stays empty until that callback runs.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {

            // Permission is already held, so the scan can start right away.
            storageGranted = true;

            // scan storage off the main thread
            AppExecutors.Companion.getExecutor().execute(() -> loadArchives());
        }
    }

    /**
     * Adds up file lengths recursively: a plain file returns its own length and a directory
     * returns the sum over its children. For example, a folder holding a 1000-byte file and a
     * subfolder with a 2000-byte file gives 3000. The properties dialog uses it on the first
     * selected item.
     */
    public static long calculateSize(File file){
        long size = 0;
        if(file.isDirectory()){
            for (File f: file.listFiles()) {
                size+= calculateSize(f);
            }
        }else{
            size = file.length();
        }
        return size;
    }

    /**
     * Runs after a finished scan: it hides the progress bar and binds a fresh FileAdapter over
     * zipFiles, so the grid shows the list as it stands at that moment.
     */
    private void updateAdapter(){
        progressBar.setVisibility(View.GONE);

        // The new adapter wraps zipFiles itself rather than a snapshot, so row count and contents
        // follow that list.
        fileAdapter = new FileAdapter(getApplicationContext(), zipFiles);
        fileGrid.setAdapter(fileAdapter);


    }

    /**
     * Clearing first keeps a rescan from holding stale entries, and it gives the name check in
     * findArchives an empty list to compare against. The adapter is built only in the posted
     * callback, after findArchives has returned.
     */
    private void loadArchives() {
        zipFiles.clear();
        findArchives(rootDir);
        // Posting hands updateAdapter to the AppExecutors handler, so the view work runs there
        // rather than on the executor thread that did the scan.
        AppExecutors.Companion.getHandler().post(()-> updateAdapter());
    }

    /**
     * Starts launchIntent when one is set; the flag plays no part.
     */
    private void launchPendingIntent(String flag){
        if(launchIntent != null) startActivity(launchIntent);
    }

    private void openFileAt(AdapterView<?> parent, View view, int position, long id){

        try {
            // The position indexes zipFiles directly. This holds because the adapter shows that
            // same list in the same order.
            File file = new File(String.valueOf(zipFiles.get(position)));
            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            if (type == null) type = "*/*";

            // The authority string has to match the FileProvider declared for the app; otherwise
            // getUriForFile throws and the catch below swallows the error.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(),"com.velvatra.fileexplorer.free",file);
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setDataAndType(uri, type);
            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the file at the given path and, on success, removes its MediaStore row through
     * removeFromMediaStore. The path appears in a toast before the attempt and again after a
     * successful delete. A missing file or a failed delete leaves MediaStore untouched.
     */
    public void deleteFile(Context context, String selectedPathString) {
        // The path is made absolute first, so a relative path resolves against the process working
        // directory.
        String absolutePath = new File(selectedPathString).getAbsolutePath();
        File file = new File(absolutePath);
        Toast.makeText(context, "" + selectedPathString,
                Toast.LENGTH_SHORT).show();
        if (file.exists()) {
            if (file.delete()) {

                ContentResolver contentResolver = context.getContentResolver();
                Toast.makeText(context, "" + selectedPathString,
                        Toast.LENGTH_SHORT).show();
                removeFromMediaStore(contentResolver, file);
            }
        }
    }

    /**
     * Deletes MediaStore Files rows whose DATA path column equals the file's canonical path. If no
     * row matched and the absolute path differs, as with a path reached through a symbolic link,
     * the delete is retried with the absolute path. When the canonical path can't be resolved, the
     * absolute path is used for the first try, and no retry follows.
     */
    public void removeFromMediaStore(ContentResolver contentResolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The Files table of the "external" volume holds media and non-media rows alike, so one
        // delete reaches the entry whatever its media type.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Audio.Media.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Audio.Media.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Walks directories depth-first and appends files whose names end with .7z, .rar, .tar.gz, .z
     * or .zip to the shared zipFiles list, which it also returns. Matching is case-sensitive, so
     * "A.ZIP" is skipped. A directory whose listFiles returns null or an empty array is passed
     * over.
     */
    public ArrayList<File> findArchives(File rootDir) {
        File[] listFile = rootDir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    findArchives(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".7z") || listFile[i].getName().endsWith(".rar") || listFile[i].getName().endsWith(".tar.gz") || listFile[i].getName().endsWith(".z") || listFile[i].getName().endsWith(".zip")
                            || listFile[i].getName().endsWith(".7z") || listFile[i].getName().endsWith(".rar")) {
                        // Duplicates are judged by name alone. If "/a/x.zip" is listed first,
                        // "/b/x.zip" is left out, so which copy appears depends on the walk order.
                        // Each match compares against the whole list, so the cost grows with the
                        // number of archives found.
                        boolean add = false;
                        for (int j = 0; j < zipFiles.size(); j++) {
                            if (zipFiles.get(j).getName().equals(listFile[i].getName())) {
                                add = true;
                            }
                        }
                        if (!add) {
                            zipFiles.add(listFile[i]);
                        }
                    }
                }
            }
        }
        // Logs the whole list at error level on every call, including each recursive one.
        Log.e("ttt ", " docs size" + zipFiles);
        return zipFiles;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty results array counts as a denial, as does a first result other than
            // granted.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                storageGranted = true;
                // As on the first launch, the scan runs on the executor and then fills the grid.
                // The request code checked above must match the one passed in
                // requestStoragePermission.
                AppExecutors.Companion.getExecutor().execute(() -> loadArchives());
            } else {

                // On denial the progress bar is hidden and nothing is scanned, so the grid stays
                // empty.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme mode 1 picks the light theme with the light layout, and any other value picks the
        // dark pair. setTheme comes before setContentView so the inflated views take the chosen
        // theme.
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1)
        {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.doc_activity);
        }
        else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.doc_activity_dark);
        }

        // The support action bar is hidden. The layout's own toolbar and the action mode bar take
        // its place.
        getSupportActionBar().hide();

        progressBar = findViewById(R.id.progress);

        // The ad manager is handed launchPendingIntent as its callback.
        adManager = new InterstitialAdManager(getApplicationContext(),this, flag -> launchPendingIntent(flag));
        initBaseActivity();


        fileGrid = findViewById(R.id.files_names);
        // The scan root has to be set before requestStoragePermission, because that call may start
        // the scan at once.
        rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        // The posted grid update needs progressBar and fileGrid, which are assigned above.
        // bottomBar and toolbar are found after this call, but they are first used only once an
        // action mode starts.
        requestStoragePermission();
        // Modal multiple choice makes a long press start an action mode handled by
        // MultiChoiceListener, while a plain tap goes to the item click listener below.
        fileGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        fileGrid.setMultiChoiceModeListener(new MultiChoiceListener());


        //bottom and top control bar
        bottomBar = findViewById(R.id.bottomBar);
        toolbar = findViewById(R.id.top_wa);
        // Outside selection the top toolbar shows and the bottom action bar is hidden.
        // onCreateActionMode and onDestroyActionMode swap the two.
        bottomBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);

        fileGrid.setOnItemClickListener((parent, view, position, id) -> openFileAt(parent, view, position, id));


    }

    /**
     * Drives multi-select. It tracks checked paths in selectedPathString, swaps the toolbar for
     * the bottom action bar, and handles both the bottom-bar actions and the top action-mode menu.
     * Each of these reads zipFiles by grid position.
     */
    private class MultiChoiceListener implements GridView.MultiChoiceModeListener {

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // Rebuilds selectedPathString from scratch on every change by walking all positions, so
        // the string lists paths in grid order whatever order the items were checked in.
        int count = fileGrid.getCount();
        SparseBooleanArray checkedItems = fileGrid.getCheckedItemPositions();

        selectedPathString = "";

        for (int k = 0; k < count; k++) {
            if (checkedItems.get(k)) {
                // Any checked item resets the Select All toggle, so after a manual pick the next
                // Select All checks everything.
                selectAllToggle =1;


                // Each checked path is followed by '>', which leaves a trailing separator that the
                // later split drops.
                selectedPathString += zipFiles.get(k)+ ">";

            }
        }

        int selectedCount = fileGrid.getCheckedItemCount();

        // Zero or one checked items both end as "one item Selected", since the second call in the
        // zero case overwrites the first. More items show the count over the total, e.g. 3 checked
        // of 10 gives "3 / 10".
        switch (selectedCount) {
            case 0:
                mode.setSubtitle("Selected");
                mode.setSubtitle("one item Selected");
                break;
            case 1:
                mode.setSubtitle("one item Selected");
                break;
            default:
                mode.setSubtitle(selectedCount + " / " + fileGrid.getAdapter().getCount());
                break;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The top menu is chosen by theme mode, as in onCreate. Returning true at the end lets the
        // mode start.
        if(ThemeHelper.getThemeMode(getApplicationContext()) == 1) getMenuInflater().inflate(R.menu.topmenu1,menu);
        else getMenuInflater().inflate(R.menu.topmenu1_dark,menu);
        mode.setTitle("Select Items");

        // While selecting, the bottom action bar replaces the top toolbar until
        // onDestroyActionMode swaps them back.
        bottomBar.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);

        final BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);

        BottomNavHelper.disableShiftMode(bottomNavigationView);

        Menu bottomnavmenu;
        bottomnavmenu = bottomNavigationView.getMenu();

        // The listener is set anew each time an action mode starts and replaces the one from the
        // previous mode.
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {


                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // The checked paths are split when a bottom-bar item is tapped, so they
                        // reflect the selection at that moment. paths and selectedFiles hold the
                        // same entries in the same order.
                        final String[] paths = selectedPathString.split("\\>");
                        selectedFiles = new File[paths.length];

                        for (int k = 0; k < paths.length; k++) {

                            selectedFiles[k] = new File(paths[k]);

                        }

                        switch (item.getItemId())
                        {
                            case R.id.copy:

                                final String copyPlaceHolder = "demostudio";

                                ClipboardManager clipcopy = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                // The clip text is the selection behind an operation tag, "1" for
                                // copy and "2" for cut, joined by the same '>', e.g.
                                // "1>/s/a.zip>/s/b.rar>". After copying, the app opens
                                // Externel_Store_Activity, while cut stays on this screen.
                                ClipData clipcop = ClipData.newPlainText(copyPlaceHolder,"1" + ">" + selectedPathString);
                                clipcopy.setPrimaryClip(clipcop);

                                Toast.makeText(Zip_Activity.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Zip_Activity.this, Externel_Store_Activity.class));
                                break;

                            case R.id.cut:
                                final String movePlaceHolder = "Velna";

                                ClipboardManager clipmov = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                ClipData clipmove = ClipData.newPlainText(movePlaceHolder,"2" + ">" + selectedPathString);
                                clipmov.setPrimaryClip(clipmove);

                                Toast.makeText(getApplicationContext(),"Marked for movement",Toast.LENGTH_SHORT).show();

                                break;

                            case R.id.delete:

                                // Deletion waits for the yes button of a custom dialog; the cancel
                                // button only dismisses it.
                                final AlertDialog.Builder deletelogind = new AlertDialog.Builder(Zip_Activity.this);
                                final LayoutInflater linflaterd = getLayoutInflater();
                                @SuppressLint("InflateParams") View retdd = linflaterd.inflate(R.layout.delete_item_dialog, null );

                                deletelogind.setView(retdd);
                                final AlertDialog dialogd = deletelogind.create();
                                // The dialog window gets the DialogAnimation style and a fully
                                // transparent background, so only the inflated layout's own
                                // drawing shows.
                                dialogd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                dialogd.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

                                final RelativeLayout yeslayout_indelete = retdd.findViewById(R.id.yesindelete);
                                final RelativeLayout cancellayout_indelete = retdd.findViewById(R.id.cancelindelete);


                                yeslayout_indelete.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {


                                        dialogd.dismiss();
                                        Random ran = new Random();

                                        // Each path is deleted with File.delete and gets its own
                                        // success or error toast, and a failure does not stop the
                                        // loop.
                                        for (String path : paths){

                                            File file = new File(path);
                                            Uri uri = Uri.parse(file+"");
                                            File exactUri = new File(String.valueOf(file));

                                            if (exactUri.delete()){
                                                Toast.makeText(Zip_Activity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            } else Toast.makeText(Zip_Activity.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();

                                        }
                                        // The list is not edited in place. The action mode is
                                        // ended before the activity itself closes.
                                        startActivity(new Intent(Zip_Activity.this,Zip_Activity.class));
                                        mode.finish();
                                        // the restarted screen scans again, so this one closes
                                        finish();
                                    }
                                });

                                cancellayout_indelete.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialogd.dismiss();
                                    }
                                });

                                dialogd.show();

                                break;

                            case R.id.share:

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                intent.setType("*/*");
                                ArrayList<Uri> files = new ArrayList<>();

                                for(String path : paths) {
                                    File file = new File(path);
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(),"com.velvatra.fileexplorer.free",file);
                                    files.add(uri);
                                }
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The URI list goes into EXTRA_STREAM, the extra that
                                // ACTION_SEND_MULTIPLE reads for several items.
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                startActivity(intent);
                                break;

                            default:
                                // An unknown item returns false at once and leaves the action mode
                                // open. The handled items fall through to mode.finish below.
                                return false;
                        }
                        mode.finish();
                        // Returning false after finishing means the navigation view does not mark
                        // the tapped bottom item as selected.
                        return false;
                    }
                }
        );

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        return true;
    }

    /**
     * Handles the top action-mode menu. The selection is split into a local selectedFiles array
     * that shadows the field of the same name. Properties, open and rename use only its first
     * entry, which is the first checked item in grid order. The final return true reports every
     * item as handled, unknown ones included.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        Dialog dialog;

        selectedPathArray = selectedPathString.split("\\>");
        File[] selectedFiles = new File[selectedPathArray.length];

        for (int k = 0; k < selectedPathArray.length; k++) {
            selectedFiles[k] = new File(selectedPathArray[k]);
        }

        switch (item.getItemId()) {
            case R.id.selectAll:

                // selectAllToggle becomes 0 only after the loop, because each check inside the
                // loop passes through onItemCheckedStateChanged, and that sets it back to 1.
                if (selectAllToggle == 1) {
                    item.setIcon(ContextCompat.getDrawable(Zip_Activity.this, R.drawable.ic_checked));
                    selectedPathString = "";
                    for (int k = 0; k < fileGrid.getAdapter().getCount(); k++) {

                        // onItemCheckedStateChanged rebuilds selectedPathString from the
                        // checked positions.
                        fileGrid.setItemChecked(k, true);


                    }

                    item.setIcon(ContextCompat.getDrawable(Zip_Activity.this, R.drawable.ic_checked));
                    selectAllToggle = 0;
                } else if (selectAllToggle == 0) {
                    item.setIcon(ContextCompat.getDrawable(Zip_Activity.this, R.drawable.ic_unchecked));
                    // Unchecking every position clears the selection, and each uncheck rebuilds
                    // the path string from the positions still checked.
                    for (int k = 0; k < fileGrid.getAdapter().getCount(); k++) {

                        fileGrid.setItemChecked(k, false);

                    }
                    selectAllToggle = 1;
                    item.setIcon(ContextCompat.getDrawable(Zip_Activity.this, R.drawable.ic_unchecked));
                }

                return true;

            case R.id.properties :

                // Size is shown in whole kilobytes, or in whole megabytes from 1024 KB up, both by
                // integer division. For example, 500,000 bytes gives 488 Kb, and 3,500,000 bytes
                // gives 3417 KB and then 3 Mb.
                long size = calculateSize(selectedFiles[0])/1024;
                String sizeLabel;

                if (size >= 1024) sizeLabel = (size/1024) + " Mb";
                else sizeLabel = size+" Kb";

                // The date is the last-modified time in the default locale's date format. A file
                // whose time can't be read gives 0, the start of the epoch.
                Date lastModDate = new Date(selectedFiles[0].lastModified());

                final String dmod = DateFormat.getDateInstance().format(lastModDate);

                // The properties dialog shows the first selected item's name, type, path, size and
                // date. OK and Cancel both just dismiss it.
                dialog = new Dialog(Zip_Activity.this);
                dialog.setContentView(R.layout.custom_properties);

                TextView nametextdate = dialog.findViewById(R.id.nameinproperties);
                nametextdate.setText(selectedFiles[0].getName().toString());

                TextView typetextdate = dialog.findViewById(R.id.typeinproperties);
                // Type is either Directory or File. The size line treats both kinds alike, with
                // calculateSize summing a folder's contents.
                final String type= selectedFiles[0].isDirectory() ? "Directory" : "File";
                typetextdate.setText(type);

                TextView locationtextdate = dialog.findViewById(R.id.locationinproperties);
                locationtextdate.setText(selectedFiles[0].getPath().toString());

                TextView sizetextdate = dialog.findViewById(R.id.sizeinproperties);
                sizetextdate.setText(sizeLabel);

                TextView datetextdate = dialog.findViewById(R.id.dateinproperties);
                datetextdate.setText(dmod);

                Button okdate =  dialog.findViewById(R.id.okinproperties);
                Button canceldate =  dialog.findViewById(R.id.cancelinproperties);

                okdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                canceldate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                return true;

            case R.id.open:

                // With every item checked, Open only shows a toast; otherwise it acts on the first
                // selected item. A readable directory does nothing, an unreadable one gets an
                // alert, and a file opens the same way openFileAt does it.
                if (fileGrid.getAdapter().getCount() == fileGrid.getCheckedItemCount()) {
                    Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();

                } else {
                    if (selectedFiles[0].isDirectory()) {
                        if (selectedFiles[0].canRead()) {

                        }

                        else {

                            // An unreadable folder gets an alert naming it in brackets, with an OK
                            // button that only closes the alert.
                            new AlertDialog.Builder(Zip_Activity.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + selectedFiles[0].getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();



                        }
                    }

                    else {

                        String ext = selectedFiles[0].getName().substring(selectedFiles[0].getName().lastIndexOf(".") + 1);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        //Getting mimetype to open file according to it
                        if (mimeType == null) mimeType = "*/*";

                        Uri uri = FileProvider.getUriForFile(getApplicationContext(),"com.velvatra.fileexplorer.free",selectedFiles[0]);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(uri, mimeType);
                        intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent1);

                    }
                }

                break;


            case R.id.renamefile:

                // Renaming goes through a custom dialog. The new name is built only when the yes
                // button is tapped.
                final AlertDialog.Builder logind = new AlertDialog.Builder(Zip_Activity.this);
                final LayoutInflater linflaterd = getLayoutInflater();
                @SuppressLint("InflateParams") View retdd = linflaterd.inflate(R.layout.renaming_dialog, null);

                logind.setView(retdd);

                final AlertDialog dialogd = logind.create();
                dialogd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialogd.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

                final RelativeLayout yeslayout_inrename = retdd.findViewById(R.id.yesinrename);
                final RelativeLayout cancellayout_inrename = retdd.findViewById(R.id.cancelinrename);

                final EditText ename = retdd.findViewById(R.id.nameinrename);


                // Only a hint is set, so the field starts empty. With nothing typed, the new name
                // is the suffix alone, e.g. ".zip" for an archive ending in .zip.
                ename.setHint(selectedFiles[0].getName());


                yeslayout_inrename.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogd.dismiss();

                        String tv_name = ename.getText() + util.Utils.extensionOf(selectedFiles[0]);

                        // The suffix comes from the old name and the typed text becomes the base
                        // name, e.g. old "q3.pdf" and typed "report" give "report.pdf". The groups
                        // below are separate if-chains, so when a name matches in several groups,
                        // the last matching group sets the suffix. Within one group the first
                        // match wins; a name that matches no group keeps its own suffix.
                        if(selectedFiles[0].getName().contains(".png")){
                            //extension rename
                            tv_name = ename.getText() + ".png";
                        } else if(selectedFiles[0].getName().contains(".ai")){
                            //extension rename
                            tv_name = ename.getText() + ".ai";
                        } else if(selectedFiles[0].getName().contains(".bmp")){
                            //extension rename
                            tv_name = ename.getText() + ".bmp";
                        } else if(selectedFiles[0].getName().contains(".gif")){
                            //extension rename
                            tv_name = ename.getText() + ".gif";
                        } else if(selectedFiles[0].getName().contains(".ico")){
                            //extension rename
                            tv_name = ename.getText() + ".ico";
                        } else if(selectedFiles[0].getName().contains(".jpeg")){
                            //extension rename
                            tv_name = ename.getText() + ".jpeg";
                        } else if(selectedFiles[0].getName().contains(".jpg")){
                            //extension rename
                            tv_name = ename.getText() + ".jpg";
                        } else if(selectedFiles[0].getName().endsWith(".ps")){
                            //extension rename
                            tv_name = ename.getText() + ".ps";
                        } else if(selectedFiles[0].getName().contains(".psd")){
                            //extension rename
                            tv_name = ename.getText() + ".psd";
                        } else if(selectedFiles[0].getName().contains(".svg")){
                            //extension rename
                            tv_name = ename.getText() + ".svg";
                        } else if(selectedFiles[0].getName().endsWith(".tif")){
                            //extension rename
                            tv_name = ename.getText() + ".tif";
                        } else if(selectedFiles[0].getName().contains(".tiff")){
                            //extension rename
                            tv_name = ename.getText() + ".tiff";
                        } else if(selectedFiles[0].getName().contains(".JPG")){
                            //extension rename
                            tv_name = ename.getText() + ".JPG";
                        }

                        //video rename

                        if(selectedFiles[0].getName().contains(".mp4")){
                            //extension rename
                            tv_name = ename.getText() + ".mp4";
                        } else if (selectedFiles[0].getName().contains(".3g2")){
                            //extension rename
                            tv_name = ename.getText() + ".3g2";
                        } else if((selectedFiles[0].getName().contains(".3gp"))){
                            //extension rename
                            tv_name = ename.getText() + ".3gp";
                        } else if((selectedFiles[0].getName().contains(".avi"))){
                            //extension rename
                            tv_name = ename.getText() + ".avi";
                        } else if((selectedFiles[0].getName().contains(".flv"))){
                            //extension rename
                            tv_name = ename.getText() + ".flv";
                        } else if((selectedFiles[0].getName().contains(".h264"))){
                            //extension rename
                            tv_name = ename.getText() + ".h264";
                        } else if((selectedFiles[0].getName().contains(".m4v"))){
                            //extension rename
                            tv_name = ename.getText() + ".m4v";
                        } else if((selectedFiles[0].getName().contains(".mkv"))){
                            //extension rename
                            tv_name = ename.getText() + ".mkv";
                        } else if((selectedFiles[0].getName().contains(".mov"))){
                            //extension rename
                            tv_name = ename.getText() + ".mov";
                        } else if((selectedFiles[0].getName().contains(".mpg"))){
                            //extension rename
                            tv_name = ename.getText() + ".mpg";
                        } else if((selectedFiles[0].getName().contains(".mpeg"))){
                            //extension rename
                            tv_name = ename.getText() + ".mpeg";
                        } else if((selectedFiles[0].getName().contains(".rm"))){
                            //extension rename
                            tv_name = ename.getText() + ".rm";
                        } else if (selectedFiles[0].getName().contains(".swf")){
                            //extension rename
                            tv_name = ename.getText() + ".swf";
                        } else if((selectedFiles[0].getName().contains(".vob"))){
                            //extension rename
                            tv_name = ename.getText() + ".vob";
                        } else if((selectedFiles[0].getName().contains(".wmv"))){
                            //extension rename
                            tv_name = ename.getText() + ".wmv";
                        }

                        //odt rename

                        if(selectedFiles[0].getName().contains(".odt")){
                            //extension rename
                            tv_name = ename.getText() + ".odt";
                        }

                        //audio rename

                        if(selectedFiles[0].getName().contains(".mp3")){
                            //extension rename
                            tv_name = ename.getText() + ".mp3";
                        } else if(selectedFiles[0].getName().contains(".aac")){
                            //extension rename
                            tv_name = ename.getText() + ".aac";
                        } else if((selectedFiles[0].getName().contains(".m4a"))){
                            //extension rename
                            tv_name = ename.getText() + ".m4a";
                        } else if((selectedFiles[0].getName().contains(".mp3"))){
                            //extension rename
                            tv_name = ename.getText() + ".mp3";
                        } else if((selectedFiles[0].getName().contains(".aif"))){
                            //extension rename
                            tv_name = ename.getText() + ".aif";
                        } else if((selectedFiles[0].getName().contains(".cda"))){
                            //extension rename
                            tv_name = ename.getText() + ".cda";
                        } else if((selectedFiles[0].getName().endsWith(".mid"))){
                            //extension rename
                            tv_name = ename.getText() + ".mid";
                        } else if((selectedFiles[0].getName().contains(".midi"))){
                            //extension rename
                            tv_name = ename.getText() + ".midi";
                        } else if((selectedFiles[0].getName().contains(".mpa"))){
                            //extension rename
                            tv_name = ename.getText() + ".mpa";
                        } else if((selectedFiles[0].getName().contains(".ogg"))){
                            //extension rename
                            tv_name = ename.getText() + ".ogg";
                        } else if((selectedFiles[0].getName().contains(".wav"))){
                            //extension rename
                            tv_name = ename.getText() + ".wav";

                        } else if((selectedFiles[0].getName().contains(".wma"))){
                            //extension rename
                            tv_name = ename.getText() + ".wma";

                        } else if((selectedFiles[0].getName().contains(".wpl"))){
                            //extension rename
                            tv_name = ename.getText() + ".wpl";
                        }

                        // Documents group. A name containing ".odt" matches here and in the
                        // earlier lone ".odt" check, with the same result. Matching uses contains,
                        // so the suffix can come from the middle of a name: "x.pdf.old" with typed
                        // text "report" becomes "report.pdf".
                        if(selectedFiles[0].getName().contains(".odt")){
                            //extension rename
                            tv_name = ename.getText() + ".odt";
                        } else if((selectedFiles[0].getName().contains(".pdf"))){
                            //extension rename
                            tv_name = ename.getText() + ".pdf";
                        } else if((selectedFiles[0].getName().contains(".PDF"))){
                            //extension rename
                            tv_name = ename.getText() + ".PDF";
                        } else if((selectedFiles[0].getName().contains(".rtf"))){
                            //extension rename
                            tv_name = ename.getText() + ".rtf";
                        } else if((selectedFiles[0].getName().contains(".tex"))){
                            //extension rename
                            tv_name = ename.getText() + ".tex";
                        } else if((selectedFiles[0].getName().contains(".txt"))){
                            //extension rename
                            tv_name = ename.getText() + ".txt";
                        } else if((selectedFiles[0].getName().contains(".wks"))){
                            //extension rename
                            tv_name = ename.getText() + ".wks";
                        } else if((selectedFiles[0].getName().contains(".wps"))){
                            //extension rename
                            tv_name = ename.getText() + ".wps";
                        } else if((selectedFiles[0].getName().contains(".wpd"))){
                            //extension rename
                            tv_name = ename.getText() + ".wpd";
                        }

                        // Utility-file group. It runs after the documents group, so
                        // "notes.txt.bak" first gets ".txt" and then ".bak", and with typed text
                        // "report" it ends as "report.bak".
                        if(selectedFiles[0].getName().contains(".bak")){
                            //extension rename
                            tv_name = ename.getText() + ".bak";
                        } else if((selectedFiles[0].getName().contains(".cab"))){
                            //extension rename
                            tv_name = ename.getText() + ".cab";
                        } else if((selectedFiles[0].getName().contains(".cfg"))){
                            //extension rename
                            tv_name = ename.getText() + ".cfg";
                        } else if((selectedFiles[0].getName().contains(".cpl"))){
                            //extension rename
                            tv_name = ename.getText() + ".cpl";
                        } else if((selectedFiles[0].getName().contains(".cur"))){
                            //extension rename
                            tv_name = ename.getText() + ".cur";
                        } else if((selectedFiles[0].getName().contains(".dll"))){
                            //extension rename
                            tv_name = ename.getText() + ".dll";
                        } else if((selectedFiles[0].getName().contains(".dmp"))){
                            //extension rename
                            tv_name = ename.getText() + ".dmp";
                        } else if((selectedFiles[0].getName().contains(".drv"))){
                            //extension rename
                            tv_name = ename.getText() + ".drv";
                        } else if((selectedFiles[0].getName().contains(".icns"))){
                            //extension rename
                            tv_name = ename.getText() + ".icns";
                        } else if((selectedFiles[0].getName().contains(".ico"))){
                            //extension rename
                            tv_name = ename.getText() + ".ico";
                        } else if((selectedFiles[0].getName().contains(".ini"))){
                            //extension rename
                            tv_name = ename.getText() + ".ini";
                        } else if((selectedFiles[0].getName().contains(".lnk"))){
                            //extension rename
                            tv_name = ename.getText() + ".lnk";
                        } else if((selectedFiles[0].getName().contains(".msi"))){
                            //extension rename
                            tv_name = ename.getText() + ".msi";
                        } else if((selectedFiles[0].getName().contains(".sys"))){
                            //extension rename
                            tv_name = ename.getText() + ".sys";
                        } else if((selectedFiles[0].getName().contains(".tmp"))){
                            //extension rename
                            tv_name = ename.getText() + ".tmp";
                        }

                        // Spreadsheet group. ".xls" is tested with endsWith, so "a.xlsx" skips it
                        // and reaches the ".xlsx" branch, while "a.xls" stops at the first match.
                        if(selectedFiles[0].getName().contains(".ods")){
                            //extension rename
                            tv_name = ename.getText() + ".ods";
                        } else if((selectedFiles[0].getName().endsWith(".xls"))){
                            //extension rename
                            tv_name = ename.getText() + ".xls";
                        } else if((selectedFiles[0].getName().contains(".xlsx"))){
                            //extension rename
                            tv_name = ename.getText() + ".xlsx";
                        }

                        // Document and source group. "style.css" matches ".cs" here by contains
                        // and then ".css" in the next group, so it ends as ".css". ".doc" uses
                        // endsWith, so "a.docx" passes on to the ".docx" branch.
                        if(selectedFiles[0].getName().endsWith(".doc")){
                            //extension rename
                            tv_name = ename.getText() + ".doc";
                        } else if((selectedFiles[0].getName().contains(".cs"))){
                            //extension rename
                            tv_name = ename.getText() + ".cs";
                        } else if((selectedFiles[0].getName().contains(".sh"))){
                            //extension rename
                            tv_name = ename.getText() + ".sh";
                        } else if((selectedFiles[0].getName().contains(".docx"))){
                            //extension rename
                            tv_name = ename.getText() + ".docx";
                        } else if((selectedFiles[0].getName().endsWith(".h"))){
                            //extension rename
                            tv_name = ename.getText() + ".h";
                        } else if((selectedFiles[0].getName().contains(".swift"))){
                            //extension rename
                            tv_name = ename.getText() + ".swift";
                        } else if((selectedFiles[0].getName().endsWith(".c"))){
                            //extension rename
                            tv_name = ename.getText() + ".c";
                        } else if((selectedFiles[0].getName().contains(".java"))){
                            //extension rename
                            tv_name = ename.getText() + ".java";
                        } else if((selectedFiles[0].getName().contains(".vb"))){
                            //extension rename
                            tv_name = ename.getText() + ".vb";
                        } else if((selectedFiles[0].getName().contains(".key"))){
                            //extension rename
                            tv_name = ename.getText() + ".key";
                        } else if((selectedFiles[0].getName().endsWith(".ppt"))){
                            //extension rename
                            tv_name = ename.getText() + ".ppt";
                        } else if((selectedFiles[0].getName().contains(".odp"))){
                            //extension rename
                            tv_name = ename.getText() + ".odp";
                        }
                        else if((selectedFiles[0].getName().contains(".pptx"))){
                            //extension rename
                            tv_name = ename.getText() + ".pptx";
                        } else if((selectedFiles[0].getName().contains(".pps"))){
                            //extension rename
                            tv_name = ename.getText() + ".pps";
                        }

                        // Web group. ".js" and ".htm" use endsWith, so neither "a.json" nor
                        // "a.html" matches in this group; only the upper-case ".HTML" is tested by
                        // contains.
                        if(selectedFiles[0].getName().endsWith(".asp")){
                            //extension rename
                            tv_name = ename.getText() + ".asp";
                        } else if((selectedFiles[0].getName().contains(".cfm"))){
                            //extension rename
                            tv_name = ename.getText() + ".cfm";
                        } else if((selectedFiles[0].getName().contains(".css"))){
                            //extension rename
                            tv_name = ename.getText() + ".css";
                        } else if((selectedFiles[0].getName().endsWith(".js"))){
                            //extension rename
                            tv_name = ename.getText() + ".js";
                        } else if (selectedFiles[0].getName().contains(".php")){
                            //extension rename
                            tv_name = ename.getText() + ".php";
                        } else if((selectedFiles[0].getName().contains(".xhtml"))){
                            //extension rename
                            tv_name = ename.getText() + ".xhtml";
                        } else if((selectedFiles[0].getName().contains(".aspx"))){
                            //extension rename
                            tv_name = ename.getText() + ".aspx";
                        } else if((selectedFiles[0].getName().contains(".cgi"))){
                            //extension rename
                            tv_name = ename.getText() + ".cgi";
                        } else if((selectedFiles[0].getName().endsWith(".htm"))){
                            //extension rename
                            tv_name = ename.getText() + ".htm";
                        } else if((selectedFiles[0].getName().contains(".jsp"))){
                            //extension rename
                            tv_name = ename.getText() + ".jsp";
                        } else if((selectedFiles[0].getName().contains(".py"))){
                            //extension rename
                            tv_name = ename.getText() + ".py";
                        } else if((selectedFiles[0].getName().contains(".cer"))){
                            //extension rename
                            tv_name = ename.getText() + ".cer";
                        }
                        else if((selectedFiles[0].getName().contains(".pl"))){
                            //extension rename
                            tv_name = ename.getText() + ".pl";
                        } else if((selectedFiles[0].getName().contains(".HTML"))){
                            //extension rename
                            tv_name = ename.getText() + ".HTML";
                        } else if((selectedFiles[0].getName().contains(".part"))){
                            //extension rename
                            tv_name = ename.getText() + ".part";
                        } else if((selectedFiles[0].getName().contains(".rss"))){
                            //extension rename
                            tv_name = ename.getText() + ".rss";
                        }

                        // Archive and executable group. It is the last in line, so a match here
                        // decides the suffix. ".tar.gz" and ".tar" both use endsWith, so
                        // "b.tar.gz" gives "report.tar.gz" and "b.tar" gives "report.tar".
                        if(selectedFiles[0].getName().contains(".7z")){
                            //extension rename
                            tv_name = ename.getText() + ".7z";
                        } else if((selectedFiles[0].getName().contains(".pkg"))){
                            //extension rename
                            tv_name = ename.getText() + ".pkg";
                        } else if((selectedFiles[0].getName().endsWith(".tar.gz"))){
                            //extension rename
                            tv_name = ename.getText() + ".tar.gz";
                        } else if((selectedFiles[0].getName().endsWith(".tar"))){
                            //extension rename
                            tv_name = ename.getText() + ".tar";
                        } else if((selectedFiles[0].getName().contains(".arj"))){
                            //extension rename
                            tv_name = ename.getText() + ".arj";
                        } else if((selectedFiles[0].getName().contains(".rar"))){
                            //extension rename
                            tv_name = ename.getText() + ".rar";
                        } else if((selectedFiles[0].getName().endsWith(".z"))){
                            //extension rename
                            tv_name = ename.getText() + ".z";
                        } else if((selectedFiles[0].getName().contains(".deb"))){
                            //extension rename
                            tv_name = ename.getText() + ".deb";
                        } else if((selectedFiles[0].getName().contains(".rpm"))){
                            //extension rename
                            tv_name = ename.getText() + ".rpm";
                        } else if((selectedFiles[0].getName().contains(".zip"))){
                            //extension rename
                            tv_name = ename.getText() + ".zip";
                        } else if((selectedFiles[0].getName().contains(".ziip"))){
                            //extension rename
                            tv_name = ename.getText() + ".ziip";
                        }
                        else if((selectedFiles[0].getName().contains(".apk"))){
                            //extension rename
                            tv_name = ename.getText() + ".apk";
                        } else if((selectedFiles[0].getName().contains(".bat"))){
                            //extension rename
                            tv_name = ename.getText() + ".bat";
                        } else if((selectedFiles[0].getName().contains(".wsf"))){
                            //extension rename
                            tv_name = ename.getText() + ".wsf";
                        } else if((selectedFiles[0].getName().contains(".exe"))){
                            //extension rename
                            tv_name = ename.getText() + ".exe";
                        } else if((selectedFiles[0].getName().contains(".cgi"))){
                            //extension rename
                            tv_name = ename.getText() + ".cgi";
                        } else if((selectedFiles[0].getName().contains(".gadget"))){
                            //extension rename
                            tv_name = ename.getText() + ".gadget";
                        } else if((selectedFiles[0].getName().contains(".jar"))){
                            //extension rename
                            tv_name = ename.getText() + ".jar";
                        } else if((selectedFiles[0].getName().contains(".bin"))){
                            //extension rename
                            tv_name = ename.getText() + ".bin";
                        }

                        // The new file goes in the same parent directory under the built name.
                        // renameTo returns false on failure, and then nothing further happens
                        // because the dialog is already dismissed.
                        File from  = new File(selectedFiles[0].getPath(), "");
                        File to    = new File(selectedFiles[0].getParent(), tv_name);

                        if (from.renameTo(to))  {

                            // deleteFile is handed the old path and acts only if a file still
                            // exists there. Both paths are then passed to the media scanner
                            // broadcast.
                            deleteFile(Zip_Activity.this,String.valueOf(from));

                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                            // the restarted screen scans again and lists the new name
                            startActivity(new Intent(Zip_Activity.this, Zip_Activity.class));
                            finish();

                        }

                    }
                });

                cancellayout_inrename.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogd.dismiss();
                    }
                });
                dialogd.show();

                return true;
        }
        return true;
    }

    /**
     * Runs when selection ends, either through mode.finish after an action or when the user closes
     * the mode. It restores the top toolbar and hides the bottom bar.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        bottomBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
    }
}

    /**
     * Draws each archive as a name and an icon picked by suffix. The list passed in is the
     * ArrayAdapter's backing list, here zipFiles itself, so the row count follows that list.
     */
    public class FileAdapter extends ArrayAdapter<File> {

        ArrayList<File> files;
        Context context;
        private List<String> nameList = null;

        public FileAdapter(Context context, ArrayList<File> files) {
            super(context, R.layout.adapter_file_item, files);
            this.context = context;
            this.files = files;
        }

        /**
         * Every position is its own view type, and getViewTypeCount returns the list size. A
         * recycled row view is therefore offered back only to the same position, and rows are not
         * shared across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        ViewHolder holder;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated and their views cached in a ViewHolder on the tag, and
            // recycled rows reuse the cached views. holder is a field, so it refers to the row
            // handled last.
            if(convertView==null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_file_item,parent,false);
                holder = new ViewHolder();
                holder.nameText = convertView.findViewById(R.id.tv_name);
                holder.iconView = convertView.findViewById(R.id.iv_image);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();

            }

            // The name is read from zipFiles and the icon from files. updateAdapter passes
            // zipFiles in, so both come from the same list.
            holder.nameText.setText(zipFiles.get(position).getName());
            nameList = new ArrayList<>();
            nameList.add(zipFiles.get(position).getName());

            String[] NamesArr = new String[zipFiles.size()];
            String[] names = nameList .toArray(NamesArr);

                    // The first matching suffix wins. Every name the scan lists ends in .7z, .rar,
                    // .tar.gz, .z or .zip, and none of those match the PDF or Word tests, so all
                    // rows built from zipFiles get zipIconRes from the archive branch.
                    if(files.get(position).getName().endsWith(".pdf") || files.get(position).getName().endsWith(".PDF")){
                        holder.iconView.setImageResource(pdfIconRes);
                    } else if(files.get(position).getName().endsWith(".doc") || files.get(position).getName().endsWith(".docx")){
                        holder.iconView.setImageResource(wordIconRes);
                    } else if(files.get(position).getName().endsWith(".7z") || files.get(position).getName().endsWith(".arj") || files.get(position).getName().endsWith(".deb") || files.get(position).getName().endsWith(".pkg")
                            || files.get(position).getName().endsWith(".rar") || files.get(position).getName().endsWith(".rpm") || files.get(position).getName().endsWith(".tar.gz") || files.get(position).getName().endsWith(".z")
                            || files.get(position).getName().endsWith(".zip") || files.get(position).getName().endsWith(".ziip")){
                        holder.iconView.setImageResource(zipIconRes);
                    } else if(files.get(position).getName().endsWith(".ziip") || files.get(position).getName().endsWith(".zip")){
                        holder.iconView.setImageResource(archiveIconRes);
                    } else if(files.get(position).getName().endsWith(".txt") || files.get(position).getName().endsWith(".tex")){
                        holder.iconView.setImageResource(genericIconRes);
                    } else if(files.get(position).getName().endsWith(".xls") || files.get(position).getName().endsWith(".xlsx")){
                        holder.iconView.setImageResource(excelIconRes);
                    } else if(files.get(position).getName().endsWith(".java")){
                        holder.iconView.setImageResource(javaIconRes);
                    } else if(files.get(position).getName().endsWith(".pps") || files.get(position).getName().endsWith(".ppt") || files.get(position).getName().endsWith(".pptx")){
                        holder.iconView.setImageResource(powerpointIconRes);
                    } else if(files.get(position).getName().endsWith(".asp") || files.get(position).getName().endsWith(".aspx") || files.get(position).getName().endsWith(".cer") || files.get(position).getName().endsWith(".cfm") ||

                            files.get(position).getName().endsWith(".cgi") || files.get(position).getName().endsWith(".pl") || files.get(position).getName().endsWith(".css") || files.get(position).getName().endsWith(".htm") ||

                            files.get(position).getName().endsWith(".html") || files.get(position).getName().endsWith(".js") || files.get(position).getName().endsWith(".jsp") || files.get(position).getName().endsWith(".part") ||

                            files.get(position).getName().endsWith(".php") || files.get(position).getName().endsWith(".py") || files.get(position).getName().endsWith(".rss") || files.get(position).getName().endsWith(".xhtml")){
                        holder.iconView.setImageResource(webIconRes);
                    } else if(files.get(position).getName().endsWith(".bak") || files.get(position).getName().endsWith(".cab") || files.get(position).getName().endsWith(".cfg") || files.get(position).getName().endsWith(".cpl") ||

                            files.get(position).getName().endsWith(".cur") || files.get(position).getName().endsWith(".dll") || files.get(position).getName().endsWith(".dmp") || files.get(position).getName().endsWith(".drv") ||

                            files.get(position).getName().endsWith(".icns") || files.get(position).getName().endsWith(".ico") || files.get(position).getName().endsWith(".ini") || files.get(position).getName().endsWith(".lnk") ||

                            files.get(position).getName().endsWith(".msi") || files.get(position).getName().endsWith(".sys") || files.get(position).getName().endsWith(".tmp")){
                        holder.iconView.setImageResource(defaultIconRes);
                    } else {
                        // Names that match none of the listed suffixes get the separate doc
                        // drawable.
                        holder.iconView.setImageResource(R.drawable.doc);
                    }

            return convertView;
        }
        /**
         * Has to agree with getItemViewType: types run from 0 to size minus one, and an empty list
         * still reports one type.
         */
        @Override
        public int getViewTypeCount() {
            if(files.size()>0) return files.size();
            return 1;
        }

        /**
         * Holds the row's name and icon views, so getView skips findViewById on recycled rows.
         */
        public class ViewHolder {
            TextView nameText;
            ImageView iconView;
        }
    }
}
