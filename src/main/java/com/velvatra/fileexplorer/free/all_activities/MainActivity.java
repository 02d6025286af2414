/*
 * Builds the home screen as a column of buttons, one for each screen, and each button starts its
 * screen with an explicit intent. It then attaches the navigation drawer fragment to the drawer
 * layout. Drawer selections come back through onNavigationDrawerItemSelected.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.drawer_work.Navigation_Frag;

/**
 * Home screen: one entry for each screen that nothing else starts, and the navigation drawer.
 */
public class MainActivity extends AppCompatActivity implements Navigation_Frag.NavigationDrawerCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: addEntry looks up home_entries, and the drawer lookup needs
        // navigation_drawer and drawer_layout, all from this layout.
        setContentView(R.layout.activity_main);
        // Buttons are appended in call order, so this order is the order shown on screen.
        addEntry("Internal storage", Internal_Store_Activity.class);
        addEntry("SD card", Externel_Store_Activity.class);
        addEntry("Downloads", Download_Activity.class);
        addEntry("Images", Gallery_Activity.class);
        addEntry("Videos", Video_Activity.class);
        addEntry("Documents", Doc_Activity.class);
        addEntry("Music", Music_Activity.class);
        addEntry("Archives", Zip_Activity.class);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is looked up by its id once the layout is set; setUp receives that id and
        // the DrawerLayout.
        Navigation_Frag drawer = (Navigation_Frag) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.setUp(R.id.navigation_drawer, findViewById(R.id.drawer_layout));
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Only the drawer's header row reports here, and it opens nothing.
    }

    private void addEntry(String title, Class<? extends Activity> screen) {
        Button entry = new Button(this);
        entry.setText(title);
        // The lambda captures its own screen class, so each button opens only its screen.
        entry.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        ((LinearLayout) findViewById(R.id.home_entries)).addView(entry);
    }
}
