package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's Snackbar: the message shows as a toast.
 */
public final class Snackbar {
    /**
     * Equals Toast's short length here, not the library's Snackbar value of -1.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), resId, duration));
    }

    public static Snackbar make(View view, String text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text, duration));
    }

    public void show() {
        toast.show();
    }
}
