/*
 * Plain holder for one saved bookmark row, mirroring the BookMarks table columns: an slno key, a
 * book code, main and sub book names, and a colour. Its fields are package-private, so
 * BookmarkAdapter reads slno directly while the other values go through the getters.
 */
package com.evmerel.hadithcollection.bookmarks;

public class Bookmark {
    /**
     * Kept as a String even though the table column is an integer; BookmarkAdapter.getItemId runs
     * Long.parseLong on it, so it must hold decimal digits.
     */
    String slno;
    String bookCode;
    String mainBookName;
    String subBookName;
    /**
     * A colour resource id, not an ARGB value, because the adapter passes it to
     * ContextCompat.getColor.
     */
    int color;

    public String getBookCode() {
        return bookCode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getMainBookName() {
        return mainBookName;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getSubBookName() {
        return subBookName;
    }

    public void setMainBookName(String mainBookName) {
        this.mainBookName = mainBookName;
    }

    public int getColor() {
        return color;
    }

    public void setSubBookName(String subBookName) {
        this.subBookName = subBookName;
    }
}
