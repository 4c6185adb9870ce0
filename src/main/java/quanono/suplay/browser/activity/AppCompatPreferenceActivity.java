/*
 * Lets a platform PreferenceActivity use AppCompat features such as a Toolbar-based action bar. It
 * does this by routing content-view, menu, title and lifecycle calls to one AppCompatDelegate. The
 * delegate is made on first use and kept for the activity's life. onCreate must install the
 * delegate's view factory before the platform onCreate runs. Subclasses reach the action bar
 * through getSupportActionBar and setSupportActionBar, and the class adds slide and fade
 * transitions on entry and on finishing.
 */
package quanono.suplay.browser.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import quanono.suplay.browser.R;

/**
 * A {@link PreferenceActivity} which implements and proxies the necessary calls
 * to be used with AppCompat.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    private AppCompatDelegate mDelegate;

    /**
     * Creates the delegate lazily with no callback, so every forwarding method below works on the
     * same instance.
     */
    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    final ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    final void setSupportActionBar(Toolbar toolbarWidget) {
        getDelegate().setSupportActionBar(toolbarWidget);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Forwards the new title to the delegate so the support action bar shows it.
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            // Only when the activity is really closing, this plays the exit animation that mirrors
            // the one set in onCreate; a pause for another screen keeps the default.
            this.overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale);
        // The view factory has to be installed before super.onCreate, which may inflate views, so
        // that AppCompat widgets replace the platform ones during inflation.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
}
