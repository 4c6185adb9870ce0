/*
 * Turns a JSON array of link objects into DownloadItem entries on a background thread and appends
 * them to DownloadActivity's shared pendingItems list. When the thread finishes, the list is shown
 * through linkFragment. Each link is expanded by DownloadActivity.getDownloadInfo, whose returned
 * strings fill most of the item's fields.
 */
package quanono.suplay.browser.activity;

import android.os.AsyncTask;

import quanono.suplay.browser.model.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ParseLinksTask extends AsyncTask<JSONArray, Void, Void> {
    final DownloadActivity activity;
    String domain;

    public ParseLinksTask(DownloadActivity downloadActivity, String domain) {
        this.activity = downloadActivity;
        this.domain = domain;
    }

    private Void parseLinks(JSONArray... params) {
        String link;
        String title;
        JSONArray jsonArray = params[0];
        try {
            String cat;
            // The loop stops early if the task is cancelled; a JSONException ends it silently and
            // keeps the items already added.
            for (int i = 0; i < jsonArray.length() && !isCancelled(); i++) {
                JSONObject linkObject = jsonArray.getJSONObject(i);
                link = "";
                title = "";
                cat = "";
                // On m.youtube.com, FLV streams are skipped
                if (!this.domain.contains("m.youtube.com") || !((String) linkObject.get("link")).contains("mime=video%2Fx-flv")) {
                    link = (String) linkObject.get("link");
                    title = (String) linkObject.get("title");
                }
                // An empty link marks a skipped entry, so nothing is added for it.
                if (!link.equals("")) {
                    String[] downloadInfo = DownloadActivity.getDownloadInfo(link, this.domain);
                    String extension = downloadInfo[3];
                    String bitRate;
                    if (this.domain.contains("youtube.com")) {
                        try {
                            // The extension is the text after the title's last hyphen, so "Song -
                            // 720p-mp4" gives mp4. A title with no hyphen is used whole, because
                            // lastIndexOf returns -1 and -1 + 1 is 0.
                            extension = title.substring(title.lastIndexOf("-") + 1);
                            bitRate = "";
                        } catch (ArrayIndexOutOfBoundsException e) {
                            extension = "";
                            bitRate = "";
                        }
                    } else if (this.domain.contains("chiasenhac.com")) {
                        try {
                            extension = downloadInfo[1].substring(downloadInfo[1].lastIndexOf(".") + 1);
                            // The bitrate follows the extension: m4a gives 500kbps, mp3 gives
                            // 128kbps when the second info field contains /128/ and 320kbps
                            // otherwise, flac gives Lossless, and anything else an empty string.
                            bitRate = extension.equals("m4a") ? "500kbps" : extension.equals("mp3") ? downloadInfo[1].contains("/128/") ? "128kbps" : "320kbps" : extension.equals("flac") ? "Lossless" : "";
                        } catch (Exception e) {
                            extension = "";
                            bitRate = "";
                        }
                    } else {
                        bitRate = "";
                    }
                    // downloadInfo[0] must hold an integer string for parseInt; cat stays empty
                    // for every item.
                    activity.pendingItems.add(new DownloadItem(0, Integer.parseInt(downloadInfo[0]), link, title, downloadInfo[1], this.domain, downloadInfo[2], extension, "1", cat, bitRate));
                }
            }
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    protected final Void doInBackground(JSONArray... params) {
        return parseLinks(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.linkFragment.showItems(this.activity.pendingItems);
    }
}
