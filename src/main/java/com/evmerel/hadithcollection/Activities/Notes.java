/*
 * Shows the user's saved hadith notes from NotesDatabase in a list, where each note can be opened,
 * expanded, edited, shared or deleted, and all notes can be cleared at once. loadNotes reads every
 * row into Note objects and installs a new NotesAdapter. Every change (edit, single delete, delete
 * all, long-press delete) ends by calling it again, so the list follows the table. Tapping a row
 * copies that row's visible texts and the open card's color into activity fields, which the row's
 * action buttons then read. The edit action first calls loadNote to refresh noteText and
 * serialNumber from the database, and only then does showEditDialog write the whole record back.
 */
package com.evmerel.hadithcollection.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evmerel.hadithcollection.HadithBookIndex;
import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.TypefaceHelper;
import com.evmerel.hadithcollection.e.Note;
import com.evmerel.hadithcollection.e.NotesAdapter;
import com.evmerel.hadithcollection.e.NotesDatabase;

import java.util.ArrayList;

/**
 * Keeps the tapped row's data in instance fields rather than passing it along, so the edit and
 * share handlers see whatever row was tapped last.
 */
public class Notes extends Activity {

    /**
     * titleView shows the screen name; emptyView is shown only while the notes table has no rows.
     */
    TextView titleView, emptyView;
    NotesDatabase database;
    /**
     * Holds the cursor of the latest loadNotes query; loadNote uses its own local cursor instead.
     */
    Cursor cursor;
    ListView notesList;
    NotesAdapter adapter;

    /**
     * Copied from the tapped row's TextViews in onItemClick, except that noteText is later
     * replaced by loadNote with the stored note text.
     */
    String arabicText, englishText, urduText, reference, info, bookCode, subBookName, mainBookName, noteText;
    /**
     * serialNumber is set by loadNote from the matching row; color is read from the tapped row's
     * open card background.
     */
    int serialNumber, color;

    /**
     * Rebuilds the whole list from the NOTES table each time it is called, so callers need not
     * patch the adapter themselves.
     */
    private void loadNotes() {
        // A fresh list per call means rows from an earlier load never carry over into the new
        // adapter.
        ArrayList<Note> fetchedNotes = new ArrayList<>();
        fetchedNotes.clear();
        String query = "SELECT * FROM NOTES";
        cursor = database.rawQuery(query);
        // A zero row count hides the list content behind the empty label instead of building an
        // empty adapter pass.
        if (cursor != null && cursor.getCount()!=0){
            emptyView.setVisibility(View.GONE);
            Log.e("Not Empty",  query);
            // moveToFirst guards the do-while, which would otherwise read from a cursor that has
            // no current row.
            if (cursor.moveToFirst()) {
                do {
                    Note t = new Note();
                    // Each column is looked up by name, so the table must contain every one of
                    // these names (serialnum, BookCode, MainBookName, SubBookName, Color, Arabic,
                    // English, Urdu, info, Ref, extra).
                    t.setSerialNum(cursor.getString(cursor.getColumnIndex("serialnum")));
                    t.setBookCode(cursor.getString(cursor.getColumnIndex("BookCode")));
                    t.setMainBookName(cursor.getString(cursor.getColumnIndex("MainBookName")));
                    t.setSubBookName(cursor.getString(cursor.getColumnIndex("SubBookName")));
                    t.setColor(cursor.getInt(cursor.getColumnIndex("Color")));
                    t.setArabic(cursor.getString(cursor.getColumnIndex("Arabic")));
                    t.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
                    t.setUrdu(cursor.getString(cursor.getColumnIndex("Urdu")));
                    t.setInfo(cursor.getString(cursor.getColumnIndex("info")));
                    t.setReference(cursor.getString(cursor.getColumnIndex("Ref")));
                    // The note body itself lives in the column named extra; loadNote reads the
                    // same column.
                    t.setNotes(cursor.getString(cursor.getColumnIndex("extra")));

                    fetchedNotes.add(t);
                } while (cursor.moveToNext());
            }}
        else {
            emptyView.setVisibility(View.VISIBLE);
            Log.e("Empty",  query);
        }
        cursor.close();
        // A new adapter replaces the old one on every call, so any reference to the previous
        // adapter no longer drives the list.
        adapter = new NotesAdapter(this, fetchedNotes);
        notesList.setAdapter(adapter);
    }

