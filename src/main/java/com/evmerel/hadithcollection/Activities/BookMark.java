/*
 * Shows the saved bookmarks in a list, colours the toolbar and status bar from the stored
 * preferences, and lets the user delete all bookmarks, delete one, or open one. onCreate sets up
 * the views and the database, then calls loadBookmarks, which reads every row of the BookMarks
 * table and rebuilds the list adapter and its listeners. A tap reads the numbers shown in the row
 * and, after a 700 ms delay, starts Book_Details with them and finishes this screen. Deleting all
 * (after a confirm dialog) or deleting one (by long press) calls loadBookmarks again so the list
 * matches the table.
 */
package com.evmerel.hadithcollection.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.bookmarks.Bookmark;
import com.evmerel.hadithcollection.bookmarks.BookmarkAdapter;
import com.evmerel.hadithcollection.bookmarks.BookmarkDatabase;
import com.evmerel.hadithcollection.HadithBookIndex;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.TypefaceHelper;

import java.util.ArrayList;

public class BookMark extends Activity {
    BookmarkDatabase bookmarkDatabase;
    /**
     * Cursor from the latest loadBookmarks query; it is replaced on each reload and closed before
     * that method returns.
     */
    Cursor c;
    ListView listView;
    TextView name, nothing;

    @Override
    public void onBackPressed() {
        // Back always goes to MainMenu explicitly, and finish removes this screen instead of just
        // popping it.
        Intent i = new Intent(BookMark.this, MainMenu.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        PreferenceStore preferences = new PreferenceStore(BookMark.this);
        preferences.loadPreferences();
        // The fullscreen flag is only ORed into this copy of the attributes; it takes effect when
        // setAttributes runs after the colour branches.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (preferences.getFullScreen() == 1) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        RelativeLayout toolbar = (RelativeLayout)findViewById(R.id.toolbar);
        // Only the exact value "DAY" picks the color3 theme; any other stored value gets the
        // colorPrimary theme.
        if(preferences.getNightMode().equals("DAY")) {

            // setStatusBarColor exists only from API 21, so older devices get the toolbar colour
            // but keep the default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar colour shows only when the window draws system bar backgrounds
                // and the translucent status flag is cleared.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(BookMark.this,R.color.color3_dark));

            }
            toolbar.setBackgroundColor(ContextCompat.getColor(BookMark.this, R.color.color3));

        }else{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(BookMark.this,R.color.colorPrimary));

            }
            toolbar.setBackgroundColor(ContextCompat.getColor(BookMark.this, R.color.colorPrimaryDark));

        }
        getWindow().setAttributes(attrs);
        name = (TextView) findViewById(R.id.name);
        nothing = (TextView) findViewById(R.id.nothing);
        TypefaceHelper typefaceHelper = new TypefaceHelper(BookMark.this);

        typefaceHelper.setTextViewFont(name);

        typefaceHelper.setTextViewFont(nothing);

        // The database and the two views below must exist before loadBookmarks runs, because it
        // uses all three.
        bookmarkDatabase = new BookmarkDatabase(this);

        RelativeLayout delete = (RelativeLayout) findViewById(R.id.delete);
        listView = (ListView) findViewById(R.id.lv_custom_list);

        loadBookmarks();

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(BookMark.this)
                        .setTitle("Delete Bookmarks")
                        .setMessage("Are you sure you want to delete all bookmarks?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Reloading rebuilds the adapter from the now empty table, so the
                                // list empties and the "nothing" label appears.
                                bookmarkDatabase.deleteAllBookmarks();
                                loadBookmarks();
                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // do nothing
                            }})
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

    }

    /**
     * Builds a fresh list from all rows, installs a new adapter and re-registers both item
     * listeners. Called at startup, after delete-all and after each long-press delete.
     */
    private void loadBookmarks() {

        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        bookmarks.clear();
        c = bookmarkDatabase.runQuery("SELECT * FROM BookMarks");
        // A null cursor and an empty table are treated alike: the "nothing" label shows, and the
        // empty list still gets an adapter below so that earlier rows disappear.
        if (c != null && c.getCount() != 0) {

            nothing.setVisibility(View.GONE);
            if (c.moveToFirst()) {

                do {

                    Bookmark bookmark = new Bookmark();
                    // Columns are looked up by name, so the order of columns in the table does not
                    // matter.
                    bookmark.setSlno(c.getString(c.getColumnIndex("slno")));
                    bookmark.setBookCode(c.getString(c.getColumnIndex("BookCode")));
                    bookmark.setMainBookName(c.getString(c.getColumnIndex("MainBookName")));
                    bookmark.setSubBookName(c.getString(c.getColumnIndex("SubBookName")));
                    bookmark.setColor(c.getInt(c.getColumnIndex("Color")));
                    bookmarks.add(bookmark);

                } while (c.moveToNext());

            }

            Log.e("Not Empty", "SELECT * FROM BookMarks");

        } else {

            nothing.setVisibility(View.VISIBLE);
            Log.e("Empty", "SELECT * FROM BookMarks");

        }
        // Each row is copied into a Bookmark before this point, so the adapter does not read from
        // the closed cursor.
        if (c != null)
            c.close();
        BookmarkAdapter adapter = new BookmarkAdapter(BookMark.this, bookmarks);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

                // The codes are parsed from the row's displayed text, not from the Bookmark
                // objects. The main label needs a number before its first colon. The sub label
                // needs at least three segments with numbers in the first and third. For example,
                // " 4 : x : 17" gives chapterNumber 4 and hadithKey 17. Any other shape throws.
                final String main_book = ((TextView)view.findViewById(R.id.main_book_name)).getText().toString();
                final String sub_book = ((TextView)view.findViewById(R.id.sub_book_name)).getText().toString();

                // Row labels are colon-separated; the numeric codes sit in fixed positions
                String[] mainBookParts = main_book.split(":");
                String[] subBookParts = sub_book.split(":");

                // All whitespace is stripped before parsing, so a label part such as " 12 " parses
                // as 12.
                final int mainBookCode = Integer.parseInt(mainBookParts[0].replaceAll("\\s+", ""));
                final int chapterNumber = Integer.parseInt(subBookParts[0].replaceAll("\\s+", ""));
                final int hadithKey = Integer.parseInt(subBookParts[2].replaceAll("\\s+", ""));

                // The index is built with one less than the chapter number.
                final HadithBookIndex chapter = new HadithBookIndex(mainBookCode, 0, chapterNumber-1);

                // Codes 12 and 13 send only the three numbers. Every other code also sends the
                // tint, colour and both book names taken from the HadithBookIndex built above.
                switch(mainBookCode){

                    case 12:
                    case 13:

                        // The Handler is created on the UI thread, so the Runnable runs there 700
                        // ms after the tap.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent i = new Intent(BookMark.this, Book_Details.class);
                                i.putExtra("Book_Num", chapterNumber);
                                i.putExtra("Main_Book", mainBookCode);
                                i.putExtra("Hadith_Key", hadithKey);
                                startActivity(i);
                                // finish removes this list screen once the details screen has been
                                // started.
                                finish();

                            }
                        }, 700);

                        break;

                    default:

                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent i = new Intent(BookMark.this, Book_Details.class);
                                i.putExtra("Book_Num", chapterNumber);
                                i.putExtra("Main_Book", mainBookCode);
                                i.putExtra("Hadith_Key", hadithKey);
                                // These four extras come from the index built with
                                // chapterNumber-1, not from the bookmark row.
                                i.putExtra("tint_clr", chapter.getTintColor());
                                i.putExtra("clr", chapter.getColor());
                                i.putExtra("urdu_book", chapter.getName());
                                i.putExtra("english_book", chapter.getEnglishName());

                                startActivity(i);
                                finish();

                            }
                        }, 700);

                        break;

                }

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // id is the adapter's item id, the row's slno, passed straight to deleteBookmark.
                // Returning true consumes the long press, so the item click does not also fire.
                bookmarkDatabase.deleteBookmark(id);
                // Reloading replaces the adapter, so the deleted row disappears right away.
                loadBookmarks();

                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs; the database is not closed here.
        Log.d("BookMark", " Destroyed");
    }
}
