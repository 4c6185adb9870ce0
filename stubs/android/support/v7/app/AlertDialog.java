package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's AlertDialog: only its Builder is used, the same builder as
 * ab.
 */
public final class AlertDialog {

    public static class Builder extends ab {
        public Builder(Context context) {
            super(context);
        }
    }
}
