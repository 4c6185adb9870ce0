/*
 * Passes a Volley JSON array response to a new ParseLinksTask for the given domain, stored in
 * activity.downloadTask in place of any earlier one.
 */
package quanono.suplay.browser.activity;

import com.android.volley.Response;

import org.json.JSONArray;

final class LinkResponseListener implements Response.Listener<JSONArray> {
    final DownloadActivity activity;
    final String domain;

    LinkResponseListener(DownloadActivity downloadActivity, String domain) {
        this.activity = downloadActivity;
        this.domain = domain;
    }

    @Override
    public final void onResponse(JSONArray response) {
        activity.downloadTask = new ParseLinksTask(activity, domain);
        activity.downloadTask.execute(response);
    }
}
