/*
 * Edit text whose text colour is fixed once, at construction, from the saved night-mode setting:
 * black when it equals "DAY", white for any other value.
 */
package com.evmerel.hadithcollection.CustomElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.PreferenceStore;

public class EditText extends AppCompatEditText {
    PreferenceStore settings;

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Preferences are read only here, so a later night-mode change does not recolour an
        // existing field; only newly inflated ones pick it up.
        settings = new PreferenceStore(context);
        settings.loadPreferences();
        setTextColor(settings.getNightMode().equals("DAY")?ContextCompat.getColor(context,android.R.color.black):Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
