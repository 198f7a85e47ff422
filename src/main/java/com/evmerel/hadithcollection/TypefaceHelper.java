/*
 * Applies fonts loaded from the app's assets to text widgets, picking the font from preference
 * values. The constructor reads an Arabic and an English font style from PreferenceStore once.
 * Each setter then maps that style to an asset file and sets it on the widget it is given.
 * setDualCheckBoxFont uses its own style argument instead of the stored values. A style other than
 * 1 or 2 leaves the widget's typeface unchanged.
 */
package com.evmerel.hadithcollection;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

public class TypefaceHelper {

    /**
     * These hold only the typeface that was created last; each setter call overwrites them.
     */
    Typeface arabicTypeface, englishTypeface;
    Context context;
    int arabicFontStyle, englishFontStyle;

    /**
     * The preferences are read here only, so an instance keeps the font choice from the time it
     * was made, even if the stored values change later.
     */
    public TypefaceHelper(Context con){

        context = con;

        PreferenceStore preferences = new PreferenceStore(context);
        preferences.loadPreferences();

        arabicFontStyle = preferences.getArFont();
        englishFontStyle = preferences.getEngFont();

    }
    /**
     * Uses the Arabic style: 1 gives arabic1.ttf and 2 gives script2.otf.
     */
    public void setArabicTextViewFont(TextView textView){

        switch(arabicFontStyle){

            case 1:
                // createFromAsset reads the font file again on every call; nothing is cached
                // between calls.
                arabicTypeface = Typeface.createFromAsset(context.getAssets(),"arabic1.ttf");
                textView.setTypeface(arabicTypeface);

                break;

            case 2:
                arabicTypeface = Typeface.createFromAsset(context.getAssets(),"script2.otf");
                textView.setTypeface(arabicTypeface);

                break;
        }

    }

    /**
     * Each checkbox gets a different file. Style 1 gives english.ttf to the first and english2.otf
     * to the second. Style 2 gives arabic1.ttf to the first and script2.otf to the second.
     */
    public void setDualCheckBoxFont(CheckBox one, CheckBox two, int style){

        switch(style){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                one.setTypeface(englishTypeface);
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                two.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"arabic1.ttf");
                one.setTypeface(englishTypeface);
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"script2.otf");
                two.setTypeface(englishTypeface);

                break;
        }

    }

    /**
     * Uses the stored English style: 1 gives english.ttf and 2 gives english2.otf. The Switch,
     * TextView, EditText and CheckBox setters below use the same mapping.
     */
    public void setButtonFont(Button button){

        switch(englishFontStyle){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                button.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                button.setTypeface(englishTypeface);

                break;
        }

    }

    public void setSwitchFont(Switch switch1){

        switch(englishFontStyle){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                switch1.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                switch1.setTypeface(englishTypeface);

                break;
        }

    }

    /**
     * BookMark uses this for its title and empty-list labels.
     */
    public void setTextViewFont(TextView textView){

        switch(englishFontStyle){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                textView.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                textView.setTypeface(englishTypeface);

                break;
        }

    }

    public void setEditTextFont(EditText editText){

        switch(englishFontStyle){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                editText.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                editText.setTypeface(englishTypeface);

                break;
        }

    }

    public void setCheckBoxFont(CheckBox checkBox){

        switch(englishFontStyle){

            case 1:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english.ttf");
                checkBox.setTypeface(englishTypeface);

                break;

            case 2:
                englishTypeface = Typeface.createFromAsset(context.getAssets(),"english2.otf");
                checkBox.setTypeface(englishTypeface);

                break;
        }

    }
}
