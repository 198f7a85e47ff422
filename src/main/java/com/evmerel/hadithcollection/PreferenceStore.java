/*
 * Keeps reader settings, each in its own private SharedPreferences file holding a single key:
 * translation, English and Arabic font, both sizes, full screen, screen-on, demo and night mode.
 * loadPreferences opens all nine files and must run before any get or save, because every accessor
 * reads a field that it fills. Each save replaces the shared editor field, writes one value and
 * calls commit. Each getter returns a fixed default when its key is absent.
 */
package com.evmerel.hadithcollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceStore {

    /**
     * Used only by loadPreferences to open the files.
     */
    Context appContext;

    /**
     * All of these are null until loadPreferences runs.
     */
    SharedPreferences translationPrefs, engFontPrefs, arFontPrefs;
    SharedPreferences arSizePrefs, engSizePrefs;
    SharedPreferences fullScreenPrefs, screenOnPrefs;
    SharedPreferences demoPrefs, nightModePrefs;

    /**
     * Reused by every save; each save starts a new edit on its own file before writing.
     */
    SharedPreferences.Editor editor;

    /**
     * Each pair below names one file and the single key stored in it.
     */
    String translationStore = "STORE_TRANSLATION";
    String translationKey = "STORE_TRANSLATION_KEY";

    String engFontStore = "STORE_ENG_FONT";
    String engFontKey = "STORE_ENG_FONT_KEY";

    String arFontStore = "STORE_AR_FONT";
    String arFontKey = "STORE_AR_FONT_KEY";

    String arSizeStore = "STORE_AR_SIZE";
    String arSizeKey = "STORE_AR_SIZE_KEY";

    String engSizeStore = "STORE_ENG_SIZE";
    String engSizeKey = "STORE_ENG_SIZE_KEY";

    String fullScreenStore = "STORE_FULL_SCREEN";
    String fullScreenKey = "STORE_FULL_SCREEN_KEY";

    String screenOnStore = "STORE_SCREEN_ON";
    String screenOnKey = "STORE_SCREEN_ON_KEY";

    String demoStore = "STORE_DEMO";
    String demoKey = "STORE_DEMO_KEY";

    /**
     * loadPreferences opens the night mode file by nightModeKey, so the file name and the key are
     * the same string.
     */
    String nightModeStore = "NIGHT_MODE";
    String nightModeKey = "NIGHT_MODE_KEY";

    String dbKey = "DB_KEY";

    public PreferenceStore(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * MODE_PRIVATE makes each file readable only by this app. Calling this again just points the
     * fields at the same named files.
     */
    public void loadPreferences() {
        nightModePrefs = appContext.getSharedPreferences(nightModeKey, Context.MODE_PRIVATE);
        translationPrefs = appContext.getSharedPreferences(translationStore, Context.MODE_PRIVATE);

        arFontPrefs = appContext.getSharedPreferences(arFontStore, Context.MODE_PRIVATE);
        engFontPrefs = appContext.getSharedPreferences(engFontStore, Context.MODE_PRIVATE);

        arSizePrefs = appContext.getSharedPreferences(arSizeStore, Context.MODE_PRIVATE);
        engSizePrefs = appContext.getSharedPreferences(engSizeStore, Context.MODE_PRIVATE);

        fullScreenPrefs = appContext.getSharedPreferences(fullScreenStore, Context.MODE_PRIVATE);
        screenOnPrefs = appContext.getSharedPreferences(screenOnStore, Context.MODE_PRIVATE);
        demoPrefs = appContext.getSharedPreferences(demoStore, Context.MODE_PRIVATE);
    }

    public void saveEngFont(int ef) {
        editor = engFontPrefs.edit();
        editor.putInt(engFontKey, ef);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored here; every save below follows the same pattern.
        editor.commit();
    }

    public void saveNightMode(String nightMode) {
        editor = nightModePrefs.edit();
        editor.putString(nightModeKey, nightMode);
        editor.commit();
        Log.d("Saved", "" + nightMode);
    }

    public String getTranslation() {
        // The contains check and the getString default both give ENGLISH, so a missing key always
        // yields it.
        return translationPrefs.contains(translationKey) ? translationPrefs.getString(translationKey, "ENGLISH") : "ENGLISH";
    }

    public void saveArFont(int af) {
        editor = arFontPrefs.edit();
        editor.putInt(arFontKey, af);
        editor.commit();
    }

    public void saveTranslation(String translation) {
        editor = translationPrefs.edit();
        editor.putString(translationKey, translation);
        editor.commit();
    }

    public int getEngFont() {
        // English font defaults to 2. A key stored with a non-int value would make getInt throw
        // ClassCastException, because SharedPreferences does not convert types.
        return engFontPrefs.contains(engFontKey) ? engFontPrefs.getInt(engFontKey, 2) : 2;
    }

    public void saveEngSize(int size) {
        editor = engSizePrefs.edit();
        editor.putInt(engSizeKey, size);
        editor.commit();
        Log.d("Saved", "" + size);
    }

    public int getArFont() {
        // Arabic font defaults to 1, unlike English font.
        return (arFontPrefs.contains(arFontKey) ? arFontPrefs.getInt(arFontKey, 1) : 1);
    }

    public void saveArSize(int size) {
        editor = arSizePrefs.edit();
        editor.putInt(arSizeKey, size);
        editor.commit();
        Log.d("Saved", "" + size);
    }

    public int getArSize() {
        int arSize = arSizePrefs.contains(arSizeKey) ? arSizePrefs.getInt(arSizeKey, 1) : 1;
        Log.e("Return", "" + arSize);
        return arSize;
    }

    public void saveFullScreen(int fullScreen) {
        editor = fullScreenPrefs.edit();
        editor.putInt(fullScreenKey, fullScreen);
        editor.commit();
        Log.d("Saved", "" + fullScreen);
    }

    public int getEngSize() {
        int engSize = engSizePrefs.contains(engSizeKey) ? engSizePrefs.getInt(engSizeKey, 1) : 1;
        Log.e("Return", "" + engSize);
        return engSize;
    }

    public void saveScreenOn(int screenOn) {
        editor = screenOnPrefs.edit();
        editor.putInt(screenOnKey, screenOn);
        editor.commit();
        Log.d("Saved", "" + screenOn);
    }

    public int getFullScreen() {
        // Full screen defaults to 0, while screen-on and demo default to 1.
        int fullScreen = fullScreenPrefs.contains(fullScreenKey) ? fullScreenPrefs.getInt(fullScreenKey, 0) : 0;
        Log.e("Return", "" + fullScreen);
        return fullScreen;
    }

    public void saveDemo(int demo) {
        editor = demoPrefs.edit();
        editor.putInt(demoKey, demo);
        editor.commit();
        Log.d("Saved", "" + demo);
    }

    public int getScreenOn() {
        int screenOn = screenOnPrefs.contains(screenOnKey) ? screenOnPrefs.getInt(screenOnKey, 1) : 1;
        Log.e("Return", "" + screenOn);
        return screenOn;
    }

    public int getDemo() {
        int demo = demoPrefs.contains(demoKey) ? demoPrefs.getInt(demoKey, 1) : 1;
        Log.e("Return", "" + demo);
        return demo;
    }

    public String getNightMode() {
        // Night mode is stored as a string and reads as DAY when unset.
        String nightMode = nightModePrefs.contains(nightModeKey) ? nightModePrefs.getString(nightModeKey, "DAY") : "DAY";
        Log.e("Return", "" + nightMode);
        return nightMode;
    }

}
