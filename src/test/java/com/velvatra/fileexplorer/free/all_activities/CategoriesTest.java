/*
 * Exercises the documents, music, archives and APK screens under Robolectric against files written
 * into the shared storage folder before each test. Each test opens a screen from the home screen
 * or the drawer and waits until its grid holds an expected number of rows. It then drives rows,
 * the selection action bar and the bottom bar, and checks started intents, clipboard text, dialog
 * fields and the files left on disk. After each rename or delete the screen is restarted and
 * reloaded, so the row count also shows that the list follows the new disk state.
 */
package com.velvatra.fileexplorer.free.all_activities;

import static com.velvatra.fileexplorer.free.Screens.answerDialog;
import static com.velvatra.fileexplorer.free.Screens.clipboard;
import static com.velvatra.fileexplorer.free.Screens.dialogText;
import static com.velvatra.fileexplorer.free.Screens.endsProcess;
import static com.velvatra.fileexplorer.free.Screens.openFromDrawer;
import static com.velvatra.fileexplorer.free.Screens.openFromHome;
import static com.velvatra.fileexplorer.free.Screens.restarted;
import static com.velvatra.fileexplorer.free.Screens.select;
import static com.velvatra.fileexplorer.free.Screens.storage;
import static com.velvatra.fileexplorer.free.Screens.tapAction;
import static com.velvatra.fileexplorer.free.Screens.tapBottom;
import static com.velvatra.fileexplorer.free.Screens.tapRow;
import static com.velvatra.fileexplorer.free.Screens.waitFor;
import static com.velvatra.fileexplorer.free.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.velvatra.fileexplorer.free.AppHost;
import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Fixtures written in setUp and kept as fields so tests can compare their paths with clipboard
     * text and check whether they still exist after a delete.
     */
    private File report;
    private File notes;
    private File song;
    private File tune;
    private File backup;
    private File app;

    @Before
    public void setUp() throws Exception {
        // The fixtures cover several types. The documents grid counts report.pdf and notes.txt (2
        // rows), music counts song.mp3 and tune.mp3, archives counts backup.zip, and the APK
        // screen counts app.apk.
        report = write(new File(storage(), "Docs/report.pdf"), "pdf");
        notes = write(new File(storage(), "notes.txt"), "hello");
        song = write(new File(storage(), "song.mp3"), "mp3");
        tune = write(new File(storage(), "Music/tune.mp3"), "mp3");
        backup = write(new File(storage(), "backup.zip"), "zip");
        app = write(new File(storage(), "Download/app.apk"), "apk");
        // Read permission is granted and AppHost.startMediaStore is called only after all six
        // files are written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost.startMediaStore();
    }

    /**
     * Polls until the grid has an adapter holding exactly the given number of rows, so the
     * expected count is itself an assertion and no test touches a half-loaded grid.
     */
    private static GridView loaded(Activity screen, int gridId, int rows) {
        GridView grid = screen.findViewById(gridId);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == rows);
        return grid;
    }

    /**
     * Robolectric's shadow returns started intents in order and removes each one it hands out, so
     * every call checks the next launch and a test calls this once per expected launch.
     */
    private static Intent opened(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void documentsListsTheDocumentsAndATapOpensOne() {
        // Two rows are expected, from report.pdf and notes.txt; the mp3, zip and apk fixtures are
        // not counted.
        Doc_Activity screen = openFromHome("Documents", Doc_Activity.class);
        GridView grid = loaded(screen, R.id.files_names, 2);
        tapRow(grid, "report.pdf");
        Intent view = opened(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The data authority is the app's package name, so the PDF is passed as a content URI
        // rather than as a raw file path.
        assertEquals("com.velvatra.fileexplorer.free", view.getData().getAuthority());
    }

    @Test
    public void documentsSelectionSharesCopiesCutsAndShowsProperties() {
        Doc_Activity screen = openFromHome("Documents", Doc_Activity.class);
        GridView grid = loaded(screen, R.id.files_names, 2);

        // Select all after one row is chosen marks both rows, and the share intent then carries
        // two streams.
        select(grid, "notes.txt");
        tapAction(grid, R.id.selectAll);
        tapBottom(screen, R.id.share);
        ArrayList<Uri> streams = opened(screen).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        // A fresh selection is made before every bottom-bar or action-bar step below.
        select(grid, "notes.txt");
        tapBottom(screen, R.id.copy);
        // Copy puts "1>" followed by each selected path and a closing ">" on the clipboard, for
        // example "1>" + notes.getPath() + ">"; cut at the next step uses the prefix "2>" instead.
        assertEquals("1>" + notes.getPath() + ">", clipboard(screen));
        // Copying also starts the external storage screen.
        assertEquals(Externel_Store_Activity.class.getName(), opened(screen).getComponent().getClassName());

        select(grid, "report.pdf");
        tapBottom(screen, R.id.cut);
        assertEquals("2>" + report.getPath() + ">", clipboard(screen));

        select(grid, "report.pdf");
        tapAction(grid, R.id.open);
        assertEquals(Intent.ACTION_VIEW, opened(screen).getAction());

        select(grid, "report.pdf");
        tapAction(grid, R.id.properties);
        assertEquals("report.pdf", dialogText(R.id.nameinproperties));
        assertEquals(report.getPath(), dialogText(R.id.locationinproperties));
    }

    @Test
    public void documentsRenameAndDeleteThenRestart() throws Exception {
        // These two files join the two fixtures, so the grid expects 4 rows.
        write(new File(storage(), "plan.docx"), "docx");
        write(new File(storage(), "Main.class"), "class");
        Doc_Activity screen = openFromHome("Documents", Doc_Activity.class);
        GridView grid = loaded(screen, R.id.files_names, 4);

        select(grid, "plan.docx");
        tapAction(grid, R.id.renamefile);
        // The confirm click runs through endsProcess, which must report false.
        assertFalse(endsProcess(() -> answerDialog(R.id.nameinrename, "outline", R.id.yesinrename)));
        // Only "outline" is typed, and the ".docx" extension is appended.
        assertTrue(new File(storage(), "outline.docx").exists());
        // After the restart the reload still finds 4 rows, one of them named outline.docx.
        screen = restarted(screen);
        grid = loaded(screen, R.id.files_names, 4);
        Screens.row(grid, "outline.docx");

        // ".c" is no longer found inside ".class"
        select(grid, "Main.class");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "App", R.id.yesinrename);
        // Typing "App" yields App.class, so the whole ".class" suffix is kept.
        assertTrue(new File(storage(), "App.class").exists());
        screen = restarted(screen);
        grid = loaded(screen, R.id.files_names, 4);

        select(grid, "report.pdf", "notes.txt");
        tapBottom(screen, R.id.delete);
        // The delete button only opens a confirmation dialog; nothing is removed until yes is
        // tapped.
        assertTrue(report.exists());
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        assertFalse(report.exists());
        assertFalse(notes.exists());
        // Two of the four rows were deleted, so 2 rows remain (outline.docx and App.class).
        loaded(restarted(screen), R.id.files_names, 2);
    }

    @Test
    public void musicListsTheAudioOfTheMediaStoreAndDeletesTheWholeSelection() throws Exception {
        // hymn.flac together with song.mp3 and tune.mp3 makes the 3 audio rows expected below.
        File hymn = write(new File(storage(), "Music/hymn.flac"), "flac");
        Music_Activity screen = openFromHome("Music", Music_Activity.class);
        GridView grid = loaded(screen, R.id.listfav, 3);
        // Music rows are matched by title without extension, so "tune" stands for Music/tune.mp3.
        tapRow(grid, "tune");
        Intent view = opened(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getType().startsWith("audio/"));

        // an extension the rename does not list is kept
        select(grid, "hymn");
        tapAction(grid, R.id.renamefile);
        assertFalse(endsProcess(() -> answerDialog(R.id.nameinrename, "chant", R.id.yesinrename)));
        // The renamed file stays in hymn's own folder, Music, with its ".flac" kept.
        assertTrue(new File(hymn.getParentFile(), "chant.flac").exists());
        screen = restarted(screen);
        grid = loaded(screen, R.id.listfav, 3);

        // Select all after one row is chosen covers all three rows, and the reload to 0 rows shows
        // that chant.flac was deleted too.
        select(grid, "song");
        tapAction(grid, R.id.selectAll);
        tapBottom(screen, R.id.delete);
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        assertFalse(song.exists());
        assertFalse(tune.exists());
        loaded(restarted(screen), R.id.listfav, 0);
    }

    @Test
    public void archivesListsTheArchivesRenameKeepsTheirSuffixAndDeleteRestartsOnce() throws Exception {
        // src.tar.gz and backup.zip give the 2 archive rows.
        write(new File(storage(), "src.tar.gz"), "tgz");
        Zip_Activity screen = openFromHome("Archives", Zip_Activity.class);
        GridView grid = loaded(screen, R.id.files_names, 2);
        tapRow(grid, "backup.zip");
        assertEquals(Intent.ACTION_VIEW, opened(screen).getAction());

        select(grid, "backup.zip");
        tapAction(grid, R.id.renamefile);
        assertFalse(endsProcess(() -> answerDialog(R.id.nameinrename, "old", R.id.yesinrename)));
        assertTrue(new File(storage(), "old.zip").exists());
        screen = restarted(screen);
        grid = loaded(screen, R.id.files_names, 2);

        select(grid, "src.tar.gz");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "code", R.id.yesinrename);
        // "code" plus the kept ".tar.gz" gives code.tar.gz, so both parts of the double suffix
        // survive the rename.
        assertTrue(new File(storage(), "code.tar.gz").exists());
        screen = restarted(screen);
        grid = loaded(screen, R.id.files_names, 2);

        select(grid, "old.zip", "code.tar.gz");
        tapBottom(screen, R.id.delete);
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        assertFalse(new File(storage(), "old.zip").exists());
        // Both archives are gone, so the reloaded grid has 0 rows.
        loaded(restarted(screen), R.id.files_names, 0);
    }

    @Test
    public void archivesAskAgainForAPermissionRefusedBefore() {
        // Read permission is denied and the rationale flag is set, which reproduces a permission
        // the user refused before.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Zip_Activity screen = openFromHome("Archives", Zip_Activity.class);
        // Opening the screen must request READ_EXTERNAL_STORAGE again, and it is checked as the
        // first entry of the last request.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void apksAreListedATapInstallsAndDeleteRestartsOnce() throws Exception {
        // Drawer group 1, child 2 is the APK entry, the same mapping DrawerAndAppsTest checks.
        Apk_Activity screen = openFromDrawer(1, 2, Apk_Activity.class);
        GridView grid = loaded(screen, R.id.files_names, 1);
        // Row 0 is built with no view to reuse, so the icon comes straight from the adapter.
        ImageView icon = grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image);
        assertEquals(R.drawable.apk, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tapRow(grid, "app.apk");
        Intent install = opened(screen);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI with the APK MIME type, not a file URI.
        assertEquals("content", install.getData().getScheme());

        File other = write(new File(storage(), "other.apk"), "apk");
        // A new activity is built because the open screen listed its files before other.apk
        // existed.
        screen = Robolectric.buildActivity(Apk_Activity.class).setup().get();
        grid = loaded(screen, R.id.files_names, 2);
        select(grid, "app.apk", "other.apk");
        // This path deletes through the action bar's long-press delete rather than the bottom bar.
        tapAction(grid, R.id.deletelong);
        answerDialog(0, null, R.id.yesindelete);
        assertFalse(app.exists());
        assertFalse(other.exists());
        screen = restarted(screen);
        // The adapter count is read right after the restart without waiting, and it must already
        // be 0.
        assertEquals(0, ((GridView) screen.findViewById(R.id.files_names)).getAdapter().getCount());

        // app.apk is written again so the bottom-bar delete path can be tested with one row.
        write(app, "apk");
        screen = Robolectric.buildActivity(Apk_Activity.class).setup().get();
        grid = loaded(screen, R.id.files_names, 1);
        select(grid, "app.apk");
        tapBottom(screen, R.id.delete);
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        assertFalse(app.exists());
        loaded(restarted(screen), R.id.files_names, 0);
    }
}
