/*
 * These tests cover the splash screen and the main menu. The splash screen applies the stored
 * night mode and full-screen choices, starts the main menu after two seconds and finishes itself.
 * The main menu's 14-row list opens Book_List_Menu with the row position for most rows. Rows 11
 * and 12 open Book_Details with the position plus one instead. Each menu entry, tapped by its
 * text, opens its screen with a REF extra that is present and empty.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ListView;

import com.evmerel.hadithcollection.Activities.BookMark;
import com.evmerel.hadithcollection.Activities.Book_Details;
import com.evmerel.hadithcollection.Activities.Book_List_Menu;
import com.evmerel.hadithcollection.Activities.Contact;
import com.evmerel.hadithcollection.Activities.MainMenu;
import com.evmerel.hadithcollection.Activities.Notes;
import com.evmerel.hadithcollection.Activities.Search_Books;
import com.evmerel.hadithcollection.Activities.Settings;
import com.evmerel.hadithcollection.Activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMenuTest {

    @Test
    public void splashFollowsTheSettingsAndOpensTheMainMenuAfterTwoSeconds() {
        // Both values are stored before the splash screen opens, since it reads them while it is
        // created.
        store().saveNightMode("NIGHT");
        store().saveFullScreen(1);
        Splash splash = open(Splash.class);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimaryDark),
                ((ColorDrawable) splash.findViewById(R.id.toolbar).getBackground()).getColor());
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Screens.open has already idled 100 ms, so 1900 ms have passed here with no start. The
        // further 200 ms reach 2100 ms, past the two-second delay.
        settle(1800);
        assertNull(nextStarted());
        settle(200);
        assertEquals(MainMenu.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainMenuOpensEachCollectionAndEachScreen() {
        MainMenu menu = open(MainMenu.class);
        ListView books = menu.findViewById(R.id.listView);
        assertEquals(14, books.getAdapter().getCount());
        // A null view is enough, since the click is routed by position alone.
        books.performItemClick(null, 0, 0);
        Intent next = nextStarted();
        assertEquals(Book_List_Menu.class.getName(), next.getComponent().getClassName());
        // Book_Num carries the list position itself, 0 for the first row.
        assertEquals(0, next.getIntExtra("Book_Num", -1));
        books.performItemClick(null, 13, 13);
        assertEquals(13, nextStarted().getIntExtra("Book_Num", -1));
        // Rows 11 and 12 are collections 12 and 13, the two that the search tests find without
        // chapters. They send the collection number, position + 1, as Main_Book.
        for (int position : new int[]{11, 12}) {
            books.performItemClick(null, position, position);
            next = nextStarted();
            assertEquals(Book_Details.class.getName(), next.getComponent().getClassName());
            assertEquals(position + 1, next.getIntExtra("Main_Book", -1));
        }
        String[] entries = {"Search", "Bookmarks", "Notes", "Settings", "Contact"};
        Class<?>[] screens = {Search_Books.class, BookMark.class, Notes.class, Settings.class, Contact.class};
        for (int i = 0; i < entries.length; i++) {
            // Screens.tap climbs from the matching text to the nearest clickable view.
            tap(menu.getWindow().getDecorView(), entries[i]);
            next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("", next.getStringExtra("REF"));
        }
    }
}
