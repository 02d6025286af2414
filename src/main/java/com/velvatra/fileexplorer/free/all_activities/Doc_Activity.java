/*
 * Lists document-type files found anywhere under external storage in a grid, and lets the user
 * open, inspect, rename, copy, cut, share or delete them. At startup the activity checks the
 * read-storage permission. Once it is granted, a background executor walks the storage tree into
 * the static docFiles list, and a main-thread handler then binds a FileListAdapter over that list
 * to the grid. A long press starts a multi-choice action mode whose listener keeps the checked
 * files as one '>'-joined string in selectedPaths; both the top menu and the bottom navigation bar
 * split that string back into File objects. Delete and rename start a fresh copy of this activity
 * and finish the current one, so the new instance rescans storage.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.Manifest;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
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
import com.velvatra.fileexplorer.free.all_activities.AppExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import interstitial.InterstitialAdManager;
import base.BaseActivity;
import navigation.BottomNavHelper;
import theme.ThemeHelper;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * this activity shows the document files found on external storage.
 */

public class Doc_Activity extends BaseActivity {

    // permissionRequestCode is a constant int value to identify each
    // permission request.
    public static int permissionRequestCode = 1;

    // storageGranted keeps track of whether storage permission
    // is granted to the User.
    boolean storageGranted;

    // docFiles is an ArrayList of type File holding all document files
    // found on the storage. It is initialized as an empty ArrayList.
    public static ArrayList<File> docFiles = new ArrayList<File>();

    // rootDir is a File corresponding to the root directory of the filesystem.
    File rootDir;
    /**
     * Filled in onActionItemClicked by splitting selectedPaths on '>'. String.split drops trailing
     * empty strings, so "/a/x.txt>/b/y.pdf>" gives two paths rather than three. An empty
     * selectedPaths still yields a one-element array.
     */
    String[] selectedPathArray;

    // selectedFiles is a File array corresponding to all the files selected.
    File[] selectedFiles = new File[0];

    // These are the strings corresponding to the selected paths of files.
    public static String selectedPaths = "";

    /**
     * Visible while the scan runs; updateAdapter hides it, and so does a permission denial in
     * onRequestPermissionsResult.
     */
    ProgressBar progressBar;
    /**
     * Hidden while the selection action mode is active and shown again in onDestroyActionMode, the
     * reverse of bottomBar.
     */
    Toolbar topToolbar;
    /**
     * Built in onCreate with launchPendingIntent as its callback.
     */
    InterstitialAdManager adManager;

    GridView gridView;
    LinearLayout bottomBar;
    /**
     * launchPendingIntent starts this intent only when it is non-null.
     */
    Intent pendingIntent;

    // adapter is of type FileListAdapter and will be needed to print file names.
    FileListAdapter adapter;

    // selectAllState is 1 when select all will check every item and
    // 0 when it will uncheck them.
    int selectAllState = 1;

    // This is to store the ids of different icons
    int textIcon = R.drawable.ic_document_icon;
    /**
     * FileListAdapter.getView picks among these drawables by the ending of each file name.
     */
    int wordIcon = R.drawable.wordfile;
    int pptIcon = R.drawable.powerpoint;
    int excelIcon = R.drawable.excelfile;
    int javaIcon = R.drawable.java;
    int zipIcon = R.drawable.zipfile;
    int pdfIcon = R.drawable.pdf;
    int webIcon = R.drawable.browser1;
    /**
     * Shares its drawable with textIcon; in getView it marks the system-file group of extensions.
     */
    int genericIcon = R.drawable.ic_document_icon;

    /**
     * Requests permission to read storage from the user and loads the document files.
     * If permissions have been refused before, it says why and asks again.
     */

