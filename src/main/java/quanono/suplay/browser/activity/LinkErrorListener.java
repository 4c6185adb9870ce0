package quanono.suplay.browser.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

final class LinkErrorListener implements Response.ErrorListener {
    final DownloadActivity activity;

    LinkErrorListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // An empty list makes the links tab show the error_getlink message.
        activity.linkFragment.showItems(new ArrayList());
    }
}
