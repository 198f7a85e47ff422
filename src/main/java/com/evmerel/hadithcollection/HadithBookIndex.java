/*
 * Picks a book's section arrays and boundary list by a numeric book key, then finds which section
 * a hadith number falls in by scanning that ascending list. The constructor takes the colour,
 * Arabic name, English name and tint arrays from a catalog object for the key and selects the
 * matching boundaries array; every later lookup reads these fields. There are two ways of choosing
 * a section. getBookName, getColorResource and getBookKey derive it from hadithNumber through
 * findBoundaryIndex, while getName, getEnglishName, getColor and getTintColor use the index passed
 * by the caller. Keys 12 and 13 load no arrays and get fixed values from the three switch-based
 * getters.
 */
package com.evmerel.hadithcollection;

import android.util.Log;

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

/**
 * Maps a hadith number within one book to its section, using that book's ascending boundary list.
 * It also exposes the name, colour and tint colour arrays for the sections.
 */
public class HadithBookIndex {

    /**
     * Chooses which catalog and boundary list the constructor loads; getBookName, getColorResource
     * and getBookKey also branch on it for 12 and 13.
     */
    private int bookKey;

    //top arrays
    private int[] colors;
    private String[] names;
    private String[] englishNames;
    private int[] tintColors;
    //top arrays

    //boundaries

    private int[] boundariesBook1 = {0, 7, 58, 134, 248, 293, 330, 345, 512, 590, 856, 921, 927, 964, 979,
            1013, 1037, 1050, 1089, 1152, 1161, 1188, 1202, 1351, 1464, 1711, 1743, 1758, 1804,
            1828, 1940, 1946, 1957, 1978, 2162, 2178, 2181, 2206, 2209, 2218, 2236, 2264, 2295,
            2319, 2334, 2349, 2392, 2414, 2422, 2464, 2470, 2538, 2588, 2608, 2632, 2676, 2971,
            3034, 3064, 3195, 3349, 3500, 3622, 3795, 4283, 4781, 4868, 5051, 5146, 5168,
            5263,
            5273,
            5343,
            5373, 5438, 5476, 5569, 5754, 6004, 6079, 6185, 6366, 6392, 6476, 6491, 6538,
            6620, 6675, 6696, 6709, 6737, 6798, 6881, 6965, 6985, 7006, 7103, 7291};


    /**
     * Each boundaries list starts at 0 and rises. Neighbouring entries bound one section: section
     * k (1-based) runs from entry k-1 to entry k, both ends included, so a list of n entries
     * describes n-1 sections.
     */
    private int[] boundariesBook2={0,441,585,742,1064,1469,1847,1940,1964,1983,2014,2152,2383,2668,2679,3280,3450,3534,3621,3648,3678,3838,4016,4039,4080,4111,4129,4218,4274,4346,4374,4394,4576,4842,4934,4996,5254,5447,5507,5719,5742,5753,5794,6020,6348,6565,6617,6647,6774,6789,6857,6878,6960,7063,7242,7338,7378};

    private int[] boundariesBook3={0,390,1161,1198,1250,1371,1401,1416,1556,1701,1721,2046,2175,2313,2477,2788,2844,2862,2885,2928,3089,3242,3326,3416,3571,3641,3669,3736,3855,3904,3926,3969,4009,4020,4159,4214,4240,4279,4292,4352,4495,4597,4774,5276};

    private int[] boundariesBook4={0,31,146,221,224,247,255,288,327,431,445,450,454,460,476,528,587,650,716,734,1001,1055,1074,1087,1097,1116,1123,1147,1208,1328,1346,1449,1465,1468,1473,1478,1550,1563,1591,1606,1614,1651,1671,1716,1722,1747,1757,1775,1795,1837,1856,1873,1881,1889,1934,1937,1965,1967,1982,1984,1985,1986};

    private int[] boundariesBook5={0,266,666,705,734,802,1432,1637,1782,1844,2019,2093,2145,2321,2388,2403,2453,2510,2521,2531,2553,2636,2722,2747,2782,2916,3163,3206,3245,3298,3420,3486,3600,3709,3880,3946,3980,4155,4402};

    private int[] boundariesBook6={0,326,349,397,450,496,631,694,748,783,882,1035,1185,1373,1442,1468,1513,1538,1565,1607,1827,2100,2445,2629,3096,3207,3400,3574,3607,3624,3685,3701,3719,3733,3775,3871,3954,3981,4148,4164,4227,4237,4278,4376,4464,4721,4885,4999,5054,5393,5442,5554,5774};

    private int[] boundariesBook7={0,148,452,487,529,543,616,681,808,966,1081,1148,1177,1208,1333,1399,1438,1485,1521,1557,1583,1666,1718,1771,1847,1925,1962,2103,2168,2197,2206,2215,2246,2358,2383,2392,2504,2620,2679,2716,2755,2798,2846,2988,3005,3068,3095,3587,3831,4209};

    private int[] boundariesBook8={0,680,727,778,813,844,893,954,989,1266,1269,1283,1374,1391,1395,1406,1463,1509,1806,1867,1895};

