package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar: wraps the framework action bar.
 */
public final class ActionBar {
    private final android.app.ActionBar bar;

    private ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Wraps anew on every call; the library keeps one instance.
     */
    static ActionBar of(android.app.ActionBar bar) {
        return bar == null ? null : new ActionBar(bar);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
