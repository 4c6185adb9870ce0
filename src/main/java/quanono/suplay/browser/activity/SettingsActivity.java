package quanono.suplay.browser.activity;

import android.os.Bundle;

import quanono.suplay.browser.fragment.DisplaySettingsFragment;

/**
 * The settings screen, opened from the browser's menu: shows the display settings page.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new DisplaySettingsFragment()).commit();
    }
}
