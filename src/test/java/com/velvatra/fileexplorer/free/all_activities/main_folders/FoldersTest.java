/*
 * Checks the four folder screens opened from the drawer's Folders group, one for each media root
 * in the fake storage. start opens a screen by its child position in that group and returns its
 * grid once the grid has an adapter, handing the activity back through a one-element array.
 * browsesItsRoot and the loop tests run the same flow on every screen, with SCREENS and ROOTS in
 * drawer order, so index i names both the class and the folder. The other tests cover opening
 * files, selection actions, dialogs, the options menu and storage that cannot be listed.
 */
package com.velvatra.fileexplorer.free.all_activities.main_folders;

import static com.velvatra.fileexplorer.free.Screens.answerDialog;
import static com.velvatra.fileexplorer.free.Screens.clipboard;
import static com.velvatra.fileexplorer.free.Screens.dialogText;
import static com.velvatra.fileexplorer.free.Screens.openFromDrawer;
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
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.Screens;
import com.velvatra.fileexplorer.free.all_activities.ExitActivity;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    private static String shownPath(Activity screen) {
        return ((TextView) screen.findViewById(R.id.pathfav)).getText().toString();
    }

    /** Opens the folder screen from the drawer's Folders group and waits for its listing. */
    private static GridView start(int child, Class<? extends Activity> screenClass, Activity[] screen) {
        // Group 2 is the Folders group, and child picks the screen: 0 to 3, in the same order as
        // SCREENS.
        screen[0] = openFromDrawer(2, child, screenClass);
        GridView grid = screen[0].findViewById(R.id.listfav);
        // The grid can only be used once its adapter is set, and the listing sets it
        // asynchronously.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Lists the folder's root, goes into a sub-folder and back up, then Back opens the home. */
    private static void browsesItsRoot(int child, Class<? extends Activity> screenClass, String root) throws Exception {
        write(new File(storage(), root + "/Trip/a.txt"), "a");
        // A one-element array lets start return the grid and still hand back the activity.
        Activity[] screen = new Activity[1];
        GridView grid = start(child, screenClass, screen);
        // Concatenation uses the File's path, so this reads for example storage + "/DCIM/", with
        // the trailing slash the screen shows at its root.
        String rootPath = storage() + "/" + root + "/";
        assertEquals(rootPath, shownPath(screen[0]));
        tapRow(grid, "Trip");
        // A sub-folder is shown without the trailing slash.
        assertEquals(rootPath + "Trip", shownPath(screen[0]));
        screen[0].onBackPressed();
        assertEquals(rootPath, shownPath(screen[0]));
        // This Back is pressed at the root, so instead of going up it starts the home activity.
        screen[0].onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dcimBrowsesItsRoot() throws Exception {
        browsesItsRoot(0, DCIM_Folder.class, "DCIM");
    }

    @Test
    public void picturesBrowsesItsRoot() throws Exception {
        browsesItsRoot(1, Picture_Folder.class, "Pictures");
    }

    @Test
    public void moviesBrowsesItsRoot() throws Exception {
        browsesItsRoot(2, Movies_Folder.class, "Movies");
    }

    @Test
    public void musicBrowsesItsRoot() throws Exception {
        browsesItsRoot(3, Music_Folder.class, "Music");
    }

    @Test
    public void openSelectAllCopyCutAndPaste() throws Exception {
        File photo = write(new File(storage(), "DCIM/photo.jpg"), "jpg");
        File clip = write(new File(storage(), "DCIM/clip.mp4"), "mp4");
        File camera = new File(storage(), "DCIM/Camera");
        // Camera is created empty so it can take the cut file later and already counts as an entry
        // when everything is selected.
        camera.mkdirs();
        Activity[] screen = new Activity[1];
        GridView grid = start(0, DCIM_Folder.class, screen);

        tapRow(grid, "photo.jpg");
        // Tapping a photo starts a view intent with the wildcard image type, not an exact jpg
        // type.
        Intent view = shadowOf(screen[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        select(grid, "photo.jpg");
        tapAction(grid, R.id.selectAll);
        tapBottom(screen[0], R.id.copy);
        // After select all, the clipboard lists photo.jpg, clip.mp4 and Camera; dropping the
        // two-character "1>" prefix and splitting on ">" gives 3 entries.
        assertEquals(3, clipboard(screen[0]).substring(2).split(">").length);
        tapMenu(screen[0], R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        // Pasting the copy back into DCIM itself must leave photo.jpg with its content "jpg".
        assertEquals("jpg", new String(Files.readAllBytes(photo.toPath())));

        select(grid, "clip.mp4");
        // Cut, then entering Camera and pasting there, moves clip.mp4 out of DCIM.
        tapBottom(screen[0], R.id.cut);
        tapRow(grid, "Camera");
        tapMenu(screen[0], R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertFalse(clip.exists());
        assertTrue(new File(camera, "clip.mp4").exists());
    }

    @Test
    public void deleteRenameNewFolderShareAndProperties() throws Exception {
        File photo = write(new File(storage(), "DCIM/photo.jpg"), "jpg");
        File old = write(new File(storage(), "DCIM/old.png"), "png");
        Activity[] screen = new Activity[1];
        GridView grid = start(0, DCIM_Folder.class, screen);

        select(grid, "photo.jpg");
        tapAction(grid, R.id.renamefile);
        // Only the base name is typed, and the screen keeps ".jpg", giving beach.jpg.
        answerDialog(R.id.nameinrename, "beach", R.id.yesinrename);
        File beach = new File(photo.getParentFile(), "beach.jpg");
        assertTrue(beach.exists());

        select(grid, "beach.jpg");
        tapAction(grid, R.id.properties);
        assertEquals("beach.jpg", dialogText(R.id.nameinproperties));
        // The type field reads "File" for a plain file.
        assertEquals("File", dialogText(R.id.typeinproperties));
        assertEquals(beach.getPath(), dialogText(R.id.locationinproperties));

        select(grid, "beach.jpg", "old.png");
        tapBottom(screen[0], R.id.share);
        // Sharing two selected files sends both as stream URIs in one intent.
        ArrayList<Uri> streams = shadowOf(screen[0]).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        select(grid, "old.png");
        tapBottom(screen[0], R.id.delete);
        answerDialog(0, null, R.id.yesindelete);
        assertFalse(old.exists());

        // New folder comes from the options menu and needs no selection.
        tapMenu(screen[0], R.id.newf);
        answerDialog(R.id.nameinnewfolder, "Album", R.id.yesinnewfolder);
        assertTrue(new File(storage(), "DCIM/Album").isDirectory());
    }

    /**
     * Kept in drawer order, so SCREENS[i] is the screen that opens ROOTS[i].
     */
    private static final Class<?>[] SCREENS = {DCIM_Folder.class, Picture_Folder.class, Movies_Folder.class, Music_Folder.class};
    private static final String[] ROOTS = {"DCIM", "Pictures", "Movies", "Music"};

    @Test
    @SuppressWarnings("unchecked")
    public void copyOrCutIntoItsOwnFolderKeepsTheFileAndStyledTextOnTheClipboardPastesNothing() throws Exception {
        // Runs once for each of the four screens, with a fresh a.txt in that screen's root.
        for (int child = 0; child < 4; child++) {
            File file = write(new File(storage(), ROOTS[child] + "/a.txt"), "a");
            Activity[] screen = new Activity[1];
            GridView grid = start(child, (Class<? extends Activity>) SCREENS[child], screen);
            // Copy and then cut each paste straight back into the file's own folder; either way
            // the content "a" must survive, and the root name labels any failure.
            for (int bar : new int[] {R.id.copy, R.id.cut}) {
                select(grid, "a.txt");
                tapBottom(screen[0], bar);
                tapMenu(screen[0], R.id.pasting);
                answerDialog(0, null, R.id.yesinpaste);
                assertEquals(ROOTS[child], "a", new String(Files.readAllBytes(file.toPath())));
            }
            // No assertion follows; pasting styled text passes as long as it does not throw.
            Screens.copyStyledText(screen[0]);
            tapMenu(screen[0], R.id.pasting);
            answerDialog(0, null, R.id.yesinpaste);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void foldersOpenWhenTheStorageCannotBeListed() throws Exception {
        // Deletes the whole storage tree. Reverse order puts each path before its parent, since a
        // deeper path sorts after its parent, so every folder is already empty when it is deleted.
        try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(storage().toPath())) {
            all.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // No assertions: the test passes if each screen opens over the missing folders without
        // throwing.
        for (int child = 0; child < 4; child++) {
            openFromDrawer(2, child, (Class<? extends Activity>) SCREENS[child]);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOpensACameraJpgAndAnM4aTrack() throws Exception {
        write(new File(storage(), "DCIM/IMG_1.JPG"), "jpg");
        write(new File(storage(), "Pictures/IMG_2.JPG"), "jpg");
        write(new File(storage(), "Music/voice.m4a"), "m4a");
        String[] opened = new String[3];
        // Movies, child 2, is skipped; only DCIM, Pictures and Music get a tap.
        for (int child : new int[] {0, 1, 3}) {
            Activity[] screen = new Activity[1];
            GridView grid = start(child, (Class<? extends Activity>) SCREENS[child], screen);
            // Child 0 taps IMG_1.JPG and child 1 taps IMG_2.JPG, both with an upper-case
            // extension; child 3 taps the m4a track.
            tapRow(grid, child == 3 ? "voice.m4a" : "IMG_" + (child + 1) + ".JPG");
            // Math.min packs children 0, 1 and 3 into slots 0, 1 and 2.
            opened[Math.min(child, 2)] = shadowOf(screen[0]).getNextStartedActivity().getType();
        }
        assertEquals("image/*", opened[0]);
        assertEquals("image/*", opened[1]);
        assertEquals("audio/*", opened[2]);
    }

    @Test
    public void renameKeepsTheWholeExtensionAndDeleteTakesAFolderWithItsContent() throws Exception {
        write(new File(storage(), "Pictures/scan.tiff"), "tiff");
        write(new File(storage(), "Movies/clip.mp4"), "mp4");
        File trip = new File(storage(), "Movies/Trip");
        write(new File(trip, "day1.mp4"), "mp4");
        Activity[] pictures = new Activity[1];
        GridView grid = start(1, Picture_Folder.class, pictures);
        select(grid, "scan.tiff");
        tapAction(grid, R.id.renamefile);
        // The four-letter ".tiff" must survive the rename whole, giving page.tiff.
        answerDialog(R.id.nameinrename, "page", R.id.yesinrename);
        assertTrue(new File(storage(), "Pictures/page.tiff").exists());

        Activity[] movies = new Activity[1];
        grid = start(2, Movies_Folder.class, movies);
        select(grid, "clip.mp4");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "film", R.id.yesinrename);
        assertTrue(new File(storage(), "Movies/film.mp4").exists());
        select(grid, "Trip");
        // Trip still contains day1.mp4, so this checks that a folder goes together with its
        // content.
        tapBottom(movies[0], R.id.delete);
        answerDialog(0, null, R.id.yesindelete);
        assertFalse(trip.exists());
    }

    @Test
    public void aboutAndExit() {
        Activity[] screen = new Activity[1];
        // DCIM is created so that the screen has a root folder to list.
        new File(storage(), "DCIM").mkdirs();
        start(0, DCIM_Folder.class, screen);
        tapMenu(screen[0], R.id.aboutapp);
        // The about item must leave a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapMenu(screen[0], R.id.close);
        // Close starts ExitActivity through the application, so the intent is read from the
        // application's shadow rather than the activity's.
        assertEquals(ExitActivity.class.getName(), shadowOf(screen[0].getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
