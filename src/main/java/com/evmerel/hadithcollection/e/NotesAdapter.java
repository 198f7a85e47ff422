/*
 * Binds a list of Note objects to rows of the item_notes layout for a list view. The constructor
 * loads the user's display preferences once. getView then reads them on every bind to choose
 * whether the English or the Urdu translation is shown, the text sizes, the text contents, the
 * accent color and the fonts. Rows are recycled, so each bind rewrites each visual property it
 * controls.
 */
package com.evmerel.hadithcollection.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.TypefaceHelper;

import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

    Context context;
    ArrayList<Note> notes;
    NotesDatabase database;
    PreferenceStore settings;

    /**
     * The adapter keeps the given list itself, so later changes to that list appear after the view
     * is told to refresh.
     */
    public NotesAdapter(Context context, ArrayList<Note> notes) {
        this.context = context;
        this.notes = notes;
        // Building a NotesDatabase opens a writable handle, which creates the database and NOTES
        // table on first use.
        database = new NotesDatabase(context);
        settings =  new PreferenceStore(context);
        // Preferences are read only here, so a change in settings is seen only by an adapter
        // created afterwards.
        settings.loadPreferences();
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the stored serial number, so ids shift when items are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Note t = notes.get(position);

        View v = convertView;

        // A recycled row keeps whatever a previous note set on it, which is why every property
        // below is assigned on each call rather than only after inflation.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout parameters from a parent are not applied to
            // the row root.
            v = inflater.inflate(R.layout.item_notes, null);
        }

        LinearLayout container = v.findViewById(R.id.hadith_saved);
        LinearLayout container2 = v.findViewById(R.id.id);
        // Both containers are hidden on every bind, including for recycled rows.
        container2.setVisibility(View.GONE);
        container.setVisibility(View.GONE);

        View back = v.findViewById(R.id.back);
        View share = v.findViewById(R.id.share);
        View edit = v.findViewById(R.id.edit);
        View open= v.findViewById(R.id.open);
        View expand= v.findViewById(R.id.expand);
        View delete = v.findViewById(R.id.delete);
        View strip = v.findViewById(R.id.strip);
        TextView bookCode = (TextView) v.findViewById(R.id.book_code);

        TextView dText = (TextView) v.findViewById(R.id.d_text);

        TextView arabic = (TextView) v.findViewById(R.id.arabic);

        TextView english = (TextView) v.findViewById(R.id.english);

        TextView urdu = (TextView) v.findViewById(R.id.urdu);

        TextView reference = (TextView) v.findViewById(R.id.reference);

        TextView info = (TextView) v.findViewById(R.id.info);

        // This local TextView shadows the notes list field, so from here on notes means the view,
        // not the data.
        TextView notes = (TextView) v.findViewById(R.id.notes);

        TextView openText = (TextView) v.findViewById(R.id.open_text);

        TextView editText = (TextView) v.findViewById(R.id.edit_text);

        TextView shareText = (TextView) v.findViewById(R.id.share_text);

        TextView expandText = (TextView) v.findViewById(R.id.expand_text);


        // A translation value other than "URDU" or "ENGLISH" leaves both views as the layout or
        // the previous row left them.
        switch (settings.getTranslation()) {
            case "URDU":
                urdu.setVisibility(View.VISIBLE);
                english.setVisibility(View.GONE);
                break;
            case "ENGLISH":
                urdu.setVisibility(View.GONE);
                english.setVisibility(View.VISIBLE);
                break;
        }


        // Size index n in 0..5 gives 20+5n sp for English and notes and 16+4n sp for reference and
        // info; for example 3 gives 35 and 28. Any other index keeps the current sizes.
        switch (settings.getEngSize()) {
            case 0:
                english.setTextSize(20);
                notes.setTextSize(20);
                reference.setTextSize(16);
                info.setTextSize(16);
                break;
            case 1:
                english.setTextSize(25);
                notes.setTextSize(25);
                reference.setTextSize(20);
                info.setTextSize(20);
                break;
            case 2:
                english.setTextSize(30);
                notes.setTextSize(30);
                reference.setTextSize(24);
                info.setTextSize(24);
                break;
            case 3:
                english.setTextSize(35);
                notes.setTextSize(35);
                reference.setTextSize(28);
                info.setTextSize(28);
                break;
            case 4:
                english.setTextSize(40);
                notes.setTextSize(40);
                reference.setTextSize(32);
                info.setTextSize(32);
                break;
            case 5:
                english.setTextSize(45);
                notes.setTextSize(45);
                reference.setTextSize(36);
                info.setTextSize(36);
                break;
        }

        // Arabic and Urdu share one scale, 20+5n sp for n in 0..5; for example 2 gives 30.
        switch (settings.getArSize()) {
            case 0:
                arabic.setTextSize(20);
                urdu.setTextSize(20);
                break;
            case 1:
                arabic.setTextSize(25);
                urdu.setTextSize(25);
                break;
            case 2:
                arabic.setTextSize(30);
                urdu.setTextSize(30);
                break;
            case 3:
                arabic.setTextSize(35);
                urdu.setTextSize(35);
                break;
            case 4:
                arabic.setTextSize(40);
                urdu.setTextSize(40);
                break;
            case 5:
                arabic.setTextSize(45);
                urdu.setTextSize(45);
                break;
        }

            bookCode.setText(t.getBookCode());

            arabic.setText(t.getArabic());

        // set Translation depending on user settings
        switch (settings.getTranslation()) {
            case "ENGLISH":
                english.setText(t.getEnglish());
                break;
            case "URDU":
                urdu.setText(t.getUrdu());
                break;
        }

            // The Urdu view is filled on every bind whatever the translation setting, while
            // English is filled only in the ENGLISH case.
            urdu.setText(t.getUrdu());

            info.setText(t.getInfo());

            reference.setText(t.getReference());

        try {
            // If any lookup in this block fails, the catch repaints all eight views with the raw
            // value, so colors already applied from a resource are overwritten.
            bookCode.setTextColor(ContextCompat.getColor(context, t.getColor()));
            delete.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            back.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            open.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            edit.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            share.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            expand.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
            strip.setBackgroundColor(ContextCompat.getColor(context, t.getColor()));
        } catch (Exception e){
            // the stored value is not a color resource, use it as a raw color
            bookCode.setTextColor(t.getColor());
            delete.setBackgroundColor(t.getColor());
            back.setBackgroundColor(t.getColor());
            open.setBackgroundColor(t.getColor());
            edit.setBackgroundColor(t.getColor());
            share.setBackgroundColor(t.getColor());
            expand.setBackgroundColor(t.getColor());
            strip.setBackgroundColor(t.getColor());
        }

            // These two views are looked up only here and receive the note's main and sub book
            // names on every bind.
            TextView mainBookName = (TextView) v.findViewById(R.id.main_book_name);
            mainBookName.setText(t.getMainBookName());

            TextView subBookName = (TextView) v.findViewById(R.id.sub_book_name);
            subBookName.setText(t.getSubBookName());

            // notes is the TextView here; it gets the note's own text, which the NOTES table has
            // no column for.
            notes.setText(t.getNotes());

            // A TypefaceHelper is created on each bind. Arabic and Urdu get the Arabic font method
            // and the other text views get the regular one.
            TypefaceHelper typefaceHelper = new TypefaceHelper(context);
            typefaceHelper.setTextViewFont(bookCode);
            typefaceHelper.setTextViewFont(dText);
            typefaceHelper.setArabicTextViewFont(arabic);
            typefaceHelper.setArabicTextViewFont(urdu);
            typefaceHelper.setTextViewFont(mainBookName);
            typefaceHelper.setTextViewFont(editText);
            typefaceHelper.setTextViewFont(shareText);
            typefaceHelper.setTextViewFont(subBookName);
            typefaceHelper.setTextViewFont(info);
            typefaceHelper.setTextViewFont(openText);
            typefaceHelper.setTextViewFont(expandText);
            typefaceHelper.setTextViewFont(english);
            typefaceHelper.setTextViewFont(reference);
            typefaceHelper.setTextViewFont(notes);

        return v;
    }

}
