/*
 * Builds the shared browser screen: a toolbar that slides away on scroll, a frame showing one
 * tab's WebView at a time, a left drawer of tabs and a right drawer of bookmarks. The tabs list is
 * the one store of tabs; TabListAdapter wraps it directly, so adds and removes are followed by
 * updateTabs to refresh the drawer and the title. Bookmark actions travel over the Otto eventBus
 * between BookmarkList and BookmarkEventHandler. Subclasses supply history, cookie, new-tab and
 * exit behaviour, and static helpers let this package's listener classes drive tabs, urls and
 * history.
 */
package quanono.suplay.browser.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.squareup.otto.Bus;

import quanono.suplay.browser.R;
import quanono.suplay.browser.bookmark.BookmarkManager;
import quanono.suplay.browser.events.CloseBookmarksEvent;
import quanono.suplay.browser.events.CurrentPageBookmarkEvent;
import quanono.suplay.browser.helpers.AdConfig;
import quanono.suplay.browser.helpers.NetworkUtils;
import quanono.suplay.browser.helpers.PreferenceUtils;
import quanono.suplay.browser.helpers.ProxyHelper;
import quanono.suplay.browser.helpers.UrlUtils;
import quanono.suplay.browser.view.BrowserTab;

import java.util.ArrayList;

/**
 * The browser screen: a toolbar over the current tab's page, a drawer of tabs on the left and a
 * drawer of bookmarks on the right. MainActivity and IncognitoActivity differ only in what they
 * keep.
 */
public abstract class BrowserActivity extends AppCompatActivity {
    /**
     * Given by submitUrl to UrlUtils.resolveUrl; %s is the format placeholder for the query text.
     */
    static final String SEARCH_URL = "https://www.google.com/search?q=%s";

    DrawerLayout mDrawerLayout;
    View mDrawerLeft;
    View mDrawerRight;
    View mToolbarLayout;
    FrameLayout pageFrame;
    /**
     * Backing list of TabListAdapter itself; change it only together with updateTabs, or the
     * drawer shows stale rows.
     */
    final ArrayList<BrowserTab> tabs = new ArrayList<BrowserTab>();
    /**
     * Null until the first showTab runs, and openUrl only posts that call, so code running right
     * after openUrl can still see null.
     */
    BrowserTab currentTab;
    TabListAdapter tabAdapter;
    BookmarkManager bookmarkManager;
    BookmarkList bookmarkList;
    String bookmarksUrl;
    /**
     * A default Otto Bus enforces that posts and registrations happen on the main thread.
     */
    final Bus eventBus = new Bus();
    boolean facebookAdLoaded = false;
    com.facebook.ads.AdView facebookAd;
    ProxyHelper proxyHelper;
    private NetworkStateReceiver networkReceiver;
    private int toolbarHeight;
    /**
     * Lets onPageScrolled start only one animation per change of scroll direction.
     */
    private boolean toolbarHidden = false;

    public abstract void onUrlChanged(String url, String title);

    public abstract boolean isIncognito();

    public abstract void openNewTab();

    public abstract void exitBrowser();

