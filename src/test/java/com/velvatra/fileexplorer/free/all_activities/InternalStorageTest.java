/*
 * Tests the internal storage browser under Robolectric. setUp writes notes.txt, cfg.json and
 * Docs/report.pdf, opens the screen from the home screen and waits for the grid's adapter. The
 * screen and grid fields are then shared by each test, which drives folder navigation, the options
 * menu, the selection action bar, the bottom bar and dialogs. It checks the shown path label, the
 * started intents, the clipboard and the files on disk.
 */
package com.velvatra.fileexplorer.free.all_activities;

import static com.velvatra.fileexplorer.free.Screens.actionItem;
import static com.velvatra.fileexplorer.free.Screens.answerDialog;
import static com.velvatra.fileexplorer.free.Screens.clipboard;
import static com.velvatra.fileexplorer.free.Screens.dialogText;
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

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageTest {

    private File docs;
    private File notes;
    private Internal_Store_Activity screen;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        notes = write(new File(storage(), "notes.txt"), "hello");
        write(new File(storage(), "cfg.json"), "{}");
        docs = new File(storage(), "Docs");
        write(new File(docs, "report.pdf"), "pdf");
        screen = openFromHome("Internal storage", Internal_Store_Activity.class);
        grid = screen.findViewById(R.id.listfav);
        waitFor(() -> grid.getAdapter() != null);
    }

    /**
     * Reads the folder path label that the screen updates while browsing.
     */
    private String shownPath() {
        return ((TextView) screen.findViewById(R.id.pathfav)).getText().toString();
    }

    @Test
    public void browseIntoAFolderAndBackUpToHome() {
        // The path starts as the storage path with no trailing slash.
        assertEquals(storage().getPath(), shownPath());
        tapRow(grid, "Docs");
        assertEquals(docs.getPath(), shownPath());
        // Docs holds only report.pdf.
        assertEquals(1, grid.getAdapter().getCount());

        screen.onBackPressed();
        // After going back, the label reads the storage path with a trailing "/", so the wait
        // compares against that form.
        waitFor(() -> shownPath().equals(storage().getPath() + "/"));
        screen.onBackPressed();
        // A back press at the top level finishes the screen and starts MainActivity.
        waitFor(() -> screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnAFileOpensItThroughTheFileProvider() {
        tapRow(grid, "notes.txt");
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.velvatra.fileexplorer.free", view.getData().getAuthority());
        assertTrue(view.getType().startsWith("text/"));
    }

    @Test
    public void newFolderIsMadeInTheShownFolder() {
        tapMenu(screen, R.id.newf);
        answerDialog(R.id.nameinnewfolder, "Music", R.id.yesinnewfolder);
        // The shown folder is the storage root, so the new folder is made there.
        assertTrue(new File(storage(), "Music").isDirectory());
        com.velvatra.fileexplorer.free.Screens.row(grid, "Music");
    }


    @Test
    public void selectAllMarksEveryRowOnceAndCopyPasteDuplicates() throws Exception {
        select(grid, "notes.txt");
        // copying goes through the bottom bar: the action bar's Copy, which this screen does not handle, is hidden
        assertFalse(actionItem(grid, R.id.copylong).isVisible());
        tapAction(grid, R.id.selectAll);
        // The checked count equals the row count, so no row is marked twice.
        assertEquals(grid.getAdapter().getCount(), grid.getCheckedItemCount());
        tapBottom(screen, R.id.copy);
        String clip = clipboard(screen);
        assertTrue(clip.startsWith("1>"));
        // The clipboard holds "1>" and then each path followed by ">". After removing the prefix,
        // "p1>p2>p3>" splits into 3 parts, since Java's split drops the trailing empty part; that
        // is one path per row (notes.txt, cfg.json and Docs).
        assertEquals(grid.getAdapter().getCount(), clip.substring(2).split(">").length);

        tapRow(grid, "Docs");
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertEquals("hello", new String(Files.readAllBytes(new File(docs, "notes.txt").toPath())));
        // Pasting a copy writes a duplicate into Docs and leaves the original in place.
        assertTrue(notes.exists());
    }

    @Test
    public void pasteIntoTheSameFolderKeepsTheFileAndStyledTextPastesNothing() throws Exception {
        select(grid, "notes.txt");
        tapBottom(screen, R.id.copy);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        // Pasting into the folder that already holds the file leaves its content "hello"
        // unchanged.
        assertEquals("hello", new String(Files.readAllBytes(notes.toPath())));

        // Styled text is placed on the clipboard instead of a path list, and pasting it must
        // change no file.
        Screens.copyStyledText(screen);
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        assertEquals("hello", new String(Files.readAllBytes(notes.toPath())));
    }

    @Test
    public void cutThenPasteMovesTheFile() {
        select(grid, "notes.txt");
        tapBottom(screen, R.id.cut);
        assertEquals("2>" + notes.getPath() + ">", clipboard(screen));
        tapRow(grid, "Docs");
        tapMenu(screen, R.id.pasting);
        answerDialog(0, null, R.id.yesinpaste);
        // With the cut prefix "2>", pasting moves the file, so only the copy in Docs remains.
        assertFalse(notes.exists());
        assertTrue(new File(docs, "notes.txt").exists());
    }

    @Test
    public void deleteRemovesTheSelectionAfterConfirming() {
        select(grid, "notes.txt");
        tapBottom(screen, R.id.delete);
        // The delete button only opens the confirmation; the file exists until yes is tapped.
        assertTrue(notes.exists());
        answerDialog(0, null, R.id.yesindelete);
        assertFalse(notes.exists());
    }

    @Test
    public void renameKeepsTheExtension() {
        select(grid, "notes.txt");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "todo", R.id.yesinrename);
        assertFalse(notes.exists());
        assertTrue(new File(storage(), "todo.txt").exists());

        // ".js" must end the name, so ".json" is not taken for it
        select(grid, "cfg.json");
        tapAction(grid, R.id.renamefile);
        answerDialog(R.id.nameinrename, "app", R.id.yesinrename);
        assertTrue(new File(storage(), "app.json").exists());
    }

    @Test
    public void shareSendsTheSelectedFiles() {
        // A file and a folder are selected together, and both are sent as streams in one
        // ACTION_SEND_MULTIPLE intent.
        select(grid, "notes.txt", "Docs");
        tapBottom(screen, R.id.share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
    }

    @Test
    public void propertiesShowNameTypePathSizeAndDate() {
        select(grid, "notes.txt");
        tapAction(grid, R.id.properties);
        assertEquals("notes.txt", dialogText(R.id.nameinproperties));
        assertEquals("File", dialogText(R.id.typeinproperties));
        assertEquals(notes.getPath(), dialogText(R.id.locationinproperties));
        // notes.txt holds 5 bytes and shows as "0 Kb", so the size is given in whole kilobytes
        // with the fraction dropped.
        assertEquals("0 Kb", dialogText(R.id.sizeinproperties));
        assertFalse(dialogText(R.id.dateinproperties).isEmpty());
    }

    @Test
    public void aboutShowsAndExitClosesTheApp() {
        tapMenu(screen, R.id.aboutapp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's cancle button closes the about dialog.
        answerDialog(0, null, R.id.cancle);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tapMenu(screen, R.id.close);
        // The exit screen is started from the application rather than from this screen, so it is
        // read from the application's shadow.
        Intent exit = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
    }
}
