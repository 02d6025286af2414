/*
 * Tests the image album and video album screens over media files that are written into the fake
 * storage before each test. setUp writes two photos and a video into DCIM/Camera, a screenshot
 * into Pictures/Screens and a video into Movies/Trip, so each album grid has two albums to show.
 * Robolectric only records the activities a screen starts, so started and reloadedGallery read the
 * recorded intent and build the next activity from it by hand. The video tests first set the
 * all-files access app-op to allowed or denied, and the videos screen checks it before it loads.
 */
package com.velvatra.fileexplorer.free.photo_related;

import static com.velvatra.fileexplorer.free.Screens.answerDialog;
import static com.velvatra.fileexplorer.free.Screens.clipboard;
import static com.velvatra.fileexplorer.free.Screens.dialogText;
import static com.velvatra.fileexplorer.free.Screens.endsProcess;
import static com.velvatra.fileexplorer.free.Screens.openFromHome;
import static com.velvatra.fileexplorer.free.Screens.select;
import static com.velvatra.fileexplorer.free.Screens.storage;
import static com.velvatra.fileexplorer.free.Screens.tapAction;
import static com.velvatra.fileexplorer.free.Screens.tapBottom;
import static com.velvatra.fileexplorer.free.Screens.waitFor;
import static com.velvatra.fileexplorer.free.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Binder;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velvatra.fileexplorer.free.AppHost;
import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.Screens;
import com.velvatra.fileexplorer.free.all_activities.Externel_Store_Activity;
import com.velvatra.fileexplorer.free.all_activities.Gallery_Activity;
import com.velvatra.fileexplorer.free.all_activities.Internal_Store_Activity;
import com.velvatra.fileexplorer.free.all_activities.Video_Activity;
import com.velvatra.fileexplorer.free.video_related.Albums_Video;
import com.velvatra.fileexplorer.free.video_related.Videos_Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private File beach;
    private File sunset;
    private File shot;
    private File trip;
    private File party;

    @Before
    public void setUp() throws Exception {
        beach = write(new File(storage(), "DCIM/Camera/beach.jpg"), "jpg");
        sunset = write(new File(storage(), "DCIM/Camera/sunset.jpg"), "jpg");
        shot = write(new File(storage(), "Pictures/Screens/shot.png"), "png");
        trip = write(new File(storage(), "Movies/Trip/trip.mp4"), "mp4");
        party = write(new File(storage(), "DCIM/Camera/party.mp4"), "mp4");
        // Called only after all five files exist.
        AppHost.startMediaStore();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds each row's view through the adapter and returns the first position whose TextView
     * shows the text. When no row matches, it throws an AssertionError, which fails the test.
     */
    private static int rowShowing(GridView grid, int id, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(text(grid.getAdapter().getView(i, null, grid), id))) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Turns the AssertionError that Screens.row throws for a missing name into false, so waitFor
     * can poll for a row that only appears after a reload.
     */
    private static boolean shows(GridView grid, String name) {
        try {
            Screens.row(grid, name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Loads the class the recorded intent names, then builds and sets up that activity with the
     * same intent; an unknown class fails the test.
     */
    private static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Albums openCameraAlbum() {
        // Camera holds beach.jpg and sunset.jpg from setUp, hence the expected count "2".
        return openCameraAlbum(openFromHome("Images", Gallery_Activity.class), "2");
    }

    private static Albums openCameraAlbum(Activity gallery, String photos) {
        GridView albums = gallery.findViewById(R.id.galleryGridView);
        // The asserted values say the images grid holds exactly two albums, Camera among them, and
        // Camera's count label shows only its photos, not party.mp4.
        waitFor(() -> albums.getAdapter().getCount() == 2);
        int camera = rowShowing(albums, R.id.gallery_title, "Camera");
        assertEquals(photos, text(albums.getAdapter().getView(camera, null, albums), R.id.gallery_count));
        // The row is found by its title, since album order is not assumed, and the click goes
        // through the grid's item listener.
        albums.performItemClick(null, camera, camera);
        return (Albums) started(gallery);
    }

    /** The albums screen, started anew over the album so that it loads the albums again. */
    private static Activity reloadedGallery(Activity album) {
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(Gallery_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return Robolectric.buildActivity(Gallery_Activity.class, next).setup().get();
    }

    @Test
    public void imagesListAlbumsAnAlbumItsPhotosAndATapShowsThePhoto() {
        Albums album = openCameraAlbum();
        // The title joins the album name with its photo count.
        assertEquals("Camera (2)", album.getTitle().toString());
        GridView photos = album.findViewById(R.id.grid_view);
        assertEquals(2, photos.getAdapter().getCount());

        photos.performItemClick(null, 1, 1);
        Activity preview = started(album);
        assertTrue(preview instanceof Image_PreviewB);
        // The preview's title is the file name, so joining it to the Camera folder must give the
        // path of the second photo in the loaded album list.
        assertEquals(Gallery_Activity.albums.get(0).photos.get(1).path, new File(storage(), "DCIM/Camera/" + preview.getTitle()).getPath());
    }

    @Test
    public void albumSelectionSharesCopiesCutsAndShowsProperties() {
        Albums album = openCameraAlbum();
        GridView photos = album.findViewById(R.id.grid_view);

        photos.setItemChecked(0, true);
        // One row is checked first so the selection actions are available; select all then takes
        // both photos.
        tapAction(photos, R.id.selectAll);
        tapAction(photos, R.id.sharingfile);
        ArrayList<Uri> streams = shadowOf(album).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        photos.setItemChecked(0, true);
        tapAction(photos, R.id.properties);
        // With only the first photo checked, the properties dialog shows that photo's path.
        assertEquals(Gallery_Activity.albums.get(0).photos.get(0).path, dialogText(R.id.locationinproperties));

        tapBottom(album, R.id.copy);
        assertTrue(clipboard(album).startsWith("1>"));
        // Copy writes "1>..." to the clipboard and then starts the SD card screen; the cut below
        // writes "2>" instead.
        assertEquals(Externel_Store_Activity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        photos.setItemChecked(0, true);
        tapBottom(album, R.id.cut);
        assertTrue(clipboard(album).startsWith("2>"));
    }

    @Test
    public void albumRenameAndDeleteGoBackToTheReloadedAlbums() throws Exception {
        // Written before the gallery opens, which raises the Camera count to "3".
        File pano = write(new File(storage(), "DCIM/Camera/pano.webp"), "webp");
        Albums album = openCameraAlbum(openFromHome("Images", Gallery_Activity.class), "3");
        GridView photos = album.findViewById(R.id.grid_view);
        int panoRow = 0;
        // The photo order is not assumed, so the loop looks for pano's position in
        // Albums.photoList.
        while (!Albums.photoList.get(panoRow).path.equals(pano.getPath())) {
            panoRow++;
        }

        // an extension the rename does not list is kept
        photos.setItemChecked(panoRow, true);
        tapAction(photos, R.id.renamefile);
        // endsProcess must report false for confirming the rename; the album then starts the
        // gallery again with CLEAR_TOP, which reloadedGallery checks.
        assertFalse(endsProcess(() -> answerDialog(R.id.nameinrename, "wide", R.id.yesinrename)));
        assertTrue(new File(storage(), "DCIM/Camera/wide.webp").exists());
        // The renamed photo stays in Camera, so the count is still 3.
        album = openCameraAlbum(reloadedGallery(album), "3");
        photos = album.findViewById(R.id.grid_view);

        photos.setItemChecked(0, true);
        tapBottom(album, R.id.delete);
        // Read after delete is tapped but before it is confirmed, so the path names the photo
        // about to be deleted.
        String first = Albums.photoList.get(0).path;
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        assertFalse(new File(first).exists());
        // After the delete, the reloaded Camera album counts 2 again.
        openCameraAlbum(reloadedGallery(album), "2");
    }

    /** The videos grid: one cell an album. */
    private static Video_Activity openVideos() {
        // the user allows all-files access, which the screen asks for from Android 11 on
        Context app = RuntimeEnvironment.getApplication();
        // Registers the fake storage as an external directory, maps the calling uid to this
        // package and sets the MANAGE_EXTERNAL_STORAGE app-op to allowed, so the screen loads its
        // albums instead of asking.
        ShadowEnvironment.addExternalDir(storage().getPath());
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Video_Activity videos = openFromHome("Videos", Video_Activity.class);
        GridView grid = videos.findViewById(R.id.galleryGridView1);
        waitFor(() -> grid.getAdapter() != null);
        // Two video albums: Camera with party.mp4, and Trip with trip.mp4.
        assertEquals(2, grid.getAdapter().getCount());
        return videos;
    }

    private static Albums_Video openCameraVideos() {
        Video_Activity videos = openVideos();
        GridView grid = videos.findViewById(R.id.galleryGridView1);
        // the rows' views take their position as id, so the row is found by its text
        int camera = Screens.row(grid, "Camera");
        grid.performItemClick(null, camera, camera);
        // The video album's title is the album name alone, with no count.
        Albums_Video album = (Albums_Video) started(videos);
        assertEquals("Camera", album.getTitle().toString());
        return album;
    }

    @Test
    public void videosAskForAllFilesAccessOnceAndAReturnKeepsTheShownAlbums() throws Exception {
        // the user leaves the all-files access settings without allowing it
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir(storage().getPath());
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
        // Same setup as openVideos, except that the app-op is set to MODE_ERRORED.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Video_Activity videos = openFromHome("Videos", Video_Activity.class);
        // The first open sends the user to the all-files access settings.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(videos).getNextStartedActivity().getAction());
        videos.onResume();
        // A later resume with access still off starts nothing, so the settings are asked for only
        // once.
        assertEquals(null, shadowOf(videos).getNextStartedActivity());

        // openVideos grants access and opens a fresh screen.
        videos = openVideos();
        GridView grid = videos.findViewById(R.id.galleryGridView1);
        videos.onResume();
        // the new load does not empty the list the grid is showing
        assertEquals(2, grid.getAdapter().getCount());
        // The grid must also end with two albums once the load started by onResume has finished.
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void videosListAlbumOpensAndATapPlaysTheVideo() throws Exception {
        // A second Camera video, so this album lists party.mp4 and cake.mp4.
        write(new File(storage(), "DCIM/Camera/cake.mp4"), "mp4");
        Albums_Video album = openCameraVideos();
        GridView grid = album.findViewById(R.id.galleryGridView1);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // Found by name, since the row order is not assumed.
        int row = Screens.row(grid, "party.mp4");
        grid.performItemClick(null, row, row);
        Activity player = started(album);
        assertTrue(player instanceof Videos_Player);
        // The player gets the path in the "file" extra and shows the file name as its title.
        assertEquals(party.getPath(), player.getIntent().getStringExtra("file"));
        assertEquals("party.mp4", player.getTitle().toString());

        // The home item finishes the album screen.
        shadowOf(album).clickMenuItem(android.R.id.home);
        assertTrue(album.isFinishing());
    }

    @Test
    public void videoSelectionActions() {
        Albums_Video album = openCameraVideos();
        GridView grid = album.findViewById(R.id.galleryGridView1);
        waitFor(() -> grid.getAdapter() != null);

        select(grid, "party.mp4");
        tapAction(grid, R.id.selectAll);
        tapAction(grid, R.id.sharingfile);
        ArrayList<Uri> streams = shadowOf(album).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Camera holds only party.mp4 in this test, so select all shares a single stream.
        assertEquals(1, streams.size());

        select(grid, "party.mp4");
        tapAction(grid, R.id.properties);
        assertEquals("party.mp4", dialogText(R.id.nameinproperties));

        select(grid, "party.mp4");
        tapBottom(album, R.id.copy);
        // One copied video gives "1>", its path and ">"; the copy also starts the internal storage
        // screen.
        assertEquals("1>" + party.getPath() + ">", clipboard(album));
        assertEquals(Internal_Store_Activity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());

        select(grid, "party.mp4");
        tapAction(grid, R.id.renamefile);
        assertFalse(endsProcess(() -> answerDialog(R.id.nameinrename, "dance", R.id.yesinrename)));
        assertTrue(new File(storage(), "DCIM/Camera/dance.mp4").exists());
        // Renaming a file in Camera leaves the video in the Trip album in place.
        assertTrue(trip.exists());
        // The renamed row appears only once the album has reloaded.
        waitFor(() -> shows(grid, "dance.mp4"));
    }

    @Test
    public void videoRenameKeepsItsExtensionAndDeleteReloadsTheAlbum() throws Exception {
        File holiday = write(new File(storage(), "DCIM/Camera/my.holiday.mp4"), "mp4");
        write(new File(storage(), "DCIM/Camera/loop.webm"), "webm");
        Albums_Video album = openCameraVideos();
        GridView grid = album.findViewById(R.id.galleryGridView1);
        // Camera now holds party.mp4, my.holiday.mp4 and loop.webm.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        // ".h" inside the name is not taken for the extension; one not listed is kept
        for (String name : new String[] {"my.holiday.mp4", "loop.webm"}) {
            select(grid, name);
            tapAction(grid, R.id.renamefile);
            answerDialog(R.id.nameinrename, "trip", R.id.yesinrename);
            // The expected name keeps the text from the last dot: "my.holiday.mp4" gives ".mp4"
            // and so "trip.mp4", and "loop.webm" gives "trip.webm".
            String renamed = "trip" + name.substring(name.lastIndexOf('.'));
            assertTrue(name, new File(holiday.getParentFile(), renamed).exists());
            waitFor(() -> shows(grid, renamed));
        }

        select(grid, "trip.webm");
        // Deleting through the long-press action brings the count down from 3 to 2.
        tapAction(grid, R.id.deletelong);
        answerDialog(0, null, R.id.yesindelete);
        waitFor(() -> grid.getAdapter().getCount() == 2);

        select(grid, "trip.mp4");
        tapBottom(album, R.id.delete);
        // The bottom-bar delete must not end the process either, and it leaves only party.mp4, at
        // row 0.
        assertFalse(endsProcess(() -> answerDialog(0, null, R.id.yesindelete)));
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(0, Screens.row(grid, "party.mp4"));
    }
}
