/*
 * Browses shared storage as a grid and lets the user open, inspect, rename, delete, share, cut,
 * copy and paste files. loadStorageDirs derives storageRoot on an executor thread. LoadTask then
 * lists that folder through loadDirectory, which fills the parallel lists filePaths, fileNames,
 * fileSizes, rowIcons and checkedStates. FileListAdapter and every click handler index those lists
 * by grid position. Long-pressing starts a multi-choice action mode whose handlers read
 * selectedPaths, a '>'-joined path list rebuilt on each check change. Cut and copy put
 * "op>path>..." text on the clipboard, and the paste menu item parses it and moves or copies into
 * the shown folder.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.velvatra.fileexplorer.free.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import base.BaseActivity;
import interstitial.InterstitialAdManager;
import interstitial.OnAdClosedListener;
import navigation.BottomNavHelper;
import theme.ThemeHelper;

public class Internal_Store_Activity extends BaseActivity {

	/**
	 * Shows the folder being listed. Its text is also read back as the destination for paste and
	 * new folders, and by handleBack to detect the storage root.
	 */
	private TextView pathView;


	/**
	 * Grid with one row per entry of the current folder; loadDirectory gives it a new adapter and
	 * a new multi-choice listener on every load.
	 */
	GridView listView;
	/**
	 * Hidden in onCreate, shown when the selection action mode starts and hidden again when it
	 * ends; it holds the bottom navigation with cut, copy, delete and share.
	 */
	LinearLayout bottomBar;
	/**
	 * The pattern ".##" keeps at most two decimals and forces no trailing zeros, so 1.5 prints as
	 * "1.5", 2.0 as "2" and 1.257 as "1.26".
	 */
	private static final DecimalFormat sizeFormat = new DecimalFormat(
			".##");
	/**
	 * Created in LoadTask.onPreExecute and dismissed in onPostExecute; onDestroy cancels it if the
	 * activity goes away while it is still showing.
	 */
	private ProgressDialog loadingDialog = null;

	/**
	 * fileNames, filePaths, fileSizes, rowIcons and checkedStates hold one entry per row in
	 * listing order, so index i in each describes the same file; loadDirectory replaces all of
	 * them together.
	 */
	private List<String> fileNames = null;
	Bitmap[] thumbnails;

	/**
	 * Row count that FileListAdapter.getCount reports; it equals the length of the last listing.
	 */
	private int fileCount = 0;
	private List<String> filePaths = null;
	private List<String> fileSizes = null;

	/**
	 * True for each row that is currently checked. FileListAdapter reads it to pick the checkbox
	 * image, while onItemCheckedStateChanged, share and the action-mode teardown update it.
	 */
	public ArrayList<Boolean> checkedStates = null;
	/**
	 * App-specific external files folders, one per storage volume; only the first is used to
	 * derive storageRoot.
	 */
	public File[] storageDirs;
	/**
	 * While true, unchecked rows show an empty checkbox; while false they hide it. A check change
	 * sets it. It goes back to false when no row is checked, on action-mode exit, on share and on
	 * each reload.
	 */
	public Boolean selectionMode = false;


	/**
	 * Last file visited by loadDirectory's loop; handleBack reads it after a reload.
	 */
	File currentFile;
	/**
	 * Drawable id for each row, chosen by extension in loadDirectory.
	 */
	int[] rowIcons;

	/**
	 * Folder that back navigation loads: the listed folder's parent with a trailing '/', or
	 * storageRoot itself when the root is shown.
	 */
	String  parentPath = null;
	/**
	 * Folder last passed to loadDirectory; rename and delete reload it.
	 */
	String currentPath = null;
	/**
	 * Paths of the checked rows in grid order, each followed by '>'. Splitting on '>' drops the
	 * trailing empty piece, so "/a>/b>" yields the two paths /a and /b.
	 */
	String selectedPaths = "";
	/**
	 * Adapter built by the latest loadDirectory call.
	 */
	FileListAdapter listAdapter;
	/**
	 * Select-all toggle: 1 means the next press checks every row, 0 means it unchecks them.
	 */
	int selectAllState = 1;
	/**
	 * Drawable ids per file category; iconDocument and iconGeneric share one image, as do
	 * iconArchive and iconZip.
	 */
	int iconDocument=R.drawable.ic_document_icon;
	int iconGeneric=R.drawable.ic_document_icon;
	int iconFolder=R.drawable.ic_yellow_folder;
	int iconMusic=R.drawable.ic_music_icon;
	int iconVideo=R.drawable.ic_video_icon;
	int iconImage=R.drawable.ic_images_icon;
	int iconApk=R.drawable.apk;
	int iconWeb=R.drawable.browser1;
	int iconExcel=R.drawable.excelfile;
	int iconWord=R.drawable.wordfile;
	int iconArchive=R.drawable.zipfile;
	int iconZip=R.drawable.zipfile;
	int iconPdf=R.drawable.pdf;
	/**
	 * Files named by selectedPaths, rebuilt each time a bottom navigation item is pressed.
	 */
	File[] selectedFiles = new File[0];
	/**
	 * Root of the shared storage volume, set by loadStorageDirs and compared against the shown
	 * path to end back navigation.
	 */
	public static String storageRoot;
	int fileOpenedFlag=0;
	/**
	 * Preferences file "adspreferance"; onCreate reads its "adsboolean" key into adsEnabled, with
	 * false as the default.
	 */
	SharedPreferences prefs;
	boolean adsEnabled;
	FrameLayout adPlaceholder;
	/**
	 * When an interstitial closes, its listener starts pendingIntent if one has been set.
	 */
	InterstitialAdManager adManager;
	Intent pendingIntent;

	// clipboard contents parsed on paste: operation ("1" copy, "2" move) and the paths
	String clipOperation;
	String[] clipSources;
	/**
	 * During a paste each entry is set to the matching clipSources path before that path is
	 * opened.
	 */
	String[] clipTargets;


	/**
	 * Copies a file, or a whole folder tree recursively, to dst. An existing dst file is
	 * overwritten because FileOutputStream truncates it. For a folder, mkdir creates only dst
	 * itself, so dst's parent must already exist, and each child is copied under the same name
	 * inside dst. If list() returns null for an unreadable folder, the loop throws
	 * NullPointerException, which the paste handler catches.
	 */
	public void copyFile(File src, File dst)
			throws IOException {
		if (src.equals(dst)) {
			return; // pasted into its own folder: opening dst for writing would empty src
		}
		if (!src.isDirectory()){
			try (InputStream in = new FileInputStream(src);
			     OutputStream out = new FileOutputStream(dst)) {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop. Each pass writes only the
				// len bytes just read, so a 2,500-byte file goes out as 1024 + 1024 + 452.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
		else{
			// An existing dst folder is reused, so files already in it stay and same-named ones
			// are overwritten.
			if (!dst.exists()){
				dst.mkdir();
			}
			for (String file: src.list()){
				File srcFile = new File(src, file);
				File dstFile = new File(dst, file);
				copyFile(srcFile,dstFile);
			}

		}
	}
	// waits briefly in the background, then loads the storage root behind a progress dialog
	private class LoadTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs off the main thread. The one-second sleep finishes before onPostExecute can read
		 * storageRoot, which loadStorageDirs sets on an executor thread started from onCreate.
		 */
		@Override
		protected Void doInBackground(Void... params) {


			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the main thread after the background step, so it may touch views; it lists
		 * storageRoot and then closes the loading dialog.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// load directory when asynctask done doing
			// it's job
			loadDirectory( storageRoot);
			loadingDialog.dismiss();

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {

			// Runs on the calling thread inside execute(), before the background step, so the
			// dialog is up before onCreate has even found the views.
			loadingDialog = ProgressDialog
					.show(Internal_Store_Activity.this, null, "Loading .....");
			super.onPreExecute();
		}

	}

	private boolean isExternalStorageReady() {
		final String state = Environment.getExternalStorageState();
		switch (state) {
			case Environment.MEDIA_MOUNTED:
				return true;
		}
		return true;
	}
	// Deletes a file or empty folder and removes it from the media store
	public static void deleteFile(Context context, String folderName) {
		File folder = new File(new File(folderName).getAbsolutePath());
		// A missing path does nothing. File.delete fails on a folder that still has children, and
		// the media store row is removed only when the delete succeeds.
		if (folder.exists()) {
			if (folder.delete()) {
				removeFromMediaStore(context.getContentResolver(), folder);

			}

		}
	}

	/**
	 * Deletes the media store row whose DATA column equals this file's path. It tries the
	 * canonical path first, with symbolic links and ".." resolved, and falls back to the absolute
	 * path if canonicalization throws. If that removes no row and the absolute path differs, the
	 * absolute path is tried as well, since the row may have been recorded under either form.
	 */
	public static void removeFromMediaStore(ContentResolver resolver, File file)
	{
		String filePath;
		try
		{
			filePath = file.getCanonicalPath();
		}
		catch (IOException e)
		{
			filePath = file.getAbsolutePath();
		}

		// The Files table of the "external" volume covers every media type, so one delete reaches
		// images, audio, video and other files alike.
		Uri uri = MediaStore.Files.getContentUri("external");
		if (resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{filePath}) == 0)
		{
			String absPath = file.getAbsolutePath();
			if (!absPath.equals(filePath))
			{
				resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absPath});
			}
		}
	}

	// load directory
	private void loadDirectory(final String path) {
		// The path label and every per-row list are replaced before listing, so rows from the
		// previous folder never mix with the new ones.
		pathView.setText(path);
		currentPath = path;
		fileNames = new ArrayList<String>();
		fileSizes = new ArrayList<String>();
		selectionMode = false;
		checkedStates = new ArrayList<Boolean>();
		filePaths = new ArrayList<String>();
		File folder = new File(path);
		// listFiles returns null when the folder can't be read; onItemClick and the Open action
		// check canRead before calling here. Entries keep whatever order the file system returns,
		// with no sorting.
		File[] files = folder.listFiles();
		// Example: for /storage/emulated/0/Download the parent becomes /storage/emulated/0/. At
		// the root, parentPath stays the root itself.
		if (!path.equals(storageRoot))
			parentPath = folder.getParent() + "/";
		else
			parentPath = storageRoot;



		fileCount = files.length;
		rowIcons = new int[files.length];
		thumbnails = new Bitmap[files.length];

		// loop through files and folders to appropriately size them
		for (int i = 0; i < files.length; i++) {
			currentFile = files[i];
			// computeSize returns bytes, and integer division turns them into whole kilobytes. For
			// example, 1,572,864 bytes gives 1536, which is at least 1024 and so shows as
			// 1536/1024 = "1.5 Mb"; 1,500 bytes gives 1 and shows "1 Kb". Folders are measured
			// recursively, so a large tree lengthens the listing.
			float length = computeSize(currentFile) / 1024;
			String sz = "";
			// Thresholds are in kilobytes: 1024*1024 KB is one gigabyte and 1024 KB is one
			// megabyte.
			if (length >= 1024 * 1024)
				sz = sizeFormat.format(length / (1024f * 1024f))
						+ " Gb";
			else if (length >= 1024)
				sz = sizeFormat.format(length / (1024f)) + " Mb";
			else
				sz = sizeFormat.format(length) + " Kb";
			// Every list gets its entry in the same pass, which keeps index i aligned across them
			// for files[i].
			filePaths.add(currentFile.getPath());
			fileSizes.add(sz);
			checkedStates.add(false);
			// if it is a folder
			if (currentFile.isDirectory()) {
				fileNames.add(currentFile.getName());
				rowIcons[i]=iconFolder;
				thumbnails[i] = null;
			}
			// if it is a file
			else {
				fileNames.add(currentFile.getName());

				// Extension tests are case-sensitive endsWith checks taken in order, and the first
				// matching branch wins. "a.ico" is in both the generic and image lists and gets
				// the generic icon. ".cgi", ".pl" and ".py" reach the web icon before the apk
				// list. "b.tar.gz" matches the archive list, while "b.gz" and an upper-case
				// "A.MP3" fall to the generic icon.
				if (currentFile.getName().endsWith(".mp3")
						|| currentFile.getName().endsWith(".aif")
						|| currentFile.getName().endsWith(".cda")
						|| currentFile.getName().endsWith(".mid")
						|| currentFile.getName().endsWith(".midi")
						|| currentFile.getName().endsWith(".mpa")
						|| currentFile.getName().endsWith(".ogg")
						|| currentFile.getName().endsWith(".wav")
						|| currentFile.getName().endsWith(".wma")
						|| currentFile.getName().endsWith(".wpl")
						|| currentFile.getName().endsWith(".acc")
						|| currentFile.getName().endsWith(".m4a")
				) {
					rowIcons[i]=iconMusic;
					thumbnails[i] = null;

				}
				else if (currentFile.getName().endsWith(".mp4")
						|| currentFile.getName().endsWith(".3g2")
						|| currentFile.getName().endsWith(".3gp")
						|| currentFile.getName().endsWith(".avi")
						|| currentFile.getName().endsWith(".flv")
						|| currentFile.getName().endsWith(".h264")
						|| currentFile.getName().endsWith(".m4v")
						|| currentFile.getName().endsWith(".mkv")
						|| currentFile.getName().endsWith(".mov")
						|| currentFile.getName().endsWith(".mp4")
						|| currentFile.getName().endsWith(".mpg")
						|| currentFile.getName().endsWith(".mpeg")
						|| currentFile.getName().endsWith(".rm")
						|| currentFile.getName().endsWith(".swf")
						|| currentFile.getName().endsWith(".vob")
						|| currentFile.getName().endsWith(".wmv")) {
					rowIcons[i]=iconVideo;
					thumbnails[i] = null;

				}
				else if (currentFile.getName().endsWith(".tex")
						|| currentFile.getName().endsWith(".txt")) {
					rowIcons[i]=iconDocument;
					thumbnails[i] = null;
				} else if (currentFile.getName().endsWith(".odt")
						|| currentFile.getName().endsWith(".pdf")
						|| currentFile.getName().endsWith(".rtf")
						|| currentFile.getName().endsWith(".wks")
						|| currentFile.getName().endsWith(".wpd")
						|| currentFile.getName().endsWith(".wps")) {
					rowIcons[i]=iconPdf;
					thumbnails[i] = null;

				} else if (currentFile.getName().endsWith(".bak")
						|| currentFile.getName().endsWith(".cab")
						|| currentFile.getName().endsWith(".cfg")
						|| currentFile.getName().endsWith(".cpl")
						|| currentFile.getName().endsWith(".cur")
						|| currentFile.getName().endsWith(".dll")
						|| currentFile.getName().endsWith(".dmp")
						|| currentFile.getName().endsWith(".drv")
						|| currentFile.getName().endsWith(".icns")
						|| currentFile.getName().endsWith(".ico")
						|| currentFile.getName().endsWith(".ini")
						|| currentFile.getName().endsWith(".lnk")
						|| currentFile.getName().endsWith(".msi")
						|| currentFile.getName().endsWith(".sys")
						|| currentFile.getName().endsWith(".tmp")) {
					rowIcons[i]=iconGeneric;
					thumbnails[i] = null;
				} else if (currentFile.getName().endsWith(".ods")
						|| currentFile.getName().endsWith(".ods")
						|| currentFile.getName().endsWith(".xls")
						|| currentFile.getName().endsWith(".xlsx")) {
					rowIcons[i]=iconExcel;
					thumbnails[i] = null;

				} else if (currentFile.getName().endsWith(".doc")
						|| currentFile.getName().endsWith(".docx")
						|| currentFile.getName().endsWith(".c")
						|| currentFile.getName().endsWith(".class")
						|| currentFile.getName().endsWith(".cpp")
						|| currentFile.getName().endsWith(".cs")
						|| currentFile.getName().endsWith(".h")
						|| currentFile.getName().endsWith(".java")
						|| currentFile.getName().endsWith(".sh")
						|| currentFile.getName().endsWith(".swift")
						|| currentFile.getName().endsWith(".vb")) {
					rowIcons[i]=iconWord;
					thumbnails[i] = null;

				}else if (currentFile.getName().endsWith(".key")
						|| currentFile.getName().endsWith(".odp")
						|| currentFile.getName().endsWith(".pps")
						|| currentFile.getName().endsWith(".ppt")
						|| currentFile.getName().endsWith(".pptx")
						|| currentFile.getName().endsWith(".java")
						|| currentFile.getName().endsWith(".sh")
						|| currentFile.getName().endsWith(".swift")
						|| currentFile.getName().endsWith(".vb")) {
					rowIcons[i]=iconWord;
					thumbnails[i] = null;
				}
				else if (currentFile.getName().endsWith(".asp")
						|| currentFile.getName().endsWith(".aspx")
						|| currentFile.getName().endsWith(".cer")
						|| currentFile.getName().endsWith(".cfm")
						|| currentFile.getName().endsWith(".cgi")
						|| currentFile.getName().endsWith(".pl")
						|| currentFile.getName().endsWith(".css")
						|| currentFile.getName().endsWith(".htm")
						|| currentFile.getName().endsWith(".html")
						|| currentFile.getName().endsWith(".js")
						|| currentFile.getName().endsWith(".jsp")
						|| currentFile.getName().endsWith(".part")
						|| currentFile.getName().endsWith(".php")
						|| currentFile.getName().endsWith(".py")
						|| currentFile.getName().endsWith(".rss")
						|| currentFile.getName().endsWith(".xhtml")) {
					rowIcons[i]=iconWeb;
					thumbnails[i] = null;
				}
				else if (currentFile.getName().endsWith(".ai")
						|| currentFile.getName().endsWith(".bmp")
						|| currentFile.getName().endsWith(".gif")
						|| currentFile.getName().endsWith(".ico")
						|| currentFile.getName().endsWith(".jpeg")
						|| currentFile.getName().endsWith(".jpg")
						|| currentFile.getName().endsWith(".png")
						|| currentFile.getName().endsWith(".ps")
						|| currentFile.getName().endsWith(".psd")
						|| currentFile.getName().endsWith(".svg")
						|| currentFile.getName().endsWith(".tif")
						|| currentFile.getName().endsWith(".tiff")
						|| currentFile.getName().endsWith(".JPG")) {
					rowIcons[i]=iconImage;
					Uri uri=Uri.fromFile(new File(currentFile.getPath() ));
					thumbnails[i] = null;
				} else if (currentFile.getName().endsWith(".7z")
						|| currentFile.getName().endsWith(".arj")
						|| currentFile.getName().endsWith(".deb")
						|| currentFile.getName().endsWith(".pkg")
						|| currentFile.getName().endsWith(".rar")
						|| currentFile.getName().endsWith(".rpm")
						|| currentFile.getName().endsWith(".tar.gz")
						|| currentFile.getName().endsWith(".z")) {
					rowIcons[i]=iconArchive;
					thumbnails[i] = null;
				} else if (currentFile.getName().endsWith(".zip")
						|| currentFile.getName().endsWith(".ziip")) {
					rowIcons[i]=iconZip;
					thumbnails[i] = null;
				} else if (currentFile.getName().endsWith(".apk")
						|| currentFile.getName().endsWith(".exe")
						|| currentFile.getName().endsWith(".bin")
						|| currentFile.getName().endsWith(".bat")
						|| currentFile.getName().endsWith(".cgi")
						|| currentFile.getName().endsWith(".pl")
						|| currentFile.getName().endsWith(".com")
						|| currentFile.getName().endsWith(".gadget")
						|| currentFile.getName().endsWith(".py")
						|| currentFile.getName().endsWith(".wsf")
						|| currentFile.getName().endsWith(".jar")) {
					rowIcons[i]=iconApk;
					thumbnails[i] = null;
				} else {
					// for unknown file extensions
					rowIcons[i]=iconGeneric;
					thumbnails[i] = null;
				}
			}
		}
		listAdapter = new FileListAdapter();                               // Here I set adapter on list view
		// A new adapter per load makes getView read the freshly built lists rather than the
		// previous folder's.
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();

		// Long-pressing a row starts the contextual action mode run by MultiChoiceListener, and
		// while that mode is open a tap toggles a row's check.
		listView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(new MultiChoiceListener());

		// item normal click listener --------------- list view item click
		listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
	}

	// method to compute size of a folder
	public static long computeSize(File dir) {
		// Sums File.length over every file below dir. A folder whose listFiles returns null adds
		// nothing, and any exception returns the total so far. A plain file returns its own
		// length, and a missing path returns 0.
		long size = 0;
		try {
			if (dir.isDirectory()) {
				if ((dir.listFiles()) != null) {
					for (File file : dir.listFiles()) {
						size += computeSize(file);
					}
				} else {
					Log.e("haha", "null lengtgh");
				}
			} else {
				size = dir.length();
			}
		} catch (Exception e) {
			return size;
		}
		return size;
	}

	//It Takes care of clicks on Internal Storage Files
	private void onItemClick(AdapterView<?> parent, View view, int position,
							 long id) {
		Log.e("tag ", "clicked" + String.valueOf(position));
		// position indexes filePaths, which loadDirectory filled in the same order as the grid
		// rows.
		File src = new File(filePaths.get(position));
		// Fallback type for the word, presentation, web, archive and apk branches, so any app that
		// accepts every type can be offered the file.
		String mime = "*/*";
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

		try {
			// A folder opens in place only if it is readable, because loadDirectory needs a
			// listing; otherwise a dialog names the folder.
			if (src.isDirectory()) {
				if (src.canRead()) {
					loadDirectory(filePaths.get(position));
				} else {
					new AlertDialog.Builder(this)
							.setIcon(R.drawable.folder)
							.setTitle("[" + src.getName() + "] folder can't be read!")
							.setPositiveButton("OK",
									new InternalStoreClickListener2(this))
							.show();
				}
			} else {
				Intent intent;
				// Branches are tested in order and the first match wins. ".doc" and ".docx"
				// therefore take the documents branch, and ".java" and ".sh" the word branch,
				// ahead of later lists that repeat them. Matching is case-sensitive, except that
				// ".JPG" is listed for images. A name that no list matches only sets
				// fileOpenedFlag to 0.
				if (src.getName().endsWith(".mp3")
						|| src.getName().endsWith(".aif")
						|| src.getName().endsWith(".cda")
						|| src.getName().endsWith(".mid")
						|| src.getName().endsWith(".midi")
						|| src.getName().endsWith(".mpa")
						|| src.getName().endsWith(".ogg")
						|| src.getName().endsWith(".wav")
						|| src.getName().endsWith(".wma")
						|| src.getName().endsWith(".wpl")
						|| src.getName().endsWith(".acc")
						|| src.getName().endsWith(".m4a")
				) {
					//AUDIO
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					// Each opening branch shares the file as a content URI under the app's
					// FileProvider authority and grants the receiving app read access to it.
					// getUriForFile throws IllegalArgumentException for a file outside the
					// provider's configured paths, and the catch at the end of this method takes
					// it.
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "audio/*");
					fileOpenedFlag=1;
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// If no installed app handles the intent, startActivity throws
					// ActivityNotFoundException, which is caught and printed at the end of this
					// method.
					startActivity(intent);
				} else if (src.getName().endsWith(".mp4")
						|| src.getName().endsWith(".3g2")
						|| src.getName().endsWith(".3gp")
						|| src.getName().endsWith(".avi")
						|| src.getName().endsWith(".flv")
						|| src.getName().endsWith(".h264")
						|| src.getName().endsWith(".m4v")
						|| src.getName().endsWith(".mkv")
						|| src.getName().endsWith(".mov")
						|| src.getName().endsWith(".mp4")
						|| src.getName().endsWith(".mpg")
						|| src.getName().endsWith(".mpeg")
						|| src.getName().endsWith(".rm")
						|| src.getName().endsWith(".swf")
						|| src.getName().endsWith(".vob") ||
						src.getName().endsWith(".wmv")) {
					//VIDEO
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "video/*");
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".doc")
						|| src.getName().endsWith(".docx")
						|| src.getName().endsWith(".odt")
						|| src.getName().endsWith(".pdf")
						|| src.getName().endsWith(".rtf")
						|| src.getName().endsWith(".tex")
						|| src.getName().endsWith(".txt")
						|| src.getName().endsWith(".wks")
						|| src.getName().endsWith(".wpd")
						|| src.getName().endsWith(".wps")) {
					//DOCUMENTS
					String type = null;
					String extension = MimeTypeMap.getFileExtensionFromUrl(
							src.getName());
					if (extension != null) {
						type = mimeTypeMap.getMimeTypeFromExtension(extension);
					}
					if (type == null) {
						type = "text/*";
					}
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, type);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".bak")
						|| src.getName().endsWith(".cab")
						|| src.getName().endsWith(".cfg")
						|| src.getName().endsWith(".cpl")
						|| src.getName().endsWith(".cur")
						|| src.getName().endsWith(".dll")
						|| src.getName().endsWith(".dmp")
						|| src.getName().endsWith(".drv")
						|| src.getName().endsWith(".icns")
						|| src.getName().endsWith(".ico")
						|| src.getName().endsWith(".ini")
						|| src.getName().endsWith(".lnk")
						|| src.getName().endsWith(".msi")
						|| src.getName().endsWith(".sys")
						|| src.getName().endsWith(".tmp")) {
					//SYSTEM
					fileOpenedFlag=1;
					// System files and spreadsheets are not opened; only a toast is shown.
					Toast toast = Toast
							.makeText(
									this,
									"No Such Extensions Avaiable",
									Toast.LENGTH_SHORT);
					toast.show();
				} else if (src.getName().endsWith(".ods")
						|| src.getName().endsWith(".ods")
						|| src.getName().endsWith(".xls")
						|| src.getName().endsWith(".xlsx")) {
					//// SPREADSHEET
					fileOpenedFlag=1;
					Toast toast = Toast
							.makeText(
									this,
									"No Such Extensions Avaiable",
									Toast.LENGTH_SHORT);
					toast.show();
				} else if (src.getName().endsWith(".doc")
						|| src.getName().endsWith(".docx")
						|| src.getName().endsWith(".c")
						|| src.getName().endsWith(".class")
						|| src.getName().endsWith(".cpp")
						|| src.getName().endsWith(".cs")
						|| src.getName().endsWith(".h")
						|| src.getName().endsWith(".java")
						|| src.getName().endsWith(".sh")
						|| src.getName().endsWith(".swift")
						|| src.getName().endsWith(".vb")) {
					// WORD
					String type = null;
					String extension = MimeTypeMap.getFileExtensionFromUrl(
							src.getName());
					if (extension != null) {
						type = mimeTypeMap.getMimeTypeFromExtension(extension);
					}
					if (type == null) {
						type = mime;
					}
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, type);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".key")
						|| src.getName().endsWith(".odp")
						|| src.getName().endsWith(".pps")
						|| src.getName().endsWith(".ppt")
						|| src.getName().endsWith(".pptx")
						|| src.getName().endsWith(".java")
						|| src.getName().endsWith(".sh")
						|| src.getName().endsWith(".swift")
						|| src.getName().endsWith(".vb")) {
					// PRESENTATION
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, mime);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
				} else if (src.getName().endsWith(".asp")
						|| src.getName().endsWith(".aspx")
						|| src.getName().endsWith(".cer")
						|| src.getName().endsWith(".cfm")
						|| src.getName().endsWith(".cgi")
						|| src.getName().endsWith(".pl")
						|| src.getName().endsWith(".css")
						|| src.getName().endsWith(".htm")
						|| src.getName().endsWith(".html")
						|| src.getName().endsWith(".js")
						|| src.getName().endsWith(".jsp")
						|| src.getName().endsWith(".part")
						|| src.getName().endsWith(".php")
						|| src.getName().endsWith(".py")
						|| src.getName().endsWith(".rss")
						|| src.getName().endsWith(".xhtml")) {
					// HTML
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, mime);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".ai")
						|| src.getName().endsWith(".bmp")
						|| src.getName().endsWith(".gif")
						|| src.getName().endsWith(".ico")
						|| src.getName().endsWith(".jpeg")
						|| src.getName().endsWith(".jpg")
						|| src.getName().endsWith(".png")
						|| src.getName().endsWith(".ps")
						|| src.getName().endsWith(".psd")
						|| src.getName().endsWith(".svg")
						|| src.getName().endsWith(".tif")
						|| src.getName().endsWith(".tiff")
						|| src.getName().endsWith(".JPG")
				) {
					// IMAGES
					String type = "image/*";
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, type);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".7z")
						|| src.getName().endsWith(".arj")
						|| src.getName().endsWith(".deb")
						|| src.getName().endsWith(".pkg")
						|| src.getName().endsWith(".rar")
						|| src.getName().endsWith(".rpm")
						|| src.getName().endsWith(".tar.gz")
						|| src.getName().endsWith(".z")
						|| src.getName().endsWith(".zip")) {
					// ARCHIVES
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, mime);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				} else if (src.getName().endsWith(".apk")
						|| src.getName().endsWith(".exe")
						|| src.getName().endsWith(".bin")
						|| src.getName().endsWith(".bat")
						|| src.getName().endsWith(".cgi")
						|| src.getName().endsWith(".pl")
						|| src.getName().endsWith(".com")
						|| src.getName().endsWith(".gadget")
						|| src.getName().endsWith(".py")
						|| src.getName().endsWith(".wsf")
						|| src.getName().endsWith(".jar")) {
					// APK
					Uri uri = FileProvider.getUriForFile(this, "com.velvatra.fileexplorer.free", src);
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, mime);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
					fileOpenedFlag=1;
				}else
					fileOpenedFlag=0;

			}
		} catch (Exception e) {
			// Any failure while opening a row, including a missing handler app, is only printed,
			// and the grid stays as it was.
			e.printStackTrace();
		}
	}

	// show the parent directory, or go back to the main screen from the storage root
	private void handleBack() {
		Log.e("tag"," back pressed");
		// Trace: with storageRoot "/storage/emulated/0" and the shown path
		// "/storage/emulated/0/Download", back loads parentPath "/storage/emulated/0/". The next
		// back then matches storageRoot + "/" and returns to MainActivity. Both spellings are
		// checked because the root is shown with or without a trailing slash, depending on how it
		// was reached.
		if (pathView.getText().equals(storageRoot + "/") || pathView.getText().equals(storageRoot)) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			try {
				// Repeats the root test with the literal primary-volume path, so that path also
				// leads back to MainActivity.
				if (pathView.getText().equals("/storage/emulated/0/") || pathView.getText().equals(storageRoot)) {
					startActivity(new Intent(this,
							MainActivity.class));
					finish();
				} else {
					// Either way parentPath is listed, and setAdapter re-attaches the adapter that
					// loadDirectory has just built.
					if (currentFile.isDirectory()) {
						loadDirectory(parentPath);
						listView.setAdapter(listAdapter);
					} else {
						loadDirectory(parentPath);
						listView.setAdapter(listAdapter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Derives the storage root from the first app-specific files folder. Example, with P as the
	 * package name: /storage/emulated/0/Android/data/P/files has the parent
	 * /storage/emulated/0/Android/data/P. Removing "/Android/data/" leaves /storage/emulated/0P,
	 * and removing P leaves /storage/emulated/0. Runs on an executor thread started from onCreate;
	 * storageDirs[0] can be null when that volume is unavailable.
	 */
	private void loadStorageDirs() {
		storageDirs=ContextCompat.getExternalFilesDirs(this,null);
		String root= storageDirs[0].getParent().replace("/Android/data/","")
				.replace(getPackageName(), "");
		Log.d("DIRS",root);
		storageRoot= root;
		isExternalStorageReady();
	}


	/**
	 * super is not called, so back never finishes the activity directly; handleBack chooses
	 * between listing the parent and returning to MainActivity.
	 */
	@Override
	public void onBackPressed() {
		// handleBack touches views, so it runs on the main thread.
		AppExecutors.Companion.getHandler().post(this::handleBack);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Theme mode 1 picks the light theme, layout and a white action bar, and any other value
		// picks the dark ones. setTheme comes before setContentView so the inflated views take the
		// chosen theme.
		if (ThemeHelper.getThemeMode(getApplicationContext())==1) {

			setTheme(R.style.WithWhiteActionbarTheme);
			setContentView(R.layout.phone_activity);

			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

		} else {
			setTheme(R.style.WithBlackActionbarTheme);
			setContentView(R.layout.phone_activity_dark);

		}


		adManager = new InterstitialAdManager(getApplicationContext(), this, new OnAdClosedListener() {
			@Override
			public void onAdClosed(String adUnitId) {
				if (pendingIntent != null) {
					startActivity(pendingIntent);
				}
			}
		});

		initBaseActivity();


		// here i loaded all files and folders using asynctask in a progressdailog
		new LoadTask().execute();
		// here i obtained views
		pathView = findViewById(R.id.pathfav);
		listView = findViewById(R.id.listfav);
		prefs =getSharedPreferences("adspreferance", MODE_PRIVATE);
		adsEnabled = prefs.getBoolean("adsboolean", false);
		bottomBar = findViewById(R.id.bottomBar);
		// The selection bar stays hidden until a long-press starts the action mode.
		bottomBar.setVisibility(View.GONE);

		// storageRoot is set off the main thread; LoadTask reads it in onPostExecute after its
		// one-second background sleep.
		AppExecutors.Companion.getExecutor().execute(this::loadStorageDirs);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Light and dark themes use separate menu resources, and the item with id menu is made
		// visible in either.
		if (ThemeHelper.getThemeMode(getApplicationContext())==1) {
			getMenuInflater().inflate(R.menu.menu_main, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_main_dark, menu);

		}

		if (menu != null) {                                             // here the menu item is made visible
			MenuItem action_save = menu.findItem(R.id.menu);
			action_save.setVisible(true);

		}
		return true;
	}

	// here i set the actions for menu options
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The path is captured when the item is chosen, so dialogs that finish later still create
		// folders in, paste into and reload this folder.
		String path = (String) pathView.getText();
		AlertDialog dialog;
		switch (item.getItemId()) {

			case R.id.newf:

				final Dialog newFolderDialog = new Dialog(Internal_Store_Activity.this);
				newFolderDialog.setContentView(R.layout.new_folder_dialog);

				// A transparent window background leaves only the dialog layout's own shape
				// visible.
				newFolderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				RelativeLayout yes=  newFolderDialog.findViewById(R.id.yesinnewfolder);
				RelativeLayout cancel= newFolderDialog.findViewById(R.id.cancelinnewfolder);
				adPlaceholder=newFolderDialog.findViewById(R.id.adplaceholdernew);

				EditText name = newFolderDialog.findViewById(R.id.nameinnewfolder);

				yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newFolderDialog.dismiss();
						String foldername=String.valueOf(name.getText());
						// The doubled separator is harmless because File collapses repeated
						// slashes. mkdirs also creates any missing parents, so a name such as
						// "a/b" makes two levels. The toast appears whatever mkdirs returns, and
						// the folder is then re-listed to show the result.
						new File(path + File.separator + "/" + foldername).mkdirs();
						Toast.makeText(Internal_Store_Activity.this, "newfolder", Toast.LENGTH_SHORT).show();
						loadDirectory(path);
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newFolderDialog.dismiss();
					}
				});
				newFolderDialog.show();
				break;
			case R.id.pasting:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View view = getLayoutInflater().inflate(R.layout.pasting_dialog, null);
				builder.setView(view);
				dialog = builder.create();
				dialog.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation;
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				yes= view.findViewById(R.id.yesinpaste);
				cancel= view.findViewById(R.id.cancelinpaste);
				adPlaceholder= view.findViewById(R.id.fl_adplaceholder);

				AlertDialog finalDialog = dialog;
				yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							finalDialog.dismiss();
							ClipboardManager clipboardManager = (ClipboardManager)
									getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
							// With no clip, a toast is shown and clipSources keeps whatever the
							// previous paste left. Before any paste it is null, so the loop below
							// throws NullPointerException, which is caught at the end.
							if(clipboardManager.getPrimaryClip()==null){
								Toast toast =Toast.makeText(getApplicationContext(),"Please First Copy any file and then perform Paste",Toast.LENGTH_SHORT);
								toast.show();
							}
							if (clipboardManager.getPrimaryClip() != null) {
								ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
								// Gets the clipboard as text.
								String pasteData = String.valueOf(item.getText());
								// Trace: "2>/a/x.txt>/a/y>" splits into ["2", "/a/x.txt", "/a/y"],
								// so the operation is "2" (move) and two sources follow. A clip
								// with no text becomes the string "null", which gives the
								// operation "null" and no sources.
								String[] pasteData2 = pasteData.split("\\>");
								clipOperation = pasteData2[0];
								clipSources = new String[pasteData2.length - 1];
								clipTargets = new String[pasteData2.length - 1];
								for (int i = 1; i < pasteData2.length; i++) {
									clipSources[i - 1] = pasteData2[i];
								}

							}

							for (int i = 0; i < clipSources.length; i++) {


								clipTargets[i] = clipSources[i];
								File sourceLocation = new File(clipTargets[i]);
								File from = new File("" + clipTargets[i]);
								// The destination is the shown folder plus the source's own name,
								// so /a/x.txt pasted into /b becomes /b/x.txt.
								File to = new File(pathView.getText() + File.separator + sourceLocation.getName());
								try {

									if (clipOperation.equals("2")) {
										// A move onto its own path counts as a failure without
										// touching the file. renameTo can also fail across storage
										// volumes, and the failure toast is shown then.
										boolean success = !from.equals(to) && from.renameTo(to);
										if(success){
											Toast toast =Toast.makeText(getApplicationContext(),"File Pasted Here: "+sourceLocation.getName(),Toast.LENGTH_SHORT);
											toast.show();
											deleteFile( Internal_Store_Activity.this,String.valueOf(from));
											sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));

										}else{
											Toast toast =Toast.makeText(getApplicationContext(),"pasting failed "+sourceLocation.getName(),Toast.LENGTH_SHORT);
											toast.show();
										}
									} else if (clipOperation.equals("1")) {
										// A copy leaves the source in place; copyFile returns at
										// once when source and target are the same path.
										copyFile(from, to);
									}
								} catch (IOException | NullPointerException e) {
									e.printStackTrace();
								}

								// Runs once per pasted item, re-listing the destination folder
								// after each one.
								pathView.setText("");
								loadDirectory(path);

							}

						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
				});
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finalDialog.dismiss();
					}
				});
				dialog.show();
				break;


			case R.id.setting:
				// Opens the system Settings screen with request code 0.
				Intent setting = new Intent(android.provider.Settings.ACTION_SETTINGS);
				startActivityForResult(setting, 0);
				break;
			case R.id.ratings:
				// Opens the app's store listing with ACTION_VIEW on its web address.
				Intent ratings= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.free"));
				startActivity(ratings);
				break;
			case R.id.aboutapp:
				AlertDialog.Builder abouts = new AlertDialog.Builder(this);
				LayoutInflater factory = getLayoutInflater();
				View view1 = factory.inflate(R.layout.abouts, null);
				abouts.setView(view1);
				RelativeLayout clear=view1.findViewById(R.id.cancle);
				TextView info=view1.findViewById(R.id.about);
				// The about text fades in as the dialog opens.
				Animation animation=AnimationUtils.loadAnimation(this, R.anim.fade_in);
				info.startAnimation(animation);
				dialog = abouts.create();
				AlertDialog finalDialog1 = dialog;
				clear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finalDialog1.dismiss();

					}
				});
				dialog.show();
				break;
			case R.id.close:
				ExitActivity.exitApplication(getApplicationContext());
				break;
		}
		// Every item, matched or not, is reported as handled.
		return true;
	}




	// class for list item select portion
	private class MultiChoiceListener implements
			AbsListView.MultiChoiceModeListener {

		/**
		 * Handles the top action-mode menu. Properties, Open and Rename act on filesfort[0], the
		 * first checked row in grid order, because selectedPaths is built by scanning positions
		 * upward; these three ignore any extra checked rows.
		 */
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			String[] pathses = selectedPaths.split("\\>");


			File[] filesfort = new File[pathses.length];
			for (int i = 0; i < pathses.length; i++) {
				filesfort[i] = new File(pathses[i]);
			}
			switch (item.getItemId()) {




				case R.id.selectAll:
					// selectAllState becomes 0 only after the loop: each setItemChecked call runs
					// onItemCheckedStateChanged, which sets it back to 1 whenever a checked row is
					// found.
					if (selectAllState == 1) {
						item.setIcon(ContextCompat.getDrawable(Internal_Store_Activity.this, R.drawable.ic_checked));
						selectedPaths = "";
						for (int i = 0; i < listView.getAdapter().getCount(); i++) {
							// onItemCheckedStateChanged rebuilds selectedPaths from the checked
							// rows, so it lists every row once, in grid order.
							listView.setItemChecked(i, true);
						}
						selectAllState = 0;
						item.setIcon(ContextCompat.getDrawable(Internal_Store_Activity.this, R.drawable.ic_unchecked));
					} else if (selectAllState == 0) {
						item.setIcon(ContextCompat.getDrawable(Internal_Store_Activity.this, R.drawable.ic_unchecked));
						for (int i = 0; i < listView.getAdapter().getCount(); i++) {
							listView.setItemChecked(i, false);
						}
						selectAllState = 1;
						item.setIcon(ContextCompat.getDrawable(Internal_Store_Activity.this, R.drawable.ic_checked));
					}
					break;


				case R.id.properties:

					/*----------here i set properties icon action--------------------------*/

					String size;
					// Whole kilobytes, then whole megabytes, each by integer division: 3,000,000
					// bytes gives 2929 KB and then "2 Mb". Folders are measured recursively.
					long Size = computeSize(filesfort[0]) / 1024;
					if (Size >= 1024) {
						size = Size / 1024 + " Mb";
					} else {
						size = Size + " Kb";
					}
					long date = filesfort[0].lastModified();
					Date lastModDate = new Date(date);
					// Date only, in the device locale's default format.
					String mydate = DateFormat.getDateInstance().format(lastModDate);

					final Dialog properties = new Dialog(Internal_Store_Activity.this);
					properties.setContentView(R.layout.custom_properties);

					// fill in the details of the selected file/folder
					TextView nameProperties = properties
							.findViewById(R.id.nameinproperties);
					nameProperties.setText(filesfort[0].getName().toString());

					TextView typeView = properties
							.findViewById(R.id.typeinproperties);
					String fileType;
					if (filesfort[0].isDirectory()) {
						fileType = "Directory";
					} else {
						fileType = "File";
					}
					typeView.setText(fileType);
					TextView locationView = properties
							.findViewById(R.id.locationinproperties);
					locationView.setText(filesfort[0].getPath().toString());
					TextView sizeView = properties
							.findViewById(R.id.sizeinproperties);
					sizeView.setText(size);
					TextView dateView = properties
							.findViewById(R.id.dateinproperties);
					dateView.setText(mydate);

					Button okButton = properties.findViewById(R.id.okinproperties);
					// Both buttons only close the dialog.
					Button cancelButton= properties.findViewById(R.id.cancelinproperties);
					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							properties.dismiss();
						}
					});
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							properties.dismiss();

						}
					});
					properties.show();
					break;

				case R.id.open:

					/*----------here i set Open icon action when clicked on top ----------------------*/

					if (filesfort[0].isDirectory()) {
						if (filesfort[0].canRead()) {
							loadDirectory(pathses[0]);
						} else {

							new AlertDialog.Builder(Internal_Store_Activity.this)
									.setIcon(R.drawable.folder)
									.setTitle("[" + filesfort[0].getName()
											+ "] folder can't be read!")
									.setPositiveButton("OK",
											new DialogInterface.OnClickListener() {
												// The OK button only closes the dialog.
												@Override
												public void onClick(DialogInterface dialog,
																	int which) {
												}
											}).show();
						}
					} else {
						String ext = filesfort[0].getName().substring(
								filesfort[0].getName().lastIndexOf(".") + 1);

						MimeTypeMap mime = MimeTypeMap.getSingleton();
						String type = mime.getMimeTypeFromExtension(ext);
						if (type == null)
							type = "*/*";

						final Uri uri = FileProvider.getUriForFile(Internal_Store_Activity.this,
								"com.velvatra.fileexplorer.free", filesfort[0]);

						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, type);
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						String newactyname=getResources().getString(R.string.chooser_title);
						// The chooser lists every app that accepts the type and is started for a
						// result with request code 0.
						startActivityForResult(Intent.createChooser(intent,
								newactyname), 0);
					}
					break;
				case R.id.renamefile:

                    /*----------here i set Rename icon action-------------------*/

					AlertDialog.Builder builder = new AlertDialog.Builder(Internal_Store_Activity.this);
					View view = getLayoutInflater().inflate(R.layout.renaming_dialog, null);
					builder.setView(view);
					final AlertDialog finalDialog = builder.create();
					// The dialog animates with DialogAnimation and has a transparent window, so
					// only the layout's own shape shows.
					finalDialog.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation;
					finalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					RelativeLayout yes= view.findViewById(R.id.yesinrename);
					RelativeLayout cancel= view.findViewById(R.id.cancelinrename);
					final EditText name = view.findViewById(R.id.nameinrename);
					// The current name is only the hint, so the field starts empty.
					name.setHint(filesfort[0].getName());

					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finalDialog.dismiss();
							// Each block below is checked in turn and later matches overwrite
							// earlier ones, so the kept extension is the last match; a name that
							// no block matches keeps its own extension.
							String newFileName;
							// Trace for "archive.tar.gz" with the typed text "new": no image block
							// matches, so newFileName is null. The system block's null fallback
							// sets "new" plus util.Utils.extensionOf of the file. The archive
							// block's ".tar.gz" test then overwrites that with "new.tar.gz".
							if (filesfort[0].getName().contains(".png")) {
								newFileName = name.getText() + ".png";
							} else if (filesfort[0].getName().contains(".ai")) {
								newFileName = name.getText() + ".ai";
							} else if (filesfort[0].getName().contains(".bmp")) {
								newFileName = name.getText() + ".bmp";
							} else if (filesfort[0].getName().contains(".gif")) {
								newFileName = name.getText() + ".gif";
							} else if (filesfort[0].getName().contains(".ico")) {
								newFileName = name.getText() + ".ico";
							} else if (filesfort[0].getName().contains(".jpeg")) {
								newFileName = name.getText() + ".jpeg";
							} else if (filesfort[0].getName().contains(".jpg")) {
								newFileName = name.getText() + ".jpg";
							} else if (filesfort[0].getName().endsWith(".ps")) {
								newFileName = name.getText() + ".ps";
							} else if (filesfort[0].getName().contains(".psd")) {
								newFileName = name.getText() + ".psd";
							} else if (filesfort[0].getName().contains(".svg")) {
								newFileName = name.getText() + ".svg";
							} else if (filesfort[0].getName().endsWith(".tif")) {
								newFileName = name.getText() + ".tif";
							} else if (filesfort[0].getName().contains(".tiff")) {
								newFileName = name.getText() + ".tiff";
							} else if (filesfort[0].getName().contains(".JPG")) {
								newFileName = name.getText() + ".JPG";
							} else {
								newFileName = null;
							}
							if (filesfort[0].getName().contains(".mp4")) {
								newFileName = name.getText() + ".mp4";
							} else if (filesfort[0].getName().contains(".3g2")) {
								newFileName = name.getText() + ".3g2";
							} else if (filesfort[0].getName().contains(".3gp")) {
								newFileName = name.getText() + ".3gp";
							} else if (filesfort[0].getName().contains(".avi")) {
								newFileName = name.getText() + ".avi";
							} else if (filesfort[0].getName().contains(".flv")) {
								newFileName = name.getText() + ".flv";
							} else if (filesfort[0].getName().contains(".h264")) {
								newFileName = name.getText() + ".h264";
							} else if (filesfort[0].getName().contains(".m4v")) {
								newFileName = name.getText() + ".m4v";
							} else if (filesfort[0].getName().contains(".mkv")) {
								newFileName = name.getText() + ".mkv";
							} else if (filesfort[0].getName().contains(".mov")) {
								newFileName = name.getText() + ".mov";
							} else if (filesfort[0].getName().contains(".mpg")) {
								newFileName = name.getText() + ".mpg";
							} else if (filesfort[0].getName().contains(".mpeg")) {
								newFileName = name.getText() + ".mpeg";
							} else if (filesfort[0].getName().contains(".rm")) {
								newFileName = name.getText() + ".rm";
							} else if (filesfort[0].getName().contains(".swf")) {
								newFileName = name.getText() + ".swf";
							} else if (filesfort[0].getName().contains(".vob")) {
								newFileName = name.getText() + ".vob";
							}
							else if (filesfort[0].getName().contains(".wmv")) {
								newFileName = name.getText() + ".wmv";
							}

							if (filesfort[0].getName().contains(".odt")) {
								newFileName = name.getText() + ".odt";
							}

							// A name containing ".mp3" skips the inner chain and keeps ".mp3";
							// other names try each audio extension in turn.
							if (!filesfort[0].getName().contains(".mp3")) {
								if (filesfort[0].getName().contains(".aac")) {
									newFileName = name.getText() + ".aac";
								} else if (filesfort[0].getName().contains(".m4a")) {
									newFileName = name.getText() + ".m4a";
								} else if (filesfort[0].getName().contains(".mp3")) {
									newFileName = name.getText() + ".mp3";
								} else if (filesfort[0].getName().contains(".aif")) {
									newFileName = name.getText() + ".aif";
								} else if (filesfort[0].getName().contains(".cda")) {
									newFileName = name.getText() + ".cda";
								} else if (filesfort[0].getName().endsWith(".mid")) {
									newFileName = name.getText() + ".mid";
								} else if (filesfort[0].getName().contains(".midi")) {
									newFileName = name.getText() + ".midi";
								} else if (filesfort[0].getName().contains(".mpa")) {
									newFileName = name.getText() + ".mpa";
								} else if (filesfort[0].getName().contains(".ogg")) {
									newFileName = name.getText() + ".ogg";
								} else if (filesfort[0].getName().contains(".wav")) {
									newFileName = name.getText() + ".wav";
								} else if (filesfort[0].getName().contains(".wma")) {
									newFileName = name.getText() + ".wma";
								} else if (filesfort[0].getName().contains(".wpl")) {
									newFileName = name.getText() + ".wpl";
								}
							} else {
								newFileName = name.getText() + ".mp3";
							}

							if (filesfort[0].getName().contains(".odt")) {
								newFileName = name.getText() + ".odt";
							} else if (filesfort[0].getName().contains(".pdf")) {
								newFileName = name.getText() + ".pdf";
							} else if (filesfort[0].getName().contains(".PDF")) {
								newFileName = name.getText() + ".PDF";
							} else if (filesfort[0].getName().contains(".rtf")) {
								newFileName = name.getText() + ".rtf";
							} else if (filesfort[0].getName().contains(".tex")) {
								newFileName = name.getText() + ".tex";
							} else if (filesfort[0].getName().contains(".txt")) {
								newFileName = name.getText() + ".txt";
							} else if (filesfort[0].getName().contains(".wks")) {
								newFileName = name.getText() + ".wks";
							} else if (filesfort[0].getName().contains(".wps")) {
								newFileName = name.getText() + ".wps";
							} else if (filesfort[0].getName().contains(".wpd")) {
								newFileName = name.getText() + ".wpd";
							}

							if (filesfort[0].getName().contains(".bak")) {
								newFileName = name.getText() + ".bak";
							} else if (filesfort[0].getName().contains(".cab")) {
								newFileName = name.getText() + ".cab";
							} else if (filesfort[0].getName().contains(".cfg")) {
								newFileName = name.getText() + ".cfg";
							} else if (filesfort[0].getName().contains(".cpl")) {
								newFileName = name.getText() + ".cpl";
							} else if (filesfort[0].getName().contains(".cur")) {
								newFileName = name.getText() + ".cur";
							} else if (filesfort[0].getName().contains(".dll")) {
								newFileName = name.getText() + ".dll";
							} else if (filesfort[0].getName().contains(".dmp")) {
								newFileName = name.getText() + ".dmp";
							} else if (filesfort[0].getName().contains(".drv")) {
								newFileName = name.getText() + ".drv";
							} else if (filesfort[0].getName().contains(".icns")) {
								newFileName = name.getText() + ".icns";
							} else if (filesfort[0].getName().contains(".ico")) {
								newFileName = name.getText() + ".ico";
							} else if (filesfort[0].getName().contains(".ini")) {
								newFileName = name.getText() + ".ini";
							} else if (filesfort[0].getName().contains(".lnk")) {
								newFileName = name.getText() + ".lnk";
							} else if (filesfort[0].getName().contains(".msi")) {
								newFileName = name.getText() + ".msi";
							} else if (filesfort[0].getName().contains(".sys")) {
								newFileName = name.getText() + ".sys";
							} else if (filesfort[0].getName().contains(".tmp")) {
								newFileName = name.getText() + ".tmp";
							} else if (newFileName == null) {
								newFileName = name.getText() + util.Utils.extensionOf(filesfort[0]);
							}
							if (filesfort[0].getName().contains(".ods")) {
								newFileName = name.getText() + ".ods";
							} else if (filesfort[0].getName().endsWith(".xls")) {
								newFileName = name.getText() + ".xls";
							} else if (filesfort[0].getName().contains(".xlsx")) {
								newFileName = name.getText() + ".xlsx";
							}

							if (filesfort[0].getName().endsWith(".doc")) {
								newFileName = name.getText() + ".doc";
							} else if (filesfort[0].getName().contains(".cs")) {
								newFileName = name.getText() + ".cs";
							} else if (filesfort[0].getName().contains(".sh")) {
								newFileName = name.getText() + ".sh";
							} else if (filesfort[0].getName().contains(".docx")) {
								newFileName = name.getText() + ".docx";
							} else if (filesfort[0].getName().endsWith(".h")) {
								newFileName = name.getText() + ".h";
							} else if (filesfort[0].getName().contains(".swift")) {
								newFileName = name.getText() + ".swift";
							} else if (filesfort[0].getName().endsWith(".c")) {
								newFileName = name.getText() + ".c";
							} else if (filesfort[0].getName().contains(".java")) {
								newFileName = name.getText() + ".java";
							} else if (filesfort[0].getName().contains(".vb")) {
								newFileName = name.getText() + ".vb";
							} else if (filesfort[0].getName().contains(".key")) {
								newFileName = name.getText() + ".key";
							} else if (filesfort[0].getName().endsWith(".ppt")) {
								newFileName = name.getText() + ".ppt";
							} else if (filesfort[0].getName().contains(".odp")) {
								newFileName = name.getText() + ".odp";
							} else if (filesfort[0].getName().contains(".pptx")) {
								newFileName = name.getText() + ".pptx";
							} else if (filesfort[0].getName().contains(".pps")) {
								newFileName = name.getText() + ".pps";
							}

							if (filesfort[0].getName().endsWith(".asp")) {
								newFileName = name.getText() + ".asp";
							} else if (filesfort[0].getName().contains(".cfm")) {
								newFileName = name.getText() + ".cfm";
							} else if (filesfort[0].getName().contains(".css")) {
								newFileName = name.getText() + ".css";
							} else if (filesfort[0].getName().endsWith(".js")) {
								newFileName = name.getText() + ".js";
							} else if (filesfort[0].getName().contains(".php")) {
								newFileName = name.getText() + ".php";
							} else if (filesfort[0].getName().contains(".xhtml")) {
								newFileName = name.getText() + ".xhtml";
							} else if (filesfort[0].getName().contains(".aspx")) {
								newFileName = name.getText() + ".aspx";
							} else if (filesfort[0].getName().contains(".cgi")) {
								newFileName = name.getText() + ".cgi";
							} else if (filesfort[0].getName().endsWith(".htm")) {
								newFileName = name.getText() + ".htm";
							} else if (filesfort[0].getName().contains(".jsp")) {
								newFileName = name.getText() + ".jsp";
							} else if (filesfort[0].getName().contains(".py")) {
								newFileName = name.getText() + ".py";
							} else if (filesfort[0].getName().contains(".cer")) {
								newFileName = name.getText() + ".cer";
							} else if (filesfort[0].getName().contains(".pl")) {
								newFileName = name.getText() + ".pl";
							} else if (filesfort[0].getName().contains(".HTML")) {
								newFileName = name.getText() + ".HTML";
							} else if (filesfort[0].getName().contains(".part")) {
								newFileName = name.getText() + ".part";
							} else if (filesfort[0].getName().contains(".rss")) {
								newFileName = name.getText() + ".rss";
							}


							if (filesfort[0].getName().contains(".7z")) {
								newFileName = name.getText() + ".7z";
							} else if (filesfort[0].getName().contains(".pkg")) {
								newFileName = name.getText() + ".pkg";
							} else if (filesfort[0].getName().endsWith(".tar.gz")) {
								newFileName = name.getText() + ".tar.gz";
							} else if (filesfort[0].getName().endsWith(".tar")) {
								newFileName = name.getText() + ".tar";
							} else if (filesfort[0].getName().contains(".arj")) {
								newFileName = name.getText() + ".arj";
							} else if (filesfort[0].getName().contains(".rar")) {
								newFileName = name.getText() + ".rar";
							} else if (filesfort[0].getName().endsWith(".z")) {
								newFileName = name.getText() + ".z";
							} else if (filesfort[0].getName().contains(".deb")) {
								newFileName = name.getText() + ".deb";
							} else if (filesfort[0].getName().contains(".rpm")) {
								newFileName = name.getText() + ".rpm";
							} else if (filesfort[0].getName().contains(".zip")) {
								newFileName = name.getText() + ".zip";
							} else if (filesfort[0].getName().contains(".ziip")) {
								newFileName = name.getText() + ".ziip";
							} else if (filesfort[0].getName().contains(".apk")) {
								newFileName = name.getText() + ".apk";
							} else if (filesfort[0].getName().contains(".bat")) {
								newFileName = name.getText() + ".bat";
							} else if (filesfort[0].getName().contains(".wsf")) {
								newFileName = name.getText() + ".wsf";
							} else if (filesfort[0].getName().contains(".exe")) {
								newFileName = name.getText() + ".exe";
							} else if (filesfort[0].getName().contains(".cgi")) {
								newFileName = name.getText() + ".cgi";
							} else if (filesfort[0].getName().contains(".gadget")) {
								newFileName = name.getText() + ".gadget";
							} else if (filesfort[0].getName().contains(".jar")) {
								newFileName = name.getText() + ".jar";
							} else if (filesfort[0].getName().contains(".bin")) {
								newFileName = name.getText() + ".bin";
							}
							// renameTo's result is ignored. The folder is re-listed either way, so
							// after a failed rename the row still shows the old name.
							File from = new File(filesfort[0].getPath(), "");
							File to = new File(filesfort[0].getParent(), newFileName);
							from.renameTo(to);
							loadDirectory(currentPath);
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finalDialog.dismiss();
						}
					});
					finalDialog.show();
					break;


				default:
					break;
			}


			return true;
		}

		/**
		 * Starts selection by inflating the theme's top menu, showing the bottom bar and
		 * installing the cut, copy, delete and share handlers; returning true lets the action mode
		 * start.
		 */
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {

			if(ThemeHelper.getThemeMode(getApplicationContext())==1) {
				 // Inflate the menu; this adds items to the action bar if it is present.
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.topmenu1, menu);
			}
			else
			{
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.topmenu1_dark, menu);
			}

			mode.setTitle("Select Items");

			bottomBar.setVisibility(View.VISIBLE);

			// BottomNavHelper turns off shift mode on the bar, and its listener is replaced each
			// time a mode starts.
			BottomNavigationView bottomNav=findViewById(R.id.bottomNavView_Bar);
			BottomNavHelper.disableShiftMode(bottomNav);
			Menu menuNav=bottomNav.getMenu();

			bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
				@Override
				public boolean onNavigationItemSelected(MenuItem item) {
					// Split at press time, so the handlers below use the selection as it stood
					// when the item was pressed.
					String[] pathses = selectedPaths.split("\\>");


					selectedFiles = new File[pathses.length];
					for (int i = 0; i < pathses.length; i++) {
						selectedFiles[i] = new File(pathses[i]);
					}

					switch(item.getItemId()){
						case R.id.cut:
							/*----------here i set Cut icon action--------------------------*/
							ClipboardManager clipboardManager;
							clipboardManager = (ClipboardManager) getSystemService(
									CLIPBOARD_SERVICE);
							// The clip text is "2>" followed by selectedPaths, e.g. "2>/a>/b>";
							// paste reads "2" as move.
							ClipData want = ClipData.newPlainText("bestapps", "2>" + selectedPaths);
							clipboardManager.setPrimaryClip(want);
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(want)))));
							Toast.makeText(Internal_Store_Activity.this, "Marked for movement",
									Toast.LENGTH_SHORT).show();

							// Starts another instance of this activity, which lists storageRoot
							// anew.
							Intent appsintent = new Intent(Internal_Store_Activity.this,Internal_Store_Activity.class);
							startActivity(appsintent);
							break;


						case R.id.copy:
							/*----------here i set Copy icon action-------------------*/
							clipboardManager = (ClipboardManager) getSystemService(
									CLIPBOARD_SERVICE);

							// Same format with the prefix "1>", which paste reads as copy.
							ClipData newwant = ClipData.newPlainText("bestapps", "1>" + selectedPaths);
							clipboardManager.setPrimaryClip(newwant);

							Toast.makeText(Internal_Store_Activity.this, "Marked for duplication",
									Toast.LENGTH_SHORT).show();

							Intent intent = new Intent(Internal_Store_Activity.this,Internal_Store_Activity.class);
							startActivity(intent);


							break;

						case R.id.delete:
                	/*----------here i set delete icon action--------------------------*/
							try {
								AlertDialog.Builder builder = new AlertDialog.Builder(Internal_Store_Activity.this);
								View view = getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
								builder.setView(view);
								final AlertDialog dialog = builder.create();
								dialog.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation;
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
								RelativeLayout yes= view.findViewById(R.id.yesindelete);
								RelativeLayout cancel= view.findViewById(R.id.cancelindelete);
								yes.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// pathses was split before mode.finish below cleared the
										// checks, so the dialog still deletes the paths that were
										// selected when Delete was pressed.
										dialog.dismiss();
										Random random = new Random();
										for (String s : pathses) {
											File file = new File(s);
											// A folder is removed with everything in it; the folder
											// is reloaded after every path, including the failed
											// ones.
											if (util.Utils.deleteTree(new File(String.valueOf(file)))) {
												Toast.makeText(
														Internal_Store_Activity.this,
														"Deleted Successfully",
														Toast.LENGTH_SHORT).show();

											} else {
												Toast.makeText(
														Internal_Store_Activity.this,
														"Error in deleting file!",
														Toast.LENGTH_SHORT).show();
											}
											loadDirectory(currentPath);
										}

									}
								});

								cancel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.show();
								// The action mode ends as soon as the dialog shows, and returning
								// false leaves Delete unselected in the bar.
								mode.finish();
								return false;
							} catch (NullPointerException e) {
								e.printStackTrace();
								return false;
							}
						case R.id.share:
							/*----------here i set share icon action-------------------*/
							selectionMode = false;
							// Checks are cleared before sharing, so the grid redraws without
							// marks.
							for (int i = 0; i < checkedStates.size(); i++) {
								if (checkedStates.get(i)) {
									checkedStates.set(i, false);
									listAdapter.notifyDataSetChanged();
								}
							}
							Intent shareFiles = new Intent();
							shareFiles.setAction(Intent.ACTION_SEND_MULTIPLE);
							shareFiles.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
							// One generic type covers mixed files; each path becomes a content
							// URI, and the receiving app is granted read access to all of them.
							shareFiles.setType("*/*");

							ArrayList<Uri> filess = new ArrayList<Uri>();
							for (String s : pathses) {
								File selectedFileParcelable = new File(s);
								Uri getPdf = FileProvider.getUriForFile(getApplicationContext(),                                         // AUTHORITY
										"com.velvatra.fileexplorer.free",
										selectedFileParcelable);
								filess.add(getPdf);
							}
							//here it sharing multiple at same time when selected
							shareFiles.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							shareFiles.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
									filess);
							startActivity(shareFiles);
							break;

						default:
							// Unknown items are not handled, and the mode stays open.
							return false;
					}


					// After cut, copy or share the action mode closes, and returning false keeps
					// the pressed item from showing as selected.
					mode.finish();
					return false;
				}
			});


			return true;
		}

		/**
		 * Runs however the mode ends. It turns selection off, clears every check in checkedStates
		 * and hides the bottom bar; selectedPaths keeps its last value until the next check
		 * change.
		 */
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			selectionMode = false;
			for (int i = 0; i < checkedStates.size(); i++) {
				if (checkedStates.get(i)) {
					checkedStates.set(i, false);
					listAdapter.notifyDataSetChanged();
				}
			}
			bottomBar.setVisibility(View.GONE);
		}

		/**
		 * Keeps checkedStates in step with the grid and rebuilds selectedPaths from the grid's own
		 * checked positions, scanning rows from 0 upward. For example, checking row 3 and then row
		 * 1 gives "p1>p3>", where pN is filePaths[N], whatever the click order.
		 */
		@Override
		public void onItemCheckedStateChanged(ActionMode mode,
											  int position, long id, boolean checked) {
			selectionMode = true;
			// Total number of rows, used as the bound of the scan below.
			int checkedCount = listView.getCount();
			if (checked) {

				checkedStates.set(position, true);
			} else {
				checkedStates.set(position, false);
			}
			listAdapter.notifyDataSetChanged();
			SparseBooleanArray checkedPositions = listView
					.getCheckedItemPositions();

			selectedPaths = "";
			for (int i = 0; i < checkedCount; i++) {

				try {
					if (checkedPositions.get(i)) {
						selectAllState = 1;
						selectedPaths += filePaths.get(i) + ">";
					}

				}

				catch (IndexOutOfBoundsException e) {

					e.printStackTrace();
					break;
				} catch (Exception e) {

					e.printStackTrace();
					break;
				}
			}

			int checkedItems = 0;
			checkedItems = listView.getCheckedItemCount();
			String title = null;
			// The subtitle shows how many rows are checked; with none it is cleared and unchecked
			// rows hide their boxes again.
			if (checkedItems != 0) {
				title = checkedItems + "";
			} else {
				title = null;
				selectionMode = false;
			}
			mode.setSubtitle(title);
		}

		/**
		 * Nothing is changed before the menu is shown; returning true lets it be displayed.
		 */
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

	}






	/**
	 * Cancels a loading dialog still on screen, so its window isn't left attached to a destroyed
	 * activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	// row view holder for the file grid
	static class ViewHolder {
		/**
		 * Row views are found once when a row is inflated and stored with setTag, so recycled rows
		 * skip the lookups; position records the row last bound.
		 */
		int position;
		TextView nameText;
		TextView sizeText;
		ImageView icon;
		ImageView checkBox;
	}

	// adapter for the file grid
	public class FileListAdapter extends BaseAdapter {
		/**
		 * System inflater used for new row views.
		 */
		private LayoutInflater inflater = (LayoutInflater) getSystemService(
				LAYOUT_INFLATER_SERVICE);

		/**
		 * Row count from the last loadDirectory.
		 */
		@Override
		public int getCount() {
			// total count
			return fileCount;
		}

		@Override
		public Object getItem(int position) {
			// Items are identified by position alone, and callers look the data up in the
			// activity's lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// here the row view is filled
		@Override
		@SuppressLint("SetTextI18n")
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A new row is inflated only when the grid offers no view to reuse, with the layout
			// chosen by theme mode; reused views keep their holder.
			if (convertView == null) {
				holder = new ViewHolder();
				if (ThemeHelper.getThemeMode(getApplicationContext())==1) {
					view = inflater.inflate(R.layout.rowsdcard1, null);
				} else {
					view = inflater.inflate(R.layout.rowsdcard_dark, null);
				}
				holder.icon = view.findViewById(R.id.rowimagesd);
				holder.nameText = view.findViewById(R.id.rowtextsd);
				holder.sizeText = view.findViewById(R.id.rowsizesd);

				holder.checkBox = (ImageView) view
						.findViewById(R.id.item_checkbox);


				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			holder.icon.setId(position);

			String[] nameArray = new String[fileNames.size()];
			String[] sizeArray = new String[fileSizes.size()];
			nameArray = fileNames.toArray(nameArray);
			sizeArray = fileSizes.toArray(sizeArray);
			/*-----------------Here I set the texts and Icons on Views------------*/
			try {
				holder.sizeText.setText(sizeArray[position]);
				holder.nameText.setText(nameArray[position] + "");
				holder.icon.setImageResource(rowIcons[position]);

				holder.position = position;

				// Checked rows always show a ticked box, while unchecked rows show an empty box
				// during selection and no box otherwise.
				if (checkedStates.get(position)) {
					holder.checkBox.setVisibility(View.VISIBLE);
					holder.checkBox.setImageResource(R.drawable.ic_checked);
				} else {
					holder.checkBox.setImageResource(R.drawable.ic_unchecked);
					if (!selectionMode) {
						holder.checkBox.setVisibility(View.GONE);
					} else {
						holder.checkBox.setVisibility(View.VISIBLE);
					}
				}
			}
			catch (Exception  e){
				// Any failure while binding a row, such as a position past the lists, sends the
				// user to MainActivity and closes this screen.
				startActivity(new Intent(Internal_Store_Activity.this, MainActivity.class));
				finish();

			}
			return view;
		}
	}

}
