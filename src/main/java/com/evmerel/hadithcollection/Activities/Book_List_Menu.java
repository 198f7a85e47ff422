/*
 * Shows the chapter list of one hadith collection, picked by the "Book_Num" intent extra, with a
 * search box and optional banner ads. onCreate reads display and ad settings, loads the chosen
 * catalog's name, colour and tint arrays, turns them into BookItem rows and hands them to
 * BookAdapter. The adapter binds each row, places ads at fixed intervals, filters rows as the
 * search text changes, and opens Book_Details for a tapped row. The adapter and the activity share
 * resultText, adLoaded, bookNum and tintColors. Back navigation always returns to MainMenu.
 */
package com.evmerel.hadithcollection.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.TypefaceHelper;
import com.evmerel.hadithcollection.catalog.AbuDawudBook;
import com.evmerel.hadithcollection.catalog.AdabBookTitles;
import com.evmerel.hadithcollection.catalog.AlAdabAlMufradBook;
import com.evmerel.hadithcollection.catalog.IbnMajahBook;
import com.evmerel.hadithcollection.catalog.LawBookTitles;
import com.evmerel.hadithcollection.catalog.MusnadBookTitles;
import com.evmerel.hadithcollection.catalog.MuwattaMalikBook;
import com.evmerel.hadithcollection.catalog.NasaiBook;
import com.evmerel.hadithcollection.catalog.SahihBukhariBook;
import com.evmerel.hadithcollection.catalog.SahihMuslimBook;
import com.evmerel.hadithcollection.catalog.ShamailBook;
import com.evmerel.hadithcollection.catalog.TirmidhiBook;
import com.evmerel.hadithcollection.model.BookItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Book_List_Menu extends AppCompatActivity {

    TextView titleView;
    TextView arabicTitleView;
    /**
     * Index of the collection, used both to pick the catalog in onCreate's switch and to index
     * colors and tintColors for the toolbar; defaults to 0 when the extra is absent.
     */
    int bookNum;
    String[] englishNames;
    String[] arabicNames;
    /**
     * Parallel to englishNames and arabicNames: entry i belongs to chapter serial i+1.
     */
    int[] colors;
    int[] tintColors;
    List<BookItem> bookItems;
    /**
     * 1-based serial of the row to scroll back to, read from "Book_Num_return"; onCreate selects
     * position returnBookNum-1.
     */
    int returnBookNum = 0;
    /**
     * Tracks whether the search bar is shown, so the toolbar icon can toggle it open and closed.
     */
    boolean searchOpen=false;
    /**
     * Created on the UI thread, so delayed runnables posted to it run there and may touch views.
     */
    Handler handler=new Handler();
    TextView resultText;
    /**
     * Shared by every row: one successful load makes all ad slots eligible to show, and one
     * failure hides them all.
     */
    boolean adLoaded = false;

    /**
     * Adapter over the chapter rows; it works on the list passed in and keeps a private copy of
     * the full set for filtering.
     */
    public class BookAdapter extends BaseAdapter {
        Context context;
        /**
         * Same list object as the activity's bookItems, so filter changes what the activity holds
         * too.
         */
        List<BookItem> books;
        public int selectedPosition = 0;
        /**
         * Highest position animated so far, starting at -1 so position 0 counts as new.
         */
        public int lastAnimatedPosition = -1;
        BookItem currentItem;
        /**
         * Adapter-wide holder overwritten on every getView call; the ad callbacks below use it
         * only while it still points at the row being built.
         */
        ViewHolder holder = null;
        /**
         * Snapshot of every item taken at construction; filter rebuilds books from it, so items
         * added to books later are lost on the next filter.
         */
        private ArrayList<BookItem> allBooks;

        /**
         * The copy must be made before any filtering, because filter clears books first.
         */
        public BookAdapter(Context context, List<BookItem> books) {
            this.context = context;
            this.books = books;
            allBooks = new ArrayList<BookItem>();
            allBooks.addAll(this.books);

        }

        @Override
        public int getCount() {
            return books.size();
        }

        /**
         * Rebuilds books from allBooks for the query and refreshes the list. Empty text restores
         * every item and hides resultText. Otherwise an item is kept when its Arabic name, serial
         * or English name contains the text, all compared in the default locale's lower case.
         */
        public void filter(String text){

            text = text.toLowerCase(Locale.getDefault());

            // Cleared before matching so books holds only this query's hits.
            books.clear();

            if(text.length() == 0){
                books.addAll(allBooks);
                resultText.setVisibility(View.GONE);
            }
            else{
                for(BookItem item : allBooks){

                    // Substring match, so the query "2" keeps serials "2", "12", "20" and so on,
                    // plus any names containing "2".
                    if(item.getArabicName().toLowerCase(Locale.getDefault()).contains(text) ||
                            item.getSerial().toLowerCase(Locale.getDefault()).contains(text) ||
                            item.getEnglishName().toLowerCase(Locale.getDefault()).contains(text))
                    {
                        books.add(item);

                    }

                    // This runs inside the loop after each item, so the message ends up showing
                    // the final count once the loop completes.
                    if(books.size()>=1){
                        resultText.setVisibility(View.VISIBLE);
                        resultText.setTextColor(ContextCompat.getColor(context, R.color.green));
                        resultText.setText("Total "+books.size()+" result found!");
                    }else {
                        resultText.setVisibility(View.VISIBLE);
                        resultText.setTextColor(ContextCompat.getColor(context, R.color.red));
                        resultText.setText("No result found!");
                    }
                }


            }
            // Tells the ListView to call getCount and getView again for the new contents.
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int i) {
            return books.get(i);
        }

        /**
         * Returns the first index at which getItem(i) is found by equals, which for distinct items
         * is simply i.
         */
        @Override
        public long getItemId(int i) {
            return books.indexOf(getItem(i));
        }

        /**
         * Reuses a recycled row when one is given, otherwise inflates item_book_menu and caches
         * its views in a ViewHolder. It then sets ad visibility, binds text, colours and fonts,
         * plays a zoom animation, and attaches a click handler that opens the chapter.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only a fresh row reaches this branch, so the ad load and its listener are set up
            // once per inflated row, not on each rebind.
            if (view == null) {
                view = inflater.inflate(R.layout.item_book_menu, null);
                holder = new ViewHolder();
                holder.arabicView = (TextView) view.findViewById(R.id.arabic);
                holder.englishView = (TextView) view.findViewById(R.id.english);
                holder.backLayout = (RelativeLayout) view.findViewById(R.id.back);
                holder.serialView = (TextView) view.findViewById(R.id.serial);

                holder.adView = (AdView) view.findViewById(R.id.adView);

                // When ads are removed, the row's AdView is never loaded and stays hidden by the
                // visibility logic below.
                if (!MainMenu.adsRemoved) {
                    // getView runs on the UI thread, so runOnUiThread runs the load at once, while
                    // holder still points at this row's holder.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.adView.loadAd(buildAdRequest());
                        }
                    });

                    // The listener only flips the shared adLoaded flag; rows already on screen are
                    // not rebound until the list next redraws them.
                    holder.adView.setAdListener(new AdListener() {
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

                // Stored in the tag so a recycled row can skip the findViewById lookups.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            try {
                // An ad is shown on every 11th row once one has loaded
                if (!MainMenu.adsRemoved) {
                    // Positions 11, 22, 33 and so on carry the ad slot; position 0 is excluded
                    // even though 0 % 11 is 0.
                    if (position % 11 == 0 && position != 0) {
                        Log.d(">>>>>>>", "" + position);
                        if (adLoaded) {
                            holder.adView.setVisibility(View.VISIBLE);
                        }else {
                            holder.adView.setVisibility(View.GONE);
                        }
                    }else {
                        holder.adView.setVisibility(View.GONE);
                    }
                }else {
                    holder.adView.setVisibility(View.GONE);
                }

                // Reads from the possibly filtered list, so the position refers to the visible
                // order rather than the chapter serial.
                currentItem = (BookItem) getItem(position);

                holder.arabicView.setText(currentItem.getArabicName());
                holder.englishView.setText(currentItem.getEnglishName());
                holder.serialView.setText(currentItem.getSerial());

                // The serial text and the row background both take the item's colour, over a
                // circular shadow drawable.
                holder.serialView.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_shadow));
                holder.serialView.setTextColor(ContextCompat.getColor(context, currentItem.getColor()));
                holder.backLayout.setBackgroundColor(ContextCompat.getColor(context, currentItem.getColor()));

                TypefaceHelper typefaceHelper = new TypefaceHelper(context);
                typefaceHelper.setTextViewFont(holder.serialView);
                typefaceHelper.setTextViewFont(holder.arabicView);
                typefaceHelper.setArabicTextViewFont(holder.englishView);
            } catch (Exception e) {
                // Rows that fail to bind are left as they are
            }

            // Either branch plays the same 400 ms zoom-in; only scrolling past the furthest row
            // reached so far moves lastAnimatedPosition forward.
            if (position > lastAnimatedPosition) {
                YoYo.with(Techniques.ZoomIn)
                        .duration(400L)
                        .playOn(view);

                lastAnimatedPosition = position;
            } else {
                YoYo.with(Techniques.ZoomIn)
                        .duration(400L)
                        .playOn(view);
            }

            // The handler reads values back from the row's views rather than from currentItem,
            // which getView overwrites for later rows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TextView txtNo = (TextView) v.findViewById(R.id.serial);
                    TextView txtNoEng = (TextView) v.findViewById(R.id.english);
                    TextView txtNoArabic = (TextView) v.findViewById(R.id.arabic);
                    RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.back);
                    // The serial text is the 1-based chapter number, so it must parse as an int
                    // for the extras below.
                    String chapText = txtNo.getText().toString();
                    String chapTextEng = txtNoEng.getText().toString();
                    String chapTextArabic = txtNoArabic.getText().toString();
                    // Assumes the row background is a ColorDrawable, which holds because getView
                    // sets it with setBackgroundColor.
                    int chapClr = ((ColorDrawable)rl.getBackground()).getColor();


                    // For example, tapping serial "3" while bookNum is 0 sends Book_Num 3,
                    // Main_Book 1 and tint_clr tintColors[2], plus the row colour and both names.
                    startActivity(new Intent(Book_List_Menu.this, Book_Details.class)
                            .putExtra("Book_Num", Integer.parseInt(chapText))
                            .putExtra("Main_Book", bookNum+1)
                            .putExtra("tint_clr", tintColors[Integer.parseInt(chapText)-1])
                            .putExtra("clr", chapClr)
                            .putExtra("urdu_book", chapTextArabic)
                            .putExtra("english_book", chapTextEng));

                    // Closing this screen means Book_Details is not stacked on top of the list.
                    finish();
                }
            });

            return view;

        }

        /**
         * Caches the five views of a row so rebinding avoids repeated lookups.
         */
        public class ViewHolder {
            TextView serialView;
            TextView arabicView;
            TextView englishView;
            RelativeLayout backLayout;
            AdView adView;
        }

    }

    /**
     * Builds an ad request that registers three test devices before building; synchronized on the
     * activity.
     */
    private synchronized AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("89A0817156AB443BA534D5CDACC9AE11")
                .addTestDevice("FB888DCCCD8A3FD1DDFB1DD7B4BA6104")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        return adRequest;
    }


    /**
     * After the default back handling finishes the activity, MainMenu is started explicitly, so
     * back from the chapter list always leads to the main menu.
     */
    @Override
    public void onBackPressed() {
        Log.e("Error", "BackPressed........");
        super.onBackPressed();
        startActivity(new Intent(Book_List_Menu.this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_menu);

        // Preferences must be loaded before getFullScreen and getNightMode are read below.
        final PreferenceStore setting = new PreferenceStore(this);
        setting.loadPreferences();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Only a value of 1 turns on full screen; the flag is never cleared here, so the window
        // keeps whatever it had.
        if (setting.getFullScreen() == 1) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        getWindow().setAttributes(attrs);
        // Requests for removing Ads:
        MainMenu.prefs = getSharedPreferences(MainMenu.adPrefFile, MODE_PRIVATE);
        if (MainMenu.prefs.contains(MainMenu.adNameKey)) {
            int adValue = MainMenu.prefs.getInt(MainMenu.adNameKey, 0);
            // 0 shows ads and 1 removes them; any other stored value leaves adsRemoved as it was,
            // while a missing key forces ads on.
            switch (adValue) {
                case 0:
                    MainMenu.adsRemoved = false;
                    break;
                case 1:
                    MainMenu.adsRemoved = true;
                    break;
                default:
                    break;
            }
        } else {
            MainMenu.adsRemoved = false;
        }

        // Both extras default to 0, which selects the first collection and gives a selection of -1
        // below.
        Intent in_book = getIntent();
        bookNum = in_book.getIntExtra("Book_Num", 0);
        returnBookNum = in_book.getIntExtra("Book_Num_return", 0);

        titleView = (TextView) findViewById(R.id.name);
        arabicTitleView = (TextView) findViewById(R.id.arabic_name);
        resultText = (TextView) findViewById(R.id.result_text);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.toolbar);
        final EditText searchQuery = (EditText) findViewById(R.id.editText);
        final ListView listView = (ListView) findViewById(R.id.listView);
        final LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search);
        final ImageView searchIcon = (ImageView) findViewById(R.id.toolbar_btn);

        arabicTitleView.setVisibility(View.VISIBLE);
        TypefaceHelper typefaceHelper = new TypefaceHelper(this);
        typefaceHelper.setTextViewFont(titleView);
        typefaceHelper.setTextViewFont(resultText);
        typefaceHelper.setArabicTextViewFont(arabicTitleView);

        // The search bar starts hidden behind the toolbar icon, matching searchOpen being false.
        searchIcon.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        // Toggles the search bar: each tap bounces the icon, toggles the soft keyboard, and then
        // opens or closes the bar depending on searchOpen.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                YoYo.with(Techniques.RubberBand)
                        .duration(1000L)
                        .playOn(view);

                // SHOW_FORCED with toggle shows the keyboard if hidden and hides it if shown, in
                // step with opening and closing the bar.
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

                if (searchOpen) {
                    // Clearing the text fires the TextWatcher with an empty query, so the full
                    // list comes back and resultText is hidden.
                    searchQuery.setText("");
                    searchOpen = false;

                    YoYo.with(Techniques.FadeOut)
                            .duration(500L)
                            .playOn(searchLayout);

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            searchLayout.setVisibility(View.GONE);
                            searchIcon.setImageDrawable(ContextCompat.getDrawable(Book_List_Menu.this, R.drawable.ic_search));
                        }
                    };

                    // The 500 ms delay matches the FadeOut duration, so the layout is hidden and
                    // the icon reset only after the fade ends.
                    handler.postDelayed(runnable, 500);
                }else {
                    // The icon becomes a cancel mark while the bar is open, and the next tap takes
                    // the closing branch.
                    searchIcon.setImageDrawable(ContextCompat.getDrawable(Book_List_Menu.this, R.drawable.ic_cancel));
                    searchOpen = true;
                    searchLayout.setVisibility(View.VISIBLE);
                    searchQuery.requestFocus();
                    searchLayout.setFocusable(true);

                    YoYo.with(Techniques.FadeIn)
                            .duration(1000L)
                            .playOn(searchLayout);
                }


            }
        });

        // Loads the four parallel arrays and both titles for the chosen collection; each catalog
        // class exposes the same fields.
        switch (bookNum) {
            case 0:
                SahihBukhariBook sahih_bukhari = new SahihBukhariBook();
                colors = sahih_bukhari.colors;
                tintColors = sahih_bukhari.tintColors;
                englishNames = sahih_bukhari.englishNames;
                arabicNames = sahih_bukhari.arabicNames;
                titleView.setText("Sahih al-Bukhari");
                arabicTitleView.setText(" صحيح البخاري");
                break;
            case 1:
                SahihMuslimBook sahih_muslim = new SahihMuslimBook();
                colors = sahih_muslim.colors;
                tintColors = sahih_muslim.tintColors;
                englishNames = sahih_muslim.englishNames;
                arabicNames = sahih_muslim.arabicNames;
                titleView.setText("Sahih Muslim");
                arabicTitleView.setText("صحيح مسلم");
                break;
            case 2:
                AbuDawudBook sunan_abu_dawud = new AbuDawudBook();
                colors = sunan_abu_dawud.colors;
                tintColors = sunan_abu_dawud.tintColors;
                englishNames = sunan_abu_dawud.englishNames;
                arabicNames = sunan_abu_dawud.arabicNames;
                titleView.setText("Sunan Abi Dawud");
                arabicTitleView.setText("سنن أبي داود");
                break;
            case 3:
                MuwattaMalikBook muwatta_malik = new MuwattaMalikBook();
                colors = muwatta_malik.colors;
                tintColors = muwatta_malik.tintColors;
                englishNames = muwatta_malik.englishNames;
                arabicNames = muwatta_malik.arabicNames;
                titleView.setText("Muwatta Malik");
                arabicTitleView.setText(" موطأ مالك");
                break;
            case 4:
                IbnMajahBook sunan_ibn_majah = new IbnMajahBook();
                colors = sunan_ibn_majah.colors;
                tintColors = sunan_ibn_majah.tintColors;
                englishNames = sunan_ibn_majah.englishNames;
                arabicNames = sunan_ibn_majah.arabicNames;

                titleView.setText("Sunan Ibn Majah");
                arabicTitleView.setText("سنن ابن ماجه");
                break;
            case 5:
                NasaiBook sunan_nasai = new NasaiBook();
                colors = sunan_nasai.colors;
                tintColors = sunan_nasai.tintColors;
                englishNames = sunan_nasai.englishNames;
                arabicNames = sunan_nasai.arabicNames;

                titleView.setText("Sunan an-Nasa'i");
                arabicTitleView.setText("سنن النسائي");
                break;
            case 6:
                TirmidhiBook jam_tirmidhi = new TirmidhiBook();
                colors = jam_tirmidhi.colors;
                tintColors = jam_tirmidhi.tintColors;
                englishNames = jam_tirmidhi.englishNames;
                arabicNames = jam_tirmidhi.arabicNames;

                titleView.setText("Jam'i at-Tirmidhi");
                arabicTitleView.setText("جامع الترمذي ");
                break;
            case 7:
                AdabBookTitles adaab = new AdabBookTitles();
                colors = adaab.colors;
                tintColors = adaab.tintColors;
                englishNames = adaab.englishNames;
                arabicNames = adaab.arabicNames;

                titleView.setText("Riyad as-Salihin");
                arabicTitleView.setText("رياض الصالحين");
                break;

            case 8:
                AlAdabAlMufradBook al_adab = new AlAdabAlMufradBook();
                colors = al_adab.colors;
                tintColors = al_adab.tintColors;
                englishNames = al_adab.englishNames;
                arabicNames = al_adab.arabicNames;

                titleView.setText("Al-Adab Al-Mufrad");
                arabicTitleView.setText("الأدب المفرد");
                break;
            case 9:
                ShamailBook shama_il = new ShamailBook();
                colors = shama_il.colors;
                tintColors = shama_il.tintColors;
                englishNames = shama_il.englishNames;
                arabicNames = shama_il.arabicNames;

                titleView.setText("Shama'il Muhammadiyah");
                arabicTitleView.setText("الشمائل المحمدية");
                break;
            case 10:
                LawBookTitles bulugh_maram = new LawBookTitles();
                colors = bulugh_maram.colors;
                tintColors = bulugh_maram.tintColors;
                englishNames = bulugh_maram.englishNames;
                arabicNames = bulugh_maram.arabicNames;

                titleView.setText("Blugh al-Maram");
                arabicTitleView.setText("بلوغ المرام");
                break;
            case 13:
                MusnadBookTitles musnad = new MusnadBookTitles();
                colors = musnad.colors;
                tintColors = musnad.tintColors;
                englishNames = musnad.englishNames;
                arabicNames = musnad.arabicNames;

                titleView.setText("Musnad Ahmad");
                arabicTitleView.setText("مسند أحمد");
                break;
            default:
                break;
        }

        // Only the exact string "DAY" uses the collection's colours; any other value uses the
        // app's primary colours.
        if (setting.getNightMode().equals("DAY")) {
            // setStatusBarColor needs API 21, and the system-bar flag plus clearing the
            // translucent flag are required for that colour to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, tintColors[bookNum]));
            }

            // The toolbar colour is taken from the loaded chapter colour array at index bookNum.
            rlBack.setBackgroundColor(ContextCompat.getColor(this, colors[bookNum]));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }

            rlBack.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }


        // Built once here; the adapter then owns and mutates this same list while filtering.
        bookItems = new ArrayList<BookItem>();

        // The length of arabicNames sets the row count, so englishNames and colors must be at
        // least as long.
        for (int i = 0; i < arabicNames.length; i++) {
            bookItems.add(new BookItem(arabicNames[i], englishNames[i], "" + (i + 1), colors[i]));
        }

        final BookAdapter adapter = new BookAdapter(this, bookItems);
        listView.setAdapter(adapter);

        // Converts the 1-based returned serial to a 0-based position, for example serial 5 scrolls
        // to position 4.
        listView.setSelection(returnBookNum-1);

        // Only afterTextChanged acts, so filtering runs once per edit with the final text.
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is read from the EditText rather than from s; filter lowercases it
                // again in the same locale.
                String text = searchQuery.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });

    }

}
