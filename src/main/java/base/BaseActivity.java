package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: after setContentView, initBaseActivity shows the Up arrow in the
 * action bar, and Up closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    protected void initBaseActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
