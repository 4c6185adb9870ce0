package quanono.suplay.browser.activity;

import android.app.Activity;
import android.os.Bundle;

import quanono.suplay.browser.R;

/**
 * The launcher: a splash shown while the remote config is read; ConfigFetchTask then opens MainActivity.
 */
public class LoadSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_setting_layout);
        new ConfigFetchTask(this, this).execute();
    }
}
