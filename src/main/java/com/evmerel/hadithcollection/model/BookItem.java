/*
 * Holds a chapter's Arabic name, English name, serial text and color together. The constructor
 * sets all four fields, and the class offers only getters to read them back, with no setters.
 */
package com.evmerel.hadithcollection.model;

/**
 * One chapter row of Book_List_Menu. color holds a color resource id.
 */
public class BookItem {
    String arabicName, englishName, serial;
    int color;

    public BookItem(String arabicName, String englishName, String serial, int color) {
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.serial = serial;
        this.color = color;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getSerial() {
        return serial;
    }

    public int getColor() {
        return color;
    }
}
