package quanono.suplay.browser.activity;

import android.os.Bundle;
import android.view.MenuItem;

import quanono.suplay.browser.fragment.DisplaySettingsFragment;

/**
 * The settings screen, opened from the browser's menu: shows the display settings page under an
 * action bar whose up arrow closes it.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new DisplaySettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
