/*
 * Submits the text typed into the dialog's EditText through BrowserActivity.submitUrl when a
 * dialog button is pressed.
 */
package quanono.suplay.browser.activity;

import android.content.DialogInterface;
import android.widget.EditText;

final class UrlInputListener implements DialogInterface.OnClickListener {
    final BrowserActivity activity;
    final EditText input;

    UrlInputListener(BrowserActivity browserActivity, EditText editText) {
        this.activity = browserActivity;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String text = this.input.getText().toString();
        // Only an empty string is ignored; the text is not trimmed, so input made only of spaces
        // is still submitted.
        if (!text.isEmpty()) {
            BrowserActivity.submitUrl(this.activity, text);
        }
    }
}
