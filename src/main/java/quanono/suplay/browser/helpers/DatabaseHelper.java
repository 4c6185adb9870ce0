/*
 * Keeps a record of downloads in the file_download table of a local SQLite database. Every public
 * method opens the database through openDatabase, which creates the table on first use, does one
 * query or change, and closes the connection itself. addDownload inserts a row only when no
 * earlier row looks like the same file and returns the row id found by url afterwards; the other
 * methods change or remove rows by that id or by url.
 */
package quanono.suplay.browser.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import quanono.suplay.browser.model.DownloadItem;

public final class DatabaseHelper {
    /**
     * Returns the id of the first row the query yields for this exact url, or -1 when none
     * matches.
     */
    private static int findIdByUrl(SQLiteDatabase db, String url) {
        int id = -1;

        Cursor cursor = db.rawQuery("select id from file_download where url=?", new String[]{String.valueOf(url)});
        if (cursor.getCount() <= 0) {
            cursor.close();
        } else {
            cursor.moveToFirst();
            id = cursor.getInt(0);
            cursor.close();
        }
        return id;
    }

    public static int addDownload(Context context, DownloadItem downloadItem) {
        SQLiteDatabase db = openDatabase(context);
        int id;
        try {
            String url = downloadItem.getUrl();
            String uri = downloadItem.getUri();
            String name = downloadItem.getName();
            String domain = downloadItem.getDomain();

            // LIKE without wildcards in the pattern still ignores ASCII case, and any % or _
            // inside the values acts as a wildcard; a row matching on any one of url, uri or name
            // counts as a duplicate.
            String query = "select * from file_download where url LIKE ? or uri LIKE ? or name LIKE ?";
            String[] args = {String.valueOf(url), String.valueOf(uri), String.valueOf(name)};
            // For domains containing that host only an exact name match counts as a duplicate. A
            // null domain throws here; the catch logs it and the finally still looks up the url.
            if (domain.contains("m.youtube.com")) {
                query = "select * from file_download where name=?";
                args = new String[]{String.valueOf(name)};
            }

            Cursor cursor = db.rawQuery(query, args);
            boolean isDownloaded;
            if (cursor.getCount() <= 0) {
                isDownloaded = false;
                cursor.close();
            } else {
                isDownloaded = true;
                cursor.close();
            }

            // The finally block still runs and closes db, but the -1 already chosen is what the
            // caller receives.
            if (isDownloaded) {
                // Already recorded: nothing is inserted
                return -1;
            }

            ContentValues values = new ContentValues();
            values.put("url", downloadItem.getUrl());
            values.put("uri", downloadItem.getUri());
            values.put("name", downloadItem.getName());
            values.put("status", downloadItem.getStatus());
            values.put("type", downloadItem.getType());
            values.put("domain", downloadItem.getDomain());
            values.put("size", downloadItem.getSize());
            values.put("exp", downloadItem.getExtension());
            values.put("download_refer", downloadItem.getDownloadId());
            values.put("detail", downloadItem.getDetail());

            // insert reports failure by returning -1 rather than throwing, so the lookup by url
            // that follows decides the returned id.
            db.insert("file_download", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached both after a successful insert and after a caught exception; with no row for
            // the url, id stays -1.
            id = findIdByUrl(db, downloadItem.getUrl());
            db.close();
        }

        return id;
    }

    public static SQLiteDatabase openDatabase(Context context) {
        boolean isDownloadExisted = false;
        // Callers own the returned connection and must close it; each public method here does.
        SQLiteDatabase databse = context.openOrCreateDatabase("quanono_coccoc.db", SQLiteDatabase. OPEN_READWRITE, null);
        // Looks the table name up in sqlite_master so the CREATE below runs only once per database
        // file.
        Cursor cursor = databse.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + "file_download" + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isDownloadExisted = true;
                cursor.close();
            } else {
                cursor.close();
            }
        }
        if (!isDownloadExisted) {
            databse.execSQL("CREATE TABLE file_download ( url TEXT,name TEXT,type INTEGER,uri TEXT,domain TEXT,status TEXT,size TEXT,exp TEXT,id INTEGER PRIMARY KEY AUTOINCREMENT,download_refer TEXT,detail TEXT )");
        }
        return databse;
    }

    public static void updateStatus(Context context, int id, String status) {
        SQLiteDatabase db = openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("status", status);
        // id is an int, so the concatenated clause holds only digits; an id with no row updates
        // nothing.
        String whereClause = "id=" + id;
        db.update("file_download", values, whereClause, null);
        db.close();
    }

    public static void deleteByUrl(Context context, String url) {
        SQLiteDatabase db = openDatabase(context);
        // Removes every row with this exact url, the same key findIdByUrl searches.
        db.delete("file_download", "url=?", new String[]{url});
        db.close();
    }

    public static void updateDownloadId(Context context, int id, String downloadRefer) {
        SQLiteDatabase db = openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("download_refer", downloadRefer);
        String whereClause = "id=" + id;
        db.update("file_download", values, whereClause, null);
        db.close();
    }
}
