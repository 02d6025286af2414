package com.velvatra.fileexplorer.free.all_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvatra.fileexplorer.free.R;

/**
 * Home screen: one entry for each screen that nothing else starts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addEntry("Internal storage", Internal_Store_Activity.class);
        addEntry("SD card", Externel_Store_Activity.class);
        addEntry("Downloads", Download_Activity.class);
        addEntry("Documents", Doc_Activity.class);
        addEntry("Music", Music_Activity.class);
        addEntry("Archives", Zip_Activity.class);
    }

    private void addEntry(String title, Class<? extends Activity> screen) {
        Button entry = new Button(this);
        entry.setText(title);
        entry.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        ((LinearLayout) findViewById(R.id.home_entries)).addView(entry);
    }
}
