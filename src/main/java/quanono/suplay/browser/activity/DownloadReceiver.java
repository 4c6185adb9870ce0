/*
 * Handles a DownloadManager completion broadcast. It reads the download's status, then finds the
 * matching file_download row by its download_refer id, and writes the new status both to the
 * database and to the links tab's item.
 */
package quanono.suplay.browser.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import quanono.suplay.browser.helpers.DatabaseHelper;

/**
 * A download finished: its row gets "3" when it succeeded, else "4", and the links tab is told.
 */
final class DownloadReceiver extends BroadcastReceiver {
    final DownloadActivity activity;

    DownloadReceiver(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the broadcast carries no id.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Cursor cursor = activity.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // moveToFirst guards an empty cursor; a download that is no longer listed counts as
        // failed.
        boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                == DownloadManager.STATUS_SUCCESSFUL;
        cursor.close();
        SQLiteDatabase db = DatabaseHelper.openDatabase(activity);
        cursor = db.rawQuery("select id from file_download where download_refer=?", new String[]{String.valueOf(downloadId)});
        // -1 means no matching row, so a broadcast for a download that was never recorded changes
        // nothing.
        int rowId = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        db.close();
        if (rowId != -1) {
            DatabaseHelper.updateStatus(activity, rowId, done ? "3" : "4");
            activity.linkFragment.updateItemStatus(rowId, done ? "3" : "4");
        }
    }
}
