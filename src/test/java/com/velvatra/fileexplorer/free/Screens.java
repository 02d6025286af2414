package com.velvatra.fileexplorer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.view.ViewGroup;

import com.velvatra.fileexplorer.free.all_activities.MainActivity;
import com.velvatra.fileexplorer.free.drawer_work.Navigation_Frag;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a person does on the app's screens, for the tests: tap home entries, rows, action-mode and
 * menu items and dialog buttons, and wait for the screens' background loads.
 */
public final class Screens {

    private Screens() {
    }

    public static File storage() {
        // Robolectric's emulated external storage. The tests' files go under it.
        return Environment.getExternalStorageDirectory();
    }

    public static File write(File file, String text) throws IOException {
        // Missing parent folders are created. An existing file is overwritten, with the text in
        // UTF-8.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Runs the main looper until the condition holds; background loads finish on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s. Each pass runs posted main-thread work, checks, then sleeps 20 ms
        // so background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once the deadline passes without the condition.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the home entry with this title and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFromHome(String title, Class<T> screen) {
        // A fresh home screen on each call. Its entries are the buttons MainActivity adds.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(home.getWindow().getDecorView(), title);
        // Robolectric records starts instead of performing them. The recorded intent must name the
        // expected screen, which is then built from it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Opens the home screen's drawer by the drawer's own openDrawer; it slides in as frames are drawn. */
    public static ExpandableListView drawer(MainActivity home) {
        Navigation_Frag frag = (Navigation_Frag) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // openDrawer only begins the slide. Up to 60 frames, each after 20 ms of looper time, are
        // drawn onto an offscreen canvas until it is open.
        frag.openDrawer();
        View window = home.getWindow().getDecorView();
        // The window must already be laid out, because createBitmap throws for a zero width or
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60 && !frag.isDrawerOpen(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
        // Fails when 60 frames, 1.2 s of looper time, did not open it.
        assertTrue(frag.isDrawerOpen());
        // The fragment's root view is the drawer's expandable list.
        return (ExpandableListView) frag.getView();
    }

    /** Taps a drawer entry, a group or (child >= 0) one of its children. */
    public static void tapDrawer(ExpandableListView list, int group, int child) {
        // Expanding first puts the child rows into the flat list, so a child's flat position
        // exists.
        list.expandGroup(group);
        int flat = list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child));
        // The row view passed on is null. The id comes from the list for that flat position.
        list.performItemClick(null, flat, list.getItemIdAtPosition(flat));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen's drawer, taps the child entry and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openFromDrawer(int group, int child, Class<T> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Like openFromHome, but through the drawer. child is the index within the group, e.g.
        // FOLDERS_GROUP with DCIM_CHILD.
        tapDrawer(drawer(home), group, child);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    public static void tapText(View root, String text) {
        // The first TextView, depth first, whose text equals this exactly. Fails when none
        // matches.
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        // Runs the view's click listener, then lets the looper run what it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters only, so styled text matches its plain form.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The grid position of the row that shows this name. */
    public static int row(AbsListView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, so rows off screen are found too.
            View row = grid.getAdapter().getView(i, null, grid);
            if (findText(row, name) != null) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    public static void tapRow(AbsListView grid, String name) {
        int position = row(grid, name);
        // The id passed is the position, and the row view is a fresh one, not the one shown.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses rows into the selection, as the multi-choice mode does. */
    public static void select(AbsListView grid, String... names) {
        for (String name : names) {
            // In multi-choice modal mode, the first check starts the selection's action mode, as a
            // long press does.
            grid.setItemChecked(row(grid, name), true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An item of the selection's action bar. */
    public static MenuItem actionItem(AbsListView grid, int itemId) {
        // AbsListView keeps the selection's action mode in this private field, null while nothing
        // is selected, so it is read by reflection.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        assertTrue("no selection", mode != null);
        return mode.getMenu().findItem(itemId);
    }

    /** Taps an item of the selection's action bar; only a shown item can be tapped. */
    public static void tapAction(AbsListView grid, int itemId) {
        MenuItem item = actionItem(grid, itemId);
        assertTrue("not shown", item.isVisible());
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        // The list's multi-choice callback is called directly, as a tap on that item would call
        // it.
        AbsListView.MultiChoiceModeListener callback = ReflectionHelpers.getField(grid, "mMultiChoiceModeCallback");
        callback.onActionItemClicked(mode, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the bottom bar shown during a selection. */
    public static void tapBottom(Activity screen, int itemId) {
        screen.findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapMenu(Activity screen, int itemId) {
        // Calls the screen's handler directly with an item that carries only the id.
        screen.onOptionsItemSelected(new RoboMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog's text field, then taps its button. */
    public static void answerDialog(int fieldId, String text, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A fieldId of 0 means there is no field, so only the button is tapped.
        if (fieldId != 0) {
            ((EditText) dialog.findViewById(fieldId)).setText(text);
        }
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the action and tells whether it ended the process; the process goes on. */
    @SuppressWarnings("removal")
    public static boolean endsProcess(Runnable action) {
        // Needs a Java runtime that still allows System.setSecurityManager. checkPermission allows
        // everything, and only exit is intercepted.
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing stops System.exit, so the process goes on, and the action ends at that
                // point.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the process would have ended here
        } finally {
            // Restores the previous manager even when the action throws something else.
            System.setSecurityManager(before);
        }
        return exited[0];
    }

    /** The screen closed and started itself once anew, with the same intent; the new one, started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restarted(T screen) {
        // The old screen must be finishing and have started exactly one activity of its own class.
        // The new one is built from that intent.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), next.getComponent().getClassName());
        // A second recorded start fails here.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        return (T) Robolectric.buildActivity(screen.getClass(), next).setup().get();
    }

    /** Puts styled text, as another app copies it, on the clipboard. */
    public static void copyStyledText(Context context) {
        // Bold on the first four characters, "bold". The clip keeps the styled CharSequence.
        android.text.SpannableString text = new android.text.SpannableString("bold words");
        text.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, 4, 0);
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("note", text));
    }

    public static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // There must be a clip. String.valueOf drops any styling from the item's text.
        return String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    public static String dialogText(int id) {
        // Fails when the latest dialog has no view with this id.
        return String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText());
    }
}
