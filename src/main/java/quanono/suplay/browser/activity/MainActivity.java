/*
 * Defines the normal, non-incognito browser. Each url change is upserted into the history table,
 * and cookies follow the BrowserSettings choice. New tabs open on the bookmarks page, and exit
 * closes every activity of the task's affinity.
 */
package quanono.suplay.browser.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.CookieManager;

import quanono.suplay.browser.R;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.preference.BrowserSettings;

/**
 * The browser as it opens: pages visited are kept in the history.
 */
public class MainActivity extends BrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConfig.checkForUpdate(this);
        AdConfig.showMoreAppDialog(this);
    }

    @Override
    public final void onUrlChanged(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        SQLiteDatabase db = openHistory(this);
        // CONFLICT_REPLACE on the url key turns a revisit into an update of the title and time.
        db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    @Override
    public final boolean isIncognito() {
        return false;
    }

    @Override
    public final synchronized void openNewTab() {
        openUrl(null, true);
    }

    @Override
    public final void exitBrowser() {
        mDrawerLayout.closeDrawers();
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public final void applyCookieSettings() {
        CookieManager.getInstance().setAcceptCookie(BrowserSettings.getInstance().getAcceptCookies());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflated before super, which adds R.menu.browser, so items from both menus appear.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
