/*
 * Lists the chapter titles of one book in Arabic and English, plus a light colour and a darker
 * tint per index, all held as public per-instance arrays that callers read by chapter position.
 * The colour arrays are longer than the title arrays, so only the title arrays' length matches the
 * number of chapters.
 */
package com.evmerel.hadithcollection.catalog;

import com.evmerel.hadithcollection.R;

/**
 * Parallel arrays indexed by chapter. arabicNames[i] and englishNames[i] name the same chapter,
 * with 13 entries each.
 */
public class LawBookTitles {
    /**
     * Six colours cycle, so index i maps to color(i % 6 + 1): index 7 gives color2_dark. Entries
     * stay aligned with colors.
     */
    public int[] tintColors = {
            R.color.color1_dark,
            R.color.color2_dark,
            R.color.color3_dark,
            R.color.color4_dark,
            R.color.color5_dark,
            R.color.color6_dark,
            R.color.color1_dark,
            R.color.color2_dark,
            R.color.color3_dark,
            R.color.color4_dark,
            R.color.color5_dark,
            R.color.color6_dark,
            R.color.color1_dark,
            R.color.color2_dark,
            R.color.color3_dark,
            R.color.color4_dark
    };
    /**
     * One entry ends with a trailing space, which is part of the string and shows wherever the
     * title is used as is.
     */
    public String[] arabicNames = {
            "كتاب الطهارة",
            "كتاب الجنائز",
            "كتاب الزكاة",
            "كتاب الصيام",
            "كتاب الحج",
            "كتاب الجنايات",
            "كتاب الحدود",
            "كتاب الجهاد",
            "كتاب الأطعمة",
            "كتاب الأيمان والنذور",
            "كتاب القضاء ",
            "كتاب العتق",
            "كتاب الجامع"
    };
    /**
     * Only entries 0 and 2 keep the "The Book of" prefix; the others are bare chapter names.
     */
    public String[] englishNames = {
            "The Book of Purification",
            "Funerals",
            "The Book of Zakah",
            "Fasting",
            "Hajj",
            "Crimes (Qisas or Retaliation)",
            "Hudud",
            "Jihad",
            "Food",
            "Oaths and Vows",
            "Judgments",
            "Emancipation",
            "The Comprehensive Book"
    };
    /**
     * Holds sixteen ids against thirteen titles, so indexes 13 to 15 pair with no title. It
     * follows the same color(i % 6 + 1) cycle as tintColors, so index 12 gives color1.
     */
    public int[] colors = {
            R.color.color1,
            R.color.color2,
            R.color.color3,
            R.color.color4,
            R.color.color5,
            R.color.color6,
            R.color.color1,
            R.color.color2,
            R.color.color3,
            R.color.color4,
            R.color.color5,
            R.color.color6,
            R.color.color1,
            R.color.color2,
            R.color.color3,
            R.color.color4
    };
}
