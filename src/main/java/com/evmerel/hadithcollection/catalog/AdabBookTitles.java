/*
 * Holds the chapter titles of one book in Arabic and English, together with a light colour and a
 * darker tint resource id for each chapter. Everything is public per-instance arrays with no
 * methods, so callers pick a chapter by index and read the same position from each array. Both
 * colour arrays cycle through six colours, so neighbouring chapters differ while every seventh
 * chapter repeats a colour.
 */
package com.evmerel.hadithcollection.catalog;

import com.evmerel.hadithcollection.R;

/**
 * Parallel arrays. arabicNames[i], englishNames[i], colors[i] and tintColors[i] belong to
 * the same chapter, with 20 entries each.
 */
public class AdabBookTitles {
    /**
     * Index i maps to color(i % 6 + 1)_dark: index 13 gives 13 % 6 + 1 = 2, so color2_dark. Each
     * entry must stay in step with colors at the same index so a chapter's tint matches its light
     * colour.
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
            R.color.color4_dark,
            R.color.color5_dark,
            R.color.color6_dark,
            R.color.color1_dark,
            R.color.color2_dark,

    };
    /**
     * Two entries are written as Unicode escapes rather than literal text; Java turns both forms
     * into ordinary strings, so they behave the same at run time. Several entries end with a
     * trailing space, which is part of the string and shows wherever the text is used as is.
     */
    public String[] arabicNames = {
            "كتاب المقدمات",
            "كتاب الأدب",
            "\u0643\u062a\u0640\u0640\u0640\u0640\u0640\u0627\u0628 \u0623\u062f\u0628 \u0627\u0644\u0637\u0639\u0627\u0645",
            "\u0643\u062a\u0640\u0640\u0640\u0640\u0627\u0628 \u0627\u0644\u0644\u0628\u0627\u0633",
            "كتاب آداب النوم",
            "كتاب السلام",
            "كتاب عيادة المريض وتشييع الميت والصلاة عليه وحضور دفنه المكث عند قبره بعد دفنه",
            "كتاب آداب السفر",
            "كتاب الفضائل",
            "كتاب الاعتكاف",
            "كتاب الحج",
            "كتاب الجهاد",
            "كتاب العلم ",
            "كتاب حمد الله تعالى وشكره ",
            "كتاب الصلاة على رسول الله صلى الله عليه وسلم",
            "كتاب الأذكار",
            "كتاب الدعوات",
            "كتاب الأمور المنهي عنها",
            "كتاب المنثورات والملح ",
            "كتاب الاستغفار "
    };
    /**
     * Adding, removing or moving a title means editing all four arrays at the same index;
     * otherwise every later chapter picks up the wrong Arabic name and colours.
     */
    public String[] englishNames = {
            "The Book of Miscellany",
            "The Book of Good Manners",
            "The Book About the Etiquette of Eating",
            "The Book of Dress",
            "The Book of the Etiquette of Sleeping, Lying and Sitting etc",
            "The Book of Greetings",
            "The Book of Visiting the Sick",
            "The Book of Etiquette of Traveling",
            "The Book of Virtues",
            "The Book of I`tikaf",
            "The Book of Hajj",
            "The Book of Jihad",
            "The Book of Knowledge",
            "The Book of Praise and Gratitude to Allah",
            "The Book of Supplicating Allah to Exalt the Mention of Allah`s Messenger",
            "The Book of the Remembrance of Allah",
            "The Book of Du`a (Supplications)",
            "The Book of the Prohibited actions",
            "The Book of Miscellaneous ahadith of Significant Values",
            "The Book of Forgiveness"
    };
    /**
     * The light counterpart of tintColors, following the same cycle: index 6 gives 6 % 6 + 1 = 1,
     * so color1 again.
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
            R.color.color4,
            R.color.color5,
            R.color.color6,
            R.color.color1,
            R.color.color2

    };
}
