/*
 * Finds every .apk file under external storage, lists them in a grid that shows each archive's own
 * icon, and hands a tapped file to the system installer. The scan runs only while the read-storage
 * permission is held: at once from onCreate, or later from the permission-result callback, which
 * repeats the same clear, scan and set-adapter steps. A long press starts a multi-choice action
 * mode in which ChoiceModeListener keeps a '>'-separated string of the checked paths. Both the
 * action-bar items and the bottom navigation bar split that string back into File objects for
 * copy, cut, delete, share, open, properties, rename and select-all. Copy and cut only put a
 * prefixed path string on the clipboard, and delete restarts this screen so the list is built
 * again.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Apk_Activity extends AppCompatActivity {

    /**
     * Static, so the list outlives the activity; each scan empties it first. Grid positions index
     * into it directly.
     */
    public static ArrayList<File> apkFiles = new ArrayList<>();
    /**
     * Refilled from selectionString each time a bottom-bar item is chosen, one File per
     * '>'-separated path.
     */
    File[] selectedFiles = new File[0];
    /**
     * 1 means the next select-all press checks every item; 0 means it unchecks them.
     * onItemCheckedStateChanged sets it back to 1 whenever any item is checked, so a single manual
     * toggle after select-all makes the next press check everything again.
     */
    int selectAllState = 1;
    boolean permissionGranted;
    /**
     * Top of external storage, where every scan starts.
     */
    File rootDirectory;
    /**
     * Replaced by a new adapter after each scan; it wraps the same static apkFiles list.
     */
    FileListAdapter adapter;
    GridView gridView;
    Bitmap appIcon;


    /**
     * Drawable ids the adapter chooses from by file-name suffix; the alternate Excel and zip ids
     * point at the same drawables as the main ones.
     */
    int fileIconRes = R.drawable.fileicon;
    int folderIconRes = R.drawable.folder;
    int textIconRes = R.drawable.txtfile;
    int pptIconRes = R.drawable.powerpoint;
    int wordIconRes = R.drawable.doc;
    int excelIconRes = R.drawable.excelfile;
    int javaIconRes = R.drawable.java;
    int apkIconRes = R.drawable.apk;
    int browserIconRes = R.drawable.browser1;
    int excelAltIconRes = R.drawable.excelfile;
    int wordFileIconRes = R.drawable.wordfile;
    int zipIconRes = R.drawable.zipfile;
    int zipAltIconRes = R.drawable.zipfile;
    int pdfIconRes = R.drawable.pdf;
    /**
     * Holds the bottom navigation bar; it is visible only while the multi-choice action mode is
     * active.
     */
    LinearLayout bottomBar;

    /**
     * Either asks for read access or, if it is already held, scans and fills the grid. The request
     * is asynchronous, so in that case the grid has no adapter until onRequestPermissionsResult
     * runs the scan.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier refusal the system suggests a rationale: it is shown, then the
            // permission is asked for again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
            // The answer comes back to onRequestPermissionsResult under permissionRequestCode.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            permissionGranted = true;
            // apkFiles is static and collectApkFiles only appends to it, skipping names it already
            // holds, so without clearing it entries from an earlier scan, including files deleted
            // since, would stay in the grid.
            apkFiles.clear();
            collectApkFiles(rootDirectory);
            // The adapter and the click handlers both index apkFiles by grid position, so the list
            // must not change between this scan and the next one.
            adapter = new FileListAdapter(getApplicationContext(), apkFiles);
            gridView.setAdapter(adapter);
        }
    }


    /**
     * Steps run in order: layout, views, root directory and then the permission check. The check
     * can scan and set the grid's adapter straight away, so gridView and rootDirectory must
     * already be assigned.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_activity);
        // The scan below runs on this thread, so the shared layout's spinner has nothing to wait for.
        findViewById(R.id.progress).setVisibility(View.GONE);

        bottomBar = findViewById(R.id.bottomBar);
        bottomBar.setVisibility(View.GONE);
        gridView = findViewById(R.id.files_names);


        rootDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        checkStoragePermission();

        // In this mode a long press starts the action mode handled by ChoiceModeListener, while a
        // plain tap still goes to the item click listener below.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

        gridView.setMultiChoiceModeListener(new ChoiceModeListener());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The grid position indexes apkFiles directly. An exception from building the
                    // content URI or from starting the install activity, for example when no app
                    // handles the intent, is caught and shown as a toast.
                    File imgFile = new File(String.valueOf(apkFiles.get(position)));
                    installApk(imgFile);
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                }



            }
        });


    }

    /**
     * Request code sent with the storage permission request and checked when the answer arrives.
     */
    public static int permissionRequestCode = 1;

    /**
     * Only one permission is requested, so only the first result is examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty result array, which the system returns when the request is interrupted, is
            // handled the same way as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                apkFiles.clear();
                collectApkFiles(rootDirectory);
                adapter = new FileListAdapter(getApplicationContext(), apkFiles);
                gridView.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Recursively adds up the byte lengths of all plain files below the given path; directory
     * entries add nothing themselves. Example: a folder holding files of 1000 and 3000 bytes and a
     * subfolder with one 500-byte file gives 4500.
     */
    public static long getTotalSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            for (File child : file.listFiles()) {
                size += getTotalSize(child);
            }
            return size;
        }
        else {
            return file.length();
        }
    }

    /**
     * Wraps the file in a FileProvider content URI and tags it with the Android package-archive
     * MIME type, so the system package installer is offered to open it. The authority string must
     * match the FileProvider configured for the app, and the read-grant flag lets the installer
     * read the URI.
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free", apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Walks the tree depth-first, appending matches to the static apkFiles and returning that same
     * list. Folders whose listing comes back null or empty, such as unreadable ones, are skipped.
     * The ".apk" test is case-sensitive, so a file named "GAME.APK" is not listed.
     */
    public ArrayList<File> collectApkFiles(File dir){

        File afile[] = dir.listFiles();

        if (afile != null && afile.length > 0) {
            for (int i = 0; i < afile.length; i++) {
                if (afile[i].isDirectory()) {
                    collectApkFiles(afile[i]);
                } else {
                    if (afile[i].getName().endsWith(".apk")) {

                        // Skip files whose name is already in the list
                        boolean cond = false;
                        // Names are compared, not full paths: if "/a/app.apk" is found first, a
                        // later "/b/app.apk" is left out. Each new match scans the whole list, so
                        // the cost grows with the square of the number of APKs.
                        for(int j = 0; j< apkFiles.size(); j++){
                            if(apkFiles.get(j).getName().equals(afile[i].getName())){
                                cond = true;
                            }
                        }
                        if(!cond) {
                            apkFiles.add(afile[i]);
                        }

                    }
                }

            }
        }
        return apkFiles;
    }

    /**
     * Filled by onActionItemClicked from selectionString; the delete and share handlers there loop
     * over it.
     */
    String[] selectedPaths;
    // Selected file paths, each followed by '>'
    String selectionString = "";

    /**
     * Drives two menus from one selection: the action-bar menu handled by onActionItemClicked and
     * the bottom navigation listener set up in onCreateActionMode. Both read selectionString,
     * which onItemCheckedStateChanged keeps up to date.
     */
    private class ChoiceModeListener implements AbsListView.MultiChoiceModeListener {


        @SuppressLint("WrongConstant")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.topmenu1,    menu);
            menu.setGroupVisible(R.id.fileactions, true);
            mode.setTitle("File Explorer");
            mode.setTitle("Select Items");
            // Shown while the action mode lasts; onDestroyActionMode hides it again.
            bottomBar.setVisibility(View.VISIBLE);


            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
            navigation.BottomNavHelper.disableShiftMode(bottomNavigationView);
            Menu bottomNavMenu = bottomNavigationView.getMenu();

            // Registered anew each time an action mode starts, replacing the listener from the
            // previous one.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // String.split drops trailing empty strings, so "/s/a.apk>/s/b.apk>"
                        // yields exactly two paths. An empty selectionString yields one empty
                        // path.
                        String[] selectedPathArray = selectionString.split("\\>");
                        selectedFiles = new File[selectedPathArray.length];
                        for (int i = 0; i < selectedPathArray.length; i++) {
                            selectedFiles[i] = new File(selectedPathArray[i]);
                        }

                    switch (item.getItemId()) {
                        case R.id.copy:

                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The clipboard text is a mode marker, "1" for copy and "2" for cut,
                            // then '>' and the selected paths, for example "1>/s/a.apk>/s/b.apk>".
                            // Copy then starts Externel_Store_Activity, while cut only sets the
                            // clipboard.
                            ClipData clip = ClipData.newPlainText("exampleco","1>"+selectionString);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(Apk_Activity.this, "Marked for duplication",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Apk_Activity.this,Externel_Store_Activity.class));


                            break;
                        case R.id.cut:
                            ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip2 = ClipData.newPlainText("Ferin","2>"+selectionString);
                            clipboard1.setPrimaryClip(clip2);
                            Toast.makeText(getApplicationContext(), "Marked for movement",Toast.LENGTH_SHORT).show();

                            break;
                        case R.id.delete:
                            // Copied to a local that is not reassigned so the confirmation
                            // listener below can capture it.
                            String[] finalSelectedPathArray = selectedPathArray;

                            AlertDialog.Builder builder = new AlertDialog.Builder(Apk_Activity.this);
                            LayoutInflater layoutInflater = getLayoutInflater();
                            View view = layoutInflater.inflate(R.layout.delete_item_dialog,null);
                            builder.setView(view);
                            AlertDialog dialog = builder.create();
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            // A transparent window background leaves only the inflated dialog
                            // layout visible.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            RelativeLayout yes,cancel;
                            yes=view.findViewById(R.id.yesindelete);
                            cancel=view.findViewById(R.id.cancelindelete);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();

                                    Random random = new Random();

                                    // Each path is removed with File.delete, which fails for a
                                    // folder that still has contents; one toast is shown per file.
                                    for(String filePath:finalSelectedPathArray) {

                                        File file = new File(filePath);
                                        Uri uri = Uri.parse(file + "");
                                        boolean deleted = new File(String.valueOf(file)).delete();

                                        if (deleted){
                                            Toast.makeText(Apk_Activity.this,"Deleted Successfully",Toast.LENGTH_SHORT).show();
                                        }
                                        else {
                                            Toast.makeText(Apk_Activity.this,"Error in deleting file!",Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    // Starting a fresh copy of this screen runs a new scan, so
                                    // deleted files drop out of the grid.
                                    startActivity(new Intent(Apk_Activity.this,Apk_Activity.class));
                                    mode.finish();

                                    // The restarted screen scans the storage again, so this one
                                    // closes.
                                    finish();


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
                        case R.id.share:
                            // The MIME type is the wildcard because the selection may mix file
                            // types; every path becomes a FileProvider URI under the same
                            // authority used for installing.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<>();

                            for(String path:selectedPathArray) {
                                File file = new File(path);
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free",file);
                                files.add(uri);
                            }

                            // Without the read grant the receiving app could not open the content
                            // URIs.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM , files);
                            startActivity(intent);

                            break;




                        default:

                            return false;
                    }

                    // Reached after copy, cut, delete and share, ending the selection; unmatched
                    // items return false above without closing the mode. For delete this happens
                    // as soon as the dialog is shown, and its handler still works from the array
                    // it captured.
                    mode.finish();
                    return false;


                }
            });

            return true;
        }

        /**
         * Splits selectionString the same way as the bottom bar, into selectedPaths and a local
         * File array. Open, properties and rename act on the first selected file only.
         */
        @SuppressLint("WrongConstant")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            selectedPaths = selectionString.split("\\>");

            File[] selectedFiles = new File[selectedPaths.length];
            for (int i = 0; i < selectedPaths.length; i++) {
                selectedFiles[i] = new File(selectedPaths[i]);
            }
            // selectionString is built in grid-position order, so this is the checked item with
            // the lowest position.
            File selectedFile = selectedFiles[0];


            switch (item.getItemId()) {



                // Puts the same "1>"-prefixed text on the clipboard as the bottom-bar copy but
                // stays on this screen.
                case R.id.copylong:
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Ferin","1>"+selectionString);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Marked for duplication",Toast.LENGTH_SHORT).show();

                    break;

                case R.id.cutlong:
                    ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip2 = ClipData.newPlainText("Ferin","2>"+selectionString);
                    clipboard1.setPrimaryClip(clip2);
                    Toast.makeText(getApplicationContext(), "Marked for movement",Toast.LENGTH_SHORT).show();

                    break;

                case R.id.deletelong:

                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(Apk_Activity.this);
                    View deleteView = getLayoutInflater().inflate(R.layout.delete_item_dialog,null);
                    deleteBuilder.setView(deleteView);
                    AlertDialog deleteDialog = deleteBuilder.create();
                    deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    RelativeLayout yesDelete = deleteView.findViewById(R.id.yesindelete);
                    RelativeLayout cancelDelete = deleteView.findViewById(R.id.cancelindelete);
                    yesDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            deleteDialog.dismiss();

                            Random random = new Random();

                            // Reads the selectedPaths field, filled at the start of this
                            // onActionItemClicked call.
                            for(String filePath:selectedPaths) {

                                File file = new File(filePath);
                                Uri uri = Uri.parse(file + "");
                                boolean deleted = new File(String.valueOf(file)).delete();

                                if (deleted){
                                    Toast.makeText(Apk_Activity.this,"Deleted Successfully",Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(Apk_Activity.this,"Error in deleting file!",Toast.LENGTH_SHORT).show();
                                }

                            }
                            // Restarting the screen rescans storage; finish closes the old
                            // instance so only the fresh list remains.
                            startActivity(new Intent(Apk_Activity.this,Apk_Activity.class));
                            mode.finish();
                            finish();
                        }
                    });

                    cancelDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            deleteDialog.dismiss();
                        }
                    });

                    deleteDialog.show();

                    break;



                // Refused when every item is checked. A readable folder returns without action, an
                // unreadable one gets an alert, and a file is opened with a viewer chosen by its
                // extension.
                case R.id.open:

                    if(gridView.getAdapter().getCount() == gridView.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (selectedFile.isDirectory())
                    {
                        if (selectedFile.canRead())
                        {
                            return true;
                        }
                        else
                        {
                            new AlertDialog.Builder(Apk_Activity.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + selectedFile.getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                        }
                                    }).show();

                            return true;
                        }
                    }
                    else
                    {
                        // Takes the text after the last dot; a name with no dot gives lastIndexOf
                        // -1, so the whole name is used. Example: "base.apk" gives "apk".
                        String extension = selectedFile.getName().substring(selectedFile.getName().lastIndexOf(".") + 1);
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);

                        if (type == null)
                        {
                            // An unknown extension falls back to the wildcard type, so any app
                            // that accepts arbitrary files may be offered.
                            type = "*/*";
                        }


                        Uri data =  FileProvider.getUriForFile(getApplicationContext(),"com.velvatra.fileexplorer.free",selectedFile);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(data, type);
                        // setFlags replaces all intent flags with just the read grant.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    }



                    // Returning here skips mode.finish, so the selection stays active after
                    // opening.
                    return true;

                case R.id.sharingfile:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

                    intent.setType("*/*");

                    ArrayList<Uri> files = new ArrayList<>();

                    for(String path:selectedPaths) {
                        File file = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.velvatra.fileexplorer.free",file);
                        files.add(uri);
                    }

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM , files);
                    startActivity(intent);

                    break;

                // Sizes are reported with integer division, in Kb below 1024 Kb and otherwise in
                // Mb. Example: 5,500,000 bytes gives 5371 Kb, which is at least 1024, so 5 Mb is
                // shown; anything under 1024 bytes shows "0 Kb".
                case R.id.properties:

                    long size;
                            size = getTotalSize(selectedFile);
                            long sizeInKb = size / 1024;
                            String txt1 = "";

                            if (sizeInKb >= 1024) {
                                long sizeInMb = sizeInKb / 1024;
                                txt1 = sizeInMb + " Mb";
                            } else {

                                txt1 = sizeInKb + " " + "Kb";
                            }



                    Date lastModified = new Date(selectedFile.lastModified());
                    // Date only, in the device's default locale format.
                    DateFormat dateFormat = DateFormat.getDateInstance();
                    String txtDate = dateFormat.format(lastModified);

                    Dialog dialog = new Dialog(Apk_Activity.this);
                    dialog.setContentView(R.layout.custom_properties);

                    TextView showName,showtype,showlocation,showsize,showlastmodified;

                    // Copied into locals that are not reassigned, ready for capture by the dialog
                    // code.
                    String finalTxt = txt1;
                    String finalTxtDate = txtDate;



                    showName = dialog.findViewById(R.id.nameinproperties);
                            showtype = dialog.findViewById(R.id.typeinproperties);
                            showlocation = dialog.findViewById(R.id.locationinproperties);
                            showsize = dialog.findViewById(R.id.sizeinproperties);
                            showlastmodified = dialog.findViewById(R.id.dateinproperties);

                            showName.setText(selectedFile.getName().toString());
                            showtype.setText(selectedFile.isDirectory()?"Directory":"File");
                            showlocation.setText(selectedFile.getPath().toString());
                            showsize.setText(finalTxt);
                            showlastmodified.setText(finalTxtDate);



                    Button ok,canceldialog;

                    ok=dialog.findViewById(R.id.okinproperties);
                    canceldialog=dialog.findViewById(R.id.cancelinproperties);


                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    canceldialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                    return true;


                // Asks for a new name with the current one as hint, then renames within the same
                // parent folder, so only the name changes. The typed text is used as is: entering
                // "new.apk" for "/s/old.apk" targets "/s/new.apk".
                case R.id.renamefile:

                    AlertDialog.Builder builder = new AlertDialog.Builder(Apk_Activity.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View view = layoutInflater.inflate(R.layout.renaming_dialog,null);
                    builder.setView(view);
                    AlertDialog dialog1 = builder.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    RelativeLayout yes,cancel;
                    yes=view.findViewById(R.id.yesinrename);
                    cancel=view.findViewById(R.id.cancelinrename);
                    EditText text = view.findViewById(R.id.nameinrename);

                    text.setHint(selectedFile.getName());
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            String s= String.valueOf(text.getText());
                            File from      = new File(selectedFile.getPath() , "");
                            File to        = new File(selectedFile.getParent() , s);
                            from.renameTo(to);
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();

                    return true;

                    // Toggles between checking and unchecking every grid item, with selectAllState
                    // recording which press comes next and the icon switched to match.
                    case R.id.selectAll:

                        if(selectAllState==1)
                        {
                            item.setIcon(ContextCompat.getDrawable(Apk_Activity.this, R.drawable.selectall));
                            selectionString = "";
                            for(int i=0; i<gridView.getAdapter().getCount(); i++){
                        // Each setItemChecked call triggers onItemCheckedStateChanged, which
                        // rebuilds selectionString from the checked positions.
                        gridView.setItemChecked(i,true);
                    }
                    item.setIcon(ContextCompat.getDrawable(Apk_Activity.this, R.drawable.deselect));
                    selectAllState=0;
                }
                else if(selectAllState==0)
                {
                    item.setIcon(ContextCompat.getDrawable(Apk_Activity.this, R.drawable.deselect));
                    for(int i=0; i<gridView.getAdapter().getCount(); i++){
                        gridView.setItemChecked(i,false);

                    }
                    selectAllState=1;

                    item.setIcon(ContextCompat.getDrawable(Apk_Activity.this, R.drawable.selectall));
                }
                return true;

                default:

                    return true;
            }

            // Reached after copylong, cutlong, deletelong and sharingfile; cases that return
            // earlier leave the action mode open.
            mode.finish();

            return true;
        }



        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {
            bottomBar.setVisibility(View.GONE);
        }

        /**
         * Rebuilds selectionString from scratch on every check change by walking all positions in
         * order. Example: with positions 0 and 2 checked it becomes the path at 0, '>', the path
         * at 2, '>'. The subtitle then reports the count.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {


            int selectCount = gridView.getCount();
            SparseBooleanArray selectedPosition = gridView.getCheckedItemPositions();

            selectionString="";
            for (int i = 0; i < selectCount; i++) {
                if (selectedPosition.get(i))
                {
                    // Any checked item makes the next select-all press check everything again.
                    selectAllState=1;
                    selectionString += String.valueOf(apkFiles.get(i))+">";
                }
            }
            int selectedPosCount = gridView.getCheckedItemCount();

            switch (selectedPosCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // Shown as checked count over total, for example "3 / 7".
                    mode.setSubtitle("" + selectedPosCount + " / " + gridView.getAdapter().getCount() );
            }
        }
    }


    /**
     * ArrayAdapter over the scanned files that shows each name and an icon, preferring the icon
     * stored inside the APK when the archive can be parsed.
     */
    public class FileListAdapter extends ArrayAdapter<File> {

        Context context;
        ArrayList<File> files;
        Apk_Activity.FileListAdapter.ViewHolder viewHolder;
        private List<String> fileNames=null;

        public FileListAdapter(Context context, ArrayList<File> files) {
            super(context, R.layout.adapter_file_item, files);
            this.context = context;
            this.files = files;
        }

        @Override

        public int getItemViewType(int position) {
            // Each position is its own view type, so a recycled view is only ever handed back to
            // the position that created it.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Matches getItemViewType, which needs as many types as there are items; the count
            // stays at least 1 for an empty list.
            if(files.size() > 0)
            {
                return files.size();
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View listView = convertView;
            if (convertView == null)
            {
                // A newly inflated row gets a ViewHolder stored in its tag, and later reuse reads
                // the holder back instead of looking up the child views again.
                listView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_file_item, parent, false);
                viewHolder = new Apk_Activity.FileListAdapter.ViewHolder();
                viewHolder.nameView = listView.findViewById(R.id.tv_name);
                viewHolder.iconView = listView.findViewById(R.id.iv_image);
                listView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (Apk_Activity.FileListAdapter.ViewHolder) listView.getTag();
            }

            // The name comes from the static apkFiles and the icon from the files field; these are
            // the same list object for every adapter this activity creates.
            viewHolder.nameView.setText(apkFiles.get(position).getName());
            fileNames=new ArrayList<>();
            fileNames.add(apkFiles.get(position).getName());
            String[] arrlist=new String[apkFiles.size()];
            arrlist=fileNames.toArray(arrlist);






            // The suffix checks run in order and the first match wins; only ".pdf" is also tested
            // in upper case, so other suffixes must match case exactly.
            if(files.get(position).getName().endsWith(".pdf") || files.get(position).getName().endsWith(".PDF"))
            {
                viewHolder.iconView.setImageResource(pdfIconRes);
            }
            else if(files.get(position).getName().endsWith(".doc") || files.get(position).getName().endsWith(".docx"))
            {
                viewHolder.iconView.setImageResource(wordFileIconRes);
            }
            else if(files.get(position).getName().endsWith(".ziip") ||
                    files.get(position).getName().endsWith(".7z") ||
                    files.get(position).getName().endsWith(".arj") ||
                    files.get(position).getName().endsWith(".deb") ||
                    files.get(position).getName().endsWith(".pkg") ||
                    files.get(position).getName().endsWith(".rar") ||
                    files.get(position).getName().endsWith(".rpm") ||
                    files.get(position).getName().endsWith(".tar.gz") ||
                    files.get(position).getName().endsWith(".z") ||
                    files.get(position).getName().endsWith(".zip") )
            {
                viewHolder.iconView.setImageResource(zipIconRes);
            }
            else if(files.get(position).getName().endsWith(".ziip") || files.get(position).getName().endsWith(".zip") )
            {
                viewHolder.iconView.setImageResource(zipAltIconRes);
            }

            else if(files.get(position).getName().endsWith(".txt") || files.get(position).getName().endsWith(".tex") )
            {
                viewHolder.iconView.setImageResource(textIconRes);
            }
            else if(files.get(position).getName().endsWith(".xls") || files.get(position).getName().endsWith(".xlsx") )
            {
                viewHolder.iconView.setImageResource(excelIconRes);
            }
            else if(files.get(position).getName().endsWith(".java"))
            {
                viewHolder.iconView.setImageResource(javaIconRes);
            }
            else if(files.get(position).getName().endsWith(".pps") ||
                    files.get(position).getName().endsWith(".ppt") ||
                    files.get(position).getName().endsWith(".pptx"))
            {
                viewHolder.iconView.setImageResource(pptIconRes);
            }
            else if(    files.get(position).getName().endsWith(".asp") ||
                    files.get(position).getName().endsWith(".aspx") ||
                    files.get(position).getName().endsWith(".cer") ||
                    files.get(position).getName().endsWith(".cfm") ||
                    files.get(position).getName().endsWith(".cgi") ||
                    files.get(position).getName().endsWith(".pl") ||
                    files.get(position).getName().endsWith(".css") ||
                    files.get(position).getName().endsWith(".htm") ||
                    files.get(position).getName().endsWith(".html") ||
                    files.get(position).getName().endsWith(".js") ||
                    files.get(position).getName().endsWith(".jsp") ||
                    files.get(position).getName().endsWith(".part") ||
                    files.get(position).getName().endsWith(".php") ||
                    files.get(position).getName().endsWith(".py") ||
                    files.get(position).getName().endsWith(".rss") ||
                    files.get(position).getName().endsWith(".xhtml") )
            {
                viewHolder.iconView.setImageResource(browserIconRes);
            }
            else if(    files.get(position).getName().endsWith(".bak") ||
                    files.get(position).getName().endsWith(".cab") ||
                    files.get(position).getName().endsWith(".cfg") ||
                    files.get(position).getName().endsWith(".cpl") ||
                    files.get(position).getName().endsWith(".cur") ||
                    files.get(position).getName().endsWith(".dll") ||
                    files.get(position).getName().endsWith(".dmp") ||
                    files.get(position).getName().endsWith(".drv") ||
                    files.get(position).getName().endsWith(".icns") ||
                    files.get(position).getName().endsWith(".ico") ||
                    files.get(position).getName().endsWith(".ini") ||
                    files.get(position).getName().endsWith(".lnk") ||
                    files.get(position).getName().endsWith(".msi") ||
                    files.get(position).getName().endsWith(".sys") ||
                    files.get(position).getName().endsWith(".tmp")  )
            {
                viewHolder.iconView.setImageResource(fileIconRes);
            }
            else
            {
                // Default drawable when no suffix above matches.
                viewHolder.iconView.setImageResource(R.drawable.apk);
            }


            // Reads the package metadata straight from the archive file, so the icon comes from
            // the APK itself rather than from an installed app. A null result means the file could
            // not be parsed as a package; the extension-based icon is then kept.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(String.valueOf(files.get(position)), PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    // loadIcon reads resources from these source paths, and an archive that is not
                    // installed does not have them pointing at the file, so both are set to the
                    // file's own path.
                    info.applicationInfo.sourceDir = String.valueOf(files.get(position));
                    info.applicationInfo.publicSourceDir = String.valueOf(files.get(position));
                    Drawable icon = info.applicationInfo.loadIcon(context.getPackageManager());
                    // The APK's own icon, bitmap, vector or adaptive, replaces the extension-based
                    // one chosen above.
                    viewHolder.iconView.setImageDrawable(icon);
                }

            return listView;
        }

        /**
         * Caches the name and icon views of one row, so they are looked up only when the row is
         * first inflated.
         */
        public class ViewHolder
        {
            TextView nameView;
            ImageView iconView;
        }
    }

}
