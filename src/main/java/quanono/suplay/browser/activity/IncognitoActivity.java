package quanono.suplay.browser.activity;

import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import quanono.suplay.browser.R;

/**
 * Incognito version of the BrowserActivity.
 */
public class IncognitoActivity extends BrowserActivity {

    @Override
    public final void onUrlChanged(String url, String title) {
        // intentionally left empty in incognito mode
    }

    @Override
    public final boolean isIncognito() {
        return true;
    }

    @Override
    public final synchronized void openNewTab() {
        openUrl(null, true);
    }

    @Override
    public final void exitBrowser() {
        // Only this activity is finished.
        mDrawerLayout.closeDrawers();
        finish();
    }

    @Override
    public final void applyCookieSettings() {
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieSyncManager is needed only before Lollipop. Incognito tabs take no cookies,
        // whatever the shared BrowserSettings value says; the normal browser sets it back on resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager.setAcceptCookie(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The incognito menu is inflated before super, so super.onCreateOptionsMenu receives the
        // populated menu.
        getMenuInflater().inflate(R.menu.incognito, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
