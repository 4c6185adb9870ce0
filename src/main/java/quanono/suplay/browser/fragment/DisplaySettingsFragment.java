/*
 * Builds the display settings screen in code from two clickable entries. One opens a dialog where
 * a seek bar sets the pages' text size while a sample line follows it. The other opens the proxy
 * choice dialog. The size is written to BrowserSettings only when the dialog's OK is pressed.
 */
package quanono.suplay.browser.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.ProxyHelper;
import quanono.suplay.browser.preference.BrowserSettings;

/**
 * The display settings page: the pages' text size, with a live preview, and the proxy choice.
 */
public class DisplaySettingsFragment extends PreferenceFragment {

    /** The preview's text size in sp for the bar's value 0 to 4; 16 sp, the pages' own size, at 2. */
    static float textSizeFor(int size) {
        // Worked through: 0 gives 8 sp and 4 gives 24 sp, with each step adding 4.
        return 4 * (size + 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        add(screen, R.string.text_size, this::showTextSizeDialog);
        add(screen, R.string.proxy, () -> new ProxyHelper().showChoiceDialog(getActivity()));
        setPreferenceScreen(screen);
    }

    private void add(PreferenceScreen screen, int title, Runnable action) {
        Preference preference = new Preference(getActivity());
        preference.setTitle(title);
        // Returning true marks the click as handled.
        preference.setOnPreferenceClickListener(p -> {
            action.run();
            return true;
        });
        screen.addPreference(preference);
    }

    private void showTextSizeDialog() {
        BrowserSettings settings = BrowserSettings.getInstance();
        TextView preview = new TextView(getActivity());
        preview.setText(R.string.text_size_preview);
        // The preview starts at the stored size, not the default, so reopening the dialog shows
        // the last choice.
        preview.setTextSize(textSizeFor(settings.getTextSize()));
        SeekBar bar = new SeekBar(getActivity());
        // Four steps match the stored range of 0 to 4.
        bar.setMax(4);
        bar.setProgress(settings.getTextSize());
        bar.setOnSeekBarChangeListener(new FontSizeListener(preview));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(bar);
        layout.addView(preview);
        // Cancel saves nothing, so dragging the bar and then cancelling leaves the stored size as
        // it was.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.text_size).setView(layout)
                .setPositiveButton(R.string.action_ok, (d, w) -> settings.setTextSize(bar.getProgress()))
                .setNegativeButton(R.string.action_cancel, null).show();
    }
}
