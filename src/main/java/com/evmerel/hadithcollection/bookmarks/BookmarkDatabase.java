/*
 * Wraps the BookMarks table that BookmarkDbHelper creates. The constructor opens one writable
 * handle that getAllBookmarks and deleteBookmark use directly, while executeSql and runQuery close
 * that handle and open a fresh one first. deleteAllBookmarks chains getAllBookmarks and
 * deleteBookmark one row at a time.
 */
package com.evmerel.hadithcollection.bookmarks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BookmarkDatabase {
    BookmarkDbHelper dbHelper;
    SQLiteDatabase database;

    public BookmarkDatabase(Context context) {
        // Database MY_DATABASE at version 2; raising this number runs BookmarkDbHelper.onUpgrade,
        // which drops the table and all stored bookmarks.
        dbHelper = new BookmarkDbHelper(context, "MY_DATABASE", null, 2);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * A null selection returns every row, with no ordering requested.
     */
    public Cursor getAllBookmarks(){
        return database.query("BookMarks",
                new String[]{"slno","BookCode","MainBookName","SubBookName","Color"},
                null,null,null,null,null);
    }

    // Reopens the database before running the statement.
    public void executeSql(String strSQL) {
        try {
            if (database.isOpen()) {
                database.close();
            }
            database = dbHelper.getWritableDatabase();
            database.execSQL(strSQL);
        } catch (Exception ex) {
            System.out.println("DATABASE ERROR " + ex);
        }
    }

    /**
     * Returns true only when at least one row had that slno; an unknown id gives false.
     */
    public boolean deleteBookmark(long slno) {
        return database.delete("BookMarks", "slno=" + slno, null) != 0;
    }

    // Reopens the database before running the query; returns null on failure.
    public Cursor runQuery(String strSQL) {
        Cursor cursor = null;
        try {
            if (database.isOpen()) {
                database.close();
            }
            database = dbHelper.getWritableDatabase();
            cursor = database.rawQuery(strSQL, null);
        } catch (Exception ex) {
            System.out.println("DATABASE ERROR " + ex);
        }

        return cursor;
    }

    /**
     * Issues one delete per row; on an empty table moveToFirst returns false, so the loop is
     * skipped and the cursor is still closed.
     */
    public void deleteAllBookmarks() {
        Cursor cursor = getAllBookmarks();
        int slnoColumn = cursor.getColumnIndexOrThrow("slno");
        if (cursor.moveToFirst()) {
            do {
                deleteBookmark(cursor.getLong(slnoColumn));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
