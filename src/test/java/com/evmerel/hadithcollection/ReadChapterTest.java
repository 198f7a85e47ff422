/*
 * Reads chapters in Book_Details the way Book_List_Menu and MainMenu open them, against the test
 * database's few hadith. The tests check that a chapter lists only its own collection's hadith,
 * and that Go accepts only numbers from 1 to the chapter's count. They also check that the row
 * menu stores one bookmark per hadith and adds a single note, then edits it. Share sends the
 * hadith text through a chooser, and Bug opens Contact. The 40 Hadith books open with only
 * Main_Book and store their collection key in the chapter key's place.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.Book_Details;
import com.evmerel.hadithcollection.Activities.Contact;
import com.evmerel.hadithcollection.bookmarks.BookmarkDatabase;
import com.evmerel.hadithcollection.e.NotesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareProviderShadow.class)
public class ReadChapterTest {

    // as Book_List_Menu opens chapter 1 of Sahih al-Bukhari
    private Book_Details openRevelation() {
        // No clr extra is given here, yet the bookmark saved in menuSavesABookmarkOnce holds
        // R.color.color1.
        return open(Book_Details.class, new Intent().putExtra("Book_Num", 1).putExtra("Main_Book", 1)
                .putExtra("tint_clr", R.color.color1_dark).putExtra("urdu_book", "كتاب بدء الوحى")
                .putExtra("english_book", "Revelation"));
    }

    @Test
    public void chapterShowsItsHadithAndGoChecksTheRange() throws Exception {
        Book_Details screen = openRevelation();
        ListView list = rows(screen);
        // Chapter 1 holds three hadith here, so 3 is the highest number Go accepts.
        assertEquals(3, list.getAdapter().getCount());
        TextView info = row(list, 0).findViewById(R.id.info);
        assertEquals("Book # 1 Hadith # 1", info.getText().toString());

        EditText number = screen.findViewById(R.id.et);
        number.setText("3");
        screen.findViewById(R.id.go).performClick();
        // Go selects the row of that hadith number, so hadith 3 lands at position 2.
        assertEquals(2, list.getSelectedItemPosition());
        // Input past the end, zero, text that is not a number and empty input all end in the same
        // range toast. The toast is reset on each pass so that an earlier toast cannot satisfy the
        // check.
        for (String wrong : new String[]{"4", "0", "x", ""}) {
            ShadowToast.reset();
            number.setText(wrong);
            screen.findViewById(R.id.go).performClick();
            assertEquals(wrong, "Enter Hadith # 1 - 3", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chapterListsOnlyItsOwnCollection() throws Exception {
        // as Book_List_Menu opens Sahih Muslim's chapter 1, named as Sahih al-Bukhari's chapter 2 is
        Book_Details screen = open(Book_Details.class, new Intent().putExtra("Book_Num", 1).putExtra("Main_Book", 2)
                .putExtra("tint_clr", R.color.color1_dark).putExtra("clr", R.color.color1)
                .putExtra("urdu_book", "كتاب الإيمان").putExtra("english_book", "The Book of Faith"));
        // Sahih al-Bukhari's chapter 2 has the same Arabic name, but only the two rows of
        // collection 2 are listed.
        ListView list = rows(screen);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView info = row(list, i).findViewById(R.id.info);
            assertEquals("Book # 2 Hadith # " + (i + 1), info.getText().toString());
        }
    }

    @Test
    public void menuSavesABookmarkOnce() throws Exception {
        Book_Details screen = openRevelation();
        ListView list = rows(screen);
        // A second BookMark on the same hadith is refused with a toast and stores nothing.
        menu(screen, row(list, 1), "BookMark");
        menu(screen, row(list, 1), "BookMark");
        assertEquals("Bookmark Already Exist!", ShadowToast.getTextOfLatestToast());
        Cursor saved = new BookmarkDatabase(RuntimeEnvironment.getApplication()).getAllBookmarks();
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        // Columns 1 to 4 hold the collection code, the numbered collection title, the chapter key
        // and name with the hadith number, and the color resource.
        assertEquals("BK", saved.getString(1));
        assertEquals("1 : Sahih al-Bukhari", saved.getString(2));
        assertEquals("1 : كتاب بدء الوحى \nHadith # : 2", saved.getString(3));
        assertEquals(R.color.color1, saved.getInt(4));
    }

    @Test
    public void menuAddsANoteAndThenEditsIt() throws Exception {
        Book_Details screen = openRevelation();
        ListView list = rows(screen);
        menu(screen, row(list, 0), "Note");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Add New Note", ((TextView) dialog.findViewById(R.id.d_title)).getText().toString());
        EditText text = dialog.findViewById(R.id.note_et);
        // OK with an empty note is refused, and the dialog stays open: the next OK on it saves.
        dialog.findViewById(R.id.d_ok).performClick();
        assertEquals("Notes can not be empty!", ShadowToast.getTextOfLatestToast());
        text.setText("Read again");
        dialog.findViewById(R.id.d_ok).performClick();

        // A second Note on the same hadith opens as Edit Note with the saved text. Saving changes
        // that row instead of adding a new one, so the count stays at one.
        menu(screen, row(list, 0), "Note");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Edit Note", ((TextView) dialog.findViewById(R.id.d_title)).getText().toString());
        text = dialog.findViewById(R.id.note_et);
        assertEquals("Read again", text.getText().toString());
        text.setText("Read twice");
        dialog.findViewById(R.id.d_ok).performClick();

        Cursor notes = new NotesDatabase(RuntimeEnvironment.getApplication()).getAll();
        assertEquals(1, notes.getCount());
        notes.moveToFirst();
        assertEquals("Read twice", notes.getString(notes.getColumnIndex("extra")));
        assertEquals("1 : كتاب بدء الوحى \nHadith # : 1", notes.getString(notes.getColumnIndex("SubBookName")));
    }

    @Test
    public void menuSharesAndReportsABug() throws Exception {
        Book_Details screen = openRevelation();
        ListView list = rows(screen);
        // Share starts an ACTION_CHOOSER whose inner intent carries the hadith text.
        menu(screen, row(list, 0), "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Sample text: a deed is weighed"));

        menu(screen, row(list, 0), "Bug");
        Intent bug = nextStarted();
        assertEquals(Contact.class.getName(), bug.getComponent().getClassName());
        // The bug report's REF starts with the row's info line, followed by the collection title
        // and hadith number. The chapter screen finishes as Contact opens.
        assertTrue(bug.getStringExtra("REF").startsWith("Book # 1 Hadith # 1\nSahih al-Bukhari 1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fortyHadithBooksOpenWithoutChapters() throws Exception {
        // Main_Book 13 alone is enough: no chapter extras are given, and the title comes from the
        // collection.
        Book_Details screen = open(Book_Details.class, new Intent().putExtra("Main_Book", 13));
        assertEquals(2, rows(screen).getAdapter().getCount());
        assertEquals("40 Hadith Qudsi", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        menu(screen, row(rows(screen), 1), "BookMark");
        Cursor saved = new BookmarkDatabase(RuntimeEnvironment.getApplication()).getAllBookmarks();
        saved.moveToFirst();
        // The stored sub-book text starts with collection key 13 and uses Book 1 as the chapter
        // name.
        assertEquals("13 : Book 1 \nHadith # : 2", saved.getString(3));
    }
}
