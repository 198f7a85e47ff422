/*
 * Runs the hadith keyword search screen. The user picks a collection and, for most collections, a
 * chapter in two spinners, then types a query. The query goes to HadithDatabase.searchVerses on a
 * worker thread, and the returned Cursor is shown through SearchResultAdapter. That adapter
 * highlights each query word, may show a banner ad, and gives each row a four-entry menu for
 * contact, share, note and bookmark. The note and bookmark entries parse the book and hadith
 * numbers back out of the row's info text. They store titles and colors in activity fields, which
 * hasNote, hasBookmark and showNoteDialog then read. Leaving the screen may show an interstitial
 * ad first, and closing that ad leads to returnToMenu.
 */
package com.evmerel.hadithcollection.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.ShareActionProvider;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.b.f;
import com.evmerel.hadithcollection.HadithBookIndex;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.TypefaceHelper;
import com.evmerel.hadithcollection.bookmarks.BookmarkDatabase;
import com.evmerel.hadithcollection.c.HadithDatabase;
import com.evmerel.hadithcollection.e.NotesDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Search_Books extends AppCompatActivity {
    /**
     * Palette for randomColor, which picks from all 17 entries with equal chance; each value is
     * parsed by Color.parseColor, so it must stay a valid hex color string.
     */
    private static String[] colorHexes = {
            "#2E7D32", //green
            "#F9A825", //yellow
            "#9C27B0", //purple
            "#2196F3", //blue
            "#03A9F4",
            "#00BCD4",
            "#009688",
            "#4CAF50",
            "#8BC34A",
            "#CDDC39",
            "#FFEB3B",
            "#FFC107",
            "#FF9800",
            "#5D4037",
            "#795548",
            "#9E9E9E",
            "#607D8B",
    };

    /**
     * Color resource id (not a resolved color) applied to the status bar on API 21 and above.
     */
    private int statusBarColor;
    private RelativeLayout searchAction;
    /**
     * Color resource id for the toolbar background, resolved in onCreate through
     * ContextCompat.getColor.
     */
    private int toolbarColor;
    /**
     * Sub-book label passed to searchVerses; set by the sub-book spinner and cleared for
     * collections 12 and 13.
     */
    String selectedSubBook;
    private SearchView searchView;
    private ListView resultList;
    private TextView counterText;
    private TextView counter2Text;
    /**
     * Row count of the current results; the "go" button accepts only numbers in 1..resultCount, so
     * it is 0 and rejects every number until a search has run.
     */
    private int resultCount = 0;
    private LinearLayout searchBar;
    private ImageView toolbarButton;
    /**
     * Read from the "Book_Num" extra and handed back unchanged as "Book_Num_return" by
     * returnToMenu.
     */
    private int bookNumber;
    private EditText numberInput;
    /**
     * 1-based book number. It starts from the "Main_Book" extra and is overwritten by the note and
     * bookmark menu entries, and showNoteDialog and returnToMenu subtract 1 to index 0-based
     * arrays.
     */
    private int mainBookIndex = 0;
    /**
     * Whether the hadith-number bar is showing; the toolbar button flips it on each click.
     */
    private boolean searchOpen = false;
    /**
     * Shared handler used to hide the number bar after its fade-out animation ends.
     */
    private Handler handler = new Handler();
    private Spinner collectionSpinner;
    private Spinner subBookSpinner;
    /**
     * Position chosen in the collection spinner; 0 means all collections, and the value goes
     * straight to searchVerses and HadithBookIndex.
     */
    private int collectionIndex = 0;
    /**
     * Backing list of the sub-book spinner, cleared and refilled each time a collection other than
     * 0, 12 or 13 is chosen.
     */
    List<String> subBookNames = new ArrayList<>();
    HadithDatabase searchHelper;
    HadithBookIndex bookLocation;
    private TypefaceHelper typefaceHelper;
    /**
     * Text of the note found by the last hasNote call; the edit dialog pre-fills its input with
     * it.
     */
    private String noteText;
    private String englishText;
    private String urduText;
    private String arabicText;
    private String referenceText;
    private String infoText;
    /**
     * Color resource stored with a note; set by the note menu entry before showNoteDialog runs.
     */
    private int bookmarkColor;
    /**
     * Serial of the note found by the last hasNote call; both the insert and the update in
     * showNoteDialog pass it to NotesDatabase.
     */
    private int noteSerial;
    private NotesDatabase notesDb;
    private BookmarkDatabase bookmarkDb;
    private String subBookTitle;
    private String mainBookTitle;
    /**
     * Stays null when ads are removed; onBackPressed only touches it after checking
     * MainMenu.adsRemoved.
     */
    InterstitialAd interstitialAd;

    /**
     * Returns a value in the closed range min..max, so randomInRange(0, 11) yields one of the 12
     * indices of highlightColors.
     */
    private int randomInRange(int min, int max) {
        Random rand = new Random();

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Reports whether any bookmark row already has this sub-book title. The cursor is closed on
     * both paths, and the title argument plays no part in the query.
     */
    private boolean hasBookmark(String book, String title) {
        // Single quotes are doubled for the SQL string literal, so "Muslim's" is sent as
        // 'Muslim''s'.
        String querry = "SELECT * from BookMarks WHERE SubBookName = " + "'" + book.replace("'", "''") + "'";
        Cursor cur = bookmarkDb.runQuery(querry);

        if (cur.getCount() > 0) {
            cur.close();
            return true;
        } else {
            cur.close();
            return false;
        }


    }

    /**
     * Reports whether a note exists for this sub-book title. As a side effect it caches the first
     * match's text and serial in noteText and noteSerial, which the edit dialog needs, so it has
     * to run before showNoteDialog(1).
     */
    private boolean hasNote(String book, String title) {
        String querry = "SELECT * from NOTES WHERE SubBookName = " + "'" + book.replace("'", "''") + "'";
        Cursor cur = notesDb.rawQuery(querry);

        if (cur.getCount() > 0) {
            // getCount was already above zero, so moveToFirst should land on the first matching
            // row; its "extra" and "serialnum" columns supply the cached values.
            if (cur.moveToFirst()) {
                noteText = cur.getString(cur.getColumnIndex("extra"));
                noteSerial = cur.getInt(cur.getColumnIndex("serialnum"));
            }
            cur.close();
            return true;
        } else {
            cur.close();
        }

        return false;

    }

    /**
     * Shows the note editor. id 0 adds a new note and id 1 edits the existing one; any other id
     * leaves OK without a listener, so only Cancel works. Every value it saves comes from fields
     * that the note menu entry set just before calling it.
     */
    private void showNoteDialog(int id) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.d_title);
        final EditText noteInput = (EditText) dialog.findViewById(R.id.note_et);
        RelativeLayout dialogOk = (RelativeLayout) dialog.findViewById(R.id.d_ok);
        RelativeLayout dialogCancel = (RelativeLayout) dialog.findViewById(R.id.d_cancel);
        switch (id) {
            case 0:
                dialogTitle.setText("Add New Note");
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String notes = noteInput.getText().toString();
                        // Rejects an empty note or one that is exactly a single space; the dialog
                        // stays open with a toast in that case.
                        if (notes != null && !notes.isEmpty() && !notes.equalsIgnoreCase(" ")) {
                            // mainBookIndex was just set to the parsed 1-based book number, so
                            // book 2 maps to bookCodes[1].
                            notesDb.insert(noteSerial, MainMenu.bookCodes[mainBookIndex - 1],
                                    mainBookTitle, subBookTitle, bookmarkColor, arabicText
                                    , urduText, englishText, referenceText, infoText, notes);
                            Toast.makeText(Search_Books.this, "Saved!", Toast.LENGTH_LONG).show();
                            dialog.dismiss();

                        } else
                            Toast.makeText(Search_Books.this, "Notes can not be empty!", Toast.LENGTH_LONG).show();

                    }
                });
                break;
            case 1:
                dialogTitle.setText("Edit Note");
                // Pre-fills the input with the note cached by hasNote; the "" + keeps a null
                // noteText from failing, since it shows as the text "null" instead.
                noteInput.setText("" + noteText);
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String notes = noteInput.getText().toString();
                        if (notes != null && !notes.isEmpty() && !notes.equalsIgnoreCase(" ")) {
                            // Same arguments as the insert; noteSerial, taken from the found note,
                            // tells NotesDatabase which note to change.
                            notesDb.update(noteSerial, MainMenu.bookCodes[mainBookIndex - 1],
                                    mainBookTitle, subBookTitle, bookmarkColor, arabicText
                                    , urduText, englishText, referenceText, infoText, notes);
                            Toast.makeText(Search_Books.this, "Saved!", Toast.LENGTH_LONG).show();
                            dialog.dismiss();

                        } else
                            Toast.makeText(Search_Books.this, "Notes can not be empty!", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Static, so the adapter can call it once per menu button; it returns a resolved ARGB int, not
     * a resource id.
     */
    public static int randomColor() {
        Random rand = new Random();
        int randomColor = rand.nextInt(colorHexes.length);
        return Color.parseColor(colorHexes[randomColor]);
    }

    /**
     * Goes back to MainMenu, passing bookNumber through and mainBookIndex as a 0-based index; it
     * requests garbage collection first and ends the process with System.exit(0) after finish.
     */
    private void returnToMenu() {
        Runtime.getRuntime().gc();
        System.gc();
        Intent goHome = new Intent(Search_Books.this, MainMenu.class);
        goHome.putExtra("Book_Num_return", bookNumber);
        goHome.putExtra("Book_Num", mainBookIndex - 1);
        startActivity(goHome);
        finish();
        System.exit(0);
    }

    /**
     * Installs a fresh adapter for the sub-book spinner each call, so the selection starts over at
     * position 0 ("All Collections").
     */
    public void populateSubBooks(List<String> subBooks) {
        // Initializing an ArrayAdapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner, subBooks) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the item view
                View view = super.getDropDownView(position, convertView, parent);
                // item_spinner rows are cast to TextView here, so that layout's root must be a
                // TextView.
                TextView textView = (TextView) view;
                typefaceHelper.setTextViewFont(textView);
                // Set the item text color
                textView.setTextColor(Color.WHITE);

                // Dropdown rows get the toolbar color behind white, size-25 text, while the closed
                // spinner view below only gets the app font.
                view.setBackgroundColor(ContextCompat.getColor(Search_Books.this, R.color.color3));
                textView.setTextSize(25);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                typefaceHelper.setTextViewFont((TextView) view);

                return view;
            }

        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subBookSpinner.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when the ad shows
        // or returnToMenu runs.
        super.onBackPressed();
        // The && short-circuits, so when ads are removed the null interstitialAd is never touched.
        // When ads are on but none has loaded, the user goes to the menu at once; otherwise the
        // ad's onAdClosed does it.
        if (!MainMenu.adsRemoved && interstitialAd.isLoaded())
            interstitialAd.show();
        else
            returnToMenu();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cursor of the last search's results.
        if (resultList != null && resultList.getAdapter() != null)
            ((CursorAdapter) resultList.getAdapter()).getCursor().close();
    }

    /**
     * Sets up everything the screen needs in one pass: ad state, window flags, databases, both
     * spinners, the search action, the number bar and the toolbar toggle. The click listeners only
     * use views that are assigned before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        System.gc();
        searchHelper = new HadithDatabase(this);
        MainMenu.prefs = getSharedPreferences(MainMenu.adPrefFile, Context.MODE_PRIVATE);
        // A stored 0 shows ads and a stored 1 removes them. A missing key shows ads, while any
        // other stored value leaves MainMenu.adsRemoved as it was.
        if (MainMenu.prefs.contains(MainMenu.adNameKey))
            switch (MainMenu.prefs.getInt(MainMenu.adNameKey, 0)) {
                case 0:
                    MainMenu.adsRemoved = false;

                    break;
                case 1:
                    MainMenu.adsRemoved = true;
                    break;
            }
        else {
            MainMenu.adsRemoved = false;
        }
        PreferenceStore preferenceStore = new PreferenceStore(this);
        preferenceStore.loadPreferences();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        // The keep-screen-on and full-screen settings apply only when the stored value is exactly
        // 1; the flags are ORed into the window attributes and written back below.
        if (preferenceStore.getScreenOn() == 1) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        if (preferenceStore.getFullScreen() == 1)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;


        getWindow().setAttributes(attrs);
        bookmarkDb = new BookmarkDatabase(this);
        notesDb = new NotesDatabase(this);
        // Resource id, not a color; it is resolved with ContextCompat.getColor when applied.
        toolbarColor = R.color.color3;
        TextView title = (TextView) findViewById(R.id.name);
        counterText = (TextView) findViewById(R.id.c_text);
        counter2Text = (TextView) findViewById(R.id.c2_text);
        TextView ss = (TextView) findViewById(R.id.s_text);
        collectionSpinner = (Spinner) findViewById(R.id.spinner);
        subBookSpinner = (Spinner) findViewById(R.id.spinner2);
        subBookSpinner.setEnabled(false);
        // List position is the collection number used by searchVerses, HadithBookIndex and the
        // 12/13 special cases, so entries must keep this order. Position 0 means all collections,
        // 12 and 13 are the two 40 Hadith books, and 14 is the last.
        List<String> collections = new ArrayList<>();
        collections.add("All Collections");
        collections.add("Sahih al-Bukhari");
        collections.add("Sahih Muslim");
        collections.add("Sunan Abi Dawud");
        collections.add("Muwatta Malik");
        collections.add("Sunan Ibn Majah");
        collections.add("Sunan an-Nasa`i");
        collections.add("Jam`i at-Tirmidhi");
        collections.add("Riyad as-Salihin");
        collections.add("Al-Adab Al-Mufrad");
        collections.add("Shama`il Muhammadiyah");
        collections.add("Blugh al-Maram");
        collections.add("40 Hadith Nawawi");
        collections.add("40 Hadith Qudsi");
        collections.add("Musnad Ahmad");
        typefaceHelper = new TypefaceHelper(this);
        // The interstitial is created and loaded only when ads are on; every later use checks
        // MainMenu.adsRemoved first.
        if (!MainMenu.adsRemoved) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("89948DD2EC91CAF6F6DA68590D587BF6")
                    .addTestDevice("FB64A20AFA56993E6ECE803BEF2AED9D")
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(">>>", "Loaded mInterstitialAd");

                }


                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e(">>>", "Failed To Load mInterstitialAd");

                }

                // Closing the interstitial is the only route back to the menu after onBackPressed
                // shows it.
                @Override
                public void onAdClosed() {
                    returnToMenu();
                }
            });

        }
        // Same styling as populateSubBooks, applied to the fixed collection list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner, collections) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the item view
                View view = super.getDropDownView(position, convertView, parent);

                TextView textView = (TextView) view;
                typefaceHelper.setTextViewFont(textView);
                // Set the item text color
                textView.setTextColor(Color.WHITE);

                view.setBackgroundColor(ContextCompat.getColor(Search_Books.this, R.color.color3));
                textView.setTextSize(25);


                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                typefaceHelper.setTextViewFont((TextView) view);

                return view;
            }

        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        collectionSpinner.setAdapter(adapter);

        collectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                collectionIndex = i;
                // Indices 12 and 13 (the two 40 Hadith books, which have no chapters) leave the
                // sub-book spinner disabled and drop the sub-book picked before. Every other
                // non-zero index rebuilds it from HadithBookIndex.
                if (i != 0) {
                    switch (i) {
                        case 12:
                        case 13:
                            subBookSpinner.setEnabled(false);
                            selectedSubBook = null;
                            break;

                        default:
                            subBookSpinner.setEnabled(true);
                            // Built only to read the chapter names of the chosen collection.
                            bookLocation = new HadithBookIndex(collectionIndex, 0, 1);
                            subBookNames.clear();

                            // Runs from 0 through names.length inclusive, so n chapter names give
                            // n + 1 entries. Slot 0 is the "All Collections" label and slot k
                            // holds names[k - 1]; three names give four entries.
                            for (int slot = 0; slot <= bookLocation.getNames().length; slot++) {
                                if (slot != 0)
                                    subBookNames.add(bookLocation.getNames()[slot - 1]);
                                else
                                    subBookNames.add("All Collections");


                            }
                            populateSubBooks(subBookNames);
                            break;
                    }
                } else {
                    // Position 0 only disables the spinner; selectedSubBook keeps whatever value
                    // it last had.
                    subBookSpinner.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        subBookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected label itself is what reaches searchVerses. It stays null until the
                // sub-book spinner first reports a selection. It is read from the adapter, since the
                // row view is null when the selection is reported before the spinner's layout.
                selectedSubBook = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        searchView = (SearchView) findViewById(R.id.editText);
        numberInput = (EditText) findViewById(R.id.et);

        resultList = (ListView) findViewById(R.id.listView);
        searchBar = (LinearLayout) findViewById(R.id.search);
        Intent currentIntent = getIntent();
        // Both extras default to 1 when absent.
        bookNumber = currentIntent.getIntExtra("Book_Num", 1);
        mainBookIndex = currentIntent.getIntExtra("Main_Book", 1);

        statusBarColor = R.color.color3_dark;
        title.setText("Search");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColor));
        typefaceHelper.setTextViewFont(title);
        typefaceHelper.setTextViewFont(ss);
        typefaceHelper.setTextViewFont(counterText);
        typefaceHelper.setTextViewFont(counter2Text);
        searchAction = (RelativeLayout) findViewById(R.id.s_action);
        // Starts a search with the query, collection and sub-book as they stand at the moment of
        // the click.
        searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String query = searchView.getQuery().toString();
                // Blocks an empty query or one that is exactly a single space before any thread or
                // dialog is created.
                if (query == null || query.isEmpty() || query.equalsIgnoreCase(" "))
                    Toast.makeText(Search_Books.this, "Please enter your search keywords!", Toast.LENGTH_LONG).show();
                else {
                    // The dialog cannot be dismissed by the user. It closes from the delayed
                    // runnable below, after about four seconds, or when the search fails.
                    final ProgressDialog progress = new ProgressDialog(Search_Books.this);
                    progress.setTitle("Searching");
                    progress.setMessage("Please wait while we gather data...");
                    progress.setIcon(android.R.drawable.ic_menu_search);
                    progress.setCancelable(false);
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.show();

                    // searchVerses runs off the main thread; every view change is sent back
                    // through runOnUiThread.
                    new Thread(new Runnable() {
                        public void run() {

                            try {
                                // Does a query against the table and returns a Cursor object
                                final Cursor resultCursor = searchHelper.searchVerses(query, collectionIndex, selectedSubBook);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a non-empty result hides the spinners, counters and
                                        // search box and shows the toolbar button; with zero
                                        // results the form stays so the user can search again.
                                        if (resultCursor.getCount() > 0) {
                                            searchAction.setVisibility(View.GONE);
                                            collectionSpinner.setVisibility(View.GONE);
                                            subBookSpinner.setVisibility(View.GONE);
                                            counterText.setVisibility(View.GONE);
                                            counter2Text.setVisibility(View.GONE);
                                            toolbarButton.setVisibility(View.VISIBLE);
                                            searchView.setVisibility(View.GONE);
                                            // The hint gives the valid range, for example "Enter
                                            // hadith # 1-37" for 37 rows.
                                            numberInput.setHint("Enter hadith # 1-" + resultCursor.getCount());
                                        }

                                        // The adapter is replaced even for zero results, which
                                        // clears the previous list and closes its cursor.
                                        if (resultList.getAdapter() != null)
                                            ((CursorAdapter) resultList.getAdapter()).getCursor().close();
                                        SearchResultAdapter resultAdapter = new SearchResultAdapter(
                                                Search_Books.this, resultCursor, query);
                                        resultList.setAdapter(resultAdapter);
                                        Log.e("Length", "" + resultCursor.getCount());
                                        // Written on the main thread before the go button can read
                                        // it, since both run on that thread.
                                        resultCount = resultCursor.getCount();
                                        resultList.setSmoothScrollbarEnabled(true);

                                        // Scrolls to the last row after 2 s, back to the top after
                                        // 2 s more, then closes the progress dialog. The no-result
                                        // toast also waits for this second step, so it appears
                                        // about 4 s after the results arrive.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                resultList.smoothScrollToPosition(resultCursor.getCount() - 1);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        resultList.smoothScrollToPosition(0);
                                                        progress.cancel();
                                                        if (resultCursor.getCount() == 0)
                                                            Toast.makeText(Search_Books.this, "No result found for " + query, Toast.LENGTH_LONG).show();
                                                    }
                                                }, 2000);

                                            }
                                        }, 2000);

                                    }
                                });

                            } catch (Exception e) {
                                // Any exception from searchVerses is logged and only the progress
                                // dialog is cancelled, so the old results stay on screen.
                                e.printStackTrace();
                                progress.cancel();
                            }
                        }
                    }).start();

                }

            }
        });
        // setStatusBarColor exists only from API 21, and the translucent flag has to be cleared
        // for the color to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }


        // The number bar stays hidden until the toolbar button opens it.
        final RelativeLayout bottombar = (RelativeLayout) findViewById(R.id.bottombar);
        bottombar.setVisibility(View.GONE);
        TextView go = (TextView) findViewById(R.id.go);
        typefaceHelper.setTextViewFont(go);
        // Jumps the list to the typed 1-based hadith number within the current results.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one to nine digits are accepted after trimming, so the number fits an int.
                // It must lie in 1..resultCount and maps to the 0-based row, so "7" selects row 6.
                if (!numberInput.getText().toString().equalsIgnoreCase(" ") && numberInput.getText().toString() != null && !numberInput.getText().toString().matches("") && numberInput.getText().toString().trim().matches("^[0-9]{1,9}$")) {
                    int no = Integer.parseInt(numberInput.getText().toString().trim());
                    if (no <= resultCount && no > 0)
                        resultList.setSelection(no - 1);
                    else
                        Toast.makeText(Search_Books.this, "Enter Hadith # 1 - " + resultCount, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(Search_Books.this, "Enter Hadith # 1 - " + resultCount, Toast.LENGTH_LONG).show();


            }
        });

        // Hidden until a search returns rows; the search callback above makes it visible.
        toolbarButton = (ImageView) findViewById(R.id.toolbar_btn);
        toolbarButton.setVisibility(View.GONE);
        toolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                YoYo.with(Techniques.RubberBand)
                        .duration(1000)
                        .playOn(view);
                // Closing hides the keyboard and fades the bar out, while opening swaps the icon
                // at once and fades the bar in over 1 s.
                if (searchOpen) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    searchOpen = false;
                    YoYo.with(Techniques.FadeOut)
                            .duration(500)
                            .playOn(searchBar);

                    bottombar.setVisibility(View.GONE);

                    // The bar is set to GONE, and its icon swapped back, only after the 500 ms
                    // fade-out ends; this keeps the animation visible.
                    Runnable hide = new Runnable() {
                        @Override
                        public void run() {
                            searchBar.setVisibility(View.GONE);
                            toolbarButton.setImageDrawable(ContextCompat.getDrawable(Search_Books.this, R.drawable.ic_search));
                        }
                    };
                    handler.postDelayed(hide, 500);

                } else {

                    toolbarButton.setImageDrawable(ContextCompat.getDrawable(Search_Books.this, R.drawable.ic_cancel));

                    searchOpen = true;
                    searchBar.setVisibility(View.VISIBLE);
                    bottombar.setVisibility(View.VISIBLE);
                    searchView.requestFocus();
                    searchBar.setFocusable(true);
                    YoYo.with(Techniques.FadeIn)
                            .duration(1000)
                            .playOn(searchBar);
                }


            }
        });

    }

    /**
     * Binds search result rows. Each bind reads the hadith texts from the cursor and wraps every
     * query word in colored bold HTML. It sets the row's ad visibility and attaches a four-entry
     * menu whose actions write the activity's note and bookmark fields. The view holder built in
     * newView applies the font, the translation and the text size settings once, when the row is
     * inflated.
     */
    private class SearchResultAdapter extends CursorAdapter {
        Context context;
        /**
         * Color resource for new rows' backgrounds. The bookmark entry overwrites it with that
         * book's color, so rows inflated afterwards take the new value.
         */
        private int highlightColor = R.color.color3;
        private String query;
        private String[] queryColors;
        /**
         * Highest cursor position bound so far; both branches of the check at the end of bindView
         * play the same bounce animation.
         */
        int lastPosition = -1;
        /**
         * One flag shared by all rows, set by whichever row's ad listener fired last; bindView
         * reads it to show or hide the ad on every third row.
         */
        private boolean adLoaded = false;
        private PreferenceStore prefs;
        /**
         * Each color keeps its own quote marks, so it can be dropped straight into the font tag's
         * color attribute; there are 12 entries, which matches randomInRange(0, 11).
         */
        private String[] highlightColors = {
                "\"#de0400\"",
                "\"#005FB9\"",
                "\"#00B9AD\"",
                "\"#00B923\"",
                "\"#B9004B\"",
                "\"#7C00B9\"",
                "\"#F39C12\"",
                "\"#00B3B9\"",
                "\"#A4A566\"",
                "\"#6667A5\"",
                "\"#D1756F\"",
                "\"#B33E9D\"",};

        /**
         * Picks one random highlight color per space-separated query word, so "fasting ramadan"
         * gets two colors that stay the same for every row.
         */
        private SearchResultAdapter(Context context, Cursor cursor, String query) {
            // Flags 0 means the adapter neither auto-requeries nor registers a content observer on
            // the cursor.
            super(context, cursor, 0);
            Log.e("HERE", "");
            this.context = context;
            this.query = query;
            String[] words = this.query.split(" ");
            queryColors = new String[words.length];

            for (int i = 0; i < words.length; i++) {
                queryColors[i] = highlightColors[randomInRange(0, 11)];

            }
            prefs = new PreferenceStore(context);
            prefs.loadPreferences();
        }

        /**
         * Builds the ad request that each new row's AdView loads.
         */
        private synchronized AdRequest newAdRequest() {
            Log.e("AdRequest", "requesting AD");
            return new AdRequest.Builder()
                    .addTestDevice("89948DD2EC91CAF6F6DA68590D587BF6")
                    .addTestDevice("A92185D7550EE99D14D265B597B950C9")
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
        }

        /**
         * Lower-cases the string, then upper-cases the first letter at the start and after any
         * whitespace, '.' or apostrophe: "o'NEIL abu" becomes "O'Neil Abu".
         */
        private String capitalizeWords(String string) {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        }

        /**
         * Returns the whole string in lower case, because toLowerCase has already run before the
         * loop; "Abu Bakr" becomes "abu bakr".
         */
        private String uncapitalizeWords(String string) {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toLowerCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        }

        /**
         * Every call rebuilds the row from the cursor's current position: the highlighted texts,
         * the ad visibility and a newly configured menu. Recycled views leave nothing behind from
         * the row they showed before.
         */
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // The holder is always present, because newView tags each view it inflates and
            // CursorAdapter only binds views that it made.
            final ResultViewHolder holder = (ResultViewHolder) view.getTag();
            holder.optionsLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
            String arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic"));
            String english = cursor.getString(cursor.getColumnIndexOrThrow("english"));
            String urdu = cursor.getString(cursor.getColumnIndexOrThrow("urdu"));
            String reference = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
            String grade = cursor.getString(cursor.getColumnIndexOrThrow("grade"));
            String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
            // Html.fromHtml turns the <br> into a line break, so the grade shows on its own line
            // under the reference.
            reference = reference + "<br>" + grade;


            // Each space-separated query word is highlighted with its own color. queryColors[i]
            // lines up with words[i] because the constructor split the same query the same way.
            if (this.query.contains(" ")) {
                String[] words = this.query.split(" ");

                for (int i = 0; i < words.length; i++) {
                    String stringCaps = capitalizeWords(words[i]);
                    String stringSmall = uncapitalizeWords(words[i]);

                    // The word is wrapped in bold font markup before Html.fromHtml renders it. The
                    // color entries already carry their own quotes for the attribute. The word is
                    // quoted in patterns and replacements, so "(" or "%" is matched as plain text.
                    String formattedCaps = Matcher.quoteReplacement(String.format("<b><font color=%s>%s</font></b>", queryColors[i], stringCaps));
                    String formattedSmall = Matcher.quoteReplacement(String.format("<b><font color=%s>%s</font></b>", queryColors[i], stringSmall));

                    // Matching is case-insensitive and anchored at a word start. The replacement
                    // uses the fixed-case form, so "PRAYER" in the text is shown as "Prayer"; the
                    // second pass skips a word right after '>', which the first pass has wrapped.
                    // Only the active translation's text is highlighted.
                    if(prefs.getTranslation().equalsIgnoreCase("ENGLISH")) {
                        english = english.replaceAll("(?i)\\b" + Pattern.quote(stringCaps), formattedCaps);
                        english = english.replaceAll("(?i)(?<!>)\\b" + Pattern.quote(stringSmall), formattedSmall);
                    }
                    // Urdu and Arabic match the word as typed but show formattedCaps. Case mapping
                    // leaves Arabic-script letters unchanged, so the visible word stays the same.
                    if(prefs.getTranslation().equalsIgnoreCase("URDU")){
                        urdu = urdu.replaceAll("(?i)\\b" + Pattern.quote(words[i]), formattedCaps);


                    }
                    // The reference is highlighted whatever translation is active.
                    reference = reference.replaceAll("(?i)\\b" + Pattern.quote(stringCaps), formattedCaps);
                    reference = reference.replaceAll("(?i)(?<!>)\\b" + Pattern.quote(stringSmall), formattedSmall);

                    arabic = arabic.replaceAll("(?i)\\b" + Pattern.quote(words[i]), formattedCaps);

                }
            } else {
                // With a single word both forms get their own random colors, picked again on each
                // bind, so a row's highlight can change color when it is rebound.
                String stringCaps = capitalizeWords(query);
                String stringSmall = uncapitalizeWords(query);
                String formattedCaps = Matcher.quoteReplacement(String.format("<b><font color=%s>%s</font></b>", highlightColors[randomInRange(0, 11)], stringCaps));
                String formattedSmall = Matcher.quoteReplacement(String.format("<b><font color=%s>%s</font></b>", highlightColors[randomInRange(0, 11)], stringSmall));
                if (prefs.getTranslation().equalsIgnoreCase("ENGLISH")) {
                    english = english.replaceAll("(?i)\\b" + Pattern.quote(stringCaps), formattedCaps);
                    english = english.replaceAll("(?i)(?<!>)\\b" + Pattern.quote(stringSmall), formattedSmall);
                }
                if (prefs.getTranslation().equalsIgnoreCase("URDU")) {
                    urdu = urdu.replaceAll("(?i)\\b" + Pattern.quote(query), formattedCaps);

                }
                reference = reference.replaceAll("(?i)\\b" + Pattern.quote(stringCaps), formattedCaps);
                reference = reference.replaceAll("(?i)(?<!>)\\b" + Pattern.quote(stringSmall), formattedSmall);

                arabic = arabic.replaceAll("(?i)\\b" + Pattern.quote(query), formattedCaps);


            }
            // Each text is parsed as HTML, so the font tags added above render as colored bold
            // spans.
            holder.arabicView.setText(Html.fromHtml(arabic));

            holder.englishView.setText(Html.fromHtml(english));

            holder.infoView.setText(Html.fromHtml(info));
            holder.referenceView.setText(Html.fromHtml(reference));
            holder.urduView.setText(Html.fromHtml(urdu));
            // With ads on, an ad shows only at positions 0, 3, 6 and so on, and only once some
            // row's ad has loaded. With ads removed, visibility is left as the layout sets it.
            int cursorPosition = cursor.getPosition();
            if (!MainMenu.adsRemoved) {
                if (cursorPosition % 3 == 0) {
                    if (adLoaded)
                        holder.adView.setVisibility(View.VISIBLE);
                    else
                        holder.adView.setVisibility(View.GONE);
                } else
                    holder.adView.setVisibility(View.GONE);
            }
            // Index i of the drawables, texts and colors arrays is menu entry i, which the switch
            // below handles; the four arrays have to stay in step.
            Drawable[] subButtonDrawables = new Drawable[4];
            int[] drawableResources = new int[]{R.drawable.bug, R.drawable.share, R.drawable.preview, R.drawable.bookmark};
            for (int i = 0; i < 4; i++) {
                subButtonDrawables[i] = ContextCompat.getDrawable(context, drawableResources[i]);

            }

            String[] subButtonTexts = new String[]{"Bug", "Share", "Note", "BookMark"};
            int[][] colors = new int[4][2];
            for (int i = 0; i < 4; i++) {
                // colors[i][1] is a random palette color, and colors[i][0] is derived from it by
                // the menu library.
                colors[i][1] = randomColor();
                colors[i][0] = com.nightonke.boommenu.j.a().c(colors[i][1]);
            }
            // The menu is built and attached to the row's button in a runnable posted with a 1 ms
            // delay, so it runs on a later pass of the main loop, not during bindView.
            holder.boomMenuButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new BoomMenuButton.b()
                            .a(subButtonDrawables, colors, subButtonTexts)
                            .a(com.nightonke.boommenu.b.b.CIRCLE)
                            .a(com.nightonke.boommenu.b.a.PARABOLA_2)
                            .a(f.CIRCLE_4_1)
                            .a(com.nightonke.boommenu.j.a().a(2.0F), com.nightonke.boommenu.j.a().a(2.0F))
                            .a(new BoomMenuButton.d() {
                                @Override
                                public void a(int index) {

                                    switch (index) {
                                        case 0:
                                            // Opens the contact screen with the row's info and
                                            // reference text, then finishes this search screen.
                                            Intent contactIntent = new Intent(context, Contact.class);
                                            contactIntent.putExtra("REF", holder.infoView.getText().toString() + "\n" + holder.referenceView.getText().toString());
                                            context.startActivity(contactIntent);
                                            ((Activity) context).finish();
                                            break;
                                        case 1:
                                            // Plain-text share of the row's Arabic, Urdu, English
                                            // and reference text as currently displayed, including
                                            // text from hidden views.
                                            String shareContent = holder.arabicView.getText().toString() + "\n\n" + holder.urduView.getText().toString() + "\n\n" + holder.englishView.getText().toString() + "\n\n" + holder.referenceView.getText().toString() + "\n\nDownload App from https://goo.gl/J6LWLo";
                                            Intent sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hadith Collection");
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                                            sendIntent.setType("text/plain");
                                            Intent shareIntent = Intent.createChooser(sendIntent, "Share Hadith Via!");
                                            ShareActionProvider mShareActionProvider = new ShareActionProvider(context);
                                            mShareActionProvider.setShareIntent(sendIntent);
                                            mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                                                @Override
                                                public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                                                    System.out.println("Success!!");
                                                    return false;
                                                }
                                            });
                                            // If no app can take the share, the
                                            // ActivityNotFoundException is caught and an alert is
                                            // shown.
                                            try {
                                                ((Activity) context).startActivityForResult(shareIntent, 33);

                                                ((Activity) context).setResult(33, shareIntent);
                                            } catch (ActivityNotFoundException ex) {
                                                new AlertDialog.Builder(context)
                                                        .setMessage("Share failed")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .create()
                                                        .show();
                                            }

                                            break;
                                        case 2:
                                            // Keeps the row's plain texts in activity fields for
                                            // showNoteDialog to save.
                                            arabicText = holder.arabicView.getText().toString();
                                            englishText = holder.englishView.getText().toString();
                                            urduText = holder.urduView.getText().toString();
                                            referenceText = holder.referenceView.getText().toString();
                                            infoText = holder.infoView.getText().toString();
                                            try {
                                                // Worked parse for info "Book # 2 Hadith # 15": the
                                                // part after "Hadith #" is " 15", giving 15. The
                                                // part after "Book # " is then cut at "Hadith # 15",
                                                // leaving "2 ", which gives 2. Text without these
                                                // markers throws, and the catch shows "Not Saved!".
                                                int subBookId = Integer.parseInt(infoText.split("Hadith #")[1].replaceAll("\\s+", ""));

                                                int mainBookIdNotes = Integer.parseInt(infoText.split("Book # ")[1].split("Hadith # " + subBookId)[0].replaceAll("\\s+", ""));
                                                // Stored so that showNoteDialog indexes bookCodes
                                                // with this row's book rather than the one the
                                                // screen was opened with.
                                                mainBookIndex = mainBookIdNotes;

                                                HadithBookIndex location = new HadithBookIndex(mainBookIdNotes, subBookId, 0);
                                                // Books 12 and 13 get a fixed "Book 1" sub-title and
                                                // a fixed color. Every other book takes its key,
                                                // name, offset and color from HadithBookIndex.
                                                switch (mainBookIdNotes) {
                                                    case 12:
                                                        mainBookTitle = mainBookIdNotes + " : " + MainMenu.bookTitles[mainBookIdNotes - 1];

                                                        subBookTitle = "12 : Book 1 \nHadith # : " + subBookId;
                                                        bookmarkColor = R.color.color6;
                                                        break;
                                                    case 13:
                                                        mainBookTitle = mainBookIdNotes + " : " + MainMenu.bookTitles[mainBookIdNotes - 1];

                                                        subBookTitle = "13 : Book 1 \nHadith # : " + subBookId;
                                                        bookmarkColor = R.color.color1;
                                                        break;
                                                    default:
                                                        mainBookTitle = mainBookIdNotes + " : " + MainMenu.bookTitles[mainBookIdNotes - 1];

                                                        subBookTitle = location.getBookKey() + " : " + location.getBookName() + " \nHadith # : " + location.getOffset();
                                                        bookmarkColor = location.getColorResource();
                                                        break;
                                                }


                                                // Notes are looked up by sub-book title. A match
                                                // opens the edit dialog, filled with the text
                                                // hasNote cached, and a miss opens the add dialog.
                                                if (hasNote(subBookTitle, mainBookTitle)) {
                                                    showNoteDialog(1);
                                                    Toast.makeText(context, "Already Exist!", Toast.LENGTH_LONG).show();

                                                } else {
                                                    showNoteDialog(0);
                                                }
                                            } catch (Exception ex) {
                                                Toast.makeText(context, "Not Saved!", Toast.LENGTH_LONG).show();
                                                ex.printStackTrace();
                                                Log.e("Error is", "" + ex);
                                            }


                                            break;
                                        case 3:
                                            try {
                                                String abc = holder.infoView.getText().toString();


                                                // Same parse as the note entry above, read from the
                                                // row's info text.
                                                int subBookIdBookmark = Integer.parseInt(abc.split("Hadith #")[1].replaceAll("\\s+", ""));

                                                int mainBookIdBookmark = Integer.parseInt(abc.split("Book # ")[1].split("Hadith # " + subBookIdBookmark)[0].replaceAll("\\s+", ""));
                                                // Updated here as well, so a later back press passes
                                                // this book to returnToMenu.
                                                mainBookIndex = mainBookIdBookmark;

                                                HadithBookIndex location2 = new HadithBookIndex(mainBookIdBookmark, subBookIdBookmark, 0);
                                                switch (mainBookIdBookmark) {
                                                    case 12:
                                                        mainBookTitle = mainBookIdBookmark + " : " + MainMenu.bookTitles[mainBookIdBookmark - 1];

                                                        subBookTitle = "12 : Book 1 \nHadith # : " + subBookIdBookmark;
                                                        highlightColor = R.color.color6;
                                                        break;
                                                    case 13:
                                                        mainBookTitle = mainBookIdBookmark + " : " + MainMenu.bookTitles[mainBookIdBookmark - 1];

                                                        subBookTitle = "13 : Book 1 \nHadith # : " + subBookIdBookmark;
                                                        highlightColor = R.color.color1;
                                                        break;
                                                    default:
                                                        mainBookTitle = mainBookIdBookmark + " : " + MainMenu.bookTitles[mainBookIdBookmark - 1];

                                                        subBookTitle = location2.getBookKey() + " : " + location2.getBookName() + " \nHadith # : " + location2.getOffset();
                                                        highlightColor = location2.getColorResource();

                                                        break;
                                                }


                                                // A bookmark counts as present when any row has the
                                                // same sub-book title; duplicates get a toast and no
                                                // insert.
                                                if (hasBookmark(subBookTitle, mainBookTitle)) {
                                                    Toast.makeText(context, "Bookmark Already Exist!", Toast.LENGTH_LONG).show();


                                                } else {
                                                    // Both titles have their single quotes doubled for
                                                    // the SQL literals. The Color column receives the
                                                    // resource id as text, and bookCodes is indexed with
                                                    // the 1-based book number minus 1.
                                                    String querry = "INSERT INTO BookMarks(BookCode,MainBookName,SubBookName,Color) values " + "('" + MainMenu.bookCodes[mainBookIdBookmark - 1] + "','" + mainBookTitle.replace("'", "''") + "','" + subBookTitle.replace("'", "''") + "'," + "'" + highlightColor + "')";
                                                    bookmarkDb.executeSql(querry);
                                                    Toast.makeText(context, "Bookmark Saved!", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception ex) {
                                                Toast.makeText(context, "Bookmark Not Saved!", Toast.LENGTH_LONG).show();
                                                Log.e("Error is", "" + ex);
                                            }
                                            break;
                                    }

                                }
                            }).a(holder.boomMenuButton);
                }
            }, 1);


            // Both layouts end up hidden, overriding the VISIBLE set on moreLayout at the top of
            // bindView.
            holder.optionsLayout.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.GONE);
            // Tracks the furthest position bound; either way the menu button bounces in over 1 s.
            if (cursorPosition > lastPosition) {
                YoYo.with(Techniques.BounceIn)
                        .duration(1000)
                        .playOn(holder.boomMenuButton);

                lastPosition = cursorPosition;
            } else {
                YoYo.with(Techniques.BounceIn)
                        .duration(1000)
                        .playOn(holder.boomMenuButton);
            }

        }

        /**
         * Inflates a row and tags it with its holder, so all per-row lookups and settings happen
         * once per view and not on every bind.
         */
        @Override
        public View newView(final Context context, final Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_hadith_items, parent, false);
            view.setTag(new ResultViewHolder(view));
            return view;
        }

        /**
         * Caches a row's views and applies the settings that stay fixed for the row's life:
         * background color, fonts, which translation shows, text sizes and its own banner ad.
         */
        private class ResultViewHolder {
            RelativeLayout backLayout;
            RelativeLayout moreLayout;
            RelativeLayout optionsLayout;
            RelativeLayout back2Layout;
            TextView dividerView;
            BoomMenuButton boomMenuButton;
            AdView adView;
            TextView arabicView;
            TextView englishView;
            TextView urduView;
            TextView referenceView;
            TextView infoView;


            public ResultViewHolder(View view) {
                backLayout = (RelativeLayout) view.findViewById(R.id.back);
                moreLayout = (RelativeLayout) view.findViewById(R.id.more);
                optionsLayout = (RelativeLayout) view.findViewById(R.id.options);
                back2Layout = (RelativeLayout) view.findViewById(R.id.back2);
                dividerView = (TextView) view.findViewById(R.id.divider);
                arabicView = (TextView) view.findViewById(R.id.arabic);
                infoView = (TextView) view.findViewById(R.id.info);
                englishView = (TextView) view.findViewById(R.id.english);
                urduView = (TextView) view.findViewById(R.id.urdu);
                referenceView = (TextView) view.findViewById(R.id.reference);
                adView = (AdView) view.findViewById(R.id.adView);
                // highlightColor is read when the row is created, so rows inflated earlier keep
                // their color after the bookmark entry changes it.
                backLayout.setBackground(ContextCompat.getDrawable(context, highlightColor));
                back2Layout.setBackground(ContextCompat.getDrawable(context, highlightColor));
                dividerView.setBackground(ContextCompat.getDrawable(context, highlightColor));
                boomMenuButton = (BoomMenuButton) view.findViewById(R.id.boom_circle);

                optionsLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                TypefaceHelper typefaceHelper = new TypefaceHelper(context);
                typefaceHelper.setArabicTextViewFont(arabicView);
                typefaceHelper.setArabicTextViewFont(urduView);

                typefaceHelper.setTextViewFont(infoView);
                typefaceHelper.setTextViewFont(englishView);

                typefaceHelper.setTextViewFont(referenceView);
                // Shows only the view for "ENGLISH" or "URDU"; any other value leaves both views
                // as the layout sets them.
                String translationLang = prefs.getTranslation();
                switch (translationLang) {
                    case "ENGLISH":
                        urduView.setVisibility(View.GONE);
                        englishView.setVisibility(View.VISIBLE);

                        break;

                    case "URDU":
                        urduView.setVisibility(View.VISIBLE);
                        englishView.setVisibility(View.GONE);

                        break;
                }
                // Size setting 0..5 maps to English text of 20..45 (step 5) and reference text of
                // 16..36 (step 4); setting 2, for example, gives 30 and 24. Values outside 0..5
                // keep the layout sizes.
                int engSize = prefs.getEngSize();
                switch (engSize) {
                    case 0:
                        englishView.setTextSize(20);
                        referenceView.setTextSize(16);
                        break;
                    case 1:
                        englishView.setTextSize(25);
                        referenceView.setTextSize(20);
                        break;
                    case 2:
                        englishView.setTextSize(30);
                        referenceView.setTextSize(24);
                        break;
                    case 3:
                        englishView.setTextSize(35);
                        referenceView.setTextSize(28);
                        break;
                    case 4:
                        englishView.setTextSize(40);
                        referenceView.setTextSize(32);
                        break;
                    case 5:
                        englishView.setTextSize(45);
                        referenceView.setTextSize(36);
                        break;
                }
                // The Arabic size setting also sizes the Urdu text, with the same 20..45 steps,
                // since both use the Arabic font.
                int arSize = prefs.getArSize();
                switch (arSize) {
                    case 0:
                        arabicView.setTextSize(20);
                        urduView.setTextSize(20);
                        break;
                    case 1:
                        arabicView.setTextSize(25);
                        urduView.setTextSize(25);
                        break;
                    case 2:
                        arabicView.setTextSize(30);
                        urduView.setTextSize(30);
                        break;
                    case 3:
                        arabicView.setTextSize(35);
                        urduView.setTextSize(35);
                        break;
                    case 4:
                        arabicView.setTextSize(40);
                        urduView.setTextSize(40);
                        break;
                    case 5:
                        arabicView.setTextSize(45);
                        urduView.setTextSize(45);
                        break;
                }


                // With ads on, each inflated row loads its own banner. Its listener writes the
                // shared adLoaded flag, so one row's success or failure decides the ad visibility
                // of rows bound later.
                if (!MainMenu.adsRemoved) {

                    adView.b();
                    adView.c();
                    adView.loadAd(newAdRequest());

                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e(">>>", "Loaded");
                            adLoaded = true;
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e(">>>", "Failed");
                            adLoaded = false;
                        }
                    });

                }
            }
        }
    }

}
