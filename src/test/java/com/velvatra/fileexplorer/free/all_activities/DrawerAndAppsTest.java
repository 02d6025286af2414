/*
 * Tests the main drawer's entries and the system and user installed-app screens under Robolectric.
 * The install helper fakes an app by writing an APK file of a chosen size into the cache folder
 * and registering a PackageInfo that points at it, with FLAG_SYSTEM deciding which list shows the
 * app. Taps are counted against InterstitialAdManager's static adShowCount. setUp resets that
 * counter so that, in every test, the third counted tap is the one that reaches the ad. Drawer
 * taps are checked through the activities they start, the dialogs they show and whether the home
 * screen finishes.
 */
package com.velvatra.fileexplorer.free.all_activities;

import static com.velvatra.fileexplorer.free.Screens.drawer;
import static com.velvatra.fileexplorer.free.Screens.openFromDrawer;
import static com.velvatra.fileexplorer.free.Screens.tapDrawer;
import static com.velvatra.fileexplorer.free.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.main_folders.DCIM_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Movies_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Music_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Picture_Folder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import interstitial.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndAppsTest {

    @Before
    public void setUp() {
        // The counter is static and would otherwise keep its value from an earlier test, which
        // would shift the tap that reaches the ad.
        ReflectionHelpers.setStaticField(InterstitialAdManager.class, "adShowCount", 0);
    }

    /**
     * Builds a fake installed app whose size on disk is kb kilobytes. kb * 1024L multiplies as a
     * long, so 3000 gives 3,072,000 bytes without int overflow.
     */
    private static void install(String packageName, String label, boolean system, int kb) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(kb * 1024L);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // sourceDir points at the sized file, so the size shown on screen comes from this file.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Taps a drawer child and returns the class name of the activity it started, which also
     * removes that intent from the queue for the next check.
     */
    private static String tapChild(MainActivity home, ExpandableListView list, int group, int child) {
        tapDrawer(list, group, child);
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerEntriesLeadWhereTheCodeSays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = drawer(home);
        // Group 0 is the Home header; groups 1 and 2 hold the app screens and the storage folders
        // checked below.
        assertEquals("Home", list.getExpandableListAdapter().getGroup(0));

        assertEquals(System_App_Activity.class.getName(), tapChild(home, list, 1, 0));
        assertEquals(User_Instal_Activity.class.getName(), tapChild(home, list, 1, 1));
        assertEquals(Apk_Activity.class.getName(), tapChild(home, list, 1, 2));
        assertEquals(DCIM_Folder.class.getName(), tapChild(home, list, 2, 0));
        assertEquals(Picture_Folder.class.getName(), tapChild(home, list, 2, 1));
        assertEquals(Movies_Folder.class.getName(), tapChild(home, list, 2, 2));
        assertEquals(Music_Folder.class.getName(), tapChild(home, list, 2, 3));

        // A child of -1 taps the group header itself. Group 3 opens system settings through
        // startActivityForResult, so it is read from the for-result queue.
        tapDrawer(list, 3, -1);
        assertEquals("android.settings.SETTINGS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        tapDrawer(list, 4, -1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The Home header starts MainActivity again and finishes the current one.
        tapDrawer(list, 0, -1);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A second home screen is built because the first is already finishing; group 5 must
        // finish it.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapDrawer(drawer(other), 5, -1);
        assertTrue(other.isFinishing());
    }

    @Test
    public void systemAppsAreListedBySizeAndATapOpensDetailsSaveEveryThirdForTheAd() throws Exception {
        // Two system apps and one user app; the user app Game must not appear in the system list.
        install("com.example.clock", "Clock", true, 10);
        install("com.example.phone", "Phone", true, 3000);
        install("com.example.game", "Game", false, 500);
        System_App_Activity screen = openFromDrawer(1, 0, System_App_Activity.class);
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);

        // Only Clock and Phone are system apps, and Phone, the larger one, comes first.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Phone", ((TextView) first.findViewById(R.id.label)).getText().toString());
        // 3000 KB is 3,072,000 bytes, about 2.93 MB, and it is shown as "2MB" with the fraction
        // dropped; Clock's 10,240 bytes show as "10KB".
        assertEquals("2MB", ((TextView) first.findViewById(R.id.label2)).getText().toString());
        assertEquals("10KB", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.label2)).getText().toString());

        // The first two taps each open the app's details page with a package: URI.
        for (int tap = 1; tap <= 2; tap++) {
            first.findViewById(R.id.userinstallrowlayout).performClick();
            Intent details = shadowOf(screen).getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
            assertEquals("package:com.example.phone", details.getDataString());
        }
        // The third tap starts no activity, even after the main looper runs for a second.
        first.findViewById(R.id.userinstallrowlayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRotationWhileTheAppsLoadLeavesNoLoadingDialog() {
        List<Runnable> loads = new ArrayList<>();
        // Background tasks are held in the list instead of running, so each screen stays in its
        // loading state.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        List<Class<? extends Activity>> screens = Arrays.asList(System_App_Activity.class, User_Instal_Activity.class);
        for (int child = 0; child < 2; child++) {
            Activity screen = openFromDrawer(1, child, screens.get(child));
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The screen is recreated while its load is still pending; its loading dialog must be
            // closed once the old activity is destroyed.
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isDestroyed());
            assertFalse(loading.isShowing());
            // The held loads then run, and the looper is idled, after their activity is gone.
            loads.forEach(Runnable::run);
            loads.clear();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void userAppsLaunchUninstallAndRefresh() throws Exception {
        install("com.example.game", "Game", false, 500);
        // A launcher activity is registered so the game has a launch intent to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.game", "com.example.game.Play"));
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.game", "com.example.game.Play"), filter);

        User_Instal_Activity screen = openFromDrawer(1, 1, User_Instal_Activity.class);
        ListView list = screen.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Other installed packages may also be listed, so the Game row is looked up by its label;
        // game stays -1 if no row matches.
        int game = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Game".contentEquals(((TextView) row.findViewById(R.id.label)).getText())) {
                game = i;
            }
        }
        View row = list.getAdapter().getView(game, null, list);

        row.findViewById(R.id.userinstallrowlayout).performClick();
        assertEquals("com.example.game.Play", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the list's own item click (a key press on the row) launches the app too
        list.performItemClick(row, game, game);
        assertEquals("com.example.game.Play", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.ib_uninstall).performClick();
        // The uninstall request is started from the application rather than from the screen, so it
        // is read from the application's shadow.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.DELETE", delete.getAction());
        assertEquals("package:com.example.game", delete.getDataString());

        // the third refresh shows the ad first, and its closing restarts the list
        for (int tap = 1; tap <= 3; tap++) {
            // Each round builds a new screen because a refresh finishes the current one and starts
            // the list again.
            Activity current = Robolectric.buildActivity(User_Instal_Activity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            current.findViewById(R.id.refresh).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(User_Instal_Activity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
            assertTrue(current.isFinishing());
        }
    }
}
