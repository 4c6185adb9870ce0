package quanono.suplay.browser.activity;

import android.os.AsyncTask;

import quanono.suplay.browser.model.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ParseLinksTask extends AsyncTask<JSONArray, Void, Void> {
    final DownloadActivity activity;
    String url;

    public ParseLinksTask(DownloadActivity downloadActivity, String str) {
        this.activity = downloadActivity;
        this.url = str;
    }

    private Void parseLinks(JSONArray... params) {
        String link;
        String title;
        JSONArray jsonArray = params[0];
        try {
            String cat;
            for (int i = 0; i < jsonArray.length() && !isCancelled(); i++) {
                JSONObject jSONObject = jsonArray.getJSONObject(i);
                link = "";
                title = "";
                cat = "";
                // On m.youtube.com, FLV streams are skipped
                if (!this.url.contains("m.youtube.com") || !((String) jSONObject.get("link")).contains("mime=video%2Fx-flv")) {
                    link = (String) jSONObject.get("link");
                    title = (String) jSONObject.get("title");
                }
                if (!link.equals("")) {
                    String[] downloadInfo = DownloadActivity.getDownloadInfo(link, this.url);
                    String size = downloadInfo[3];
                    String bitRate;
                    if (this.url.contains("youtube.com")) {
                        try {
                            size = title.substring(title.lastIndexOf("-") + 1);
                            bitRate = "";
                        } catch (ArrayIndexOutOfBoundsException e) {
                            size = "";
                            bitRate = "";
                        }
                    } else if (this.url.contains("chiasenhac.com")) {
                        try {
                            size = downloadInfo[1].substring(downloadInfo[1].lastIndexOf(".") + 1);
                            bitRate = size.equals("m4a") ? "500kbps" : size.equals("mp3") ? downloadInfo[1].contains("/128/") ? "128kbps" : "320kbps" : size.equals("flac") ? "Lossless" : "";
                        } catch (Exception e) {
                            size = "";
                            bitRate = "";
                        }
                    } else {
                        bitRate = "";
                    }
                    activity.pendingItems.add(new DownloadItem(0, Integer.parseInt(downloadInfo[0]), link, title, downloadInfo[1], this.url, downloadInfo[2], size, "1", cat, bitRate));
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
