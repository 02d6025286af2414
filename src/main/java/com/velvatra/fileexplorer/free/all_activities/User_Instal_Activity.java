/*
 * Lists the installed apps without the system flag, each with icon, label and package-file size,
 * largest first, and lets the user launch or uninstall them. onCreate picks a theme and layout,
 * sets up the ad manager, starts UserAppLoadTask and wires the refresh button. The task shows a
 * dialog, fills four index-aligned lists and builds the adapter in the background, then attaches
 * it and closes the dialog on the main thread. Refresh restarts the whole activity, directly or
 * after an ad, so the lists load again from empty.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvatra.fileexplorer.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.ListBaseActivity;
import interstitial.InterstitialAdManager;
import interstitial.OnAdClosedListener;
import theme.ThemeHelper;

public class User_Instal_Activity extends ListBaseActivity {

    /**
     * The refresh control from the layout; its click goes to onRefreshClick.
     */
    ImageView refreshButton;
    ApplicationInfo selectedApp;

    InterstitialAdManager adManager;
    /**
     * Started by the ad-close callback in preference to a refresh restart.
     */
    Intent pendingIntent;



    /**
     * Parallel lists filled only by loadUserApps: entry i of each describes the same app.
     */
    ArrayList<String> appLabels = new ArrayList<>();
    ArrayList<String> appPackages = new ArrayList<>();
    ArrayList<Drawable> appIcons = new ArrayList<>();
    ArrayList<Integer> appSizesKb = new ArrayList<>();

    private List<ApplicationInfo> installedApps = null;
    private UserAppAdapter appAdapter = null;

    private PackageManager packageManager = null;
    private UserAppLoadTask loadTask;


    /**
     * With no ad shown the activity starts a fresh copy of itself and finishes, which reloads
     * everything from empty lists; when an ad is shown, the restart waits for the ad-close
     * callback with action "refresh".
     */
    private void onRefreshClick(View view)
    {
        if(!adManager.showAd("refresh")) {
            startActivity(new Intent(this, User_Instal_Activity.class));
            finish();
        }
    }

    public void loadUserApps() {
        List<PackageInfo> apps = getPackageManager().getInstalledPackages(0);
        for(int i = 0; i < apps.size(); i++) {
            PackageInfo tmp = apps.get(i);
            // A masked value of 0 means the system bit is clear, so only apps not flagged as
            // system are kept.
            if( (tmp.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                String label = tmp.applicationInfo.loadLabel(getPackageManager()).toString();
                String sourcePath = tmp.applicationInfo.sourceDir;
                String packageName = tmp.packageName;
                Drawable appIcon = tmp.applicationInfo.loadIcon(getPackageManager());
                // Package file length in whole kilobytes, e.g. 2,500,000 bytes gives 2441.
                int appSize = (int)(new File(sourcePath).length()/1024);

                appSizesKb.add(appSize);
                appLabels.add(label);
                appIcons.add(appIcon);
                appPackages.add(packageName);

                // Logs each kept package under a tag carrying its index among all installed
                // packages.
                Log.e("App path "+Integer.toString(i), packageName+"" );

            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Mode 1 gives the light theme and layout, any other mode the dark ones.
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1) {
            setTheme(R.style.CustomThemeLight);
            setContentView(R.layout.userinstal_activity);
        } else {
            setTheme(R.style.CustomThemeDark);
            setContentView(R.layout.userinstal_activity_dark);
        }

        // A pending intent wins over the refresh action; for any other action with no pending
        // intent, a closed ad starts nothing.
        adManager = new InterstitialAdManager(getApplicationContext(), this, new OnAdClosedListener() {
            @Override
            public void onAdClosed(String action) {
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                } else if (action.equals("refresh")) {
                    startActivity(new Intent(User_Instal_Activity.this, User_Instal_Activity.class));
                    finish();
                }
            }
        });
        initActivity();

        refreshButton = findViewById(R.id.refresh);
        packageManager = getPackageManager();
        loadTask = new User_Instal_Activity.UserAppLoadTask();
        loadTask.execute();

        refreshButton.setOnClickListener(v -> onRefreshClick(v));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The new-folder and paste items only explain by toast that they are unavailable here; every
     * other item is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String message=null;
        switch (item.getItemId()) {
            case R.id.newf:
                message = "Can't create Directory here";

                break;
            case R.id.pasting:
                message = "Can't paste files here";

                break;

            default:
                return true;
        }

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        return true;
    }
    /**
     * Draws each app row with launch and uninstall actions from the activity's lists, held by
     * reference; rows index arrays copied from those lists and sorted by size.
     */
    public class UserAppAdapter extends ArrayAdapter {

        Context context;

        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<String> packageList = new ArrayList<>();
        ArrayList<Integer> sizeList = new ArrayList<>();
        ArrayList<Drawable> iconList;



        String[] labels;
        String[] packageNames;
        int[] sizesKb;
        Drawable[] icons;

        public String selectedPackage;

        public UserAppAdapter(Activity context, ArrayList<Drawable> icons, ArrayList<String> labels, ArrayList<Integer> sizes,
                              ArrayList<String> packageNames) {
            // The labels list given to ArrayAdapter sets the row count.
            super(context, R.layout.uninstall_rowlayout, labels);

            this.labelList = labels;
            this.iconList = icons;
            this.packageList = packageNames;
            this.sizeList = sizes;

            this.context = context;

        }



        /**
         * Builds new arrays on each call, so the lists keep load order and each sort starts from
         * it.
         */
        public void setData(ArrayList<String> labelList, ArrayList<String> packageList,
                            ArrayList<Integer> sizesKb, ArrayList<Drawable> appIcons) {
            labels = toStringArray(labelList);
            packageNames = toStringArray(packageList);
            this.sizesKb = toIntArray(sizesKb);
            icons = toDrawableArray(appIcons);

        }

        /**
         * Unboxes in iteration order; a null element would throw NullPointerException.
         */
        public int[] toIntArray(List<Integer> list) {
            int[] ret = new int[list.size()];
            Iterator<Integer> iterator = list.iterator();
            for (int i = 0; i < ret.length; i++) {
                ret[i] = iterator.next();
            }
            return ret;
        }

        public Drawable[] toDrawableArray(ArrayList<Drawable> inputArray) {
            Drawable[] convertedArray = new Drawable[inputArray.size()];
            convertedArray = inputArray.toArray(convertedArray);
            return convertedArray;
        }


        public String[] toStringArray(ArrayList<String> inputArray) {
            String[] convertedArray = new String[inputArray.size()];
            convertedArray = inputArray.toArray(convertedArray);
            return convertedArray;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated each time; the recycled view is not reused.
            View rowView = inflater.inflate(R.layout.uninstall_rowlayout, null, true);

            // Rebuilding and sorting every array for each row keeps position pointing at the
            // size-sorted entry, at quadratic cost per row.
            setData(labelList, packageList, sizeList, iconList);
            sortBySize(sizesKb, labels, packageNames, icons);

            RelativeLayout rowLayout = rowView.findViewById(R.id.userinstallrowlayout);
            TextView head = rowView.findViewById(R.id.label);
            TextView desc = rowView.findViewById(R.id.label2);
            ImageView icon = rowView.findViewById(R.id.icon);
            ImageView uninstallButton = rowView.findViewById(R.id.ib_uninstall);

            

            head.setText(labels[position]);
            // Above 1024 KB the size shows in whole megabytes, e.g. 3000 gives 2MB; up to 1024 it
            // shows in KB.
            if (sizesKb[position] > 1024)
                desc.setText(Integer.toString(sizesKb[position] / 1024) + "MB");
            else
                desc.setText(Integer.toString(sizesKb[position]) + "KB");

            icon.setImageDrawable(icons[position]);
            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPackage = packageNames[position];
                    // ACTION_DELETE with a package: URI asks the system to uninstall that app;
                    // FLAG_ACTIVITY_NEW_TASK is required because it is started from the
                    // application context, not an activity.
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + selectedPackage));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            });

            

            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedPackage = packageNames[position];
                    try
                    {
                        // Null for apps with no launch entry, in which case nothing starts; any
                        // exception is swallowed.
                        Intent intent = packageManager.getLaunchIntentForPackage(selectedPackage);
                        if(intent!=null){
                            startActivity(intent);
                        }
                    }
                    catch(Exception e)
                    {
                    }


                }
            });

            return rowView;
        }

        /**
         * Descending exchange sort: each slot i takes the largest size from i onward by swapping
         * whenever a later value is strictly larger, e.g. [2, 7, 4] becomes [7, 2, 4] then [7, 4,
         * 2]. The label, package and icon arrays are swapped at the same indexes so all four stay
         * aligned.
         */
        public void sortBySize(int[] sizes, String[] labels, String[] packages, Drawable[] icons) {
            for (int i = 0; i < sizes.length; i++) {
                for (int j = i; j < sizes.length; j++) {
                    if (sizes[i] < sizes[j]) {

                        int tmp = sizes[i];
                        sizes[i] = sizes[j];
                        sizes[j] = tmp;

                        String strTmp = labels[i];
                        labels[i] = labels[j];
                        labels[j] = strTmp;

                        String strTmp2 = packages[i];
                        packages[i] = packages[j];
                        packages[j] = strTmp2;

                        Drawable image = icons[i];
                        icons[i] = icons[j];
                        icons[j] = image;

                    }

                }

            }

        }
    }

    /**
     * Loads the user-app list off the main thread and attaches the adapter back on it.
     */
    private class UserAppLoadTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        UserAppLoadTask(){
            progressDialog = null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadUserApps();
            appAdapter = new UserAppAdapter(User_Instal_Activity.this, appIcons, appLabels, appSizesKb, appPackages);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setListAdapter(appAdapter);
            progressDialog.dismiss();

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
            // Runs on the main thread before doInBackground, so the dialog exists when
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(User_Instal_Activity.this, null, "Loading application info...");
            super.onPreExecute();
        }


    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);

        // A package removed since loading throws, and any exception is swallowed, so the tap then
        // does nothing; a null launch intent also starts nothing.
        try
        {
            // rows are drawn in the adapter's size order, so its packageNames names the tapped app
            this.selectedApp = packageManager.getApplicationInfo(appAdapter.packageNames[position], 0);
            Intent intent = packageManager.getLaunchIntentForPackage(selectedApp.packageName);
            if(intent!=null){
                startActivity(intent);
            }
        }
        catch(Exception e)
        {
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // a load still running when the screen goes (a rotation) must not leave its dialog behind
        loadTask.progressDialog.dismiss();
        super.onDestroy();
    }

}
