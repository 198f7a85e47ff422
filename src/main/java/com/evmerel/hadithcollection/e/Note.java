/*
 * Holds one saved hadith note: book code and names, Arabic, Urdu and English text, reference,
 * info, user notes, an extra string, a serial number and a color, exposed through plain getters
 * and setters with no checks.
 */
package com.evmerel.hadithcollection.e;

public class Note {
 /**
  * Fields are package-private, so code in this package can read them directly as well as through
  * the accessors; any of them may be null until set.
  */
 String bookCode,mainBookName,subBookName,info,arabic,english,urdu,reference,notes,extra;
 /**
  * Either a color resource id or a packed ARGB value; NotesAdapter tries a resource lookup first
  * and falls back to the raw value.
  */
 int color;
 /**
  * Kept as a String here, while NotesDatabase handles serialnum as an int or long.
  */
 String serialNum;


    public String getBookCode() {
        return bookCode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getEnglish() {
        return english;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getUrdu() {
        return urdu;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getInfo() {
        return info;
    }

    public void setUrdu(String urdu) {
        this.urdu = urdu;
    }

    public String getArabic() {
        return arabic;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getReference() {
        return reference;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getMainBookName() {
        return mainBookName;
    }

    public void setReference(String reference) {
        this.reference = reference;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
