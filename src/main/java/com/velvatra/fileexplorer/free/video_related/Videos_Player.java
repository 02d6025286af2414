/*
 * Opens the video given by path and starts it at once.
 */
package com.velvatra.fileexplorer.free.video_related;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvatra.fileexplorer.free.R;

import java.io.File;

/**
 * Plays the video whose path comes in the "file" extra, with play and seek controls.
 */
public class Videos_Player extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_player);
        // A missing "file" extra yields null, and new File(null) throws NullPointerException.
        File video = new File(getIntent().getStringExtra("file"));
        setTitle(video.getName());
        VideoView player = findViewById(R.id.video_view);
        // The VideoView anchors the controller to itself and toggles it when the video is touched.
        player.setMediaController(new MediaController(this));
        player.setVideoURI(Uri.fromFile(video));
        // Playback begins once the VideoView has prepared the URI.
        player.start();
    }
}
