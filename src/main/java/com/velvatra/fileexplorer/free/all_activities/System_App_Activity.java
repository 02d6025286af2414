/*
 * Lists the installed apps whose system flag is set, each with icon, label and package-file size,
 * largest first. onCreate picks a theme and layout, sets up the ad manager and starts
 * SystemAppLoadTask. The task shows a dialog, fills four index-aligned lists and builds the
 * adapter in the background, then attaches it and closes the dialog on the main thread. The
 * adapter copies and re-sorts the lists for every row; tapping a row's layout opens the app's
 * details screen unless an ad is shown, and a list-item click launches the app.
 */
package com.velvatra.fileexplorer.free.all_activities;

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
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.ListBaseActivity;
import interstitial.InterstitialAdManager;
import interstitial.OnAdClosedListener;
import theme.ThemeHelper;

public class System_App_Activity extends ListBaseActivity {


    /**
     * Set by onListItemClick to the tapped app's info.
     */
    ApplicationInfo selectedApp;

    MainActivity mainActivity;
    public static int appCounter = 0;

    /**
     * Started by the ad-close callback when it is non-null.
     */
    Intent pendingIntent;
    InterstitialAdManager adManager;


    /**
     * Label, package, icon and size lists share indexes: entry i of each describes the same app.
     */
    ArrayList<String> appLabels = new ArrayList<>();
    ArrayList<String> appPackages = new ArrayList<>();
    ArrayList<Drawable> appIcons = new ArrayList<>();

    /**
     * Like the other three lists, it starts empty for each new activity, so the four stay in step.
     */
    ArrayList<Integer> appSizesKb = new ArrayList<>();

    private List<ApplicationInfo> installedApps = null;
    private SystemAppAdapter appAdapter = null;

    private PackageManager packageManager = null;
    private SystemAppLoadTask loadTask;