    /**
     * Opens a title-less dialog seeded with noteText. On OK it writes the record back using the
     * fields captured from the tapped row plus serialNumber from loadNote, so it must run only
     * after both have been set.
     */
    public void showEditDialog() {
        final Dialog dialog = new Dialog(Notes.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more);
        TextView title = (TextView) dialog.findViewById(R.id.d_title);
        final EditText noteEdit = (EditText) dialog.findViewById(R.id.note_et);
        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.d_ok);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.d_cancel);
        title.setText("Edit Note");
        // Prefixing with an empty string turns a null noteText into the text "null" rather than
        // throwing.
        noteEdit.setText(""+noteText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = noteEdit.getText().toString();
                // Rejects an empty entry and an entry that is exactly one space; longer blank text
                // such as two spaces still passes.
                if (note != null && !note.isEmpty() && !note.equalsIgnoreCase(" ")) {
                    // Every column is rewritten from the activity fields, so only the note text
                    // differs from what the row showed when it was tapped.
                    database.update(serialNumber,bookCode,mainBookName,subBookName,color,arabicText,urduText,englishText,reference,info,note);
                    Toast.makeText(Notes.this, "Saved!", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    // The dialog is dismissed before the reload; loadNotes installs a new adapter,
                    // so the following notifyDataSetChanged acts on that new adapter.
                    loadNotes();
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(Notes.this, "Notes can not be empty!", Toast.LENGTH_LONG).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Finds stored notes whose SubBookName equals subBook and copies the first match's note text
     * and serial number into the fields. It returns false, leaving both fields untouched, when
     * nothing matches.
     */
    public boolean loadNote(String subBook) {
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so a
        // name like O'Brien becomes 'O''Brien' and stays a single SQL literal.
        String query = "SELECT * from NOTES WHERE SubBookName = " + DatabaseUtils.sqlEscapeString(subBook);
        Cursor cursor = database.rawQuery(query);
        // The cursor is closed on both return paths so neither leaves it open.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        // Only the first matching row is used; when several notes share a sub book name, the
        // others are ignored here.
        if (cursor.moveToFirst()) {
            noteText = cursor.getString(cursor.getColumnIndex("extra"));
            serialNumber = cursor.getInt(cursor.getColumnIndex("serialnum"));
        }
        cursor.close();
        return true;
    }

    /**
     * Back always starts MainMenu and ends this activity, instead of returning to whatever screen
     * was below it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainMenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        // Preferences are loaded before any window setup, because the flags and colors below
        // depend on them.
        final PreferenceStore prefs= new PreferenceStore(this);
        prefs.loadPreferences();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A stored value of exactly 1 turns the option on; any other value leaves the flag unset.
        if (prefs.getScreenOn() == 1) {
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        if (prefs.getFullScreen() == 1) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // The flag changes above only take effect once the modified params are written back to the
        // window.
        getWindow().setAttributes(params);
        RelativeLayout toolbar=(RelativeLayout)findViewById(R.id.toolbar);
        // DAY selects the color3 palette; any other night-mode value falls through to the primary
        // colors.
        if (prefs.getNightMode().equals("DAY")){
            // setStatusBarColor exists only from API 21, so older devices keep their default
            // status bar and only the toolbar is recolored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Translucent status must be cleared and system bar background drawing enabled, or
                // the status bar color is not applied.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.color3_dark));}
            toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.color3));}
        else{if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimary));}
            toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));}
        titleView = (TextView)findViewById(R.id.name);
        emptyView = (TextView)findViewById(R.id.nothing);
        TypefaceHelper typefaceHelper = new TypefaceHelper(this);
        typefaceHelper.setTextViewFont(titleView);
        titleView.setText("Notes");
        emptyView.setText("No Notes Found!");
        typefaceHelper.setTextViewFont(emptyView);
        // The database must exist before loadNotes, which queries it right away.
        database = new NotesDatabase(this);
        final RelativeLayout deleteAll =(RelativeLayout)findViewById(R.id.delete);
        notesList = (ListView) findViewById(R.id.lv_custom_list);
        loadNotes();
        // Clearing all notes asks for confirmation first; the single-note deletes further down do
        // not.
        deleteAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                new AlertDialog.Builder(Notes.this)
                        .setTitle("Delete Notes")
                        .setMessage("Are you sure you want to delete all notes?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // After the table is wiped, loadNotes finds no rows and shows the
                                // empty label.
                                database.deleteAll();
                                loadNotes();
                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            // Declining does nothing more than close the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }})
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });
        // Each tap reads values from that row's views and attaches fresh listeners to its action
        // cards, replacing any set by an earlier tap on the same view.
        notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3) {
                LinearLayout myLinearLayout = (LinearLayout) arg1.findViewById(R.id.id);
                final LinearLayout hadith_saved = (LinearLayout) arg1.findViewById(R.id.hadith_saved);
                final TextView expand_text = (TextView) arg1.findViewById(R.id.expand_text);

                // Tapping an already expanded row hides only the hadith section and its label
                // reads "Expand" again; the action bar stays visible. Otherwise the action bar is
                // revealed and slides in over 1000 ms.
                if (myLinearLayout.getVisibility() == View.VISIBLE) {
                    hadith_saved.setVisibility(View.GONE);
                    expand_text.setText("Expand");

                } else {
                    // The action bar becomes visible before the animation starts, so the slide
                    // plays on a visible view.
                    myLinearLayout.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.SlideInUp)
                            .duration(1000)
                            .playOn(myLinearLayout);
                }

                // Every row value is captured on each tap, even when the tap only collapses the
                // row, so the fields always describe the last row tapped.
                TextView mainBook = (TextView) arg1.findViewById(R.id.main_book_name);
                mainBookName = mainBook.getText().toString();

                TextView subBook = (TextView) arg1.findViewById(R.id.sub_book_name);
                subBookName = subBook.getText().toString();

                TextView bookCodeText = (TextView) arg1.findViewById(R.id.book_code);
                bookCode = bookCodeText.getText().toString();

                TextView infoText = (TextView) arg1.findViewById(R.id.info);
                info = infoText.getText().toString();

                TextView arabicTxt = (TextView) arg1.findViewById(R.id.arabic);
                arabicText = arabicTxt.getText().toString();


                TextView englishTxt = (TextView) arg1.findViewById(R.id.english);
                englishText = englishTxt.getText().toString();

                TextView urduTxt = (TextView) arg1.findViewById(R.id.urdu);
                urduText = urduTxt.getText().toString();


                TextView referenceText = (TextView) arg1.findViewById(R.id.reference);
                reference = referenceText.getText().toString();

                // This text is replaced by loadNote before editing, but the share action uses it
                // as read here.
                final TextView noteTxt = (TextView) arg1.findViewById(R.id.notes);
                noteText = noteTxt.getText().toString();

                final CardView open = (CardView) arg1.findViewById(R.id.open);
                final CardView expand = (CardView) arg1.findViewById(R.id.expand);
                final CardView edit = (CardView) arg1.findViewById(R.id.edit);
                final CardView shareCV = (CardView) arg1.findViewById(R.id.share);
                final CardView deleteCV = (CardView) arg1.findViewById(R.id.delete);


                // The open card's background must be a ColorDrawable for this cast; its color
                // becomes the color saved with an edit and the info text color.
                ColorDrawable cd = (ColorDrawable) open.getBackground();
                color=cd.getColor();

                infoText.setTextColor(color);

                // Deletes through the database by this row's sub book text, then reloads the whole
                // list.
                deleteCV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read again from the row view here rather than taken from the
                        // subBookName field, which a later tap on another row could have changed.
                        TextView sub_book = (TextView) arg1.findViewById(R.id.sub_book_name);
                        String subBook = sub_book.getText().toString();
                        database.deleteBySubBookName(subBook);
                        loadNotes();
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored note is re-read first; if no row matches the sub book name,
                        // the dialog is not shown.
                        if (loadNote(subBookName)) {
                            showEditDialog();
                        }
                    }
                });

                shareCV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String body = "";
                        // The body is built only for ENGLISH or URDU; any other translation value
                        // leaves it empty, so an empty text is shared.
                        switch (prefs.getTranslation()) {
                            case "ENGLISH":
                                body = arabicText + "\n\n" + englishText + "\n\n" + reference + "\n\n" + noteText + "\n\nDownload App from https://download.example/app";
                                break;
                            case "URDU":
                                body = arabicText + "\n\n" + urduText + "\n\n" + reference + "\n\n" + noteText + "\n\nڈاؤن لوڈ کریں  https://download.example/app";
                                break;
                        }

                        YoYo.with(Techniques.Pulse)
                                .duration(500)
                                .playOn(v);

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hadith Collection");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                        sendIntent.setType("text/plain");
                        // The chooser wraps the send intent so the user picks the target app each
                        // time.
                        Intent chooser = Intent.createChooser(sendIntent, "Share Hadith Via!");

                        ShareActionProvider shareActionProvider = new ShareActionProvider(Notes.this);
                        shareActionProvider.setShareIntent(sendIntent);
                        shareActionProvider
                                .setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                                    @Override
                                    public boolean onShareTargetSelected(
                                            ShareActionProvider source,
                                            Intent intent) {
                                        System.out.println("Success!!");

                                        return false;
                                    }
                                });

                        try {
                            // Request code 33 marks this share launch. setResult then sets 33 as
                            // this activity's own result code, with the chooser intent as its
                            // data.
                            startActivityForResult(chooser, 33);
                            setResult(33, chooser);
                        } catch (android.content.ActivityNotFoundException ex) {
                            AlertDialog builder = new AlertDialog.Builder(Notes.this)
                                    .setMessage("Share failed")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                            builder.show();
                        }
                    }
                });

                expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles only the hadith section and keeps the label in step: Hide while
                        // it is shown, Expand while it is hidden.
                        if (hadith_saved.getVisibility() == View.VISIBLE) {
                            hadith_saved.setVisibility(View.GONE);
                            expand_text.setText("Expand");
                        } else {
                            hadith_saved.setVisibility(View.VISIBLE);
                            expand_text.setText("Hide");
                        }
                    }
                });

                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The row's book labels are read again at click time and parsed for
                        // numbers, instead of using the text fields captured on tap.
                        TextView main_book_name = (TextView) arg1.findViewById(R.id.main_book_name);
                        TextView sub_book_name = (TextView) arg1.findViewById(R.id.sub_book_name);

                        String mainBook = main_book_name.getText().toString();
                        String subBook = sub_book_name.getText().toString();

                        // The labels are expected as colon-separated parts, e.g. a sub book label
                        // "3 : Faith : 45" splits into "3 ", " Faith " and " 45".
                        String[] mainBookNUM = mainBook.split(":");
                        String[] subBookNUM = subBook.split(":");

                        // Whitespace is stripped before parsing, so in that example sub_book
                        // becomes 3 and hadithKey becomes 45. The sub book label must have at
                        // least three parts, with the first and third being integers, or parsing
                        // throws.
                        int main_book = Integer.parseInt(mainBookNUM[0].replaceAll("\\s+", ""));
                        int sub_book = Integer.parseInt(subBookNUM[0].replaceAll("\\s+", ""));
                        int hadithKey = Integer.parseInt(subBookNUM[2].replaceAll("\\s+", ""));

                        // The sub book number is passed minus one, so sub book 3 becomes index 2;
                        // the index object is used only by the default branch.
                        final HadithBookIndex hadithBookIndex = new HadithBookIndex(main_book, 0, sub_book - 1);
                        // Main books 12 and 13 receive only the book number, main book and hadith
                        // key. Every other main book also gets tint color, color and both book
                        // names from HadithBookIndex.
                        switch (main_book) {
                            case 12:
                                // Each branch waits 700 ms on the current thread's looper before
                                // opening Book_Details and finishing this activity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Notes.this, Book_Details.class);
                                        intent.putExtra("Book_Num", sub_book);
                                        intent.putExtra("Main_Book", main_book);
                                        intent.putExtra("Hadith_Key", hadithKey);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 700);
                                break;
                            case 13:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Notes.this, Book_Details.class);
                                        intent.putExtra("Book_Num", sub_book);
                                        intent.putExtra("Main_Book", main_book);
                                        intent.putExtra("Hadith_Key", hadithKey);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 700);
                                break;
                            default:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Notes.this, Book_Details.class);
                                        intent.putExtra("Book_Num", sub_book);
                                        intent.putExtra("Main_Book", main_book);
                                        intent.putExtra("Hadith_Key", hadithKey);
                                        intent.putExtra("tint_clr", hadithBookIndex.getTintColor());
                                        intent.putExtra("clr", hadithBookIndex.getColor());
                                        intent.putExtra("urdu_book", hadithBookIndex.getName());
                                        intent.putExtra("english_book", hadithBookIndex.getEnglishName());
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 700);
                                break;
                        }

                    }
                });

            }
        });
        // A long press deletes the row's note straight away, with no confirmation. Returning true
        // consumes the event, so no item click follows it.
        notesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    TextView sub_book = (TextView) arg1.findViewById(R.id.sub_book_name);
                    String subBook = sub_book.getText().toString();
                    database.deleteBySubBookName(subBook);
                    loadNotes();

                } catch (Exception ex) {
                    Log.e("Error", "" + ex);
                }
                return true;
            }
        });



    }



    /**
     * Only logs the destruction; the database object is not closed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BookMark", " Destroyed");
    }
}
