/*
 * Creates the BookMarks table that the bookmark code reads: an auto-incrementing slno key, three
 * required text columns and an integer Color. Upgrading to a higher version drops the table and
 * recreates it empty, so stored rows are lost.
 */
package com.evmerel.hadithcollection.bookmarks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkDbHelper extends SQLiteOpenHelper{
    public BookmarkDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context,name,factory,version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlExec;
        sqlExec="create table BookMarks (";
        sqlExec+="slno integer primary key autoincrement, ";
        sqlExec+="BookCode text not null, ";
        sqlExec+="MainBookName text not null, ";
        sqlExec+="SubBookName text not null, ";
        // Color is the only column without not null, so a row may be stored without it.
        sqlExec+="Color INTEGER";

        sqlExec+=");";
        db.execSQL(sqlExec);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS BookMarks");
        onCreate(db);
    }
}
