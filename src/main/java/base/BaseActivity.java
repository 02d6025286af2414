package base;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: after setContentView, initBaseActivity shows the Up arrow in the
 * action bar, and Up closes the screen; showEmptyView shows the screen's empty state.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Call after setContentView. When the theme gives no action bar, getSupportActionBar() is null
     * and nothing is shown.
     */
    protected void initBaseActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Shows the screen's empty-state view, the one with the id empty_list_view. */
    protected void showEmptyView() {
        // A layout without empty_list_view gets null here, and the call does nothing.
        View empty = findViewById(com.velvatra.fileexplorer.free.R.id.empty_list_view);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever started it. Returning true marks Up as
        // handled.
        finish();
        return true;
    }
}
