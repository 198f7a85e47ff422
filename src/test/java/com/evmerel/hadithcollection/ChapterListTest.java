/*
 * Checks a collection's chapter list. Book_Num picks the collection by its zero-based position,
 * and the list holds one row per chapter. The search bar filters rows and reports how many
 * matched. A tap opens that chapter in Book_Details, carrying its names and colors, and closes the
 * list.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.Book_Details;
import com.evmerel.hadithcollection.Activities.Book_List_Menu;
import com.evmerel.hadithcollection.model.BookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

    @Test
    public void searchBarFiltersChaptersAndATapOpensTheChapter() {
        Book_List_Menu screen = open(Book_List_Menu.class, new Intent().putExtra("Book_Num", 0));
        ListView list = screen.findViewById(R.id.listView);
        TextView result = screen.findViewById(R.id.result_text);
        EditText query = screen.findViewById(R.id.editText);
        assertEquals("Sahih al-Bukhari", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(97, list.getAdapter().getCount());

        // The search bar stays hidden until toolbar_btn is pressed. Matching ignores case, so
        // BELIEF finds the chapter named Belief.
        screen.findViewById(R.id.toolbar_btn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search).getVisibility());
        query.setText("BELIEF");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Total 1 result found!", result.getText().toString());
        // A number matches a chapter serial, so 97 puts chapter 97 in the first row.
        query.setText("97");
        assertEquals("كتاب التوحيد", ((BookItem) list.getAdapter().getItem(0)).getArabicName());
        query.setText("no such chapter");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("No result found!", result.getText().toString());
        // Clearing the query restores all 97 rows and hides the result line instead of showing a
        // count.
        query.setText("");
        assertEquals(97, list.getAdapter().getCount());
        assertEquals(View.GONE, result.getVisibility());

        // Row index 1 is chapter 2, so Book_Num carries the chapter key, not the row index, and
        // Main_Book carries collection key 1. clr holds the resolved color value, while tint_clr
        // holds a resource id. The list screen finishes itself once the chapter opens.
        row(list, 1).performClick();
        Intent chapter = nextStarted();
        assertEquals(Book_Details.class.getName(), chapter.getComponent().getClassName());
        assertEquals(2, chapter.getIntExtra("Book_Num", -1));
        assertEquals(1, chapter.getIntExtra("Main_Book", -1));
        assertEquals("كتاب الإيمان", chapter.getStringExtra("urdu_book"));
        assertEquals("Belief", chapter.getStringExtra("english_book"));
        assertEquals(R.color.color2_dark, chapter.getIntExtra("tint_clr", -1));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color2), chapter.getIntExtra("clr", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void everyCollectionListsAsManyChaptersAsItsHadithNumbersSpan() {
        // Holds the number of the last hadith in each of collections 1 to 11. The chapter that
        // HadithBookIndex finds for that number must equal the row count, and its name must match
        // the last row.
        int[] lastHadith = {7291, 7378, 5276, 1986, 4402, 5774, 4209, 1895, 1136, 418, 862};
        for (int key = 1; key <= lastHadith.length; key++) {
            Book_List_Menu screen = open(Book_List_Menu.class, new Intent().putExtra("Book_Num", key - 1));
            ListView list = screen.findViewById(R.id.listView);
            HadithBookIndex last = new HadithBookIndex(key, lastHadith[key - 1], 0);
            assertEquals("collection " + key, last.getBookKey(), list.getAdapter().getCount());
            assertEquals(last.getBookName(), ((BookItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getArabicName());
        }
        // Collections 12 and 13 open Book_Details directly from MainMenu, so they are left out
        // here. Musnad Ahmad at position 13 is checked only for its title.
        Book_List_Menu musnad = open(Book_List_Menu.class, new Intent().putExtra("Book_Num", 13));
        assertEquals("Musnad Ahmad", ((TextView) musnad.findViewById(R.id.name)).getText().toString());
    }
}
