/*
 * Shows every hadith of one sub-book in a scrolling list and lets the reader jump to a number,
 * share a hadith, send its reference to the contact screen, or attach a note or bookmark to it.
 * onCreate reads the book numbers and names from the launching intent and tints the bars. It then
 * loads the rows on a background thread through HadithDatabase and hands the cursor to
 * HadithAdapter on the UI thread. Each row's pop-up menu parses the row's info text back into a
 * book and hadith number. It writes the resulting title, key and colour into Activity fields that
 * hasNote, hasBookmark, showNoteDialog and returnToMenu then read. Back navigation may show an
 * interstitial ad first, and the ad's close callback finishes the return.
 */
package com.evmerel.hadithcollection.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.ShareActionProvider;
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
import java.util.Random;

public class Book_Details extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Palette for the row menu buttons; randomColor draws one entry per call, so the array length
     * is the range of choices.
     */
    private static String[] colorHexes = {
            "#2E7D32",
            "#F9A825",
            "#9C27B0",
            "#2196F3",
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
     * Colour passed in as "clr"; it seeds highlightColor, which keeps this value when the
     * collection number matches none of the cases in onCreate's switch.
     */
    int colorExtra;
    String urduBookName, englishBookName;
    /**
     * One-based sub-book number from the "Book_Num" extra; returnToMenu sends it back unchanged as
     * "Book_Num_return".
     */
    private int bookNumber;
    private int hadithCount = 0;
    /**
     * One-based collection number, used as value - 1 to index MainMenu.bookCodes and
     * MainMenu.bookTitles. The row menu's note and bookmark actions overwrite it with the number
     * parsed from a row, and every later read sees the new value.
     */
    private int mainBookNumber = 0;
    private SearchView searchView;
    /**
     * Holds the hadith number typed for the Go button.
     */
    private EditText hintEditText;
    private ListView listView;
    /**
     * One-based row to select once loading finishes; setSelection receives hadithKey - 1.
     */
    private int hadithKey;
    private ProgressBar progressBar;
    /**
     * True while the search bar is showing; only the toolbar button flips it.
     */
    private boolean searchOpen = false;
    /**
     * Colour resource for the status bar when night mode is off.
     */
    private int tintColor;
    /**
     * Main-thread handler that hides the search bar after its fade-out has played.
     */
    private Handler handler = new Handler();
    private TextView nameView, arabicNameView, resultView;
    private ArrayList<Object> hadithItems = null;
    private ArrayList<Object> noteItems = null;
    private ArrayList<Object> bookmarkItems = null;
    private ArrayList<Object> searchItems = null;
    HadithDatabase hadithDb;
    private BookmarkDatabase bookmarkDb;
    private NotesDatabase notesDb;
    public HadithBookIndex bookInfo;
    private TypefaceHelper textStyler;
    /**
     * A colour resource id, not an ARGB value: it is resolved through ContextCompat.getColor or
     * getDrawable, and stored as that number in notes and bookmarks. ViewHolder reads it when a
     * row view is created, so a value changed by a row menu action tints rows inflated afterwards.
     */
    private int highlightColor;
    private InterstitialAd interstitialAd;
    /**
     * Filled by hasNote from the first matching note row; showNoteDialog(1) pre-fills the editor
     * with noteText and updates the row that has noteSerial.
     */
    private String noteText;
    private int noteSerial;
    /**
     * arabicText through subBookName describe the hadith the row menu last acted on. The note
     * action sets them just before opening showNoteDialog, whose save handlers read them when OK
     * is pressed.
     */
    private String arabicText;
    private String englishText;
    private String urduText;
    private String referenceText;
    private String infoText;
    private String bookTitle;
    private String subBookName;
    private PreferenceStore prefs;

    /**
     * Reports whether at least one bookmark row has this SubBookName; the match uses the sub-book
     * name alone. Single quotes are doubled, so a'b becomes a''b and stays inside the SQL string
     * literal. The cursor is closed on both branches before returning.
     */
    private boolean hasBookmark(String subBookName, String bookName) {
        String count = "SELECT * from BookMarks WHERE SubBookName = '"
                + subBookName.replace("'", "''") + "'";
        Cursor cursor = bookmarkDb.runQuery(count);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
        }
        return false;
    }

    /**
     * Works like hasBookmark but for notes, and it has a side effect. When a row matches, the
     * first row's extra and serialnum columns are copied into noteText and noteSerial. When
     * nothing matches, it returns false without touching either field.
     */
    private boolean hasNote(String subBookName, String bookName) {
        String count = "SELECT * from NOTES WHERE SubBookName = '" + subBookName.replace("'", "''") + "'";
        Cursor cursor = notesDb.rawQuery(count);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                noteText = cursor.getString(cursor.getColumnIndex("extra"));
                noteSerial = cursor.getInt(cursor.getColumnIndex("serialnum"));
            }
            cursor.close();
        } else {
            cursor.close();
            return false;
        }
        return true;
    }

    /**
     * Opens the add (type 0) or edit (type 1) note dialog. Both save handlers pass the same eleven
     * values, read from the Activity fields at the moment OK is pressed rather than when the
     * dialog opens. Any other type leaves OK without a listener, so only Cancel closes the dialog.
     */
    private void showNoteDialog(final int type) {
        final Dialog dialog = new Dialog(this);
        // The title bar has to be removed before setContentView, because requestWindowFeature must
        // be called before any content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more);
        TextView titleTv = (TextView) dialog.findViewById(R.id.d_title);
        final EditText extra = (EditText) dialog.findViewById(R.id.note_et);
        RelativeLayout yesBtn = (RelativeLayout) dialog.findViewById(R.id.d_ok);
        RelativeLayout noBtn = (RelativeLayout) dialog.findViewById(R.id.d_cancel);
        switch (type) {
            case 0:
                titleTv.setText("Add New Note");
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String edValue = extra.getText().toString();
                        // Rejects an empty entry or one that is exactly one space; two spaces or
                        // other whitespace-only text still saves.
                        if (edValue == null || edValue.isEmpty() || edValue.equalsIgnoreCase(" ")) {
                            Toast.makeText(Book_Details.this, "Notes can not be empty!", Toast.LENGTH_LONG).show();
                        } else {
                            // mainBookNumber is one-based, so collection 3 reads bookCodes[2].
                            notesDb.insert(
                                    noteSerial, MainMenu.bookCodes[mainBookNumber - 1], bookTitle, subBookName, highlightColor,
                                    arabicText, urduText, englishText, referenceText, infoText, edValue);
                            Toast.makeText(Book_Details.this, "Saved!", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case 1:
                titleTv.setText("Edit Note");
                // The "" prefix turns a null noteText into the text "null" instead of passing null
                // to setText.
                extra.setText("" + noteText);
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String edValue = extra.getText().toString();
                        if (edValue == null || edValue.isEmpty() || edValue.equalsIgnoreCase(" ")) {
                            Toast.makeText(Book_Details.this, "Notes can not be empty!", Toast.LENGTH_LONG).show();
                        } else {
                            // Writes the same values as the insert, addressed by the noteSerial
                            // that hasNote loaded.
                            notesDb.update(noteSerial, MainMenu.bookCodes[mainBookNumber - 1], bookTitle, subBookName, highlightColor,
                                    arabicText, urduText, englishText, referenceText, infoText, edValue);
                            Toast.makeText(Book_Details.this, "Saved!", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Draws a uniform index in 0..16 over the 17 palette entries and parses that hex string into
     * an opaque ARGB int; index 0, for example, gives 0xFF2E7D32. A new Random is made on each
     * call.
     */
    public static int randomColor() {
        Random rnd = new Random();
        int random = rnd.nextInt(colorHexes.length);
        return Color.parseColor(colorHexes[random]);
    }

    /**
     * Collections 12 and 13 go back to MainMenu, and every other number goes to Book_List_Menu.
     * Both targets receive this sub-book as "Book_Num_return" and the collection as a zero-based
     * "Book_Num", so collection 3 is sent as 2. mainBookNumber is read here, so a value
     * overwritten by a row menu action is the one that is sent.
     */
    private void returnToMenu() {
        Intent intent;
        switch (mainBookNumber) {
            case 12:
            case 13:
                intent = new Intent(this, MainMenu.class);
                break;
            default:
                intent = new Intent(this, Book_List_Menu.class);
                break;
        }
        intent.putExtra("Book_Num_return", bookNumber);
        intent.putExtra("Book_Num", mainBookNumber - 1);
        startActivity(intent);
        finish();
        Runtime.getRuntime().gc();
        System.gc();
        System.exit(0);
    }


    /**
     * With ads on and an interstitial ready, the ad is shown, and its onAdClosed callback then
     * calls returnToMenu; otherwise returnToMenu runs at once. adsRemoved is tested first, so
     * interstitialAd, which onCreate creates only when ads are on, is not dereferenced when they
     * are off.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!MainMenu.adsRemoved && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            returnToMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rows' cursor that the loading thread handed to the adapter.
        if (listView != null && listView.getAdapter() != null)
            ((CursorAdapter) listView.getAdapter()).getCursor().close();
    }

    /**
     * Order matters here. hadithDb is created before the loader thread that uses it, and the
     * intent extras and the 12/13 name overrides are set before that thread reads mainBookNumber
     * and urduBookName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        hadithDb = new HadithDatabase(this);
        if (savedInstanceState != null) {
            Log.v("Main", "" + savedInstanceState.getString("test"));
        } else {
            Log.v("Main", "old instance");
        }
        prefs = new PreferenceStore(this);
        prefs.loadPreferences();
        // The screen-on and full-screen preferences are OR-ed into the window flags and applied
        // with one setAttributes call; any value other than 1 leaves that flag as it was.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        if (prefs.getScreenOn() == 1) {
            lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }

        if (prefs.getFullScreen() == 1) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(lp);
        bookmarkDb = new BookmarkDatabase(this);
        notesDb = new NotesDatabase(this);
        nameView = findViewById(R.id.name);
        arabicNameView = findViewById(R.id.arabic_name);
        resultView = findViewById(R.id.result_text);
        progressBar = findViewById(R.id.progressBar);
        //Admob
        MainMenu.prefs = getSharedPreferences(MainMenu.adPrefFile, MODE_PRIVATE);
        if (MainMenu.prefs.contains(MainMenu.adNameKey)) {
            int param = MainMenu.prefs.getInt(MainMenu.adNameKey, 0);
            switch (param) {
                case 0:
                    MainMenu.adsRemoved = false;
                    break;
                case 1:
                    MainMenu.adsRemoved = true;
                    break;
            }
        } else {
            MainMenu.adsRemoved = false;
        }
        // The interstitial is created and loaded only while ads are on; its close callback
        // completes back navigation.
        if (!MainMenu.adsRemoved) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
            // The request names three registered test devices; buildAdRequest builds the same list
            // for every row banner.
            AdRequest interstitialAdRequest = new AdRequest.Builder()
                    .addTestDevice("89948DD2EC91CAF6F6DA68590D587BF6")
                    .addTestDevice("FB64A20AFA56993E6ECE803BEF2AED9D")
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            interstitialAd.loadAd(interstitialAdRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(">>>", "Loaded mInterstitialAd");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(">>>", "Failed To Load mInterstitialAd");
                }

                @Override
                public void onAdClosed() {
                    returnToMenu();
                }
            });
        }
        final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        final RelativeLayout bottombar = (RelativeLayout) findViewById(R.id.bottombar);
        searchView = (SearchView) findViewById(R.id.editText);
        hintEditText = (EditText) findViewById(R.id.et);
        listView = (ListView) findViewById(R.id.listView);
        final LinearLayout search = (LinearLayout) findViewById(R.id.search);
        final ImageView backButton = (ImageView) findViewById(R.id.toolbar_btn);
        final TextView serial = (TextView) findViewById(R.id.toolbar_serial);
        TextView bAuto = (TextView) findViewById(R.id.go);

        Intent intent = getIntent();
        // Every numeric extra defaults to 1 when missing, so a bare intent opens collection 1,
        // sub-book 1, row 1.
        bookNumber = intent.getIntExtra("Book_Num", 1);// list view books
        mainBookNumber = intent.getIntExtra("Main_Book", 1);
        hadithKey = intent.getIntExtra("Hadith_Key", 1);
        colorExtra = intent.getIntExtra("clr", 1);
        urduBookName = intent.getStringExtra("urdu_book");
        englishBookName = intent.getStringExtra("english_book");
        highlightColor = colorExtra;
        tintColor = intent.getIntExtra("tint_clr", 1);
        // The third argument is zero-based: sub-book 5 passes 4.
        bookInfo = new HadithBookIndex(mainBookNumber, 0, bookNumber - 1);
        // Collections 1-11 and 14 take their names from the intent and their colour from bookInfo.
        // Collections 12 and 13 hold a single book each, so their name, serial and colours are
        // fixed here. Any other number keeps the intent's colours and sets no names.
        switch (mainBookNumber) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
                nameView.setText(urduBookName);
                arabicNameView.setText(englishBookName);
                serial.setText("" + bookNumber);
                // The value returned here is used as a colour resource id, since the next two
                // lines resolve it through ContextCompat.getColor.
                highlightColor = bookInfo.getColor();
                toolbar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); // Setting Color
                bottombar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); //Setting Color
                break;
            case 12:
                // tintColor later colours the status bar when night mode is off.
                tintColor = R.color.color6_dark;
                serial.setText("12");
                // urduBookName is also the sub-book key passed to queryBySubBook with mainBookNumber,
                // so it must match the stored name exactly.
                urduBookName = "40 Hadith Nawawi";
                nameView.setText("40 Hadith Nawawi");
                arabicNameView.setText("الأربعون النووية ");
                highlightColor = R.color.color6;
                toolbar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); // Setting Color
                bottombar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); //Setting Color
                break;
            case 13:
                tintColor = R.color.color1_dark;
                serial.setText("13");
                urduBookName = "40 Hadith Qudsi";
                nameView.setText("40 Hadith Qudsi");
                arabicNameView.setText("الحديث القدسي");
                highlightColor = R.color.color1;
                toolbar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); // Setting Color
                bottombar.setBackgroundColor(ContextCompat.getColor(this, highlightColor)); //Setting Color
                break;
        }
        arabicNameView.setVisibility(View.VISIBLE);
        textStyler = new TypefaceHelper(this);
        textStyler.setTextViewFont(nameView);
        textStyler.setArabicTextViewFont(arabicNameView);
        backButton.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        bottombar.setVisibility(View.GONE);
        // Toggles the search bar. Closing hides the keyboard, fades the bar out over 500 ms, and
        // hides it in a Runnable posted 500 ms later, so the fade is seen before the bar
        // disappears and the icon turns back to search. Opening shows the bar at once, switches
        // the icon to cancel, requests focus on the SearchView and fades in over 1000 ms.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                YoYo.with(Techniques.RubberBand).duration(1000).playOn(arg0);
                if (searchOpen) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                    searchOpen = false;
                    YoYo.with(Techniques.FadeOut).duration(500).playOn(search);
                    bottombar.setVisibility(View.GONE);
                    Runnable run = new Runnable() {
                        public void run() {
                            search.setVisibility(View.GONE);
                            backButton.setImageDrawable(ContextCompat.getDrawable(Book_Details.this, R.drawable.ic_search));
                        }
                    };
                    handler.postDelayed(run, 500);

                } else {
                    backButton.setImageDrawable(ContextCompat.getDrawable(Book_Details.this, R.drawable.ic_cancel));
                    searchOpen = true;
                    search.setVisibility(View.VISIBLE);
                    bottombar.setVisibility(View.VISIBLE);
                    searchView.requestFocus();
                    search.setFocusable(true);
                    YoYo.with(Techniques.FadeIn).duration(1000).playOn(search);
                }
            }
        });
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the toolbar button's close
        // branch is what hides it again.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Not cancellable, so the list cannot be used until the loader's last Runnable cancels it,
        // about two seconds after the rows arrive.
        final android.app.ProgressDialog dialog = new android.app.ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please wait while we gather data...");
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        dialog.show();

        // The query runs off the main thread, and only the resulting cursor crosses to
        // runOnUiThread, where all view work happens. The cursor stays open as the adapter's data
        // and is closed in onDestroy. An exception from the query is only printed.
        Thread thr = new Thread(new Runnable() {
            public void run() {
                try {
                    // Takes the collection number and urduBookName; for 12 and 13 that name was
                    // fixed in the switch above.
                    final Cursor cursor = hadithDb.queryBySubBook(mainBookNumber, urduBookName);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // With rows present, the hint shows the valid range; 40 rows, for
                            // example, gives "Enter hadith # 1-40".
                            if (cursor.getCount() > 0) {
                                backButton.setVisibility(View.VISIBLE);
                                searchView.setVisibility(View.GONE);
                                hintEditText.setHint("Enter hadith # 1-" + cursor.getCount());
                            }

                            HadithAdapter adapterToShow = new HadithAdapter(Book_Details.this, cursor, " ");
                            listView.setAdapter(adapterToShow);
                            Log.e("Length", "" + cursor.getCount());
                            // hadithCount becomes the upper bound that the Go button checks
                            // against.
                            hadithCount = cursor.getCount();
                            progressBar.setVisibility(View.GONE);
                            listView.setSmoothScrollbarEnabled(true);
                            // Scrolls to the last row after 1 s, then back to the top after
                            // another 1 s, then selects hadithKey - 1 and closes the dialog.
                            // Hadith_Key 7, for example, selects position 6 about two seconds
                            // after the adapter is set.
                            Handler h = new Handler();
                            h.postDelayed(new Runnable() {
                                public void run() {
                                    listView.smoothScrollToPosition(cursor.getCount() - 1);
                                    Handler h1 = new Handler();
                                    h1.postDelayed(new Runnable() {
                                        public void run() {
                                            listView.smoothScrollToPosition(0);
                                            listView.setSelection(hadithKey - 1);
                                            dialog.cancel(); //CLOSE DIALOG
                                        }
                                    }, 1000);
                                }
                            }, 1000);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thr.start();
        // color
        if (prefs.getNightMode().equals("NIGHT")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, tintColor));
            }
        }

        // Jumps to a typed hadith number. The trimmed text must be non-empty and contain digits
        // only; letters, signs or inner spaces bring up the range toast. With 40 rows, typing "12"
        // passes and selects position 11.
        bAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintEditText.getText().toString().equalsIgnoreCase(" ") || hintEditText.getText().toString() == null ||
                        hintEditText.getText().toString().matches("") ||
                        !hintEditText.getText().toString().trim().matches("^[0-9]*$")) {
                    Toast.makeText(Book_Details.this, "Enter Hadith # 1 - " + hadithCount, Toast.LENGTH_LONG).show();
                } else {
                    int key;
                    try {
                        key = Integer.parseInt(hintEditText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // blank or too large for an int: treated as out of range
                        key = 0;
                    }
                    // Valid keys are 1..hadithCount; 0 and anything larger get the toast instead
                    // of a selection.
                    if (key > hadithCount || key <= 0) {
                        Toast.makeText(Book_Details.this, "Enter Hadith # 1 - " + hadithCount, Toast.LENGTH_LONG).show();
                    } else {
                        listView.setSelection(key - 1);
                    }
                }
            }
        });

        // Registers this Activity as the query listener; both callbacks below return false.
        searchView.setOnQueryTextListener(this);

    }

    /**
     * Returning false leaves the change to the SearchView's default handling; the list is not
     * filtered.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Returning false lets the SearchView run its default submit behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Binds each cursor row to a hadith card and applies the translation and text sizes from
     * preferences. It adds a banner ad on every third row and a pop-up menu whose actions write
     * the Activity's shared fields. Flag 0 registers no content observer, so the list shows the
     * cursor as it was loaded.
     */
    private class HadithAdapter extends CursorAdapter {
        private PreferenceStore prefs;
        /**
         * Shared by all rows: whichever banner reported last decides it, and bindView reads it
         * only for rows bound after that.
         */
        private boolean adLoaded = false;
        /**
         * Highest cursor position bound so far.
         */
        int lastPosition = -1;
        /**
         * Text of the most recent share, rebuilt on each Share action.
         */
        String shareText;
        Context context;

        private HadithAdapter(Context c, Cursor cursor, String key) {
            super(c, cursor, 0);
            Log.e("HERE", "");
            this.context = c;
            // A separate preference snapshot, read once when the adapter is built.
            this.prefs = new PreferenceStore(c);
            prefs.loadPreferences();
        }

        /**
         * Builds a fresh request for each row's banner, with the same three test devices as the
         * interstitial.
         */
        private synchronized AdRequest buildAdRequest() {
            return new AdRequest.Builder()
                    .addTestDevice("89948DD2EC91CAF6F6DA68590D587BF6")
                    .addTestDevice("FB64A20AFA56993E6ECE803BEF2AED9D")
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
        }

        /**
         * Runs for every row shown, including recycled views, so each per-row value of the holder
         * is set again here. The menu is rebuilt on each bind with four fresh random colours.
         */
        @Override
        public void bindView(final View view, final Context context, final Cursor cursor) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            holder.options.setVisibility(View.GONE);
            holder.more.setVisibility(View.VISIBLE);
            // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks the named
            // column.
            final String arabic = cursor.getString(cursor.getColumnIndexOrThrow("arabic"));
            final String english = cursor.getString(cursor.getColumnIndexOrThrow("english"));
            final String urdu = cursor.getString(cursor.getColumnIndexOrThrow("urdu"));
            final String reference = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
            final String grade = cursor.getString(cursor.getColumnIndexOrThrow("grade"));
            final String info = cursor.getString(cursor.getColumnIndexOrThrow("info"));
            // Reference and grade share one view on two lines; "<br>" becomes a line break once
            // passed through Html.fromHtml.
            final String ref = reference + "<br>" + grade;
            holder.arabicView.setText(Html.fromHtml(arabic));
            holder.englishView.setText(Html.fromHtml(english));
            holder.infoView.setText(Html.fromHtml(info));
            holder.referenceView.setText(Html.fromHtml(ref));
            holder.urduView.setText(Html.fromHtml(urdu));
            int pos = cursor.getPosition();
            // Positions 0, 3, 6 and so on may show a banner, but only once some banner has loaded.
            // All other rows hide theirs, which also clears a banner left visible on a recycled
            // view.
            if (!MainMenu.adsRemoved && pos % 3 == 0) {
                if (adLoaded) {
                    holder.adView.setVisibility(View.VISIBLE);
                } else {
                    holder.adView.setVisibility(View.GONE);
                }
            } else {
                holder.adView.setVisibility(View.GONE);
            }
            // Icons, labels and colours follow the order Bug, Share, Note, BookMark, which matches
            // the index the menu callback switches on.
            Drawable[] subButtonDrawables = new Drawable[4];
            int[] drawables = new int[]{R.drawable.bug, R.drawable.share, R.drawable.preview, R.drawable.bookmark};
            for (int i = 0; i < 4; i++)
                subButtonDrawables[i] = ContextCompat.getDrawable(context, drawables[i]);

            String[] subButtonText = new String[]{"Bug", "Share", "Note", "BookMark"};
            // For each button, [1] holds a random palette colour and [0] a value computed from it.
            int[][] colorlist = new int[4][2];
            for (int i = 0; i < colorlist.length; i++) {
                colorlist[i][1] = randomColor();
                colorlist[i][0] = com.nightonke.boommenu.j.a().c(colorlist[i][1]);
            }
            // Posted to the button's queue with a 1 ms delay instead of being run inside bindView.
            holder.boomButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new BoomMenuButton.b()

                            .a(subButtonDrawables, colorlist, subButtonText)
                            .a(com.nightonke.boommenu.b.b.CIRCLE)
                            .a(com.nightonke.boommenu.b.a.PARABOLA_2)
                            .a(f.CIRCLE_4_1)
                            .a(com.nightonke.boommenu.j.a().a(2.0F), com.nightonke.boommenu.j.a().a(2.0F))
                            .a(new BoomMenuButton.d() {
                                @Override
                                public void a(int index) {
                                    switch (index) {
                                        case 0: {//BUG
                                            // Opens Contact with the row's info and reference text
                                            // as "REF", then finishes this screen. The cast
                                            // requires the adapter's context to be an Activity, as
                                            // Book_Details is.
                                            Intent admin = new Intent(context, Contact.class);
                                            final String ref = holder.infoView.getText().toString() + "\n" +
                                                    holder.referenceView.getText().toString();
                                            admin.putExtra("REF", ref);
                                            context.startActivity(admin);
                                            ((Activity) context).finish();
                                            break;
                                        }
                                        // The default text carries Arabic, Urdu and English. A
                                        // URDU or ENGLISH translation preference replaces it with
                                        // Arabic plus that one language, and any other value keeps
                                        // all three.
                                        case 1: {//SHARE
                                            shareText = holder.arabicView.getText().toString() + "\n\n" +
                                                    holder.urduView.getText().toString() + "\n\n" +
                                                    holder.englishView.getText().toString() + "\n\n" +
                                                    holder.referenceView.getText().toString() +
                                                    "\n\nDownload App from https://app.example/download";
                                            switch (prefs.getTranslation()) {
                                                case "URDU":
                                                    shareText = holder.arabicView.getText().toString() + "\n\n" +
                                                            holder.urduView.getText().toString() + "\n\n" +
                                                            holder.referenceView.getText().toString() +
                                                            "\n\nڈاؤن لوڈ کریں  https://app.example/download";
                                                    break;
                                                case "ENGLISH":
                                                    shareText = holder.arabicView.getText().toString() + "\n\n" +
                                                            holder.englishView.getText().toString() + "\n\n" +
                                                            holder.referenceView.getText().toString() +
                                                            "\n\nDownload App from https://app.example/download";
                                                    break;
                                            }
                                            Intent sharingIntent = new Intent();
                                            sharingIntent.setAction(Intent.ACTION_SEND);
                                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hadith Collection");
                                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                            sharingIntent.setType("text/plain");
                                            // The chooser wraps the plain-text send intent and is
                                            // started with request code 33; if nothing can handle
                                            // it, ActivityNotFoundException leads to the "Share
                                            // failed" dialog.
                                            Intent intent = Intent.createChooser(sharingIntent, "Share Hadith Via!");
                                            ShareActionProvider mShareActionProvider = new ShareActionProvider(context);
                                            mShareActionProvider.setShareIntent(sharingIntent);
                                            mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                                                @Override
                                                public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
                                                    System.out.println("Success!!");
                                                    return false;
                                                }
                                            });
                                            try {
                                                ((Activity) context).startActivityForResult(intent, 33);
                                                ((Activity) context).setResult(33, intent);
                                            } catch (ActivityNotFoundException ex) {
                                                new AlertDialog.Builder(context)
                                                        .setMessage("Share failed")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).create().show();
                                            }
                                            break;
                                        }
                                        case 2: {
                                            //ADD OR EDIT NOTE
                                            arabicText = holder.arabicView.getText().toString();
                                            // Together with the line above, this copies the row's
                                            // displayed texts into Activity fields that
                                            // showNoteDialog's save handler stores.
                                            englishText = holder.englishView.getText().toString();
                                            urduText = holder.urduView.getText().toString();
                                            referenceText = holder.referenceView.getText().toString();
                                            infoText = holder.infoView.getText().toString();
                                            try {
                                                // Parses the row's info text. For "Book # 3 Hadith #
                                                // 25", splitting on "Hadith #" and stripping
                                                // whitespace gives 25. Splitting on "Book # " gives
                                                // "3 Hadith # 25", cutting at "Hadith # 25" leaves
                                                // "3 ", and stripping gives 3. A missing marker or
                                                // non-digit leftovers throw and reach the catch
                                                // below.
                                                String hadNum = infoText.split("Hadith #")[1].replaceAll("\\s+", "");
                                                hadNum = hadNum.replaceAll("\\s+", "");
                                                int number = Integer.parseInt(hadNum);
                                                String bName = infoText.split("Book # ")[1];
                                                bName = bName.split("Hadith # " + number)[0].replaceAll("\\s+", "");
                                                // Overwrites the Activity's mainBookNumber, which
                                                // the note save and returnToMenu read afterwards.
                                                mainBookNumber = Integer.parseInt(bName);
                                                HadithBookIndex indx = new HadithBookIndex(mainBookNumber, number, 0);
                                                // subBookName is the lookup key for hasNote,
                                                // hasBookmark and the stored rows, compared as an
                                                // exact string, so its format has to match rows
                                                // saved earlier. Collections 12 and 13 use a fixed
                                                // "Book 1" key with the parsed number, while the
                                                // rest take key, name and offset from
                                                // HadithBookIndex.
                                                switch (mainBookNumber) {
                                                    default: {
                                                        // bookTitles is zero-based: collection 3 reads index
                                                        // 2 and gives "3 : " followed by that title.
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = indx.getBookKey() + " : " + indx.getBookName() + " \nHadith # : " + indx.getOffset();
                                                        highlightColor = indx.getColorResource();
                                                        break;
                                                    }
                                                    case 12: {
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = "12" + " : " + "Book 1" + " \nHadith # : " + number;
                                                        highlightColor = R.color.color6;
                                                        break;
                                                    }
                                                    case 13: {
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = "13" + " : " + "Book 1" + " \nHadith # : " + number;
                                                        highlightColor = R.color.color1;
                                                        break;
                                                    }
                                                }
                                                // hasNote also loads noteText and noteSerial, which
                                                // the edit dialog needs, so it must run before
                                                // showNoteDialog(1).
                                                if (hasNote(subBookName, bookTitle)) {
                                                    showNoteDialog(1);
                                                    Toast.makeText(context, "Already Exist!", Toast.LENGTH_LONG).show();
                                                } else {
                                                    showNoteDialog(0);
                                                }
                                            } catch (Exception e) {
                                                // Any parse or lookup failure, including a book
                                                // number outside the title array, ends here with a
                                                // toast and nothing saved.
                                                Toast.makeText(context, "Not Saved!", Toast.LENGTH_LONG).show();
                                                e.printStackTrace();
                                                Log.e("Error is", "" + e);

                                            }
                                            break;
                                        }
                                        // Repeats the note action's parsing and key building, then
                                        // inserts a bookmark row unless one with this subBookName
                                        // already exists.
                                        case 3: {
                                            //SAVE TO BOOK MARKS
                                            try {
                                                String hadNum = holder.infoView.getText().toString().split("Hadith #")[1].replaceAll("\\s+", "");
                                                hadNum = hadNum.replaceAll("\\s+", "");
                                                int number = Integer.parseInt(hadNum);
                                                String bName = holder.infoView.getText().toString().split("Book # ")[1];
                                                bName = bName.split("Hadith # " + number)[0].replaceAll("\\s+", "");
                                                mainBookNumber = Integer.parseInt(bName);
                                                HadithBookIndex indx = new HadithBookIndex(mainBookNumber, number, 0);
                                                switch (mainBookNumber) {
                                                    default: {
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = indx.getBookKey() + " : " + indx.getBookName() + " \nHadith # : " + indx.getOffset();
                                                        highlightColor = indx.getColorResource();
                                                        break;
                                                    }
                                                    case 12: {
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = "12" + " : " + "Book 1" + " \nHadith # : " + number;
                                                        highlightColor = R.color.color6;
                                                        break;
                                                    }
                                                    case 13: {
                                                        bookTitle = mainBookNumber + " : " + MainMenu.bookTitles[mainBookNumber - 1];
                                                        subBookName = "13" + " : " + "Book 1" + " \nHadith # : " + number;
                                                        highlightColor = R.color.color1;
                                                        break;
                                                    }
                                                }
                                                if (hasBookmark(subBookName, bookTitle)) {
                                                    Toast.makeText(context, "Bookmark Already Exist!", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Each text value has its single quotes doubled so
                                                    // it stays inside its SQL literal; Color stores the
                                                    // colour resource id's number as text.
                                                    String qry = "INSERT INTO BookMarks(BookCode,MainBookName,SubBookName,Color) values ('" +
                                                            String.valueOf(MainMenu.bookCodes[mainBookNumber - 1]).replace("'", "''") + "','" +
                                                            bookTitle.replace("'", "''") + "','" +
                                                            subBookName.replace("'", "''") + "','" + highlightColor + "')";
                                                    bookmarkDb.executeSql(qry);
                                                    Toast.makeText(context, "Bookmark Saved!", Toast.LENGTH_LONG).show();
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(context, "Bookmark Not Saved!", Toast.LENGTH_LONG).show();
                                                Log.e("Error is", "" + e);
                                            }
                                            break;
                                        }
                                    }
                                }
                            })
                            .a(holder.boomButton);
                }
            }, 1);
            holder.options.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            // Both branches play the same bounce, so every bind animates the button; only the
            // lastPosition update differs between them.
            if (pos > lastPosition) {
                YoYo.with(Techniques.BounceIn).duration(1000).playOn(holder.boomButton);
                lastPosition = pos;
            } else {
                YoYo.with(Techniques.BounceIn).duration(1000).playOn(holder.boomButton);
            }
        }

        /**
         * Inflates without attaching to the parent, since the ListView adds the view itself, and
         * caches the child lookups in a ViewHolder tag that bindView reads back.
         */
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_hadith_items, parent, false);
            view.setTag(new ViewHolder(view));
            return view;
        }

        /**
         * Built once per inflated row. Colours, fonts, visibility and sizes set here persist when
         * the view is recycled, while bindView refills only the text, the banner visibility and
         * the menu.
         */
        private class ViewHolder {
            RelativeLayout back, more, options;
            RelativeLayout back2;
            TextView arabicView;
            TextView infoView;
            TextView englishView, urduView;
            TextView referenceView;
            AdView adView;
            TextView divider;
            BoomMenuButton boomButton;

            public ViewHolder(View v) {
                back = (RelativeLayout) v.findViewById(R.id.back);
                more = (RelativeLayout) v.findViewById(R.id.more);
                options = (RelativeLayout) v.findViewById(R.id.options);
                back2 = (RelativeLayout) v.findViewById(R.id.back2);
                divider = (TextView) v.findViewById(R.id.divider);
                arabicView = (TextView) v.findViewById(R.id.arabic);
                infoView = (TextView) v.findViewById(R.id.info);
                englishView = (TextView) v.findViewById(R.id.english);
                urduView = (TextView) v.findViewById(R.id.urdu);
                referenceView = (TextView) v.findViewById(R.id.reference);
                adView = (AdView) v.findViewById(R.id.adView);
                // Uses highlightColor as it stands at the moment this row is inflated.
                back.setBackgroundColor(ContextCompat.getColor(HadithAdapter.this.context, highlightColor));
                back2.setBackgroundColor(ContextCompat.getColor(HadithAdapter.this.context, highlightColor));
                divider.setBackground(ContextCompat.getDrawable(HadithAdapter.this.context, highlightColor));
                boomButton = v.findViewById(R.id.boom_circle);
                options.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
                TypefaceHelper typefaceHelper = new TypefaceHelper(
                        HadithAdapter.this.context);
                typefaceHelper.setArabicTextViewFont(arabicView);
                typefaceHelper.setArabicTextViewFont(urduView);
                typefaceHelper.setTextViewFont(infoView);
                typefaceHelper.setTextViewFont(englishView);
                typefaceHelper.setTextViewFont(referenceView);
                // URDU shows Urdu and hides English, and ENGLISH does the reverse; any other value
                // leaves the layout's defaults.
                switch (HadithAdapter.this.prefs.getTranslation()) {
                    case "URDU":
                        urduView.setVisibility(View.VISIBLE);
                        englishView.setVisibility(View.GONE);
                        break;
                    case "ENGLISH":
                        urduView.setVisibility(View.GONE);
                        englishView.setVisibility(View.VISIBLE);
                        break;
                }
                // Level n gives English 20 + 5n sp and reference 16 + 4n sp, so level 2 gives 30
                // and 24; levels outside 0-5 keep the layout sizes. setTextSize(float) takes
                // scaled pixels.
                switch (HadithAdapter.this.prefs.getEngSize()) {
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
                // Arabic and Urdu share one size, 20 + 5n sp for level n, so level 4 gives 40.
                switch (HadithAdapter.this.prefs.getArSize()) {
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
                // Each row loads its own banner once, when the view is created. Its listener
                // writes the adapter-wide adLoaded flag, which rows bound later read.
                if (!MainMenu.adsRemoved) {
                    adView.b();
                    adView.c();
                    adView.loadAd(buildAdRequest());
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
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        }
    }
}
