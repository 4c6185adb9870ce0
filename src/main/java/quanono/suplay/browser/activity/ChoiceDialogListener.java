/*
 * Maps a choice in a two-item dialog to BrowserActivity actions, using the index given at
 * construction.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final int index;

    ChoiceDialogListener(BrowserActivity browserActivity, int index) {
        this.activity = browserActivity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Position 0 passes the stored index to applyChoice, position 1 clears history regardless
        // of that index, and any other value does nothing.
        switch (which) {
            case 0:
                BrowserActivity.applyChoice(this.activity, this.index);
                return;
            case 1:
                BrowserActivity.clearHistory(this.activity);
                return;
            default:
                return;
        }
    }
}
