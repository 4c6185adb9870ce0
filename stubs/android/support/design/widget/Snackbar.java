package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's Snackbar: the message shows as a short toast.
 */
public final class Snackbar {
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar a(View view, int resId) {
        return new Snackbar(Toast.makeText(view.getContext(), resId, Toast.LENGTH_SHORT));
    }

    public static Snackbar a(View view, String text) {
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT));
    }

    /** Shows the message. */
    public void a() {
        toast.show();
    }
}
