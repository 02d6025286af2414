package com.velvatra.fileexplorer.free;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command (not part of the test run): starts the app from the manifest's
 * launcher activity, Application class first, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Launches the manifest's launcher activity with its Application class set up first. The
        // controller is closed at the end so the activity is torn down.
        ActivityController<Activity> launched = AppHost.launch();
        Activity home = launched.get();
        System.out.println("== " + home.getClass().getSimpleName() + ": " + home.getTitle() + " ==");
        // Prints every text the home screen's view tree shows.
        System.out.print(AppHost.shownText(home.getWindow().getDecorView()));
        AppHost.close(launched);
    }
}
