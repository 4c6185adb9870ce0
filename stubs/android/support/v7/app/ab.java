package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert dialog builder: hands on to the framework's
 * AlertDialog.Builder. Every setter returns this builder for chaining.
 */
public class ab {
    private final android.app.AlertDialog.Builder builder;

    public ab(Context context) {
        builder = new android.app.AlertDialog.Builder(context);
    }

    /** Sets the title. */
    public ab a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public ab a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Sets the message. */
    public ab b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public ab b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** Sets the positive button. */
    public ab a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public ab a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Sets the negative button. */
    public ab b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** Lets back presses and outside taps cancel the dialog. */
    public ab c() {
        builder.setCancelable(true);
        return this;
    }

    /** Creates the dialog. */
    public android.app.AlertDialog d() {
        return builder.create();
    }
}
