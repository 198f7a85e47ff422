/*
 * Checks the rules beneath the screens without opening any screen. HadithBookIndex turns a
 * collection key and hadith number into a chapter, offset, names and colors, and HadithDatabase
 * narrows searches by collection and chapter. PreferenceStore is checked for its defaults and for
 * persistence. Notes and bookmarks are inserted, updated and deleted row by row. The last test
 * evaluates seven objects from com.nightonke.boommenu.a at fixed inputs.
 */
package com.evmerel.hadithcollection;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import com.evmerel.hadithcollection.bookmarks.BookmarkDatabase;
import com.evmerel.hadithcollection.c.HadithDatabase;
import com.evmerel.hadithcollection.e.NotesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the screens rest on: hadith numbers to chapters, search, stored settings and rows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hadithNumbersMapToChapterOffsetAndColourAtAndBetweenBoundaries() {
        // Hadith 7 is the last of collection 1's first chapter, so 7 maps to chapter 1 at offset
        // 7, and 8 starts chapter 2 at offset 1. The offset counts from the chapter's first
        // hadith.
        HadithBookIndex last = new HadithBookIndex(1, 7, 0);
        assertEquals(1, last.getBookKey());
        assertEquals(7, last.getOffset());
        assertEquals("كتاب بدء الوحى", last.getBookName());
        assertEquals(R.color.color1, last.getColorResource());
        HadithBookIndex first = new HadithBookIndex(1, 8, 0);
        assertEquals(2, first.getBookKey());
        assertEquals(1, first.getOffset());
        assertEquals("كتاب الإيمان", first.getBookName());
        assertEquals(R.color.color2, first.getColorResource());
        // a repeated boundary in collection 9: 490 stays in the earlier chapter
        assertEquals(28, new HadithBookIndex(9, 490, 0).getBookKey());
        // 491 goes straight to chapter 30, so chapter 29 gets neither number.
        assertEquals(30, new HadithBookIndex(9, 491, 0).getBookKey());
        // the getters by index read the constructor's index
        HadithBookIndex chapter = new HadithBookIndex(2, 0, 1);
        assertEquals("The Book of Purification", chapter.getEnglishName());
        assertEquals(R.color.color2_dark, chapter.getTintColor());
        // The 40 Hadith collections have no chapters: the chapter key is the collection key
        // itself, the name is Book 1, and getNames returns null.
        for (int key : new int[]{12, 13}) {
            HadithBookIndex forty = new HadithBookIndex(key, 5, 0);
            assertEquals(key, forty.getBookKey());
            assertEquals("Book 1", forty.getBookName());
            assertEquals(key == 12 ? R.color.color6 : R.color.color1, forty.getColorResource());
            assertNull(forty.getNames());
        }
    }

    /**
     * Reads a cursor's row count and then closes the cursor, so each query in these tests releases
     * it.
     */
    private int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void searchMatchesWordsWithinTheChosenCollectionAndChapter() {
        HadithDatabase hadith = new HadithDatabase(context);
        assertEquals(3, count(hadith.queryBySubBook(1, "كتاب بدء الوحى")));
        // Collection 0 searches every collection, so faith finds 4 hadith there against 2 in
        // collection 1. A null chapter, or All Collections in any letter case, spans the whole
        // collection. A partial word such as patien matches inside longer words.
        assertEquals(4, count(hadith.searchVerses("faith", 0, null)));
        assertEquals(2, count(hadith.searchVerses("faith", 1, null)));
        assertEquals(1, count(hadith.searchVerses("patien", 1, "كتاب بدء الوحى")));
        assertEquals(2, count(hadith.searchVerses("patien", 1, "ALL COLLECTIONS")));
        // Several words are searched together: prayer charity finds one hadith across all
        // collections and none in that chapter of collection 2.
        assertEquals(1, count(hadith.searchVerses("prayer charity", 0, null)));
        assertEquals(2, count(hadith.searchVerses("Sample prayer", 1, "All Collections")));
        assertEquals(0, count(hadith.searchVerses("prayer charity", 2, "كتاب الإيمان")));
        // An apostrophe in the search word still finds Allah's in one hadith.
        assertEquals(1, count(hadith.searchVerses("Allah's", 0, null)));
        // one word is looked for in info too
        assertEquals(2, count(hadith.searchVerses("#", 13, null)));
    }

    @Test
    public void preferencesHaveTheirDefaultsUntilStored() {
        // A fresh store reports the defaults below until values are saved. A second store made
        // afterwards loads the saved night mode and size, so stored values outlast the instance
        // that wrote them.
        PreferenceStore store = new PreferenceStore(context);
        store.loadPreferences();
        assertEquals("ENGLISH", store.getTranslation());
        assertEquals(2, store.getEngFont());
        assertEquals(1, store.getArFont());
        assertEquals(1, store.getEngSize());
        assertEquals(1, store.getArSize());
        assertEquals(0, store.getFullScreen());
        assertEquals(1, store.getScreenOn());
        assertEquals(1, store.getDemo());
        assertEquals("DAY", store.getNightMode());
        store.saveNightMode("NIGHT");
        store.saveEngSize(0);
        PreferenceStore later = new PreferenceStore(context);
        later.loadPreferences();
        assertEquals("NIGHT", later.getNightMode());
        assertEquals(0, later.getEngSize());
    }

    @Test
    public void notesAndBookmarksAreInsertedUpdatedAndDeleted() {
        NotesDatabase notes = new NotesDatabase(context);
        // Notes get ids 1, 2 and 3 in insertion order, as update(2) reaching b shows. delete by id
        // reports whether a row went, so the second delete(1) returns false.
        for (String sub : new String[]{"a", "b", "c"}) {
            notes.insert(0, "BK", "main", sub, 1, "ar", "ur", "en", "ref", "info", "note " + sub);
        }
        notes.update(2, "BK", "main", "b", 1, "ar", "ur", "en", "ref", "info", "changed");
        assertEquals("changed", Screens.note("b", "extra"));
        assertTrue(notes.delete(1));
        assertFalse(notes.delete(1));
        notes.deleteBySubBookName("b");
        assertEquals(1, count(notes.getAll()));
        notes.deleteAll();
        assertEquals(0, count(notes.getAll()));

        BookmarkDatabase bookmarks = new BookmarkDatabase(context);
        for (int i = 0; i < 3; i++) {
            // Bookmarks are seeded through Screens.bookmark. deleteBookmark(2) likewise returns
            // true once and false after that.
            Screens.bookmark("m", "s" + i, 1);
        }
        assertTrue(bookmarks.deleteBookmark(2));
        assertFalse(bookmarks.deleteBookmark(2));
        assertEquals(2, count(bookmarks.getAllBookmarks()));
        bookmarks.deleteAllBookmarks();
        assertEquals(0, count(bookmarks.getAllBookmarks()));
    }

    @Test
    public void easingCurvesStartAtZeroAndEndAtOne() {
        // The anonymous subclass is given four values through a(double, double, double, double)
        // before it is evaluated with the others.
        com.nightonke.boommenu.a.a bezier = new com.nightonke.boommenu.a.a() {
        };
        bezier.a(0.25, 0.1, 0.25, 1.0);
        com.nightonke.boommenu.a.a[] curves = {bezier, new com.nightonke.boommenu.a.c(), new com.nightonke.boommenu.a.f(),
                new com.nightonke.boommenu.a.i(), new com.nightonke.boommenu.a.l(), new com.nightonke.boommenu.a.w(),
                new com.nightonke.boommenu.a.z()};
        for (com.nightonke.boommenu.a.a curve : curves) {
            String name = curve.getClass().getName();
            // Every object must give 0 at 0 and 1 at 1, within 0.01. i and l must also give 0.5 at
            // 0.5.
            assertEquals(name, 0f, curve.a(0f), 0.01f);
            assertEquals(name, 1f, curve.a(1f), 0.01f);
        }
        assertEquals(0.5f, new com.nightonke.boommenu.a.i().a(0.5f), 0.01f);
        assertEquals(0.5f, new com.nightonke.boommenu.a.l().a(0.5f), 0.01f);
    }
}