    /**
     * Where a value repeats, as 490 and 556 do here, the range between the two copies has zero
     * width. A hadith equal to that value is matched by the earlier range first, so the search
     * never returns the zero-width section.
     */
    private int[] boundariesBook9={0,46,73,75,83,100,128,142,155,211,220,237,255,259,308,332,343,352,361,371,384,396,414,418,441,461,475,482,490,490,556,556,564,621,652,666,685,698,717,729,762,775,862,912,928,947,965,987,1011,1017,1044,1050,1056,1071,1094,1117,1129,1136};

    private int[] boundariesBook10={0,15,23,31,36,44,48,53,70,72,74,86,94,104,109,111,113,118,122,125,126,129,134,136,142,150,184,187,194,196,203,205,215,222,225,234,240,251,254,261,288,297,298,314,322,328,330,343,358,360,366,369,380,387,401,408,418};

    private int[] boundariesBook11={0,180,246,297,355,429,476,534,597,642,665,701,721,862};

    /**
     * Four entries give three sections: 0 to 180 is section 1, 181 to 246 is section 2 and 247 to
     * 297 is section 3.
     */
    private int[] boundariesBook14={0,180,246,297};

    /**
     * Points at one of the lists above, as chosen by the constructor; it stays null for keys
     * without a case, so any method that scans it needs such a key.
     */
    private int[] boundaries;

    //boundaries

    private int hadithNumber;
    /**
     * Position into the section arrays supplied by the caller and used as-is by getName,
     * getEnglishName, getColor and getTintColor; it is not checked against the section that
     * hadithNumber falls in.
     */
    private int index;

    public HadithBookIndex(int bookKey, int hadithNumber, int index) {
        this.bookKey = bookKey;
        this.hadithNumber = hadithNumber;

        this.index = index;

        // Each case builds a new catalog object and keeps references to its arrays; only the
        // boundaries list comes from this class. Keys 12, 13 and any other value without a case
        // leave all five array fields null.
        switch (this.bookKey) {
            case 1: {
                SahihBukhariBook sahihBukhariBook = new SahihBukhariBook();
                this.colors = sahihBukhariBook.colors;
                this.names = sahihBukhariBook.arabicNames;
                this.englishNames = sahihBukhariBook.englishNames;
                this.tintColors = sahihBukhariBook.tintColors;
                this.boundaries = boundariesBook1;
                break;
            }

            case 8:{
                AdabBookTitles adabBookTitles = new AdabBookTitles();
                this.colors = adabBookTitles.colors;
                this.names = adabBookTitles.arabicNames;
                this.englishNames = adabBookTitles.englishNames;
                this.tintColors = adabBookTitles.tintColors;
                this.boundaries = boundariesBook8;
                break;
            }

            case 2:
                SahihMuslimBook sahihMuslimBook = new SahihMuslimBook();
                this.colors = sahihMuslimBook.colors;
                this.names = sahihMuslimBook.arabicNames;
                this.boundaries = boundariesBook2;
                this.englishNames = sahihMuslimBook.englishNames;
                this.tintColors = sahihMuslimBook.tintColors;
                break;

            case 10:
                ShamailBook shamailBook = new ShamailBook();
                this.colors = shamailBook.colors;
                this.names = shamailBook.arabicNames;
                this.boundaries = boundariesBook10;
                this.englishNames = shamailBook.englishNames;
                this.tintColors = shamailBook.tintColors;
                break;

            case 3:
                AbuDawudBook abuDawudBook = new AbuDawudBook();
                this.colors = abuDawudBook.colors;
                this.names = abuDawudBook.arabicNames;
                this.boundaries = boundariesBook3;
                this.englishNames = abuDawudBook.englishNames;
                this.tintColors = abuDawudBook.tintColors;
                break;

            case 9:
                AlAdabAlMufradBook alAdabAlMufradBook = new AlAdabAlMufradBook();
                this.colors = alAdabAlMufradBook.colors;
                this.names = alAdabAlMufradBook.arabicNames;
                this.boundaries = boundariesBook9;
                this.englishNames = alAdabAlMufradBook.englishNames;
                this.tintColors = alAdabAlMufradBook.tintColors;
                break;

            case 7:
                TirmidhiBook tirmidhiBook = new TirmidhiBook();
                this.colors = tirmidhiBook.colors;
                this.names = tirmidhiBook.arabicNames;
                this.boundaries = boundariesBook7;
                this.englishNames = tirmidhiBook.englishNames;
                this.tintColors = tirmidhiBook.tintColors;
                break;

            case 6:
                NasaiBook nasaiBook = new NasaiBook();
                this.colors = nasaiBook.colors;
                this.names = nasaiBook.arabicNames;
                this.boundaries = boundariesBook6;
                this.englishNames = nasaiBook.englishNames;
                this.tintColors = nasaiBook.tintColors;
                break;

            case 5:
                IbnMajahBook ibnMajahBook = new IbnMajahBook();
                this.colors = ibnMajahBook.colors;
                this.names = ibnMajahBook.arabicNames;
                this.boundaries = boundariesBook5;
                this.englishNames = ibnMajahBook.englishNames;
                this.tintColors = ibnMajahBook.tintColors;
                break;

            case 4:
                MuwattaMalikBook muwattaMalikBook = new MuwattaMalikBook();
                this.colors = muwattaMalikBook.colors;
                this.names = muwattaMalikBook.arabicNames;
                this.boundaries = boundariesBook4;
                this.englishNames = muwattaMalikBook.englishNames;
                this.tintColors = muwattaMalikBook.tintColors;
                break;

            case 14:
                MusnadBookTitles musnadBookTitles = new MusnadBookTitles();

                this.colors = musnadBookTitles.colors;
                this.names = musnadBookTitles.arabicNames;
                this.boundaries = boundariesBook14;
                this.englishNames = musnadBookTitles.englishNames;
                this.tintColors = musnadBookTitles.tintColors;
                break;

            case 11:
                LawBookTitles lawBookTitles = new LawBookTitles();
                this.colors = lawBookTitles.colors;
                this.names = lawBookTitles.arabicNames;
                this.boundaries = boundariesBook11;
                this.englishNames = lawBookTitles.englishNames;
                this.tintColors = lawBookTitles.tintColors;
        }
    }