    private void loadFilesWithPermission() {
        // True when READ_EXTERNAL_STORAGE is not yet granted, which sends control into the request
        // branch.
        boolean shouldRequestPermission = ContextCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        if (shouldRequestPermission) {
            // When a rationale should be shown it is shown, and the permission is asked for
            // again either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // This is called if user has denied the permission before
                Toast.makeText(getApplicationContext(),
                        "Please allow the permission", Toast.LENGTH_LONG).show();
            }
            // On this branch nothing is loaded here; the answer arrives in
            // onRequestPermissionsResult under permissionRequestCode, and that callback starts the
            // scan.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    permissionRequestCode);
        } else {
            // Set before the scan starts, so the flag reads true whenever a scan has been started
            // from this path.
            storageGranted = true;
            // The recursive walk can touch thousands of directories, so it runs on the shared
            // executor and not on the UI thread.
            AppExecutors.Companion.getExecutor().execute(this::scanDocuments);
        }
    }

    /**
     * Scans the storage in the background and then updates the grid on the main thread.
     */

    private void scanDocuments() {
        // This runs on the executor thread; the adapter update is posted to the main thread
        // because views may only be touched there. The list is static, so it is emptied first.
        docFiles.clear();
        // collectDocuments appends straight into the static docFiles list; its return value, the
        // same list, is not needed here.
        collectDocuments(rootDir);
        // The progress bar stays visible until this posted updateAdapter runs on the main thread.
        AppExecutors.Companion.getHandler().post(this::updateAdapter);
    }

    /**
     * Returns a size in bytes: a plain file gives its own length, and a directory gives the sum
     * over all its descendants by recursion. For example, a folder holding a 3000-byte file and a
     * subfolder with a 2000-byte file returns 5000, and an empty folder returns 0.
     */
    public static long getTotalSize(File file) {
        long totalSize = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                totalSize += getTotalSize(child);
            }
        } else {
            totalSize = file.length();
        }
        return totalSize;
    }

    /**
     * Runs on the main thread after a scan. Each call builds a new adapter over the same static
     * docFiles list instead of notifying an existing one, so the grid always shows the list as the
     * latest scan left it.
     */
    private void updateAdapter() {
        progressBar.setVisibility(View.GONE);
        adapter = new FileListAdapter(getApplicationContext(), docFiles);
        gridView.setAdapter(adapter);
    }


    /**
     * Callback handed to InterstitialAdManager in onCreate. It starts pendingIntent when one is
     * set and otherwise does nothing.
     */
    private void launchPendingIntent(String flag) {
        if (pendingIntent != null) {
            startActivity(pendingIntent);
        }
    }

    /**
     * Grid positions map straight to docFiles indexes, because the adapter wraps that same list.
     * Any exception while building or starting the view intent is caught and only its stack trace
     * is printed.
     */
    private void openFile(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Wraps the same path in a new File object.
            File file = new File(String.valueOf(docFiles.get(position)));
            // Takes the text after the last dot, so "notes.txt" gives "txt". A name with no dot
            // gives lastIndexOf -1, plus 1 is 0, so the whole name is used as the extension.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

            // MimeTypeMap returns null for an unknown extension, and the next line then falls back
            // to the wildcard type, so the system offers every app.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null)
                type = "*/*";

            // A content URI from the FileProvider lets the receiving app read the file without
            // file-path access. getUriForFile throws IllegalArgumentException for a file outside
            // the provider's configured paths, and the catch below handles that.
            Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.velvatra.fileexplorer.free",
                    file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, type);
            // Without this read grant the viewer app could not open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no installed app handles the type, startActivity throws
            // ActivityNotFoundException, which the catch block prints.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Multiselection classes and functions
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private class MultiSelectListener implements AbsListView.MultiChoiceModeListener{

        /**
         * Runs when a long press starts the action mode. It picks the menu by theme: mode 1 gets
         * the light menu and any other value gets the dark one. It then swaps the top toolbar for
         * the bottom bar and installs a fresh listener on the bottom navigation view for each new
         * mode.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            MenuInflater inflater = getMenuInflater();
            int theme = ThemeHelper.getThemeMode(getApplicationContext());

            if(theme == 1) {
                inflater.inflate(R.menu.topmenu1, menu);
            } else {
                inflater.inflate(R.menu.topmenu1_dark, menu);
            }

            mode.setTitle("Select Items");

            // onDestroyActionMode undoes this swap, so the two bars are never both visible while
            // the mode is active.
            bottomBar.setVisibility(View.VISIBLE);
            topToolbar.setVisibility(View.GONE);

            final BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
            BottomNavHelper.disableShiftMode(bottomNavigationView);

            bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Parsed at tap time, so the paths match the current check state. pathArray is
                    // final so that the delete dialog's click handler can still use it after the
                    // action mode has ended.
                    final String[] pathArray = selectedPaths.split(">");
                    // Fills the activity-level selectedFiles field. onActionItemClicked builds its
                    // own local array of the same name instead.
                    selectedFiles = new File[pathArray.length];
                    for (int i = 0; i < pathArray.length; i++)
                        selectedFiles[i] = new File(pathArray[i]);
                    switch (item.getItemId()) {
                        case R.id.copy:
                            // The clipboard text is the prefix "1", a '>' and then the joined
                            // paths, e.g. "1>/a/x.txt>/b/y.pdf>". The cut branch writes the same
                            // shape with the prefix "2".
                            String copyData =  "1"+">"+selectedPaths;
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("examplesoft",copyData);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(Doc_Activity.this, "Marked for duplication", Toast.LENGTH_SHORT).show();

                            // After copy the user is taken to Externel_Store_Activity; cut only
                            // marks the clipboard and stays on this screen.
                            Intent copyintent = new Intent(Doc_Activity.this, Externel_Store_Activity.class);
                            startActivity(copyintent);
                            break;

                        case R.id.cut:
                            String cutData =  "2"+">"+selectedPaths;
                            ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip1 = ClipData.newPlainText("Alex",cutData);
                            clipboard1.setPrimaryClip(clip1);
                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                            break;

                        case R.id.delete:
                            // The dialog uses a custom layout. ColorDrawable(0) is a fully
                            // transparent color, so only the layout's own background is drawn
                            // behind it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(Doc_Activity.this);
                            View dialogview = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
                            builder.setView(dialogview);

                            final AlertDialog dialog = builder.create();
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                            // The variable no is bound to the view R.id.yesindelete, and its click
                            // performs the deletion.
                            RelativeLayout no = dialogview.findViewById(R.id.yesindelete);
                            RelativeLayout cancel = dialogview.findViewById(R.id.cancelindelete);

                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    new Random();
                                    // One toast per path reports the result of that file's delete.
                                    // File.delete returns false for a directory that still has
                                    // entries, so such a path reports an error.
                                    for (String path : pathArray) {
                                        File delfile = new File(path);
                                        Uri deluri = Uri.parse(""+delfile);
                                        path = String.valueOf(delfile);
                                        File file = new File(path);

                                        // This removes the file from the filesystem only; unlike
                                        // deleteFile, it sends no MediaStore update.
                                        boolean deleted = file.delete();
                                        if(deleted) {
                                            Toast.makeText(Doc_Activity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(Doc_Activity.this, "Error in deleting file!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // A fresh instance of this activity rescans storage, because
                                    // scanDocuments clears the static list before walking the tree
                                    // again.
                                    Intent intent = new Intent(Doc_Activity.this,Doc_Activity.class);
                                    startActivity(intent);

                                    // Ending the mode runs onDestroyActionMode, which restores the
                                    // toolbar and hides the bottom bar.
                                    mode.finish();

                                    // the restarted screen scans again, so this one closes
                                    finish();
                                }
                            });

                            // Cancel only closes the dialog; no files are touched.
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                            break;

                        // Shares every selected path at once through ACTION_SEND_MULTIPLE with a
                        // wildcard type, so any app that accepts multiple streams can receive
                        // them.
                        case R.id.share:
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<Uri>();
                            for(String path : pathArray) {
                                File file = new File(path);

                                Uri uri =  FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free", file);
                                files.add(uri);}
                            // The read grant covers the content URIs in EXTRA_STREAM so the
                            // receiving app can open them.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(intent);
                            break;


                        // Items this listener does not know return false without ending the action
                        // mode.
                        default:
                            return false;

                    }
                    // Every handled item ends the action mode here, including delete while its
                    // dialog is still open; the dialog's handler relies on its captured pathArray,
                    // not on the grid selection.
                    mode.finish();
                    return false;
                }
            });


            return true;
        }

        /**
         * Returning true keeps the inflated menu as it is each time the mode is prepared.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Handles the top menu items. Open, properties and rename act only on the first selected
         * path, which is the earliest checked position in grid order. The local final array
         * shadows the selectedFiles field so that the dialog listeners below can capture it.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            selectedPathArray = selectedPaths.split(">");
            final File[] selectedFiles = new File[selectedPathArray.length];
            for(int i = 0; i < selectedPathArray.length; i++)
                selectedFiles[i] = new File(selectedPathArray[i]);
            switch (item.getItemId()) {
                case R.id.open:
                    // Open is refused with a toast when every item in the grid is checked;
                    // otherwise only the first selected file is opened.
                    if (gridView.getAdapter().getCount() == gridView.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    } else {
                        // A readable directory does nothing here; an unreadable one gets an alert
                        // naming the folder.
                        if (selectedFiles[0].isDirectory()) {
                            if (selectedFiles[0].canRead()) {
                                // readable folders are not opened here
                            } else {
                                // The OK handler is empty because an AlertDialog button already
                                // dismisses the dialog on click.
                                new AlertDialog.Builder(Doc_Activity.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + selectedFiles[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            }
                        } else {
                            // Same extension and MIME lookup as openFile, except that exceptions
                            // from getUriForFile or startActivity are not caught here.
                            String extension = selectedFiles[0].getName().substring(selectedFiles[0].getName().lastIndexOf(".") + 1);

                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if (type == null)
                                type = "*/*";

                            Uri fileUri = FileProvider.getUriForFile(getApplicationContext(),
                                    "com.velvatra.fileexplorer.free",
                                    selectedFiles[0]);

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(fileUri, type);


                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Doc_Activity.this.startActivity(intent);
                        }
                    }
                    break;
                case R.id.properties: {

                    String size_in_folder;

                    // Integer division truncates at each step. For example, 3,500,000 bytes gives
                    // 3417 KB, which is at least 1024, so the text becomes 3417/1024 = "3 Mb";
                    // 500,000 bytes gives "488 Kb"; anything under 1024 bytes shows "0 Kb".
                    long sizeInKb = Doc_Activity.getTotalSize(selectedFiles[0]) / 1024;
                    if (sizeInKb >= 1024)
                        size_in_folder = sizeInKb / 1024 + " Mb";
                    else
                        size_in_folder = sizeInKb + " Kb";

                    Date lastModDate = new Date(selectedFiles[0].lastModified());
                    // The default date style in the device locale, with no time part.
                    DateFormat formatter = DateFormat.getDateInstance();
                    String date = formatter.format(lastModDate);

                    // A plain Dialog with the custom properties layout; its OK and cancel buttons
                    // both just dismiss it.
                    final Dialog d = new Dialog(Doc_Activity.this);
                    d.setContentView(R.layout.custom_properties);

                    TextView name = d.findViewById(R.id.nameinproperties);
                    TextView type = d.findViewById(R.id.typeinproperties);
                    TextView location = d.findViewById(R.id.locationinproperties);
                    TextView size = d.findViewById(R.id.sizeinproperties);
                    TextView modifieddate = d.findViewById(R.id.dateinproperties);
                    Button ok = d.findViewById(R.id.okinproperties);
                    Button cancel = d.findViewById(R.id.cancelinproperties);

                    name.setText(selectedFiles[0].getName().toString());
                    // Always one of two labels, chosen by whether the path is currently a
                    // directory.
                    type.setText(selectedFiles[0].isDirectory() ? "Directory":"File");
                    location.setText(selectedFiles[0].getPath().toString());
                    size.setText(size_in_folder);
                    modifieddate.setText(date);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            d.dismiss();
                        }
                    });
                    d.show();

                    break;
                }

                // Renames the first selected file to the typed text plus an extension chosen from
                // its current name, then restarts the screen on success.
                case R.id.renamefile: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Doc_Activity.this);
                    View dv = getLayoutInflater().inflate(R.layout.renaming_dialog, null);
                    builder.setView(dv);

                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    RelativeLayout yes = dv.findViewById(R.id.yesinrename);
                    RelativeLayout cancel = dv.findViewById(R.id.cancelinrename);

                    final EditText rename = dv.findViewById(R.id.nameinrename);
                    // The current name is only a hint, so the field starts empty. If the user
                    // confirms without typing, the new name is just the chosen extension; for
                    // "notes.txt" that is ".txt".
                    rename.setHint(selectedFiles[0].getName());

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
//Image Extensions:
                            String str;
                            // This first group always assigns str, through its final else with
                            // util.Utils.extensionOf, and each later group replaces str only when
                            // one of its checks matches. Most checks use contains, so they match
                            // anywhere in the name. For example, "a.css" first gets ".cs" in the
                            // document and source group and then ".css" in the web group, and ends
                            // as ".css"; "holiday.jpg" keeps ".jpg".
                            if(selectedFiles[0].getName().contains(".png"))
                                str = rename.getText()+".png";
                            else if(selectedFiles[0].getName().contains(".ai"))
                                str = rename.getText()+".ai";
                            else if(selectedFiles[0].getName().contains(".bmp"))
                                str = rename.getText()+".bmp";
                            else if(selectedFiles[0].getName().contains(".gif"))
                                str = rename.getText()+".gif";
                            else if(selectedFiles[0].getName().contains(".ico"))
                                str = rename.getText()+".ico";
                            else if(selectedFiles[0].getName().contains(".jpeg"))
                                str = rename.getText()+".jpeg";
                            else if(selectedFiles[0].getName().contains(".jpg"))
                                str = rename.getText()+".jpg";
                            else if(selectedFiles[0].getName().endsWith(".ps"))
                                str = rename.getText()+".ps";
                            else if(selectedFiles[0].getName().contains(".psd"))
                                str = rename.getText()+".psd";
                            else if(selectedFiles[0].getName().contains(".svg"))
                                str = rename.getText()+".svg";
                            else if(selectedFiles[0].getName().endsWith(".tif"))
                                str = rename.getText()+".tif";
                            else if(selectedFiles[0].getName().contains(".tiff"))
                                str = rename.getText()+".tiff";
                            else if(selectedFiles[0].getName().contains(".JPG"))
                                str = rename.getText()+".JPG";
                            else
                                str = rename.getText() + util.Utils.extensionOf(selectedFiles[0]);

