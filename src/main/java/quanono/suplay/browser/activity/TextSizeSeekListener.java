/*
 * Previews the text size while the seek bar moves by applying textSizeFor(progress) to the text
 * view. Nothing is stored here; TextSizeDialogListener saves the value when a dialog button is
 * pressed.
 */
package quanono.suplay.browser.activity;

import android.widget.SeekBar;

final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadingActivity activity;

    TextSizeSeekListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.textView.setTextSize(ReadingActivity.textSizeFor(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
