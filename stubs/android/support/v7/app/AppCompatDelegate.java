package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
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
    public static AppCompatDelegate create(Activity activity, Object callback) {
        return new AppCompatDelegate(activity);
    }

    /** The action bar, or null. */
    public ActionBar getSupportActionBar() {
        return ActionBar.of(activity.getActionBar());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(activity);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onStop() {
    }

    public void onPostResume() {
    }

    public void onDestroy() {
    }

    public void installViewFactory() {
    }
}