//Video Extensions:
                            if(selectedFiles[0].getName().contains(".mp4"))
                                str = rename.getText()+".mp4";
                            else if(selectedFiles[0].getName().contains(".3g2"))
                                str = rename.getText()+".3g2";
                            else if(selectedFiles[0].getName().contains(".3gp"))
                                str = rename.getText()+".3gp";
                            else if(selectedFiles[0].getName().contains(".avi"))
                                str = rename.getText()+".avi";
                            else if(selectedFiles[0].getName().contains(".flv"))
                                str = rename.getText()+".flv";
                            else if(selectedFiles[0].getName().contains(".h264"))
                                str = rename.getText()+".h264";
                            else if(selectedFiles[0].getName().contains(".m4v"))
                                str = rename.getText()+".m4v";
                            else if(selectedFiles[0].getName().contains(".mkv"))
                                str = rename.getText()+".mkv";
                            else if(selectedFiles[0].getName().contains(".mov"))
                                str = rename.getText()+".mov";
                            else if(selectedFiles[0].getName().contains(".mpg"))
                                str = rename.getText()+".mpg";
                            else if(selectedFiles[0].getName().contains(".mpeg"))
                                str = rename.getText()+".mpeg";
                            else if(selectedFiles[0].getName().contains(".rm"))
                                str = rename.getText()+".rm";
                            else if(selectedFiles[0].getName().contains(".swf"))
                                str = rename.getText()+".swf";
                            else if(selectedFiles[0].getName().contains(".vob"))
                                str = rename.getText()+".vob";
                            else if(selectedFiles[0].getName().contains(".wmv"))
                                str = rename.getText()+".wmv";

                            // An .odt name is matched here and again at the start of the document
                            // group; both give the same suffix.
                            if(selectedFiles[0].getName().contains(".odt"))
                                str = rename.getText()+".odt";

