package quanono.suplay.browser.view;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import quanono.suplay.browser.activity.BrowserActivity;
import quanono.suplay.browser.download.DownloadHelper;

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
        settings.setDomStorageEnabled(!activity.isIncognito());
        settings.setSaveFormData(!activity.isIncognito());
        settings.setCacheMode(activity.isIncognito() ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                title = "";
                activity.updateTabs();
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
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
        loadUrl(url);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        String url = webView.getUrl();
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
