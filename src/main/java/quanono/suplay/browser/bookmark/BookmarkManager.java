/*
 * Stores bookmarks in an SQLite table keyed by url and renders them as a local HTML page of links.
 * add, delete and getBookmarks each get a database from open and close it before returning, so no
 * connection is kept between calls. writePage reads the rows through getBookmarks, so the page
 * lists them in the same title order as the list.
 */
package quanono.suplay.browser.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Keeps the bookmarks on the device, one row a url, and writes the bookmarks page.
 */
public final class BookmarkManager {
    private final Context context;

    public BookmarkManager(Context context) {
        this.context = context;
    }

    /**
     * Runs on every call, so the table exists even on a fresh install; the caller owns the
     * returned database and must close it.
     */
    private SQLiteDatabase open() {
        SQLiteDatabase db = context.openOrCreateDatabase("quanono_coccoc.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (url TEXT PRIMARY KEY, title TEXT)");
        return db;
    }

    /**
     * Bookmarks a page using its url as its title.
     */
    public void add(String url) {
        add(url, url);
    }

    /** Stores the page; a url already bookmarked takes the new title. */
    public void add(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        // A null or empty title falls back to the url, so every row has text to show and sort by.
        values.put("title", TextUtils.isEmpty(title) ? url : title);
        SQLiteDatabase db = open();
        // CONFLICT_REPLACE deletes the old row and inserts this one, so the primary key never
        // holds a duplicate url.
        db.insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public void delete(String url) {
        SQLiteDatabase db = open();
        db.delete("bookmarks", "url=?", new String[]{url});
        db.close();
    }

    public ArrayList<BookmarkItem> getBookmarks() {
        ArrayList<BookmarkItem> items = new ArrayList<BookmarkItem>();
        SQLiteDatabase db = open();
        // Titles sort by SQLite's default text comparison, so upper-case letters come before
        // lower-case ones.
        Cursor cursor = db.rawQuery("select url, title from bookmarks order by title", null);
        while (cursor.moveToNext()) {
            items.add(new BookmarkItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return items;
    }

    /** Writes bookmarks.html, a page of links to every bookmark, and gives its url. */
    public String writePage() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Bookmarks</title></head><body><ul>");
        for (BookmarkItem item : getBookmarks()) {
            // Both url and title are HTML-escaped, so quotes or angle brackets in them cannot
            // break the attribute or the markup.
            html.append("<li><a href=\"").append(TextUtils.htmlEncode(item.getUrl())).append("\">")
                    .append(TextUtils.htmlEncode(item.getTitle())).append("</a></li>");
        }
        html.append("</ul></body></html>");
        File page = new File(context.getFilesDir(), "bookmarks.html");
        // A write failure is only printed; the page's url is returned either way.
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(html.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(page).toString();
    }
}