//Audio Extensions:
                            if(selectedFiles[0].getName().contains(".mp3"))
                                str = rename.getText()+".mp3";
                            else if(selectedFiles[0].getName().contains(".aac"))
                                str = rename.getText()+".aac";
                            else if(selectedFiles[0].getName().contains(".m4a"))
                                str = rename.getText()+".m4a";
                            else if(selectedFiles[0].getName().contains(".mp3"))
                                str = rename.getText()+".mp3";
                            else if(selectedFiles[0].getName().contains(".aif"))
                                str = rename.getText()+".aif";
                            else if(selectedFiles[0].getName().contains(".cda"))
                                str = rename.getText()+".cda";
                            else if(selectedFiles[0].getName().endsWith(".mid"))
                                str = rename.getText()+".mid";
                            else if(selectedFiles[0].getName().contains(".midi"))
                                str = rename.getText()+".midi";
                            else if(selectedFiles[0].getName().contains(".mpa"))
                                str = rename.getText()+".mpa";
                            else if(selectedFiles[0].getName().contains(".ogg"))
                                str = rename.getText()+".ogg";
                            else if(selectedFiles[0].getName().contains(".wav"))
                                str = rename.getText()+".wav";
                            else if(selectedFiles[0].getName().contains(".wma"))
                                str = rename.getText()+".wma";
                            else if(selectedFiles[0].getName().contains(".wpl"))
                                str = rename.getText()+".wpl";

//Documents:
                            if(selectedFiles[0].getName().contains(".odt"))
                                str = rename.getText()+".odt";
                            else if(selectedFiles[0].getName().contains(".pdf"))
                                str = rename.getText()+".pdf";
                            else if(selectedFiles[0].getName().contains(".PDF"))
                                str = rename.getText()+".PDF";
                            else if(selectedFiles[0].getName().contains(".rtf"))
                                str = rename.getText()+".rtf";
                            else if(selectedFiles[0].getName().contains(".tex"))
                                str = rename.getText()+".tex";
                            else if(selectedFiles[0].getName().contains(".txt"))
                                str = rename.getText()+".txt";
                            else if(selectedFiles[0].getName().contains(".wks"))
                                str = rename.getText()+".wks";
                            else if(selectedFiles[0].getName().contains(".wps"))
                                str = rename.getText()+".wps";
                            else if(selectedFiles[0].getName().contains(".wpd"))
                                str = rename.getText()+".wpd";

