/*
 * Resizes a preview TextView live as a SeekBar moves, mapping progress through
 * DisplaySettingsFragment.textSizeFor and ignoring touch start and stop.
 */
package quanono.suplay.browser.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
  private final TextView preview;

  public FontSizeListener(TextView preview) {
    this.preview = preview;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int size, boolean fromUser) {
    preview.setTextSize(DisplaySettingsFragment.textSizeFor(size));
  }

  @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
  @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
