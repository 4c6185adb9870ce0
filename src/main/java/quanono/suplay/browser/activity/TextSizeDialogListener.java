/*
 * Commits the seek bar's value when a text-size dialog button is pressed. The raw progress is
 * stored in textSize and saved through textSizeStore, while the text view gets the size that
 * textSizeFor derives from it.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;
import android.widget.SeekBar;

final class TextSizeDialogListener implements DialogInterface.OnClickListener {
    final ReadingActivity activity;
    final SeekBar seekBar;

    TextSizeDialogListener(ReadingActivity readingActivity, SeekBar seekBar) {
        this.activity = readingActivity;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.textSize = this.seekBar.getProgress();
        this.activity.textView.setTextSize(ReadingActivity.textSizeFor(this.activity.textSize));
        this.activity.textSizeStore.save(this.seekBar.getProgress());
    }
}
