package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's AppCompatDelegate: the activity's content, action bar and
 * menu go straight to its framework window, never back through the activity's own overrides.
 * The lifecycle steps have nothing to do on the framework.
 */
public final class AppCompatDelegate {
    private final Activity activity;

    private AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Creates the delegate of an activity; the callback may be null. */
    public static AppCompatDelegate a(Activity activity, Object callback) {
        return new AppCompatDelegate(activity);
    }

    /** The action bar, or null. */
    public ActionBar a() {
        return ActionBar.of(activity.getActionBar());
    }

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public MenuInflater b() {
        return new MenuInflater(activity);
    }

    public void b(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public void a(View view) {
        activity.getWindow().setContentView(view);
    }

    public void a(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void a(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void a(Configuration newConfig) {
    }

    /** Invalidates the options menu. */
    public void g() {
        activity.getWindow().invalidatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL);
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void h() {
    }

    public void j() {
    }
}
