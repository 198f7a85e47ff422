/*
 * Linear layout whose background is set once, at construction, from the saved night-mode setting:
 * white when it equals "DAY", the colorPrimary resource for any other value.
 */
package com.evmerel.hadithcollection.CustomElements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.R;

public class LinearLayout extends android.widget.LinearLayout {
    PreferenceStore settings;
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true in the layout editor preview; there the preference lookup is
        // skipped, and the background stays as declared in XML.
        if(!isInEditMode()) {
            settings = new PreferenceStore(context);
            settings.loadPreferences();
            setBackgroundColor(settings.getNightMode().equals("DAY") ? Color.WHITE : ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
