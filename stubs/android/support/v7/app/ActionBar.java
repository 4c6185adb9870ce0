package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar: wraps the framework action bar.
 */
public final class ActionBar {
    private final android.app.ActionBar bar;

    private ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    static ActionBar of(android.app.ActionBar bar) {
        return bar == null ? null : new ActionBar(bar);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows home as up. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the home button. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