//System File
                            if(selectedFiles[0].getName().contains(".bak"))
                                str = rename.getText()+".bak";
                            else if(selectedFiles[0].getName().contains(".cab"))
                                str = rename.getText()+".cab";
                            else if(selectedFiles[0].getName().contains(".cfg"))
                                str = rename.getText()+".cfg";
                            else if(selectedFiles[0].getName().contains(".cpl"))
                                str = rename.getText()+".cpl";
                            else if(selectedFiles[0].getName().contains(".cur"))
                                str = rename.getText()+".cur";
                            else if(selectedFiles[0].getName().contains(".dll"))
                                str = rename.getText()+".dll";
                            else if(selectedFiles[0].getName().contains(".dmp"))
                                str = rename.getText()+".dmp";
                            else if(selectedFiles[0].getName().contains(".drv"))
                                str = rename.getText()+".drv";
                            else if(selectedFiles[0].getName().contains(".icns"))
                                str = rename.getText()+".icns";
                            else if(selectedFiles[0].getName().contains(".ico"))
                                str = rename.getText()+".ico";
                            else if(selectedFiles[0].getName().contains(".ini"))
                                str = rename.getText()+".ini";
                            else if(selectedFiles[0].getName().contains(".lnk"))
                                str = rename.getText()+".lnk";
                            else if(selectedFiles[0].getName().contains(".msi"))
                                str = rename.getText()+".msi";
                            else if(selectedFiles[0].getName().contains(".sys"))
                                str = rename.getText()+".sys";
                            else if(selectedFiles[0].getName().contains(".tmp"))
                                str = rename.getText()+".tmp";

//Spreadsheet Extensions:
                            if(selectedFiles[0].getName().contains(".ods"))
                                str = rename.getText()+".ods";
                            else if(selectedFiles[0].getName().endsWith(".xls"))
                                str = rename.getText()+".xls";
                            else if(selectedFiles[0].getName().contains(".xlsx"))
                                str = rename.getText()+".xlsx";

//Document, Source and Presentation Extensions:
                            if(selectedFiles[0].getName().endsWith(".doc"))
                                str = rename.getText()+".doc";
                            else if(selectedFiles[0].getName().contains(".cs"))
                                str = rename.getText()+".cs";
                            else if(selectedFiles[0].getName().contains(".sh"))
                                str = rename.getText()+".sh";
                            else if(selectedFiles[0].getName().contains(".docx"))
                                str = rename.getText()+".docx";
                            else if(selectedFiles[0].getName().endsWith(".h"))
                                str = rename.getText()+".h";
                            else if(selectedFiles[0].getName().contains(".swift"))
                                str = rename.getText()+".swift";
                            else if(selectedFiles[0].getName().endsWith(".c"))
                                str = rename.getText()+".c";
                            else if(selectedFiles[0].getName().contains(".java"))
                                str = rename.getText()+".java";
                            else if(selectedFiles[0].getName().contains(".vb"))
                                str = rename.getText()+".vb";
                            else if(selectedFiles[0].getName().contains(".key"))
                                str = rename.getText()+".key";
                            else if(selectedFiles[0].getName().endsWith(".ppt"))
                                str = rename.getText()+".ppt";
                            else if(selectedFiles[0].getName().contains(".odp"))
                                str = rename.getText()+".odp";
                            else if(selectedFiles[0].getName().contains(".pptx"))
                                str = rename.getText()+".pptx";
                            else if(selectedFiles[0].getName().contains(".pps"))
                                str = rename.getText()+".pps";

//Web and Data Extensions:
                            if(selectedFiles[0].getName().endsWith(".asp"))
                                str = rename.getText()+".asp";
                            else if(selectedFiles[0].getName().contains(".cfm"))
                                str = rename.getText()+".cfm";
                            else if(selectedFiles[0].getName().contains(".css"))
                                str = rename.getText()+".css";
                            else if(selectedFiles[0].getName().endsWith(".js"))
                                str = rename.getText()+".js";
                            else if(selectedFiles[0].getName().contains(".php"))
                                str = rename.getText()+".php";
                            else if(selectedFiles[0].getName().contains(".xhtml"))
                                str = rename.getText()+".xhtml";
                            else if(selectedFiles[0].getName().contains(".aspx"))
                                str = rename.getText()+".aspx";
                            else if(selectedFiles[0].getName().contains(".cgi"))
                                str = rename.getText()+".cgi";
                            else if(selectedFiles[0].getName().endsWith(".htm"))
                                str = rename.getText()+".htm";
                            else if(selectedFiles[0].getName().contains(".jsp"))
                                str = rename.getText()+".jsp";
                            else if(selectedFiles[0].getName().contains(".py"))
                                str = rename.getText()+".py";
                            else if(selectedFiles[0].getName().contains(".cer"))
                                str = rename.getText()+".cer";
                            else if(selectedFiles[0].getName().contains(".pl"))
                                str = rename.getText()+".pl";
                            else if(selectedFiles[0].getName().contains(".HTML"))
                                str = rename.getText()+".HTML";
                            else if(selectedFiles[0].getName().contains(".part"))
                                str = rename.getText()+".part";
                            else if(selectedFiles[0].getName().contains(".rss"))
                                str = rename.getText()+".rss";

