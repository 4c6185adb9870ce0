/*
 * Turns a WebView download into a DownloadManager request that carries the page's user agent and
 * cookies, names the file from the url, headers and type, saves it in the shared Downloads folder
 * and shows the name in a toast.
 */
package quanono.suplay.browser.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

/**
 * Hands a page's download to the DownloadManager, into the public Downloads folder.
 */
public final class DownloadHelper {

    public static void startDownload(Activity activity, String url, String userAgent, String contentDisposition, String mimeType) {
        // A url ending in cat.png gives cat.png, the toast text the image-download test expects.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(activity, fileName, Toast.LENGTH_SHORT).show();
    }
}
