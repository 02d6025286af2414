/*
 * Robolectric tests of app start-up. The manifest's Application must initialise ImageLoader before
 * any screen exists. A launcher start must land on MainActivity and log a loaded app-open ad. A
 * storage-low broadcast must post a notification that opens home.
 */
package com.velvatra.fileexplorer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;
import com.velvatra.fileexplorer.free.photo_related.Applications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheAppAndLoadsTheAppOpenAd() throws Exception {
        // Robolectric creates the manifest's Application before each test, so its onCreate has
        // already run here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Applications);
        assertTrue(ImageLoader.getInstance().isInited());

        ActivityController<Activity> launched = AppHost.launch();
        // Idling the main looper runs the work posted during start-up before the checks read the
        // log.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launched.get() instanceof MainActivity);
        // The ad load is proven only by this exact message under this tag, so changing the logged
        // text fails the test.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(l -> l.msg.equals("onAdLoaded.")));
        // Closing lets the process lifecycle reach ON_STOP before the next test's Application is
        // created.
        AppHost.close(launched);
    }

    @Test
    public void storageLowBroadcastPostsNotificationThatOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage restricts delivery to this app's own receivers.
        context.sendBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification must be posted under id 100 for this lookup to find it.
        android.app.Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("Storage Almost Full", shadowOf(notification).getContentText());
        // getSavedIntent returns the intent wrapped in the PendingIntent; its component must be
        // the home screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
