/*
 * Serves an ExpandableListView from a list of group titles and a map from each title to its
 * children. Groups are addressed by index in the title list, and children are found through the
 * group's title. Every row is a single platform TextView layout, reused when the list passes back
 * a recycled view, and ids are plain positions.
 */
package navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer's expandable list: one row a group title, and under Apps and Folders their children.
 * The constants are the positions NavigationData lays the entries out in; the changed and second
 * exit groups are not among the entries shown.
 */
public class NavigationAdapter extends BaseExpandableListAdapter {

    /**
     * These constants match a group's index in groupTitles, not its title; reordering the titles
     * changes which group each constant names.
     */
    public static final int HOME_GROUP = 0;
    public static final int APPS_GROUP = 1;
    public static final int FOLDERS_GROUP = 2;
    public static final int SETTINGS_GROUP = 3;
    public static final int ABOUT_GROUP = 4;
    public static final int EXIT_GROUP = 5;
    public static final int CHANGED_GROUP = 6;
    public static final int EXIT_ALT_GROUP = 7;

    /**
     * Child indexes within the Apps group's list.
     */
    public static final int SYSTEM_APPS_CHILD = 0;
    public static final int USER_APPS_CHILD = 1;
    public static final int APK_CHILD = 2;

    /**
     * Child indexes within the Folders group's list.
     */
    public static final int DCIM_CHILD = 0;
    public static final int PICTURES_CHILD = 1;
    public static final int MOVIES_CHILD = 2;
    public static final int MUSIC_CHILD = 3;

    private final Context context;
    private final List<String> groupTitles;
    /**
     * Keyed by group title, so every title in groupTitles needs an entry, even an empty list, or
     * the child lookups get null.
     */
    private final HashMap<String, List<String>> children;

    public NavigationAdapter(Context context, List<String> groupTitles, HashMap<String, List<String>> children) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and hasStableIds reports them as stable; that holds only while titles
        // and children keep their order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private View row(View convertView, ViewGroup parent, int layout, Object title) {
        // A recycled view is reused as is; the list returns group views to groups and child views
        // to children, so its layout matches.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view).setText(String.valueOf(title));
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so taps on children reach the list's child click listener.
        return true;
    }
}
