/*
 * Feeds a list of Bookmark objects to a list view, building each row from the item_bookmarks
 * layout. The book code and the main and sub book names go into text views, and the bookmark's
 * colour resource tints the code text, the row background and a side strip. The adapter keeps the
 * caller's list, not a copy, so getCount, getItem, getItemId and getView all read that same list
 * by position.
 */
package com.evmerel.hadithcollection.bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.TypefaceHelper;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {
    Context context;
    ArrayList<Bookmark> bookmarks;

    public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
        this.context = context;
        this.bookmarks = bookmarks;
    }


    @Override
    public int getCount() {
        return bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookmarks.get(position);
    }

    /**
     * Long.parseLong throws NumberFormatException if slno is null or not a decimal number.
     */
    @Override
    public long getItemId(int position) {
        // The id is the row's stored slno, the key that deleteBookmark removes by.
        return Long.parseLong(bookmarks.get(position).slno);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bookmark bookmark = bookmarks.get(position);
        View row = convertView;
        // A recycled row is reused when the list passes one, and a new row is inflated only
        // otherwise; every view is rebound below in both cases, so no text or colour from the
        // row's previous bookmark remains.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied from the parent.
            row = inflater.inflate(R.layout.item_bookmarks, null);
        }
        RelativeLayout back = (RelativeLayout) row.findViewById(R.id.back);
        RelativeLayout strip = (RelativeLayout) row.findViewById(R.id.strip);
        TextView bookCode = (TextView) row.findViewById(R.id.book_code);
        bookCode.setText(bookmark.getBookCode());
        // The same colour resource is resolved three times, so the code text, the background and
        // the strip always match; a value that is not a valid colour id makes getColor throw.
        bookCode.setTextColor(ContextCompat.getColor(context, bookmark.getColor()));
        back.setBackgroundColor(ContextCompat.getColor(context, bookmark.getColor()));
        strip.setBackgroundColor(ContextCompat.getColor(context, bookmark.getColor()));
        TextView mainBook = (TextView) row.findViewById(R.id.main_book_name);
        mainBook.setText(bookmark.getMainBookName());
        TextView subBook = (TextView) row.findViewById(R.id.sub_book_name);
        subBook.setText(bookmark.getSubBookName());
        // A new TypefaceHelper is built on every getView call and applied to all three text views,
        // including on recycled rows.
        TypefaceHelper typefaceHelper = new TypefaceHelper(context);
        typefaceHelper.setTextViewFont(bookCode);
        typefaceHelper.setTextViewFont(mainBook);
        typefaceHelper.setTextViewFont(subBook);
        return row;
    }
}
