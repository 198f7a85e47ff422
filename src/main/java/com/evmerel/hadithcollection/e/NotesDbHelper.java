/*
 * Creates the NOTES table on the database's first open and, when the version passed in is higher
 * than the stored one, drops and recreates it, losing all rows.
 */
package com.evmerel.hadithcollection.e;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotesDbHelper extends SQLiteOpenHelper {

    public NotesDbHelper(Context c, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(c,name,factory,version);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every text column is NOT NULL, Color may be null, and serialnum is assigned
        // automatically.
        db.execSQL("create table NOTES (serialnum integer primary key autoincrement, BookCode TEXT NOT NULL, MainBookName TEXT NOT NULL, SubBookName TEXT NOT NULL, Color INTEGER, Arabic TEXT NOT NULL, Urdu TEXT NOT NULL, English TEXT NOT NULL, Ref TEXT NOT NULL, info TEXT NOT NULL, extra TEXT NOT NULL);");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS NOTES");
        onCreate(db);
    }
}
