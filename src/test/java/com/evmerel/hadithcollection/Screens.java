package com.evmerel.hadithcollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.hadithcollection.bookmarks.BookmarkDbHelper;
import com.evmerel.hadithcollection.e.NotesDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the tests do as a user would: open a screen, wait, tap a text, follow a started screen. */
public class Screens {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(100);
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the rows that a screen loads on a thread of its own. */
    public static ListView rows(Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            settle(10);
        }
        settle(100);
        return list;
    }

    /** The row view at a position, as the list shows it. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        settle(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static PreferenceStore store() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.loadPreferences();
        return store;
    }

    /** A bookmark row as the hadith menus store it. */
    public static void bookmark(String mainBook, String subBook, int color) {
        ContentValues row = new ContentValues();
        row.put("BookCode", "BK");
        row.put("MainBookName", mainBook);
        row.put("SubBookName", subBook);
        row.put("Color", color);
        new BookmarkDbHelper(RuntimeEnvironment.getApplication(), "MY_DATABASE", null, 2)
                .getWritableDatabase().insert("BookMarks", null, row);
    }

    /** The column of the NOTES row with this sub-book name. */
    public static String note(String subBook, String column) {
        Cursor notes = new NotesDatabase(RuntimeEnvironment.getApplication()).getAll();
        while (notes.moveToNext()) {
            if (notes.getString(notes.getColumnIndex("SubBookName")).equals(subBook)) {
                return notes.getString(notes.getColumnIndex(column));
            }
        }
        return null;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on a text reaches the nearest view that takes clicks, or the item click of its list row. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        settle(100);
    }

    /** Opens a hadith row's menu and taps one of its sub-buttons. */
    public static void menu(Activity activity, View row, String action) {
        settle(10);
        row.findViewById(R.id.boom_circle).performClick();
        settle(500);
        tap(activity.getWindow().getDecorView(), action);
        settle(500);
    }
}