//Compressed and Executable Files
                            if(selectedFiles[0].getName().contains(".7z"))
                                str = rename.getText()+".7z";
                            else if(selectedFiles[0].getName().contains(".pkg"))
                                str = rename.getText()+".pkg";
                            else if(selectedFiles[0].getName().endsWith(".tar.gz"))
                                str = rename.getText()+".tar.gz";
                            else if(selectedFiles[0].getName().endsWith(".tar"))
                                str = rename.getText()+".tar";
                            else if(selectedFiles[0].getName().contains(".arj"))
                                str = rename.getText()+".arj";
                            else if(selectedFiles[0].getName().contains(".rar"))
                                str = rename.getText()+".rar";
                            else if(selectedFiles[0].getName().endsWith(".z"))
                                str = rename.getText()+".z";
                            else if(selectedFiles[0].getName().contains(".deb"))
                                str = rename.getText()+".deb";
                            else if(selectedFiles[0].getName().contains(".rpm"))
                                str = rename.getText()+".rpm";
                            else if(selectedFiles[0].getName().contains(".zip"))
                                str = rename.getText()+".zip";
                            else if(selectedFiles[0].getName().contains(".ziip"))
                                str = rename.getText()+".ziip";
                            else if(selectedFiles[0].getName().contains(".apk"))
                                str = rename.getText()+".apk";
                            else if(selectedFiles[0].getName().contains(".bat"))
                                str = rename.getText()+".bat";
                            else if(selectedFiles[0].getName().contains(".wsf"))
                                str = rename.getText()+".wsf";
                            else if(selectedFiles[0].getName().contains(".exe"))
                                str = rename.getText()+".exe";
                            else if(selectedFiles[0].getName().contains(".cgi"))
                                str = rename.getText()+".cgi";
                            else if(selectedFiles[0].getName().contains(".gadget"))
                                str = rename.getText()+".gadget";
                            else if(selectedFiles[0].getName().contains(".jar"))
                                str = rename.getText()+".jar";
                            else if(selectedFiles[0].getName().contains(".bin"))
                                str = rename.getText()+".bin";

                            // The name is chosen by the first matching group in order, and later
                            // groups overwrite earlier ones; a name matching no group keeps its
                            // own extension.
                            File origfile = new File(selectedFiles[0].getPath(),"");


                            // Built from the same parent directory, so the file stays in its
                            // folder and only its name changes.
                            File newfile = new File(selectedFiles[0].getParent() ,str);



                            // The boolean rename shadows the EditText of the same name, whose text
                            // has already been read above. When renameTo returns false, nothing
                            // further happens and no message is shown.
                            boolean rename = origfile.renameTo(newfile);
                            if(rename) {
                                // After a successful rename nothing exists at the old path, so
                                // deleteFile only shows the old path in a toast and skips both the
                                // delete and the MediaStore removal.
                                deleteFile(Doc_Activity.this, String.valueOf(origfile));
                                // Each scan broadcast asks the media scanner to recheck one path,
                                // so the old entry can drop out and the new name can be indexed.
                                sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,                       Uri.fromFile(new File(String.valueOf(origfile)))));
                                sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,                       Uri.fromFile(new File(String.valueOf(newfile)))));

                                // the restarted screen scans again and lists the new name
                                startActivity(new Intent(Doc_Activity.this, Doc_Activity.class));
                                // The started instance rescans and lists the new name, so this
                                // instance closes.
                                finish();
                            }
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
                }

                // selectAllState decides the direction: 1 checks every position and 0 unchecks
                // them all. Each setItemChecked call fires onItemCheckedStateChanged.
                case R.id.selectAll:
                    int j = selectAllState;
                    if (j == 1) {
                        item.setIcon(ContextCompat.getDrawable(Doc_Activity.this, R.drawable.ic_checked));

                        // Cleared first, although each checked-state callback in the loop below
                        // rebuilds the string from scratch anyway.
                        selectedPaths = "";

                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            // onItemCheckedStateChanged rebuilds selectedPaths in grid order
                            // with a trailing '>', so two files give "a>b>".
                            gridView.setItemChecked(i, true);
                        }
                        // Selected paths are joined as path1>path2>
                        item.setIcon(ContextCompat.getDrawable(Doc_Activity.this, R.drawable.ic_checked));
                        // Set after the loop because every callback in the loop resets the state
                        // to 1; setting it here makes the next tap uncheck.
                        selectAllState = 0;
                    } else if (j == 0) {
                        // In the modal choice mode, unchecking the last item makes AbsListView
                        // finish the action mode, so this branch also ends selection.
                        item.setIcon(ContextCompat.getDrawable(Doc_Activity.this, R.drawable.ic_unchecked));
                        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                            gridView.setItemChecked(i, false);
                        }
                        // After unchecking, the next Select All tap checks everything again.
                        selectAllState = 1;
                        item.setIcon(ContextCompat.getDrawable(Doc_Activity.this, R.drawable.ic_checked));
                    }
                    break;
            }

            return true;
        }




        /**
         * Runs however the mode ends: back press, mode.finish(), or the last item being unchecked.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            bottomBar.setVisibility(View.GONE);
            topToolbar.setVisibility(View.VISIBLE);
        }

        /**
         * Rebuilds selectedPaths from the grid's checked positions, not from the single position
         * passed in. It walks positions 0 to count-1 and maps each checked one to docFiles, so
         * positions 0 and 2 give "p0>p2>".
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            int selectCount = gridView.getCount();
            SparseBooleanArray checkedPositions = gridView.getCheckedItemPositions();
            selectedPaths = "";

            for (int i = 0; i < selectCount; i++) {
                if (checkedPositions.get(i)) {
                    // Any callback that finds at least one checked item resets selectAllState to
                    // 1.
                    selectAllState = 1;
                    selectedPaths = selectedPaths + docFiles.get(i) + ">";
                }
            }

            String subtitle;

            // When there are no files checked
            if (gridView.getCheckedItemCount() == 0) {
                mode.setSubtitle("Selected");
                subtitle = "one item Selected";
            }
            // When there is only one file checked
            else if (gridView.getCheckedItemCount() == 1) {
                subtitle = "one item Selected";
            }
            // When there are multiple files checked
            else {
                // With two or more items checked the subtitle shows checked over total, e.g. 3 of
                // 10 gives "3 / 10".
                subtitle = gridView.getCheckedItemCount() + " / " + gridView.getAdapter().getCount();
            }

            mode.setSubtitle(subtitle);

        }
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Ending Multiselection classes and functions
    ///////////////////////////////////////////////////////////////////////////////////////////////



    public class FileListAdapter extends ArrayAdapter<File> {

        /**
         * Kept alongside the ArrayAdapter's own copies of the same context and list.
         */
        Context context;
        ArrayList<File> files;
        /**
         * Holds the holder of the row bound most recently; getView replaces it on every call.
         */
        ViewHolder holder;

        // names holds the name of the file shown in the current row.
        private List<String> names = null;

        /**
         * Passing files to ArrayAdapter makes getCount follow that list. getView reads the name
         * from docFiles but the icon from files; updateAdapter passes docFiles, so both refer to
         * the same list.
         */
        public FileListAdapter(Context context, ArrayList<File> files) {
            super(context, R.layout.adapter_file_item, files);

            this.context = context;
            this.files = files;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when none is handed in for reuse. Its holder is stored as
            // the tag, so a reused view skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_file_item, parent, false);

                holder = new ViewHolder();

                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.iconView = convertView.findViewById(R.id.iv_image);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // name stores the name of a particular file.
            holder.nameView.setText(docFiles.get(position).getName());
            // Rebuilt on every call with the single name of the row being bound.
            names = new ArrayList<String>();
            names.add(docFiles.get(position).getName());

            String elementNames[] = new String[docFiles.size()];
            // This is an array of type String that stores the file names.
            elementNames = names.toArray(elementNames);


            /**
             * checks the file type and picks its icon
             */
            if (files.get(position).getName().endsWith(".pdf") || files.get(position).getName().endsWith(".PDF")) {
                // endsWith is case-sensitive, so the uppercase ".PDF" ending is listed separately.
                // The first matching branch sets the icon and the rest are skipped.
                holder.iconView.setImageResource(pdfIcon);
            } else if (files.get(position).getName().endsWith(".doc") || files.get(position).getName().endsWith(".docx")) {
                holder.iconView.setImageResource(wordIcon);
            }
            else if (files.get(position).getName().endsWith(".ziip")||files.get(position).getName().endsWith(".zip")) {
            }
            else if (files.get(position).getName().endsWith(".txt")||files.get(position).getName().endsWith(".tex")) {
                holder.iconView.setImageResource(textIcon);
            }
            else if (files.get(position).getName().endsWith(".xls")||files.get(position).getName().endsWith(".xlsx")) {
                holder.iconView.setImageResource(excelIcon);
            }
            else if (files.get(position).getName().endsWith(".java")) {
                holder.iconView.setImageResource(javaIcon);
            }
            else if (files.get(position).getName().endsWith(".pps")||files.get(position).getName().endsWith(".ppt")||files.get(position).getName().endsWith(".pptx")) {
                holder.iconView.setImageResource(pptIcon);
            }
            //Web and Data Files
            else if (files.get(position).getName().endsWith(".asp")||files.get(position).getName().endsWith(".aspx")||
                    files.get(position).getName().endsWith(".cer")|| files.get(position).getName().endsWith(".cfm")||
                    files.get(position).getName().endsWith(".cgi")|| files.get(position).getName().endsWith(".pl")||
                    files.get(position).getName().endsWith(".css")|| files.get(position).getName().endsWith(".htm")||
                    files.get(position).getName().endsWith(".html")|| files.get(position).getName().endsWith(".js")||
                    files.get(position).getName().endsWith(".jsp")|| files.get(position).getName().endsWith(".part")||
                    files.get(position).getName().endsWith(".php")|| files.get(position).getName().endsWith(".py")||
                    files.get(position).getName().endsWith(".rss")|| files.get(position).getName().endsWith(".xhtml")) {
                holder.iconView.setImageResource(webIcon);
            }
            //DiskImages and File System
            else if (files.get(position).getName().endsWith(".bak")||files.get(position).getName().endsWith(".cab")||
                    files.get(position).getName().endsWith(".cfg")|| files.get(position).getName().endsWith(".cpl")||
                    files.get(position).getName().endsWith(".cur")|| files.get(position).getName().endsWith(".dll")||
                    files.get(position).getName().endsWith(".dmp")|| files.get(position).getName().endsWith(".drv")||
                    files.get(position).getName().endsWith(".icns")|| files.get(position).getName().endsWith(".ico")||
                    files.get(position).getName().endsWith(".ini")|| files.get(position).getName().endsWith(".lnk")||
                    files.get(position).getName().endsWith(".msi")|| files.get(position).getName().endsWith(".sys")||
                    files.get(position).getName().endsWith(".tmp")) {
                holder.iconView.setImageResource(genericIcon);
            }
            else{
                // Any name that matches no branch gets this drawable.
                holder.iconView.setImageResource(R.drawable.doc);
            }

            return convertView;
        }

        /**
         * Gives every position its own view type, so the grid never recycles one row's view for
         * another position. When the list is empty it returns 1, because AbsListView rejects a
         * view type count below one when the adapter is set.
         */
        @Override
        public int getViewTypeCount() {
            if (files.size() > 0)
                return files.size();

            return 1;
        }

        /**
         * Positions run from 0 to size-1, so each returned type stays below the count from
         * getViewTypeCount.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        /**
         * Caches the two child views of one row so that reused views skip repeated findViewById
         * lookups.
         */
        public class ViewHolder {
            ImageView iconView;
            TextView nameView;
        }
    }




    /**
     * deletes the file at the given path and removes it from the media store too
     * @param context
     * @param path
     */
    public void deleteFile(Context context,String path) {

        // Resolves the path to its absolute form before testing and deleting it.
        File file = new File(path);
        String absolutePath = file. getAbsolutePath();
        file = new File(absolutePath);
        // This toast appears whether or not the file exists.
        Toast.makeText(context,""+path,Toast.LENGTH_SHORT).show();
        // Because && short-circuits, delete runs only for an existing file, and the MediaStore row
        // is removed only after the file is actually gone.
        if(file.exists() && file.delete()){
            Toast.makeText(context,""+path,Toast.LENGTH_SHORT).show();
            ContentResolver contentResolver = context.getContentResolver();
            removeFromMediaStore(contentResolver, file);
        }
    }
    /**
     * Deletes rows from the external MediaStore Files table whose DATA column equals the file's
     * path. It tries the canonical path first, and if no row was removed and the absolute path
     * differs, as it can through a symlinked storage path, it tries the absolute path too.
     */
    public void removeFromMediaStore(ContentResolver resolver,File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // When the canonical path cannot be resolved, the absolute path is used, and the retry
            // below is skipped because both strings are then equal.
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Walks the tree depth first and appends matching files to the static docFiles list. listFiles
     * returns null for an unreadable directory, which is then skipped. Matching is case-sensitive
     * endsWith on a fixed list of extensions.
     */
    public ArrayList<File> collectDocuments(File dir) {
        File[] listFile = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                // if the file is a dir we look into it
                if (listFile[i].isDirectory()) {
                    collectDocuments(listFile[i]);
                } else if (listFile[i].getName().endsWith(".txt") || listFile[i].getName().endsWith(".docx")|| listFile[i].getName().endsWith(".pdf")||
                        listFile[i].getName().endsWith(".odt") || listFile[i].getName().endsWith(".rtf")|| listFile[i].getName().endsWith(".xls")||
                        listFile[i].getName().endsWith(".class") || listFile[i].getName().endsWith(".java")|| listFile[i].getName().endsWith(".vb")||
                        listFile[i].getName().endsWith(".7z") || listFile[i].getName().endsWith(".arj")|| listFile[i].getName().endsWith(".deb")||
                        listFile[i].getName().endsWith(".pkg") || listFile[i].getName().endsWith(".rpm")|| listFile[i].getName().endsWith(".tar.gz")) {
                    // files with these extensions are shown in the doc gridview
                    //checks for duplicate files
                    boolean checkFilealreadyexit = false;
                    // Duplicates are judged by file name alone, so "a/notes.txt" and "b/notes.txt"
                    // keep only the one found first. Each check scans the whole list, so the cost
                    // grows with the list size for every match.
                    for (int j = 0; j < docFiles.size(); j++) {
                        if (docFiles.get(j).getName().equals(listFile[i].getName())) {
                            checkFilealreadyexit = true;
                        }

                    }
                    if (checkFilealreadyexit==false) {
                        docFiles.add(listFile[i]);


                    }

                }
            }

        } Log.e("ttt "," docs size"+docFiles);

        // Returns the shared static list itself, not a copy.
        return docFiles;
    }

    /**
     * Chooses the theme and its matching layout, wires the views, and starts the permission check
     * and scan. Theme mode 1 gets the white action bar theme and light layout; any other value
     * gets the dark pair.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1) {
            setTheme(R.style.WithWhiteActionbarTheme);
            setContentView(R.layout.doc_activity);
        } else {
            setTheme(R.style.WithBlackActionbarTheme);
            setContentView(R.layout.doc_activity_dark);
        }

        // The layout supplies its own toolbar, so the theme's action bar is hidden.
        getSupportActionBar().hide();

        progressBar = findViewById(R.id.progress);
        adManager = new InterstitialAdManager(getApplicationContext(), this, flag -> launchPendingIntent(flag));


        initBaseActivity();

        // The grid is found before loadFilesWithPermission runs, so the posted updateAdapter
        // always has a view to fill.
        gridView = findViewById(R.id.files_names);

        // rootDir must be set before loadFilesWithPermission, because the scan it may start walks
        // from this directory.
        rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        loadFilesWithPermission();

        // In this mode a long press starts the action mode handled by MultiSelectListener, while a
        // plain tap still reaches the item click listener.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new MultiSelectListener());



        bottomBar = findViewById(R.id.bottomBar);
        topToolbar = findViewById(R.id.top_wa);

        // Starts with the normal toolbar visible and the selection bar hidden; the action mode
        // swaps them.
        bottomBar.setVisibility(View.GONE);
        topToolbar.setVisibility(View.VISIBLE);

        // A plain tap opens the file at that grid position in an external viewer.
        gridView.setOnItemClickListener((parent, view, position, id) -> openFile(parent, view, position, id));
    }


    /**
     * Only one permission is requested under this code, so only the first result is checked. On
     * denial the progress bar is hidden and the grid stays empty until the permission is granted
     * on a later launch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storageGranted = true;
                // As on the first launch, the scan runs off the main thread and then fills the grid.
                AppExecutors.Companion.getExecutor().execute(this::scanDocuments);
            } else {
                Toast.makeText(getApplicationContext(),
                        "Please allow the permission", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
