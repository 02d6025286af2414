/*
 * Drives a navigation drawer whose expandable list gets its groups and children from
 * NavigationData and draws them through NavigationAdapter. The host activity must implement
 * NavigationDrawerCallbacks, which onAttach enforces. The host must also call setUp with its
 * DrawerLayout before the open, close, options or configuration methods that use the toggle. Group
 * taps either expand the Apps and Folders groups or act at once: restart the home screen, open
 * system settings, show the about dialog, or finish the host. Child taps start the matching app or
 * folder activity. The selected position survives recreation through the saved instance state.
 */
package com.velvatra.fileexplorer.free.drawer_work;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.velvatra.fileexplorer.free.R;
import com.velvatra.fileexplorer.free.all_activities.Apk_Activity;
import com.velvatra.fileexplorer.free.all_activities.MainActivity;
import com.velvatra.fileexplorer.free.all_activities.System_App_Activity;
import com.velvatra.fileexplorer.free.all_activities.User_Instal_Activity;
import com.velvatra.fileexplorer.free.all_activities.main_folders.DCIM_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Movies_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Music_Folder;
import com.velvatra.fileexplorer.free.all_activities.main_folders.Picture_Folder;

import navigation.NavigationAdapter;
import navigation.NavigationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Navigation_Frag extends Fragment {
    private NavigationDrawerCallbacks callbacks;
    /**
     * Last selected position, written by selectItem, saved in onSaveInstanceState and restored in
     * onCreate, with 0 on a first creation.
     */
    private int currentPosition = 0;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    View drawerView;
    ArrayList<String> itemNames = new ArrayList<>();
    ArrayList<Object> itemsList = new ArrayList<>();
    List<String> groupTitles;
    /**
     * Maps each group title to its child labels; the order of the groups is taken from this map's
     * keys.
     */
    HashMap<String, List<String>> childItems;
    private ExpandableListView drawerList;

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Each step is guarded for null, so a selection before setUp or after onDetach still records
     * the position without failing.
     */
    private void selectItem(int position) {
        this.currentPosition = position;
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a selection after detach does not call into the old activity; selectItem
        // skips the callback while this is null.
        this.callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance, so a tap on the home button opens or closes the
        // drawer.
        if (this.drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under this key; onCreate reads it back after recreation.
        outState.putInt("selected_navigation_drawer_position", this.currentPosition);
    }

    public void closeDrawer() {
        // Needs setUp to have run, because drawerLayout and drawerView are null before it.
        this.drawerLayout.closeDrawer(this.drawerView);
    }

    public boolean isDrawerOpen() {
        // Before setUp the layout is null, and this returns false instead of throwing.
        if (this.drawerLayout == null || !this.drawerLayout.isDrawerOpen(this.drawerView)) {
            return false;
        }
        return true;
    }

    public void openDrawer() {
        this.drawerLayout.openDrawer(this.drawerView);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The drawer view is looked up in the host activity by the given id, and the open and
        // close calls all target it.
        this.drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // A drawer event can arrive after the fragment is removed, when getActivity would
                // be null, so the menu is refreshed only while the fragment is added.
                if (Navigation_Frag.this.isAdded()) {
                    Navigation_Frag.this.getActivity().supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (Navigation_Frag.this.isAdded()) {
                    Navigation_Frag.this.getActivity().supportInvalidateOptionsMenu();
                }
            }
        };
        // Posted so that syncState runs after the layout has restored the drawer's state, which
        // lets the indicator match an open or closed drawer.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                Navigation_Frag.this.drawerToggle.syncState();
            }
        });
        // Registering the toggle as the listener is what makes its open and close overrides above
        // run.
        this.drawerLayout.setDrawerListener(this.drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, the fragment's onOptionsItemSelected would not receive menu items,
        // including the home button tap the toggle handles.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface makes attach fail with this message rather than failing
            // later at the first selection.
            this.callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the toggle, so setUp must have run before any configuration change reaches here.
        this.drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root of the drawer layout must be an ExpandableListView, or this cast fails.
        this.drawerList = (ExpandableListView) inflater.inflate(R.layout.drawer, container, false);
        this.drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Navigation_Frag.this.selectItem(position);
            }
        });
        childItems = NavigationData.buildChildItems();
        // Group order follows the map's key iteration order, and the click handlers below identify
        // groups only by their position.
        groupTitles = new ArrayList<>(childItems.keySet());
        drawerList.setAdapter(new NavigationAdapter(getActivity(), groupTitles, childItems));
        drawerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
            }

        });
        drawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
                // Returning true suppresses the default expand and collapse; Apps and Folders
                // return false so they open to show their children.
                boolean handled = true;
                if (groupPosition == NavigationAdapter.APPS_GROUP || groupPosition == NavigationAdapter.FOLDERS_GROUP) {
                    handled = false;
                } else if (groupPosition == NavigationAdapter.HOME_GROUP) {
                    // Home starts MainActivity and finishes the current host, so the host is not
                    // left under it.
                    Navigation_Frag.this.startActivity(new Intent(Navigation_Frag.this.getActivity(), MainActivity.class));
                    Navigation_Frag.this.getActivity().finish();
                } else if (groupPosition == NavigationAdapter.CHANGED_GROUP) {
                    Log.e("tag", "changed  changed");
                } else if (groupPosition == NavigationAdapter.SETTINGS_GROUP) {
                    Navigation_Frag.this.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                } else if (groupPosition == NavigationAdapter.ABOUT_GROUP) {
                    android.app.AlertDialog.Builder alertDialogBuilder=new android.app.AlertDialog.Builder(Navigation_Frag.this.getActivity());
                    // The about layout is inflated with no parent and made the dialog's content;
                    // its cancel view dismisses the dialog.
                    View layout=Navigation_Frag.this.getLayoutInflater().inflate(R.layout.abouts, null);
                    alertDialogBuilder.setView(layout);
                    RelativeLayout cancle=layout.findViewById(R.id.cancle);
                    TextView about=layout.findViewById(R.id.about);
                    android.app.AlertDialog alertDialog=alertDialogBuilder.create();
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (groupPosition == NavigationAdapter.EXIT_GROUP) {
                    // Both exit groups only finish the host activity.
                    Navigation_Frag.this.getActivity().finish();
                } else if (groupPosition == NavigationAdapter.EXIT_ALT_GROUP) {
                    Navigation_Frag.this.getActivity().finish();
                }

                return handled;
            }
        });
        drawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // i is left null only on paths that return early, so startActivity always receives
                // an intent.
                Intent i = null;
                if (groupPosition == NavigationAdapter.APPS_GROUP) {
                    if (childPosition == NavigationAdapter.SYSTEM_APPS_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), System_App_Activity.class);
                    } else if (childPosition == NavigationAdapter.USER_APPS_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), User_Instal_Activity.class);
                    } else if (childPosition == NavigationAdapter.APK_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), Apk_Activity.class);
                    } else {
                        // An unknown child is consumed without doing anything.
                        return true;
                    }
                } else if (groupPosition == NavigationAdapter.FOLDERS_GROUP) {
                    if (childPosition == NavigationAdapter.DCIM_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), DCIM_Folder.class);
                    } else if (childPosition == NavigationAdapter.PICTURES_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), Picture_Folder.class);
                    } else if (childPosition == NavigationAdapter.MOVIES_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), Movies_Folder.class);
                    } else if (childPosition == NavigationAdapter.MUSIC_CHILD) {
                        i = new Intent(Navigation_Frag.this.getActivity(), Music_Folder.class);
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
                Navigation_Frag.this.startActivity(i);

                return true;
            }
        });
        // Restores the check mark on the position saved before recreation.
        drawerList.setItemChecked(currentPosition, true);
        // The header is inflated with no parent and added above the list items.
        View convertView = inflater.inflate(R.layout.header, null);
		drawerList.addHeaderView(convertView);
        return this.drawerList;
    }

}
