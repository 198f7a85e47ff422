package com.evmerel.hadithcollection.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmerel.hadithcollection.R;

/**
 * The 14 collections and the entries to the other screens. The statics are shared with the
 * screens that show ads and that store bookmarks and notes.
 */
public class MainMenu extends AppCompatActivity {
    public static boolean adsRemoved = false;
    public static SharedPreferences prefs;
    // Preferences file and int key read for "ads removed": 1 removed, 0 or missing shown.
    public static String adPrefFile = "ADS_PREFS";
    public static String adNameKey = "ADS_REMOVED_KEY";
    // Indexed by collection key - 1.
    public static String[] bookCodes = {"BK", "MS", "AD", "MM", "IM", "NS", "TR", "RS", "AM", "SM", "BM", "NW", "QD", "MA"};
    public static String[] bookTitles = {"Sahih al-Bukhari", "Sahih Muslim", "Sunan Abi Dawud", "Muwatta Malik",
            "Sunan Ibn Majah", "Sunan an-Nasa'i", "Jam'i at-Tirmidhi", "Riyad as-Salihin", "Al-Adab Al-Mufrad",
            "Shama'il Muhammadiyah", "Bulugh al-Maram", "40 Hadith Nawawi", "40 Hadith Qudsi", "Musnad Ahmad"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        ListView books = (ListView) findViewById(R.id.listView);
        books.setAdapter(new ArrayAdapter<String>(this, R.layout.item_spinner, bookTitles));
        books.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int key = position + 1;
                // The two 40 Hadith books have no chapters, so they open straight away.
                if (key == 12 || key == 13) {
                    startActivity(new Intent(MainMenu.this, Book_Details.class).putExtra("Main_Book", key));
                } else {
                    startActivity(new Intent(MainMenu.this, Book_List_Menu.class).putExtra("Book_Num", position));
                }
            }
        });
        open(R.id.menu_search, Search_Books.class);
        open(R.id.menu_bookmarks, BookMark.class);
        open(R.id.menu_notes, Notes.class);
        open(R.id.menu_settings, Settings.class);
        open(R.id.menu_contact, Contact.class);
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenu.this, screen).putExtra("REF", ""));
            }
        });
    }
}