    public abstract void applyCookieSettings();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLeft = findViewById(R.id.left_drawer);
        mDrawerRight = findViewById(R.id.right_drawer);
        mToolbarLayout = findViewById(R.id.toolbar_layout);
        pageFrame = (FrameLayout) findViewById(R.id.page_frame);
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
        // Toolbar height in pixels, from the theme's actionBarSize. It is the page's top offset
        // while the toolbar shows and the distance the toolbar animations move.
        toolbarHeight = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> mDrawerLayout.openDrawer(mDrawerLeft));
        toolbar.setOnClickListener(v -> showUrlDialog());
        toolbar.setOnLongClickListener(v -> showPageDialog());
        if (isIncognito()) {
            toolbar.setBackgroundColor(getColor(R.color.incognito));
        }

        tabAdapter = new TabListAdapter(this);
        ListView tabList = (ListView) findViewById(R.id.tab_list);
        tabList.setAdapter(tabAdapter);
        tabList.setOnItemClickListener((parent, view, position, id) -> {
            tabAdapter.selectTab(position);
            // The close is posted to a later main-loop pass, so the click handling and showTab
            // finish first.
            new Handler().post(new CloseDrawerRunnable(this));
        });
        tabList.setOnItemLongClickListener((parent, view, position, id) -> {
            new android.app.AlertDialog.Builder(this)
                    .setItems(R.array.tab_choices, new ChoiceDialogListener(this, position)).show();
            return true;
        });
        findViewById(R.id.new_tab_button).setOnClickListener(v -> {
            openNewTab();
            // The drawer closes only after 150 ms, later than the undelayed post that openUrl
            // makes to show a new tab.
            new Handler().postDelayed(new DelayedDrawerCloseRunnable(this), 150);
        });

        bookmarkManager = new BookmarkManager(this);
        // writePage returns the bookmarks page url; openUrl calls it again whenever it is given a
        // null url.
        bookmarksUrl = bookmarkManager.writePage();
        bookmarkList = new BookmarkList(this);
        ListView bookmarkView = (ListView) findViewById(R.id.bookmark_list);
        bookmarkView.setAdapter(bookmarkList);
        bookmarkView.setOnItemClickListener(bookmarkList);
        bookmarkView.setOnItemLongClickListener(bookmarkList);
        findViewById(R.id.close_bookmarks).setOnClickListener(v -> eventBus.post(new CloseBookmarksEvent()));
        eventBus.register(new BookmarkEventHandler(this));
        // Registering the adapter lets its @Subscribe methods receive BookmarkCreateEvent and
        // BookmarkRefreshEvent.
        eventBus.register(bookmarkList);

        networkReceiver = new NetworkStateReceiver(this);
        // Paired with unregisterReceiver in onDestroy; if the pair is broken, the receiver leaks
        // or unregistering throws.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (AdConfig.isShowAdMain(this)) {
            loadFacebookAd();
        }
        // getDataString is null when the screen starts without a url, so the first tab opens on
        // the bookmarks page and is shown.
        openUrl(getIntent().getDataString(), true);
        proxyHelper = new ProxyHelper();
        proxyHelper.checkForProxy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here, not in onCreate: CookieManager is shared, so each browser screen sets its own rule again.
        applyCookieSettings();
        for (BrowserTab tab : tabs) {
            // Runs on each resume, so open tabs pick up a text size changed while the screen was
            // paused.
            tab.applyTextSize();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        for (BrowserTab tab : tabs) {
            // Every tab's WebView is destroyed here, because the tabs go away with the activity.
            tab.getWebView().destroy();
        }
        super.onDestroy();
    }

    /** Loads the main screen's banner; BrowserFbAdListener tries again while it never loaded. */
    final void loadFacebookAd() {
        FrameLayout root = (FrameLayout) findViewById(R.id.content_root);
        // A retry removes the old banner view, so banners don't stack in content_root.
        if (facebookAd != null) {
            root.removeView(facebookAd);
        }
        facebookAd = new com.facebook.ads.AdView(this,
                PreferenceUtils.get(this, "fb_banner_id", "YOUR_FB_BANNER_ID"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        facebookAd.setAdListener(new BrowserFbAdListener(this));
        root.addView(facebookAd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        facebookAd.loadAd();
    }

    /** Opens a new tab on the url, or on the bookmarks page for null, and shows it when asked. */
    public void openUrl(String url, boolean show) {
        // A null url means the bookmarks page, rewritten by writePage before its url is used.
        BrowserTab tab = new BrowserTab(this, url == null ? bookmarkManager.writePage() : url);
        WebView webView = tab.getWebView();
        // y - oldY is positive when the page scrolls down, which hides the toolbar, and negative
        // when it scrolls up, which shows it.
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onPageScrolled(webView, y - oldY));
        webView.setOnLongClickListener(v -> showLinkDialog(webView.getHitTestResult()));
        tabs.add(tab);
        if (show) {
            // Showing is posted to a later main-loop pass, after the add and the updateTabs below
            // have run.
            new Handler().post(new SelectLastTabRunnable(this));
        }
        updateTabs();
    }

    final void showTab(BrowserTab tab) {
        currentTab = tab;
        // Only one WebView sits in the frame; the earlier tab's view is detached but stays alive
        // in tabs.
        pageFrame.removeAllViews();
        // A page is pushed down by toolbarHeight pixels while the toolbar shows, and by 0 while it
        // is hidden.
        tab.getWebView().setTranslationY(toolbarHidden ? 0 : toolbarHeight);
        pageFrame.addView(tab.getWebView());
        updateTabs();
    }

    public void updateTabs() {
        tabAdapter.notifyDataSetChanged();
        if (currentTab != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(currentTab.getTitle());
        }
    }

    final void loadBookmarkPage(String url) {
        // The page is written again before the url loads; its returned url is not used here.
        bookmarkManager.writePage();
        loadUrl(this, url);
    }

    private void onPageScrolled(WebView webView, int dy) {
        Animation animation;
        // Example: a 30 px downward scroll while the toolbar shows gives dy 30 and starts the
        // hide; further downward scrolls return early until dy turns negative.
        if (dy > 0 && !toolbarHidden) {
            animation = new ToolbarHideAnimation(this, toolbarHeight, webView);
        } else if (dy < 0 && toolbarHidden) {
            animation = new ToolbarShowAnimation(this, toolbarHeight, webView);
        } else {
            return;
        }
        // The flag flips as the animation starts, so a reverse scroll mid-animation starts the
        // opposite animation at once.
        toolbarHidden = !toolbarHidden;
        animation.setDuration(200);
        mToolbarLayout.startAnimation(animation);
    }

    private void showUrlDialog() {
        EditText input = new EditText(this);
        input.setSingleLine();
        input.setHint(R.string.url_hint);
        new android.app.AlertDialog.Builder(this).setView(input)
                .setPositiveButton(R.string.go, new UrlInputListener(this, input))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private boolean showPageDialog() {
        if (currentTab == null) {
            // With no tab there is nothing to act on, and false leaves the long press unconsumed.
            return false;
        }
        String url = currentTab.getUrl();
        showUrlActions(url, R.string.bookmark_page, R.string.reload, new TabMenuDialogListener(this, url));
        return true;
    }

    private boolean showLinkDialog(WebView.HitTestResult result) {
        // getExtra holds the link or image url; without it, false lets the WebView handle the
        // press itself.
        if (result == null || result.getExtra() == null) {
            return false;
        }
        String url = result.getExtra();
        int type = result.getType();
        // Images offer download and text links offer copy; any other hit type is left unhandled.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            showUrlActions(url, R.string.open, R.string.action_download, new DownloadLinkListener(this, url));
        } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            showUrlActions(url, R.string.open, R.string.copy_link, new CopyLinkListener(this, url));
        } else {
            return false;
        }
        return true;
    }

    /** A dialog about a url: positive opens a new tab, negative and neutral as given. */
    private void showUrlActions(String url, int negative, int neutral, DialogInterface.OnClickListener listener) {
        new android.app.AlertDialog.Builder(this).setTitle(url)
                .setPositiveButton(R.string.new_tab, listener)
                .setNegativeButton(negative, listener)
                .setNeutralButton(neutral, listener).show();
    }

    /** Back closes an open drawer, else goes back in the current tab, else leaves the screen. */
    @Override
    public void onBackPressed() {
        // Order matters: an open drawer closes first, then page history is used, and only then
        // does the screen leave.
        if (mDrawerLayout.isDrawerOpen(mDrawerLeft) || mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            mDrawerLayout.closeDrawers();
        } else if (currentTab != null && currentTab.getWebView().canGoBack()) {
            currentTab.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Empty when there is no tab, so the download and reading screens still get a non-null
        // extra.
        String url = currentTab == null ? "" : currentTab.getUrl();
        int id = item.getItemId();
        if (id == R.id.action_new_tab) {
            openNewTab();
        } else if (id == R.id.action_bookmarks) {
            // Refreshed before opening, so the drawer lists bookmarks added since the adapter was
            // built.
            bookmarkList.refresh();
            mDrawerLayout.openDrawer(mDrawerRight);
        } else if (id == R.id.action_add_bookmark) {
            eventBus.post(new CurrentPageBookmarkEvent());
        } else if (id == R.id.action_downloads) {
            startActivity(new Intent(this, DownloadActivity.class).putExtra("current_link", url));
        } else if (id == R.id.action_reading) {
            startActivity(new Intent(this, ReadingActivity.class).putExtra("current_link", url));
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_incognito) {
            startActivity(new Intent(this, IncognitoActivity.class));
        } else if (id == R.id.action_exit) {
            exitBrowser();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    static SQLiteDatabase openHistory(Context context) {
        // Opens or creates the private database on each call; callers must close what they
        // receive.
        SQLiteDatabase db = context.openOrCreateDatabase("quanono_coccoc.db", Context.MODE_PRIVATE, null);
        // url is the primary key, so a CONFLICT_REPLACE insert keeps one row per page with the
        // latest title and time.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
        return db;
    }

    static void loadUrl(BrowserActivity activity, String url) {
        // With no current tab, the url opens in a new tab that is shown.
        if (activity.currentTab != null) {
            activity.currentTab.loadUrl(url);
        } else {
            activity.openUrl(url, true);
        }
    }

    static void submitUrl(BrowserActivity activity, String text) {
        loadUrl(activity, UrlUtils.resolveUrl(text, SEARCH_URL));
    }

    /** Closes the tab at this index; the last tab closed leaves a new one. */
    static void applyChoice(BrowserActivity activity, int index) {
        // remove(int) shifts later tabs down. Example: closing the current tab at index 2 of 3
        // leaves two tabs, and Math.min(2, 1) selects the new last tab.
        BrowserTab tab = activity.tabs.remove(index);
        tab.getWebView().destroy();
        if (activity.tabs.isEmpty()) {
            // The tab list is never left empty; openNewTab adds a replacement.
            activity.openNewTab();
        } else if (tab == activity.currentTab) {
            // Only closing the current tab moves the selection; closing another tab leaves
            // currentTab unchanged.
            activity.tabAdapter.selectTab(Math.min(index, activity.tabs.size() - 1));
        }
        activity.updateTabs();
    }

    static void clearHistory(BrowserActivity activity) {
        SQLiteDatabase db = openHistory(activity);
        // A null where clause deletes every row.
        db.delete("history", null, null);
        db.close();
        for (BrowserTab tab : activity.tabs) {
            tab.getWebView().clearHistory();
            // true also removes the cache's disk files.
            tab.getWebView().clearCache(true);
        }
        NetworkUtils.clearCache(activity);
    }
}
