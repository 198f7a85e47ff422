/*
 * These tests drive the search screen as a user would: they pick a collection and a chapter in two
 * spinners, type into the SearchView and press the search action. Screens.rows then waits for the
 * result list that the screen fills off the main thread. The checks cover which collections enable
 * the chapter spinner, that a collection without chapters is searched whole, and that parentheses
 * and percent signs in a query still match and are bolded. A last test covers the jump-to-number
 * range check and bookmarking a result through its row menu.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.Search_Books;
import com.evmerel.hadithcollection.bookmarks.BookmarkDatabase;
import com.evmerel.hadithcollection.c.HadithDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Spinner selection reaches its listener through the main looper, so the settle is needed
     * before the test reads the chapter spinner that the listener updates.
     */
    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        settle(100);
    }

    @Test
    public void chapterSpinnerOffersTheChaptersOfEachCollectionThatHasThem() {
        Search_Books screen = open(Search_Books.class);
        Spinner collections = screen.findViewById(R.id.spinner);
        Spinner chapters = screen.findViewById(R.id.spinner2);
        // Indexed by key - 1. A count of 0 means the chapter spinner must stay disabled (keys 12
        // and 13).
        int[] chapterCounts = {97, 56, 43, 61, 38, 52, 49, 20, 57, 56, 13, 0, 0, 4};
        for (int key = 1; key <= 14; key++) {
            pick(collections, key);
            assertEquals("collection " + key, chapterCounts[key - 1] > 0, chapters.isEnabled());
            if (chapterCounts[key - 1] > 0) {
                // The adapter holds one entry more than the chapters, so collection 1 shows 98
                // entries and collection 14 shows 5.
                assertEquals(chapterCounts[key - 1] + 1, chapters.getAdapter().getCount());
            }
        }
        // Position 0 of the collection spinner turns chapters off again, even after a collection
        // with chapters was chosen.
        pick(collections, 0);
        assertFalse(chapters.isEnabled());
    }

    @Test
    public void aFortyHadithBookIsSearchedWholeAfterAChapterOfAnotherCollection() throws Exception {
        Search_Books screen = open(Search_Books.class);
        pick((Spinner) screen.findViewById(R.id.spinner), 1);
        pick((Spinner) screen.findViewById(R.id.spinner2), 2);
        // Collection 12 has no chapters, so the chapter 2 picked under collection 1 must not
        // narrow this search; the expected hit is hadith 2 of book 12.
        pick((Spinner) screen.findViewById(R.id.spinner), 12);
        ((SearchView) screen.findViewById(R.id.editText)).setQuery("faith", false);
        screen.findViewById(R.id.s_action).performClick();
        ListView list = rows(screen);
        assertEquals(1, list.getAdapter().getCount());
        TextView info = row(list, 0).findViewById(R.id.info);
        assertEquals("Book # 12 Hadith # 2", info.getText().toString());
    }

    @Test
    public void wordsWithParenthesesOrPercentSignsAreFoundAndHighlighted() throws Exception {
        // The row is written before the screen opens, so the search reads it from the same
        // HADITHDATA table.
        ContentValues fast = new ContentValues();
        fast.put("arabic", "الصوم جنة");
        fast.put("english", "Sample text: the fast (sawm) is kept with 100% sincerity.");
        fast.put("urdu", "نمونہ متن");
        fast.put("info", "Book # 2 Hadith # 3");
        fast.put("ref", "Sahih al-Bukhari 10");
        fast.put("grade", "Sahih");
        fast.put("bookkey", 1);
        fast.put("subbookkey", "كتاب الإيمان");
        new HadithDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("HADITHDATA", null, fast);
        Search_Books screen = open(Search_Books.class);
        ((SearchView) screen.findViewById(R.id.editText)).setQuery("(sawm 100%", false);
        screen.findViewById(R.id.s_action).performClick();
        ListView list = rows(screen);
        assertEquals(1, list.getAdapter().getCount());
        TextView english = row(list, 0).findViewById(R.id.english);
        Spanned shown = (Spanned) english.getText();
        // The text is shown unchanged, and only its bold span changes.
        assertEquals("Sample text: the fast (sawm) is kept with 100% sincerity.", shown.toString());
        StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
        // Exactly one bold span, and it covers "100%" only.
        assertEquals(1, bold.length);
        assertEquals("100%", shown.subSequence(shown.getSpanStart(bold[0]), shown.getSpanEnd(bold[0])).toString());
    }

    @Test
    public void wordsAreFoundInTheChosenChapterAndAResultCanBeBookmarked() throws Exception {
        Search_Books screen = open(Search_Books.class);
        screen.findViewById(R.id.s_action).performClick();
        // Searching with no keywords gives only a toast.
        assertEquals("Please enter your search keywords!", ShadowToast.getTextOfLatestToast());

        pick((Spinner) screen.findViewById(R.id.spinner), 1);
        pick((Spinner) screen.findViewById(R.id.spinner2), 2);
        ((SearchView) screen.findViewById(R.id.editText)).setQuery("prayer charity", false);
        screen.findViewById(R.id.s_action).performClick();
        ListView list = rows(screen);
        // Searching chapter 2 of collection 1 for both words leaves a single row.
        assertEquals(1, list.getAdapter().getCount());
        TextView english = row(list, 0).findViewById(R.id.english);
        assertTrue(english.getText().toString().contains("among them Prayer and Charity."));
        assertTrue(((Spanned) english.getText()).getSpans(0, english.length(), StyleSpan.class).length > 0);
        EditText number = screen.findViewById(R.id.et);
        number.setText("2");
        screen.findViewById(R.id.go).performClick();
        // The allowed range runs from 1 to the number of result rows: one row gives "1 - 1", so 2
        // is refused.
        assertEquals("Enter Hadith # 1 - 1", ShadowToast.getTextOfLatestToast());

        // Screens.menu taps the row's boom button and then the "BookMark" sub-button that it
        // shows.
        menu(screen, row(list, 0), "BookMark");
        assertEquals("Bookmark Saved!", ShadowToast.getTextOfLatestToast());
        Cursor saved = new BookmarkDatabase(RuntimeEnvironment.getApplication()).getAllBookmarks();
        saved.moveToFirst();
        // Column 3 holds the chapter number and name, then the hadith's position in the results,
        // here 1.
        assertEquals("2 : كتاب الإيمان \nHadith # : 1", saved.getString(3));
    }
}
