package base;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show one list: the layout holds a ListView with the id
 * {@code @android:id/list}; initActivity wires it after setContentView, and a tap on a row calls
 * onListItemClick.
 */
public class ListBaseActivity extends AppCompatActivity {

    private ListView listView;

    /**
     * Must run after setContentView and before setListAdapter, since listView stays null until
     * this runs.
     */
    protected void initActivity() {
        listView = findViewById(android.R.id.list);
        // Every row tap goes to onListItemClick, which does nothing unless a subclass overrides
        // it.
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(listView, view, position, id));
    }

    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
