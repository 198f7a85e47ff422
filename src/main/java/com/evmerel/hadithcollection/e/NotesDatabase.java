/*
 * Wraps the NOTES table of the "MY_DATABASE2" SQLite database, created through NotesDbHelper. The
 * constructor opens a writable handle. rawQuery, update and insert close and reopen that handle
 * before they run, while getAll, delete and deleteBySubBookName use it as it is. Callers must
 * close every Cursor they receive.
 */
package com.evmerel.hadithcollection.e;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NotesDatabase {
    NotesDbHelper helper;

    SQLiteDatabase db;

    public NotesDatabase(Context c){

        // Version 2 is passed to the helper; raising it runs onUpgrade, which drops every stored
        // note.
        helper = new NotesDbHelper(c, "MY_DATABASE2", null, 2);
        db = helper.getWritableDatabase();

    }

    public Cursor getAll(){
        // Null selection and ordering return every row in SQLite's own order, with no column for
        // user notes.
        return db.query("NOTES",new String[]{"serialnum", "BookCode", "MainBookName", "SubBookName", "Color", "Arabic", "Urdu", "English", "Ref", "info", "extra"}, null, null, null, null, null );
    }

    public Cursor rawQuery(String query)
    {
        Cursor result = null;
        try
        {
            if(db.isOpen())
                db.close();

            db = helper.getWritableDatabase();
            result = db.rawQuery(query, null);
        }
        catch (Exception e)
        {
            // On any failure the error is printed and null is returned, so callers must check the
            // result for null.
            System.out.println("DATABASE ERROR " + e);
        }
        return result;
    }

    public void update(int serialnum, String BookCode, String MainBookName, String SubBookName, int Color, String Arabic, String Urdu, String English, String Ref, String info, String extra){
        if(db.isOpen())
            db.close();

        db = helper.getWritableDatabase();

        // serialnum is not written, so the row keeps its key; rows are matched by concatenating
        // the int into the where clause.
        ContentValues hadith = new ContentValues();
        hadith.put("BookCode", BookCode);
        hadith.put("MainBookName", MainBookName);
        hadith.put("SubBookName", SubBookName);
        hadith.put("Color", Color);
        hadith.put("Arabic", Arabic);
        hadith.put("Urdu", Urdu);
        hadith.put("English", English);
        hadith.put("Ref", Ref);
        hadith.put("info", info);
        hadith.put("extra", extra);

        // The number of changed rows is discarded, so an unknown serialnum updates nothing without
        // any signal.
        db.update("NOTES",hadith,"serialnum="+serialnum, null);

    }

    public boolean delete(long serialnum){
        // Returns true when at least one row was removed.
        return db.delete("NOTES","serialnum="+serialnum, null)!=0;
    }

    public void deleteAll(){
        Cursor c = getAll();
        int serialColumn = c.getColumnIndexOrThrow("serialnum");
        // On an empty table moveToFirst is false and nothing is deleted; otherwise each row is
        // removed one delete call at a time.
        if(c.moveToFirst()){
            do{
                delete(c.getLong(serialColumn));}while(c.moveToNext());
        }
        c.close();
    }

    public void insert(int serialnum, String BookCode, String MainBookName, String SubBookName, int Color, String Arabic, String Urdu, String English, String Ref, String info, String extra){
        if(db.isOpen())
            db.close();

        db = helper.getWritableDatabase();
        // The serialnum argument is never stored; the table's autoincrement key assigns the id.
        // Passing null for any text column breaks a NOT NULL constraint, and SQLiteDatabase.insert
        // then returns -1 rather than throwing.
        ContentValues hadith = new ContentValues();
        hadith.put("BookCode", BookCode);
        hadith.put("MainBookName", MainBookName);
        hadith.put("SubBookName", SubBookName);
        hadith.put("Color", Color);
        hadith.put("Arabic", Arabic);
        hadith.put("Urdu", Urdu);
        hadith.put("English", English);
        hadith.put("Ref", Ref);
        hadith.put("info", info);
        hadith.put("extra", extra);
        db.insert("NOTES",null,hadith);
    }


    public void deleteBySubBookName(String subBookName) {
        // The name is bound as a parameter, and every note with that sub book name is removed.
        db.delete("NOTES", "SubBookName" + "=?", new String[]{subBookName});
    }
}