    /**
     * Reads every installed package and appends each system one to all four lists together, so
     * their indexes stay aligned; it runs on SystemAppLoadTask's background thread.
     */
    public void loadSystemApps() {
        List<PackageInfo> apps = getPackageManager().getInstalledPackages(0);
        appSizesKb.clear();
        for(int i = 0; i < apps.size(); i++) {
            PackageInfo tmp = apps.get(i);
            // FLAG_SYSTEM is the lowest bit (value 1), so the masked result is 0 or 1 and a 1
            // marks a system app.
            if( (tmp.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {

                String label = tmp.applicationInfo.loadLabel(getPackageManager()).toString();
                String sourcePath = tmp.applicationInfo.sourceDir;
                String packageName = tmp.packageName;
                Drawable appIcon = tmp.applicationInfo.loadIcon(getPackageManager());
                // Package file length in whole kilobytes by integer division, e.g. 5,000,000 bytes
                // gives 4882.
                int appSize = (int)(new File(sourcePath).length()/1024);

                appSizesKb.add(appSize);
                appLabels.add(label);
                appIcons.add(appIcon);
                appPackages.add(packageName);

                Log.e("App path "+Integer.toString(i), packageName+"" );

            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Mode 1 selects the light theme and layout; any other mode selects the dark ones.
        if (ThemeHelper.getThemeMode(getApplicationContext()) == 1) {
            setTheme(R.style.CustomThemeLight);
            setContentView(R.layout.system_activity);}

        else {
            setTheme(R.style.CustomThemeDark);
            setContentView(R.layout.system_activity_dark);}
			// When an ad closes, only a pending intent, if one is set, is started.
			adManager = new InterstitialAdManager(getApplicationContext(), this, new OnAdClosedListener() {
            @Override
            public void onAdClosed(String action) {
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                }
            }
        });
        initActivity();

        mainActivity = new MainActivity();
        packageManager = getPackageManager();

        // execute runs onPreExecute on this thread first, so the progress dialog is up before
        // loading begins.
        loadTask = new System_App_Activity.SystemAppLoadTask();
        loadTask.execute();

    }

    /**
     * Draws one row per app from the activity's lists, which it holds by reference, and sorts
     * array copies of them by size before each row.
     */
    public class SystemAppAdapter extends ArrayAdapter {

        Context context;

        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<String> packageList = new ArrayList<>();
        ArrayList<Integer> sizeList = new ArrayList<>();
        ArrayList<Drawable> iconList;



        String[] labels;
        String[] packageNames;
        int[] sizesKb;
        Drawable[] icons;
        int[] counter;

        public String selectedPackage;

        public SystemAppAdapter(Activity context, ArrayList<Drawable> icons, ArrayList<String> labels, ArrayList<Integer> sizes,
                                ArrayList<String> packageNames) {
            // ArrayAdapter takes its row count from the labels list passed here, one row per
            // loaded app.
            super(context, R.layout.uninstall_rowlayout, labels);

            counter = new int[]{0};
            this.labelList = labels;
            this.iconList = icons;
            this.packageList = packageNames;
            this.sizeList = sizes;

            this.context = context;

        }


        /**
         * showAd returning false means no ad was shown, and only then does the tap open the
         * details screen for the app at that size-sorted position.
         */
        private void onRowClick(int position, View view){
            if(!adManager.showAd("click")) {
                selectedPackage = packageNames[position];
                openAppDetails(context, selectedPackage);
            }
        }



        /**
         * Makes fresh arrays from the lists, so sorting never changes the lists and every call
         * starts again from load order.
         */
        public void setData(ArrayList<String> labelList, ArrayList<String> packageList,
                            ArrayList<Integer> sizesKb, ArrayList<Drawable> appIcons) {
            labels = toStringArray(labelList);
            packageNames = toStringArray(packageList);
            this.sizesKb = toIntArray(sizesKb);
            icons = toDrawableArray(appIcons);

        }

        /**
         * Unboxes each element in iteration order; a null element would throw
         * NullPointerException.
         */
        public int[] toIntArray(List<Integer> list) {
            int[] ret = new int[list.size()];
            Iterator<Integer> iterator = list.iterator();
            for (int i = 0; i < ret.length; i++) {
                ret[i] = iterator.next();
            }
            return ret;
        }

        /**
         * Passing an array of the exact size lets toArray fill and return that same array.
         */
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

        /**
         * Builds a URI such as package:com.example.app and opens the system app-details screen for
         * it.
         */
        public void openAppDetails(Context context, String packageName) {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            i.setData(uri);
            context.startActivity(i);
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A new row is inflated on every call; the recycled view passed in is not used.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.app_row_layout, null, true);

            // The whole data set is copied and sorted before each row so that position indexes the
            // size-sorted arrays; an out-of-range index while sorting is printed and the row is
            // still drawn.
            try {
                setData(labelList, packageList, sizeList, iconList);
                sortBySize(sizesKb, labels, packageNames, icons);
            }catch ( ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }



            RelativeLayout rowLayout = rowView.findViewById(R.id.userinstallrowlayout);
            TextView head = rowView.findViewById(R.id.label);
            TextView desc = rowView.findViewById(R.id.label2);
            ImageView icon = rowView.findViewById(R.id.icon);

            

            head.setText(labels[position]);
            // Sizes above 1024 KB show as whole megabytes by integer division, e.g. 5000 gives
            // 4MB; exactly 1024 shows as 1024KB.
            if (sizesKb[position] > 1024)
                desc.setText(Integer.toString(sizesKb[position] / 1024) + "MB");
            else
                desc.setText(Integer.toString(sizesKb[position]) + "KB");

            icon.setImageDrawable(icons[position]);




            // The lambda captures this row's position for the click.
            rowLayout.setOnClickListener(v -> onRowClick(position, v));

            return rowView;
        }

        /**
         * Sorts descending by exchange: for each i it scans j from i and swaps whenever a later
         * size is strictly larger, so slot i ends with the largest remaining size, e.g. [3, 9, 5]
         * becomes [9, 3, 5] at i=0 and [9, 5, 3] at i=1. The same indexes are swapped in all four
         * arrays so they stay aligned.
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
     * Loads the system-app list off the main thread and attaches the adapter back on it.
     */
    private class SystemAppLoadTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        SystemAppLoadTask(){
            progressDialog = null;
        }

        /**
         * Background thread: fills the lists and builds the adapter over them, leaving
         * setListAdapter to onPostExecute on the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            loadSystemApps();
            appAdapter = new SystemAppAdapter(System_App_Activity.this, appIcons, appLabels, appSizesKb, appPackages);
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
            // Runs on the main thread before doInBackground, so the dialog exists by the time
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(System_App_Activity.this, null, "Loading application info...");
            super.onPreExecute();
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);

        // Any exception, such as a package removed since loading, is swallowed, so the tap then
        // does nothing.
        try
        {
            // rows are drawn in the adapter's size order, so its packageNames names the tapped app
            this.selectedApp = packageManager.getApplicationInfo(appAdapter.packageNames[position], 0);
            // Apps with no launch entry give null here and nothing is started.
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
