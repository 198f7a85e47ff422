/*
 * Serves hadith rows from the HADITHDATA table of the SQLite file Hadith.db at schema version 2,
 * building on DatabaseHelper. queryBySubBook returns the rows of one chapter. searchVerses builds
 * LIKE filters from the search text across the text columns, optionally narrowed by a book key and
 * a chapter name. execSql runs any statement and only prints a failure. onUpgrade drops the table
 * and calls onCreate to rebuild it, and each returned Cursor belongs to the caller.
 */
package com.evmerel.hadithcollection.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class HadithDatabase extends DatabaseHelper {
    Context context;

    /**
     * The version 2 given to the super constructor and the value passed to setForcedUpgrade are
     * the same number, so a schema bump means changing both.
     */
    public HadithDatabase(Context c) {
       super(c, "Hadith.db", null, 2);
        this.setForcedUpgrade(2);
        this.context = c;


    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before onCreate discards every stored row, so after an upgrade the table holds
        // only what onCreate puts back.
        db.execSQL("DROP TABLE IF EXISTS HADITHDATA");
        onCreate(db);
    }

    public Cursor queryBySubBook(int mainBookKey, String subbook) {
        SQLiteDatabase database = getReadableDatabase();
        Log.e("mainBookKey", mainBookKey + " ___ " + subbook);

        // A chapter is its bookkey and its subbookkey together, since chapter names repeat across
        // books; subbookkey must match exactly. Because distinct is true, duplicate rows collapse.
        return database.query(true, "HADITHDATA", new String[]{
                "_id", "arabic", "english", "info", "ref", "urdu", "grade", "bookkey"}, "bookkey=? AND subbookkey=?",
                new String[]{String.valueOf(mainBookKey), subbook}, null, null, null, null);

    }

    // A query with spaces is split into words; each column must contain all words.
    public Cursor searchVerses(String query, int mainBookKey, String subBook) {
        SQLiteDatabase database = getReadableDatabase();
        // The chapter name "All Collections", in any letter case, becomes null, so that choice
        // takes the unfiltered-chapter branch below.
        if (subBook != null && subBook.equalsIgnoreCase("All Collections")) {
            subBook = null;
        }
        // Quotes are doubled so the text stays inside the SQL string literals.
        query = query.replace("'", "''");
        Cursor c = null;
        String sql;

        if (subBook!=null) {
            // The chapter name gets the same quote doubling, and it is matched as a substring. For
            // example, "Faith" also matches "Book of Faith", unlike the exact match in
            // queryBySubBook.
            String subBookSql = subBook.replace("'", "''");
            if (!query.contains(" ")) {
                // A mainBookKey of 0 means no book filter. In that case the chapter name is not
                // used either, so the search covers the whole table.
                if (mainBookKey != 0) {

                    // The parentheses keep the OR chain together. Without them AND would bind
                    // first, and the book and chapter filters would apply to the english term
                    // alone.
                    sql = "SELECT * FROM HADITHDATA WHERE bookkey=" + mainBookKey +" AND subbookkey LIKE '%" + subBookSql +
                            "%' AND  ("+
                            "english LIKE'%" + query + "%' OR arabic LIKE'%" + query + "%' OR urdu LIKE'%" + query + "%' OR " +
                            "info LIKE'%" + query + "%' OR ref LIKE'%" + query + "%' OR grade LIKE'%" + query + "%' )";


                    // rawQuery with SELECT * returns every column without DISTINCT, while the
                    // query call below returns only eight columns with duplicates removed. Callers
                    // must therefore read columns by name.
                    c = database.rawQuery(sql, null);

                } else {
                    // An empty query gives LIKE '%%', which matches every row where that column is
                    // not null.
                    String selection = "english LIKE'%" + query + "%' OR arabic LIKE'%" + query + "%' OR urdu LIKE'%" + query + "%' OR " +
                            "info LIKE'%" + query + "%' OR ref LIKE'%" + query + "%' OR grade LIKE'%" + query + "%' ";
                    String[] columns = new String[]{
                            "_id", "arabic", "english", "info", "ref", "urdu", "grade", "bookkey"};
                    c = database.query(true, "HADITHDATA", columns, selection, null, null, null, null, null);

                }
            } else {
                // Words are split on a single space. For "patience reward" the loop builds
                // englishS = "english LIKE'%patience%' AND english LIKE'%reward%' ", and only the
                // last word skips the trailing AND.
                String[] split = query.split(" ");
                String englishS = "";
                String arabicS = "";
                String urduS = "";
                String rifrenceS = "";
                String gradeS = "";

                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null) {
                        if (i + 1 == split.length) {
                            englishS += "english LIKE'%" + split[i] + "%' ";
                            urduS += "urdu LIKE'%" + split[i] + "%' ";
                            arabicS += "arabic LIKE'%" + split[i] + "%' ";
                            rifrenceS += "ref LIKE'%" + split[i] + "%' ";
                            gradeS += "grade LIKE'%" + split[i] + "%' ";

                        } else {
                            englishS += "english LIKE'%" + split[i] + "%' AND ";
                            urduS += "urdu LIKE'%" + split[i] + "%' AND ";
                            arabicS += "arabic LIKE'%" + split[i] + "%' AND ";
                            rifrenceS += "ref LIKE'%" + split[i] + "%' AND ";
                            gradeS += "grade LIKE'%" + split[i] + "%' AND ";
                        }

                    }
                }
                // The multi-word filter checks english, urdu, arabic, ref and grade, but not info,
                // which the single-word branches do search.
                if (mainBookKey != 0) {
                    sql = "SELECT * FROM HADITHDATA WHERE bookkey=" + mainBookKey+" AND subbookkey LIKE '%"+subBookSql+"%'  AND  (" + englishS + " OR " + urduS + " OR " + arabicS + " OR " + rifrenceS + " OR " + gradeS + " )";

                } else {
                    // With no book key, the five per-column groups are simply ORed, so a row
                    // matches when any one column holds all the words.
                    sql = "SELECT * FROM HADITHDATA WHERE " +
                            "" + englishS + " OR "
                            + urduS + " OR " + arabicS + " OR " + rifrenceS + " OR " + gradeS + " ";

                }
                c = database.rawQuery(sql, null);
            }
        }
        else
        {

            // This branch mirrors the one above, minus the chapter filter: the same single-word
            // and multi-word rules apply, narrowed only by bookkey when it is nonzero.
            if (!query.contains(" ")) {
                if (mainBookKey != 0) {
                    sql = "SELECT * FROM HADITHDATA WHERE bookkey=" + mainBookKey + " AND      ("+
                            "english LIKE'%" + query + "%' OR arabic LIKE'%" + query + "%' OR urdu LIKE'%" + query + "%' OR " +
                            "info LIKE'%" + query + "%' OR ref LIKE'%" + query + "%' OR grade LIKE'%" + query + "%' )";
                    c = database.rawQuery(sql, null);
                } else {
                    String selection = "english LIKE'%" + query + "%' OR arabic LIKE'%" + query + "%' OR urdu LIKE'%" + query + "%' OR " +
                            "info LIKE'%" + query + "%' OR ref LIKE'%" + query + "%' OR grade LIKE'%" + query + "%' ";
                    String[] columns = new String[]{
                            "_id", "arabic", "english", "info", "ref", "urdu", "grade", "bookkey"};
                    c = database.query(true, "HADITHDATA", columns, selection, null, null, null, null, null);
                }
            } else {
                String[] split = query.split(" ");
                String englishS = "";
                String arabicS = "";
                String urduS = "";
                String rifrenceS = "";
                String gradeS = "";

                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null) {
                        if (i + 1 == split.length) {
                            englishS += "english LIKE'%" + split[i] + "%' ";
                            urduS += "urdu LIKE'%" + split[i] + "%' ";
                            arabicS += "arabic LIKE'%" + split[i] + "%' ";
                            rifrenceS += "ref LIKE'%" + split[i] + "%' ";
                            gradeS += "grade LIKE'%" + split[i] + "%' ";

                        } else {
                            englishS += "english LIKE'%" + split[i] + "%' AND ";
                            urduS += "urdu LIKE'%" + split[i] + "%' AND ";
                            arabicS += "arabic LIKE'%" + split[i] + "%' AND ";
                            rifrenceS += "ref LIKE'%" + split[i] + "%' AND ";
                            gradeS += "grade LIKE'%" + split[i] + "%' AND ";
                        }

                    }
                }
                if (mainBookKey != 0) {
                    // As above, the outer parentheses make the bookkey condition hold for all five
                    // column groups at once.
                    sql = "SELECT * FROM HADITHDATA WHERE bookkey=" + mainBookKey+"" +
                            " AND  (" + englishS + " OR " + urduS + " OR " + arabicS + " OR " + rifrenceS + " OR " + gradeS + " )";

                } else {
                    sql = "SELECT * FROM HADITHDATA WHERE " +
                            "" + englishS + " OR "
                            + urduS + " OR " + arabicS + " OR " + rifrenceS + " OR " + gradeS + " ";

                }
                c = database.rawQuery(sql, null);
            }
        }
        // This logs a fixed summary built from the arguments, not the SQL actually run.
        Log.e("QUERY", "SELECT * FROM HADITHDATA WHERE bookkey="+mainBookKey+" AND (subbookkey = "+subBook+" AND "
                +"+ rest of query");

        return c;
    }

    /**
     * Any exception from opening the database or running the statement is caught and printed, so
     * the caller gets no signal that it failed.
     */
    public void execSql(String query) {
        try {
            SQLiteDatabase database = getReadableDatabase();
            database.execSQL(query);
        } catch (Exception e) {
            System.out.println("DATABASE ERROR " + e);
        }
    }




}
