/*
 * Fetches a page's title and description for ReadingActivity behind a blocking progress dialog.
 * onPreExecute creates a spinner and stores it in the activity's loadingDialog field. The
 * background step runs LinkExtractor on the first URL only, and onPostExecute dismisses the dialog
 * and passes the result to setTitleAndDescription.
 */
package quanono.suplay.browser.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import quanono.suplay.browser.R;
import quanono.suplay.browser.reading.ExtractionResult;
import quanono.suplay.browser.reading.LinkExtractor;

final class TitleLoadTask extends AsyncTask<String, Void, Void> {
    private final Activity hostActivity;
    final ReadingActivity activity;
    private String description;
    private String title;

    public TitleLoadTask(ReadingActivity readingActivity, Activity activity) {
        this.activity = readingActivity;
        this.hostActivity = activity;
    }

    private Void fetchTitle(String... urls) {
        LinkExtractor linkExtractor = new LinkExtractor();
        try {
            ExtractionResult extract = linkExtractor.extract(urls[0]);
            this.title = extract.getTitle();
            this.description = extract.getDescription();
        } catch (Exception e) {
            this.title = "";
            this.description = "";
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
            this.title = "";
            this.description = "";
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Void doInBackground(String... params) {
        return fetchTitle(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
        }
        // If either field is empty the load counts as failed, so a page with a title but no
        // description is shown as untitled with the loading-failed message.
        if (this.title.isEmpty() || this.description.isEmpty()) {
            this.activity.setTitleAndDescription(this.activity.getString(R.string.untitled), this.activity.getString(R.string.loading_failed));
        } else {
            this.activity.setTitleAndDescription(this.title, this.description);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Built with hostActivity as its context but kept in the reading activity's field, where
        // onPostExecute finds and clears it. setCancelable(false) stops the user from dismissing
        // it before the result arrives.
        this.activity.loadingDialog = new ProgressDialog(this.hostActivity);
        this.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.setIndeterminate(true);
        this.activity.loadingDialog.setMessage(this.hostActivity.getString(R.string.loading));
        this.activity.loadingDialog.show();
    }
}
