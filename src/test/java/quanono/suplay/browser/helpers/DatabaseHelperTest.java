/*
 * Robolectric tests of DatabaseHelper's file_download table. They cover ids from addDownload,
 * refusal of a URL already recorded, and that status, download reference and delete-by-URL change
 * only the targeted row. column() reads a field with its own query, so the checks do not go
 * through DatabaseHelper's readers.
 */
package quanono.suplay.browser.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanono.suplay.browser.model.DownloadItem;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only url and name vary between items; the "2" argument is the status that the untouched row
     * is checked against.
     */
    private static DownloadItem item(String url, String name) {
        return new DownloadItem(0, 4, url, name, url, "quanono.example", "", "mp4", "2", "", "");
    }

    /**
     * Returns null when no row has the id, which is how a delete is detected. The column name is
     * joined into the SQL text, while the id goes in as a bound argument.
     */
    private String column(String column, int id) {
        SQLiteDatabase db = DatabaseHelper.openDatabase(context);
        Cursor cursor = db.rawQuery("select " + column + " from file_download where id=?", new String[]{String.valueOf(id)});
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return value;
    }

    @Test
    public void addDownloadGivesNewIdsAndRefusesARecordedUrl() {
        int first = DatabaseHelper.addDownload(context, item("http://quanono.example/a.mp4", "a"));
        int second = DatabaseHelper.addDownload(context, item("http://quanono.example/b.mp4", "b"));
        assertTrue(first > 0);
        assertEquals(first + 1, second);
        assertEquals(-1, DatabaseHelper.addDownload(context, item("http://quanono.example/a.mp4", "other")));
    }

    @Test
    public void updatesAndDeletesTouchTheirRowOnly() {
        int id = DatabaseHelper.addDownload(context, item("http://quanono.example/c.mp4", "c"));
        int other = DatabaseHelper.addDownload(context, item("http://quanono.example/d.mp4", "d"));
        DatabaseHelper.updateStatus(context, id, "4");
        DatabaseHelper.updateDownloadId(context, id, "77");
        assertEquals("4", column("status", id));
        assertEquals("77", column("download_refer", id));
        assertEquals("2", column("status", other));

        DatabaseHelper.deleteByUrl(context, "http://quanono.example/c.mp4");
        // null means no row remains for id, while the other row keeps status "2".
        assertEquals(null, column("status", id));
        assertEquals("2", column("status", other));
    }
}
