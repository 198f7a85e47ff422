/*
 * Gives four musnad titles in Arabic and English, plus sixteen light and sixteen dark colour
 * resource ids, as public arrays on each instance with no methods. Callers read every array at the
 * same position, so the title at index i takes colors[i] and tintColors[i]: index 2 gets 2 % 6 + 1
 * = 3, so color3 and color3_dark. Because the colour arrays are longer than the title lists, a
 * loop bounded by colors.length would reach indexes with no title, while the title arrays' length
 * matches the four entries.
 */
package com.evmerel.hadithcollection.catalog;

import com.evmerel.hadithcollection.R;

/**
 * Parallel arrays. arabicNames[i] and englishNames[i] name the same musnad, with four entries
 * each.
 */
public class MusnadBookTitles {
    /**
     * Same six-colour cycle as colors, kept at a length of 16. Only indexes 0 to 3 line up with
     * a title.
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
     * Written as Unicode escapes, each escape one character of the string. The order must match
     * englishNames.
     */
    public String[] arabicNames = {
            "\u0645\u064f\u0633\u0652\u0646\u064e\u062f\u064f \u0623\u064e\u0628\u0650\u064a \u0628\u064e\u0643\u0652\u0631\u064d \u0627\u0644\u0635\u0651\u0650\u062f\u0651\u0650\u064a\u0642\u0650 \u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0639\u064e\u0646\u0652\u0647\u064f",
            "\u0645\u064f\u0633\u0652\u0646\u064e\u062f\u0650 \u0639\u064f\u0645\u064e\u0631\u064e \u0628\u0652\u0646\u0650 \u0627\u0644\u0652\u062e\u064e\u0637\u0651\u064e\u0627\u0628\u0650 \u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0639\u064e\u0646\u0652\u0647\u064f",
            "\u062d\u064e\u062f\u0650\u064a\u062b\u064f \u0627\u0644\u0633\u0651\u064e\u0642\u0650\u064a\u0641\u064e\u0629\u0650",
            "\u0645\u064f\u0633\u0652\u0646\u064e\u062f\u064f \u0623\u064e\u0628\u0650\u064a \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0637\u064e\u0644\u0652\u062d\u064e\u0629\u064e \u0628\u0652\u0646\u0650 \u0639\u064f\u0628\u064e\u064a\u0652\u062f\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u062a\u064e\u0639\u064e\u0627\u0644\u064e\u0649 \u0639\u064e\u0646\u0652\u0647\u064f"
    };
    /**
     * Four entries matching arabicNames one to one, kept exactly as stored, including the
     * backtick, the apostrophe and the "(ra)" suffix on the first two.
     */
    public String[] englishNames = {
            "Musnad Abu Bakr as-Siddiq (ra)",
            "Musnad `Umar b. al-Khattab (ra)",
            "The Hadeeth of Saqeefah",
            "Musnad of Abu Muhammad Talhah bin 'Ubaidullah"
    };
    /**
     * Follows the same six-colour cycle as tintColors, color(i % 6 + 1); indexes 4 to 15 pair with
     * no title.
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