    // 1-based index of the section whose range contains p
    private int findBoundaryIndex(int array[], int p) {
        int x = 0;

        // Both ends of a range are inclusive and the loop stops at the first match, so a number
        // equal to a boundary belongs to the lower section. With book 11's list {0,180,246,...}, p
        // = 180 stops at x = 1 and p = 181 stops at x = 2. If p is below 0 or above the last
        // entry, no range matches and x ends as array.length.
        for (x = 1; x < array.length; x++) {
            if (p >= array[x - 1] && p <= array[x]) {
                Log.d("" + array[x - 1], " < " + p + " < " + array[x]);
                break;
            }
        }
        Log.d("Value", "" + x);

        return x;
    }

    // position of the hadith inside its section, at least 1
    public int getOffset() {
        int x = 0;
        int offset = 0;

        // Same scan as findBoundaryIndex, written inline so that the lower bound can be
        // subtracted. For book 11, hadith 181 gives 181 - 180 = 1 and hadith 180 gives 180 - 0 =
        // 180.
        for (x = 1; x < boundaries.length; x++) {
            if (hadithNumber >= boundaries[x - 1] && hadithNumber <= boundaries[x]) {
                Log.d("" + boundaries[x - 1], " < " + hadithNumber + " < " + boundaries[x]);
                offset = hadithNumber - boundaries[x - 1];
                break;
            }
        }
        Log.d("Value", "" + x);
        // The offset is 0 both when hadithNumber is 0 and when no range matches; both cases are
        // reported as 1.
        return offset != 0 ? offset : 1;
    }

    public String getBookName() {
        String name;

        // Keys 12 and 13 return a fixed name without reading names or boundaries, which are null
        // for those keys.
        switch (this.bookKey) {
            case 12:
                name = "Book 1";
                break;
            case 13:
                name = "Book 1";
                break;
            default:
                // findBoundaryIndex counts from 1, so subtract 1 to index names; hadith 181 in
                // book 11 gives section 2 and reads names[1].
                name = names[findBoundaryIndex(boundaries, hadithNumber) - 1];
        }
        Log.e("Main Book key = " + this.bookKey, " Sub Book Name = " + name);
        return name;
    }

    public String getEnglishName() {
        // Reads the caller's index, not the result of the boundary search; it needs a key that
        // loaded arrays and an index below the array's length, otherwise the access throws.
        return englishNames[index];
    }

    public String getName() {
        return names[index];
    }

    public int getTintColor() {
        return tintColors[index];
    }

    public int getColor() {
        return colors[index];
    }

    public String[] getNames() {
        // Returns the same array object the constructor took from the catalog, so changes made
        // through it are seen by this object too.
        return this.names;
    }

    public int getColorResource() {
        int returnColor;
        // For 12 and 13 the result is an R.color resource id. For other keys it is the colors
        // entry of the section found from hadithNumber, with the same 1-based to 0-based step as
        // getBookName.
        switch (this.bookKey) {
            case 12:
                returnColor = R.color.color6;
                break;
            case 13:
                returnColor = R.color.color1;
                break;
            default:
                returnColor = colors[findBoundaryIndex(boundaries, hadithNumber) - 1];
        }
        return returnColor;
    }

    /**
     * For keys other than 12 and 13 this returns the 1-based section number from
     * findBoundaryIndex, not the key given to the constructor; 12 and 13 return themselves.
     */
    public int getBookKey() {
        int bookKey;
        switch (this.bookKey) {
            case 12:
                bookKey = 12;
                break;
            case 13:
                bookKey = 13;
                break;
            default:
                bookKey = findBoundaryIndex(boundaries, hadithNumber);
        }
        Log.e("Main Book key = " + this.bookKey, " Sub Book Key = " + bookKey);
        return bookKey;
    }
}
