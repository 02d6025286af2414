package com.velvatra.fileexplorer.free.all_activities;

import static com.velvatra.fileexplorer.free.Screens.answerDialog;
import static com.velvatra.fileexplorer.free.Screens.clipboard;
import static com.velvatra.fileexplorer.free.Screens.openFromHome;
import static com.velvatra.fileexplorer.free.Screens.select;
import static com.velvatra.fileexplorer.free.Screens.storage;
import static com.velvatra.fileexplorer.free.Screens.tapAction;
import static com.velvatra.fileexplorer.free.Screens.tapBottom;
import static com.velvatra.fileexplorer.free.Screens.tapMenu;
import static com.velvatra.fileexplorer.free.Screens.tapRow;
import static com.velvatra.fileexplorer.free.Screens.waitFor;
import static com.velvatra.fileexplorer.free.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.DeviceStorage;
import com.velvatra.fileexplorer.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SdCardAndDownloadsTest {

    private static String shownPath(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pathfav)).getText().toString();
    }

    private static GridView loaded(Activity screen) {
        GridView grid = screen.findViewById(R.id.listfav);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void sdCardBrowsesTheSecondVolumeAndTakesAPaste() throws Exception {
        File photo = write(new File(DeviceStorage.sdCard(), "Camera/photo.jpg"), "jpg");
        Externel_Store_Activity screen = openFromHome("SD card", Externel_Store_Activity.class);
        GridView grid = loaded(screen);
        assertEquals(DeviceStorage.sdCard().getPath(), shownPath(screen));

        tapRow(grid, "Camera");
        assertEquals(photo.getParent(), shownPath(screen));
        select(grid, "photo.jpg");
        tapAction(grid, R.id.copylong);
        assertEquals("1>" + photo.getPath() + ">", clipboard(screen));

        screen.onBackPressed();
        assertEquals(DeviceStorage.sdCard().getPath() + "/", shownPath(screen));
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertTrue(new File(DeviceStorage.sdCard(), "photo.jpg").exists());

        select(grid, "Camera");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "Photos", R.id.yesinrename);
        assertTrue(new File(DeviceStorage.sdCard(), "Photos/photo.jpg").exists());

        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsIsRootedAtTheDownloadFolder() throws Exception {
        File movie = write(new File(storage(), "Download/Films/movie.mp4"), "mp4");
        File paper = write(new File(storage(), "Download/paper.pdf"), "pdf");
        Download_Activity screen = openFromHome("Downloads", Download_Activity.class);
        GridView grid = loaded(screen);
        assertEquals(storage().getPath() + "/Download/", shownPath(screen));

        select(grid, "paper.pdf");
        tapBottom(screen, R.id.cut);
        tapRow(grid, "Films");
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertFalse(paper.exists());
        assertTrue(new File(movie.getParentFile(), "paper.pdf").exists());

        select(grid, "movie.mp4");
        tapAction(grid, R.id.selectAll);
        tapBottom(screen, R.id.delete);
        answerDialog(0, null, R.id.yesindelete);
        assertEquals(0, movie.getParentFile().list().length);

        screen.onBackPressed();
        assertEquals(storage().getPath() + "/Download/", shownPath(screen));
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
