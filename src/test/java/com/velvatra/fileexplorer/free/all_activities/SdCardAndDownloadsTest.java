/*
 * Drives the SD card and Downloads screens under Robolectric through the shared Screens helpers,
 * after writing files into the fake storage. Each test opens a screen from the home, waits for its
 * grid adapter, then selects rows, taps contextual or bottom-bar actions and confirms dialogs. It
 * then checks the files on disk, the shown path, the clipboard text and which activity Back
 * starts. The card tests depend on DeviceStorage.sdCard() holding files only when a test writes
 * them there.
 */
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
import com.velvatra.fileexplorer.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SdCardAndDownloadsTest {

    /**
     * Reads the path label at the top of the screen; whether it ends in a slash depends on how the
     * folder was reached, as the assertions below show.
     */
    private static String shownPath(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pathfav)).getText().toString();
    }

    /**
     * The listing is filled in asynchronously, so rows can only be tapped once the adapter is set;
     * waitFor polls until it is.
     */
    private static GridView loaded(Activity screen) {
        GridView grid = screen.findViewById(R.id.listfav);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void sdCardBrowsesTheSecondVolumeAndTakesAPaste() throws Exception {
        File photo = write(new File(DeviceStorage.sdCard(), "Camera/photo.jpg"), "jpg");
        write(new File(DeviceStorage.sdCard(), "logo.psd"), "psd");
        // Both files were written first, so the card has content and the screen stays open, unlike
        // the test without a card.
        Externel_Store_Activity screen = openFromHome("SD card", Externel_Store_Activity.class);
        GridView grid = loaded(screen);
        // The first listing shows the card path without a trailing slash.
        assertEquals(DeviceStorage.sdCard().getPath(), shownPath(screen));

        tapRow(grid, "Camera");
        // Entering a folder shows that folder's path, again without a trailing slash.
        assertEquals(photo.getParent(), shownPath(screen));
        select(grid, "photo.jpg");
        tapAction(grid, R.id.copylong);
        // A copy puts "1>", the path and a closing ">" on the clipboard, so one copied file reads
        // "1>.../Camera/photo.jpg>".
        assertEquals("1>" + photo.getPath() + ">", clipboard(screen));

        screen.onBackPressed();
        // After Back the card root is shown with a trailing "/", unlike on the first listing.
        assertEquals(DeviceStorage.sdCard().getPath() + "/", shownPath(screen));
        // The clipboard still holds photo.jpg, so pasting at the root puts a copy beside the
        // Camera folder.
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertTrue(new File(DeviceStorage.sdCard(), "photo.jpg").exists());

        select(grid, "Camera");
        // Renaming the folder carries its content along, so photo.jpg is looked for under the new
        // folder name.
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "Photos", R.id.yesinrename);
        assertTrue(new File(DeviceStorage.sdCard(), "Photos/photo.jpg").exists());

        // ".ps" must end the name, so ".psd" keeps its own
        select(grid, "logo.psd");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "mark", R.id.yesinrename);
        assertTrue(new File(DeviceStorage.sdCard(), "mark.psd").exists());

        // pasted into its own folder, the copy leaves the file whole; styled text pastes nothing
        select(grid, "mark.psd");
        tapAction(grid, R.id.copylong);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        // Copying mark.psd into the folder it already sits in must leave its content "psd" intact.
        assertEquals("psd", new String(Files.readAllBytes(new File(DeviceStorage.sdCard(), "mark.psd").toPath())));
        // No assertion follows; the step passes as long as the paste does not throw.
        Screens.copyStyledText(screen);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);

        // a folder goes with everything in it
        select(grid, "Photos");
        tapAction(grid, R.id.deletelong);
        answerDialog(0, null, R.id.yesindelete);
        // Photos still holds photo.jpg here, so this checks that a folder with content is removed.
        assertFalse(new File(DeviceStorage.sdCard(), "Photos").exists());

        screen.onBackPressed();
        // Back at the card root leaves the screen and starts the home activity instead of moving
        // up.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sdCardWithoutACardClosesWithAMessage() {
        // This test writes nothing to the card, so the screen finishes at once and shows the
        // toast.
        Externel_Store_Activity screen = openFromHome("SD card", Externel_Store_Activity.class);
        assertTrue(screen.isFinishing());
        assertEquals("No SD card found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsRenameKeepsLongerExtensionsAndPasteKeepsTheFile() throws Exception {
        File page = write(new File(storage(), "Download/page.html"), "html");
        write(new File(storage(), "Download/pack.zip"), "zip");
        Download_Activity screen = openFromHome("Downloads", Download_Activity.class);
        GridView grid = loaded(screen);
        // A four-letter and a three-letter extension both go through the same rename.
        for (String name : new String[] {"page.html", "pack.zip"}) {
            select(grid, name);
            tapAction(grid, R.id.renamefile);
            answerDialog(R.id.nameinrename, "new", R.id.yesinrename);
            // The expected name keeps everything from the first dot: "page.html" gives ".html" and
            // so "new.html", and "pack.zip" gives "new.zip".
            assertTrue(name, new File(page.getParentFile(), "new" + name.substring(name.indexOf('.'))).exists());
        }

        select(grid, "new.html");
        // Here copy comes from the bottom bar, not from the long-press action used on the card
        // screen.
        tapBottom(screen, R.id.copy);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertEquals("html", new String(Files.readAllBytes(new File(page.getParentFile(), "new.html").toPath())));
        Screens.copyStyledText(screen);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
    }

    @Test
    public void downloadsIsRootedAtTheDownloadFolder() throws Exception {
        File movie = write(new File(storage(), "Download/Films/movie.mp4"), "mp4");
        File paper = write(new File(storage(), "Download/paper.pdf"), "pdf");
        Download_Activity screen = openFromHome("Downloads", Download_Activity.class);
        GridView grid = loaded(screen);
        // The Downloads screen starts at the Download folder, shown with a trailing "/".
        assertEquals(storage().getPath() + "/Download/", shownPath(screen));

        select(grid, "paper.pdf");
        // Cut, then entering Films and pasting there, moves paper.pdf, so the original must be
        // gone.
        tapBottom(screen, R.id.cut);
        tapRow(grid, "Films");
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertFalse(paper.exists());
        assertTrue(new File(movie.getParentFile(), "paper.pdf").exists());

        select(grid, "movie.mp4");
        // Films now holds movie.mp4 and the moved paper.pdf; select all and delete must leave it
        // empty.
        tapAction(grid, R.id.selectAll);
        tapBottom(screen, R.id.delete);
        answerDialog(0, null, R.id.yesindelete);
        assertEquals(0, movie.getParentFile().list().length);

        // The first Back goes up from Films to the Download root, and the second leaves for the
        // home.
        screen.onBackPressed();
        assertEquals(storage().getPath() + "/Download/", shownPath(screen));
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
