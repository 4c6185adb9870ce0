/*
 * Wraps one WebView and tracks the tab's title. At each page start, title and finish it calls the
 * BrowserActivity's updateTabs, and at finish it also passes the url and title to onUrlChanged.
 * The private-data settings follow the activity's incognito flag, and the text zoom follows
 * BrowserSettings. The title is cleared at each page start and filled when the page reports one;
 * until then getTitle gives the url.
 */
package quanono.suplay.browser.view;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quanono.suplay.browser.activity.BrowserActivity;
import quanono.suplay.browser.download.DownloadHelper;
import quanono.suplay.browser.preference.BrowserSettings;

/**
 * One tab: its WebView, the page it shows and that page's title.
 */
public class BrowserTab {
    private final BrowserActivity activity;
    private final WebView webView;
    private String title = "";

    public BrowserTab(BrowserActivity browserActivity, String url) {
        activity = browserActivity;
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // In incognito the tab keeps no DOM storage, saved form data or cache.
        settings.setDomStorageEnabled(!activity.isIncognito());
        settings.setSaveFormData(!activity.isIncognito());
        settings.setCacheMode(activity.isIncognito() ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        applyTextSize();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Clearing here stops the previous page's title from showing on the new page
                // before its own title arrives.
                title = "";
                activity.updateTabs();
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                // Goes through getTitle, so a page that never reported a title is passed with its
                // url as the title.
                activity.onUrlChanged(pageUrl, getTitle());
                activity.updateTabs();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title = pageTitle;
                activity.updateTabs();
            }
        });
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, length) ->
                DownloadHelper.startDownload(activity, downloadUrl, userAgent, contentDisposition, mimeType));
        // Loaded last, after both clients and the download listener are in place, so the first
        // page's callbacks reach them.
        loadUrl(url);
    }

    /** Zooms the page's text from 50% to 150% for the text size set, 0 to 4. */
    public void applyTextSize() {
        // Each step adds 25 to a percentage zoom: size 1 gives 75 and size 3 gives 125.
        webView.getSettings().setTextZoom(25 * (BrowserSettings.getInstance().getTextSize() + 2));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        String url = webView.getUrl();
        // Before any page loads, the WebView has no url, and this returns an empty string rather
        // than null.
        return url == null ? "" : url;
    }

    public String getTitle() {
        return title == null || title.isEmpty() ? getUrl() : title;
    }

    public String getUserAgent() {
        return webView.getSettings().getUserAgentString();
    }

    public WebView getWebView() {
        return webView;
    }
}
