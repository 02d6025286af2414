/*
 * Reads two int extras, picks the photo out of the static album list Gallery_Activity holds,
 * titles the screen with the file's name and has Universal Image Loader draw it.
 */
package com.velvatra.fileexplorer.free.photo_related;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.Gallery_Activity;

import java.io.File;

import model.PhotoItem;

/**
 * Shows one photo: the one at "Key_ID" in the album at "Key_FolderID" of the gallery's albums.
 */
public class Image_PreviewB extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        // Both extras default to 0, so a missing one selects the first album or the first photo.
        int folder = getIntent().getIntExtra("Key_FolderID", 0);
        int position = getIntent().getIntExtra("Key_ID", 0);
        // The album list must already be filled in this process; an index outside it throws
        // IndexOutOfBoundsException.
        PhotoItem photo = Gallery_Activity.albums.get(folder).photos.get(position);
        setTitle(new File(photo.path).getName());
        ImageLoader.getInstance().displayImage("file://" + photo.path, (ImageView) findViewById(R.id.preview_image));
    }
}
