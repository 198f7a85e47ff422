/*
 * Drives the bookmark and note screens through their own lists and dialogs, starting from rows
 * written straight into the databases. Each test seeds rows and opens a screen. It then checks
 * that a tap opens Book_Details with extras read back out of the stored sub-book text, and that a
 * long press or a row's delete button removes exactly one row. Delete-all goes ahead only after
 * the positive button of its dialog. A list that is emptied or cannot be read shows the nothing
 * view.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.BookMark;
import com.evmerel.hadithcollection.Activities.Book_Details;
import com.evmerel.hadithcollection.Activities.Notes;
import com.evmerel.hadithcollection.bookmarks.BookmarkDbHelper;
import com.evmerel.hadithcollection.e.NotesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareProviderShadow.class)
public class BookmarksAndNotesTest {
    /**
     * Sub-book text in the stored form: the chapter key, the Arabic chapter name, then the hadith
     * number on a second line. The bookmark test expects chapter 2, hadith 2 and the name Belief
     * to be read back out of this string.
     */
    private static final String BELIEF_2 = "2 : كتاب الإيمان \nHadith # : 2";
    /**
     * For the 40 Hadith books the collection key stands first and the chapter name is Book 1, as
     * ReadChapterTest also stores it.
     */
    private static final String NAWAWI_3 = "12 : Book 1 \nHadith # : 3";

    /**
     * Writes a note row straight into NotesDatabase with fixed Arabic, Urdu, English, reference
     * and info texts, so rows differ only in sub-book, collection and note. The share check below
     * depends on those fixed texts.
     */
    private void addNote(String subBook, String mainBook, String text) {
        new NotesDatabase(RuntimeEnvironment.getApplication()).insert(0, "BK", mainBook, subBook, R.color.color2,
                "arabic", "urdu", "english", "ref", "info", text);
    }

    /**
     * Presses the positive button of the latest AlertDialog, which is the only way delete-all goes
     * ahead. It then settles for 100 so the caller can count rows afterwards.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    @Test
    public void bookmarksOpenTheirHadithAndADeleteTakesExactlyThatOne() {
        // The two bookmarks sit in different collections, so a delete that took the wrong row, or
        // both rows, shows up in the count and in the text of the remaining row.
        bookmark("1 : Sahih al-Bukhari", BELIEF_2, R.color.color2);
        bookmark("12 : 40 Hadith Nawawi", NAWAWI_3, R.color.color6);
        BookMark screen = open(BookMark.class);
        ListView list = screen.findViewById(R.id.lv_custom_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.nothing).getVisibility());

        // Row 0 is BELIEF_2. Its tap must turn "2 : كتاب الإيمان / Hadith # : 2" into Book_Num 2
        // and Hadith_Key 2, together with chapter 2's English name Belief and its dark tint.
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        // Settles for 700 before the started intent is read.
        settle(700);
        Intent hadith = nextStarted();
        assertEquals(Book_Details.class.getName(), hadith.getComponent().getClassName());
        assertEquals(1, hadith.getIntExtra("Main_Book", -1));
        assertEquals(2, hadith.getIntExtra("Book_Num", -1));
        assertEquals(2, hadith.getIntExtra("Hadith_Key", -1));
        assertEquals("كتاب الإيمان", hadith.getStringExtra("urdu_book"));
        assertEquals("Belief", hadith.getStringExtra("english_book"));
        assertEquals(R.color.color2_dark, hadith.getIntExtra("tint_clr", -1));

        // A long press deletes with no dialog: the count drops to one, and the row now at position
        // 0 is the Nawawi bookmark.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, list.getAdapter().getItemId(0));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(NAWAWI_3, ((TextView) row(list, 0).findViewById(R.id.sub_book_name)).getText().toString());

        // Delete-all clears the list only after confirm(), and the emptied list then shows the
        // nothing view.
        screen.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void bookmarksThatCannotBeReadShowTheEmptyList() {
        // Dropping the table that the screen reads from makes its query fail. The screen must
        // still open and show the empty state.
        new BookmarkDbHelper(RuntimeEnvironment.getApplication(), "MY_DATABASE", null, 2)
                .getWritableDatabase().execSQL("DROP TABLE BookMarks");
        BookMark screen = open(BookMark.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nothing).getVisibility());
    }

    @Test
    public void noteRowExpandsEditsSharesOpensAndDeletes() {
        addNote(BELIEF_2, "1 : Sahih al-Bukhari", "first note");
        addNote(NAWAWI_3, "12 : 40 Hadith Nawawi", "second note");
        Notes screen = open(Notes.class);
        ListView list = screen.findViewById(R.id.lv_custom_list);
        assertEquals("Notes", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        View row = row(list, 0);
        // A row tap reveals that row's R.id.id view. Expand then toggles the saved hadith text,
        // and its label between Hide and the other state.
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.id).getVisibility());
        row.findViewById(R.id.expand).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.hadith_saved).getVisibility());
        assertEquals("Hide", ((TextView) row.findViewById(R.id.expand_text)).getText().toString());
        row.findViewById(R.id.expand).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.hadith_saved).getVisibility());

        // Edit opens a dialog holding the current note. OK with empty text is refused with a
        // toast, and the second OK stores the new text in the extra column of the BELIEF_2 row.
        row.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.note_et);
        assertEquals("first note", text.getText().toString());
        text.setText("");
        dialog.findViewById(R.id.d_ok).performClick();
        assertEquals("Notes can not be empty!", ShadowToast.getTextOfLatestToast());
        text.setText("edited note");
        dialog.findViewById(R.id.d_ok).performClick();
        assertEquals("edited note", note(BELIEF_2, "extra"));

        // The row is fetched and tapped again after the edit so that its buttons are showing
        // before share is pressed.
        row = row(list, 0);
        list.performItemClick(row, 0, 0);
        row.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        // The shared text begins with the Arabic, English, reference and note texts, each followed
        // by a blank line. The Urdu text set by addNote is not part of that prefix.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("arabic\n\nenglish\n\nref\n\nedited note"));

        row.findViewById(R.id.open).performClick();
        settle(700);
        Intent hadith = nextStarted();
        assertEquals(Book_Details.class.getName(), hadith.getComponent().getClassName());
        assertEquals(2, hadith.getIntExtra("Book_Num", -1));
        assertEquals(2, hadith.getIntExtra("Hadith_Key", -1));
        assertEquals("Belief", hadith.getStringExtra("english_book"));

        // The row's delete removes only this note, and the long press then removes the last one.
        // The nothing view shows the note-specific message.
        row.findViewById(R.id.delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nothing).getVisibility());
        assertEquals("No Notes Found!", ((TextView) screen.findViewById(R.id.nothing)).getText().toString());
    }

    @Test
    public void deleteAllNotesAsksFirst() {
        addNote(BELIEF_2, "1 : Sahih al-Bukhari", "first note");
        Notes screen = open(Notes.class);
        // The negative button must leave the note in place; only the later positive button clears
        // the list.
        screen.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_custom_list)).getAdapter().getCount());
        screen.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_custom_list)).getAdapter().getCount());
    }
}
