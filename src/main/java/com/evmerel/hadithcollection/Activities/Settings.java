/*
 * Builds the settings screen, loads stored preferences from a PreferenceStore, and writes each
 * change straight back to it. onCreate colours the bars by night mode and shows the stored values
 * in switches, seek bars and labels. It attaches the listeners only after those values are shown.
 * The size bars map levels 0–5 to sample text sizes, and the switches save when toggled. The three
 * cards open one shared dialog whose pending pick lives in fontChoice. Its OK button saves that
 * pick and restarts this activity so the labels refresh, and Back leaves for MainMenu.
 */
package com.evmerel.hadithcollection.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.TypefaceHelper;

public class Settings extends AppCompatActivity {

    Switch screenSwitch , nightSwitch , displaySwitch ;
    Intent restartIntent ;
    PreferenceStore store ;
    android.widget.SeekBar arabicSizeBar , englishSizeBar;
    TextView settingsLabel1 , settingsLabel2 ,  settingsLabel3 , settingsLabel4 ;
    TextView fontLabel1 , fontLabel2 ,  fontLabel3 , fontLabel4  , translationLabel1 , translationLabel2 , translationLabel3 , translationValue,
            arabicFontValue , englishFontValue , englishSample , arabicSample , nameLabel ;
    CardView englishFontCard , arabicFontCard,translationCard;
    /**
     * Pending pick of the open choice dialog, shared by showChoiceDialog, its checkbox listeners
     * and its OK listener; 1, 2 and 3 stand for the first, second and third checkbox. As a field
     * it outlives a dialog, so a value not reseeded by the next dialog carries over.
     */
    int fontChoice ;


    /**
     * Order matters here: preferences are loaded first, then views are bound, then stored values
     * are shown, and only then are listeners attached. Restoring state therefore never triggers a
     * save or a recreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        store = new PreferenceStore(this);
        // Loaded before any getter below reads a stored value.
        store.loadPreferences();
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        // Only the exact string "DAY" selects the light colours; "NIGHT" or any other value takes
        // the else branch. The status bar colour is set only on API 21+, where setStatusBarColor
        // exists. It shows only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and
        // FLAG_TRANSLUCENT_STATUS cleared.
        if (store.getNightMode().equals("DAY")){
            if (Build.VERSION.SDK_INT>=21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color3_dark));
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color3));
        }
        else {
            if (Build.VERSION.SDK_INT>=21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        englishFontCard = (CardView)findViewById(R.id.efont);
        arabicFontCard = (CardView)findViewById(R.id.afont);
        translationCard = (CardView)findViewById(R.id.translation);
        arabicSizeBar = (android.widget.SeekBar) findViewById(R.id.ar_sb);
        englishSizeBar = (android.widget.SeekBar) findViewById(R.id.en_sb);
        //Initialize Text VIEW
        settingsLabel1 = (TextView)findViewById(R.id.s_t_1) ;
        settingsLabel2 = (TextView)findViewById(R.id.s_t_2) ;
        settingsLabel3 = (TextView)findViewById(R.id.s_t_3) ;
        settingsLabel4 = (TextView)findViewById(R.id.s_t_4) ;
        //Initialize Text VIEW
        fontLabel1 = (TextView)findViewById(R.id.f_t_1) ;
        fontLabel2 = (TextView)findViewById(R.id.f_t_2) ;
        fontLabel3 = (TextView)findViewById(R.id.f_t_3) ;
        fontLabel4 = (TextView)findViewById(R.id.f_t_4) ;

        //Initialize Text VIEW
        translationLabel1 = (TextView)findViewById(R.id.t_9) ;
        translationLabel2 = (TextView)findViewById(R.id.t_10) ;
        translationLabel3 = (TextView)findViewById(R.id.t_11) ;
        translationValue = (TextView)findViewById(R.id.t_text) ;
        arabicFontValue = (TextView)findViewById(R.id.a_font) ;
        englishFontValue = (TextView)findViewById(R.id.e_font) ;
        englishSample = (TextView)findViewById(R.id.e_sample) ;
        arabicSample = (TextView)findViewById(R.id.a_sample) ;
        nameLabel = (TextView)findViewById(R.id.name) ;
        displaySwitch = (Switch) findViewById(R.id.display_switch);
        screenSwitch = (Switch) findViewById(R.id.screen_switch);
        nightSwitch = (Switch) findViewById(R.id.night_switch);

        translationValue.setText(store.getTranslation());
        // Stored values other than 0 or 1 leave the switch as the layout defined it.
        switch (store.getScreenOn()){
            case 0 :
                displaySwitch.setChecked(false);
                break ;
            case 1 :
                displaySwitch.setChecked(true);
                break ;
        }
        switch (store.getNightMode()){
            case "DAY" :
                nightSwitch.setChecked(false);
                break ;
            case "NIGHT" :
                nightSwitch.setChecked(true);
                break ;
        }
        // Font ids other than 1 or 2 leave the label text from the layout untouched.
        switch (store.getEngFont()){
            case 1 :
                englishFontValue.setText("Font 1");
                break;
            case 2 :
                englishFontValue.setText("Font 2");
                break;
        }
        switch (store.getArFont()){
            case 1 :
                arabicFontValue.setText("Font 1");
                break;
            case 2 :
                arabicFontValue.setText("Font 2");
                break;
        }
        // One LayoutParams object is fetched here and captured by the full-screen listener below.
        // Each later toggle edits the same object's flags and applies it again with setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // This both checks the switch and applies the stored full-screen flag. The listener is not
        // attached yet, so this setChecked does not save again.
        switch (store.getFullScreen()){
            case 0 :
                screenSwitch.setChecked(false);
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                break ;
            case 1 :
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(params);
                screenSwitch.setChecked(true);
                break ;
        }

        // Full screen is applied to this window at once and saved as 1 or 0.
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params);
                    store.saveFullScreen(1);
                }else{
                    params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params);
                    store.saveFullScreen(0);
                }
            }
        });
        // Attached after the stored state was set on the switch; attached earlier, that setChecked
        // would save and recreate on every onCreate. Each toggle saves the mode and then calls
        // recreate(), so onCreate runs again and picks the day or night colours.
        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    store.saveNightMode("NIGHT");
                    ViewGroup vg = (ViewGroup)findViewById(R.id.content);
                    vg.invalidate();
                }else{
                    ViewGroup vg = (ViewGroup)findViewById(R.id.content);
                    vg.invalidate();
                    store.saveNightMode("DAY");
                }
                recreate();
            }

        });
        // Only saves 1 or 0; nothing on this screen reads the value back except the initial
        // setChecked above.
        displaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    store.saveScreenOn(1);
                }else{
                    store.saveScreenOn(0);
                }
            }
        });
        // Progress is set while the SeekBar's default maximum of 100 still holds. Stored levels
        // 0–5 therefore survive when the maximum is then lowered to 5. No listener is attached
        // yet, so these calls save nothing.
        arabicSizeBar.setProgress(store.getArSize());
        englishSizeBar.setProgress(store.getEngSize());
        arabicSizeBar.setMax(5);
        englishSizeBar.setMax(5);
        // Level to sp size is 20 + 5 × level, for example level 3 → 35 and level 5 → 45; a stored
        // level outside 0–5 keeps the layout's size.
        switch (store.getArSize()) {
            case 0:
                arabicSample.setTextSize(20);
                break;
            case 1:
                arabicSample.setTextSize(25);
                break;
            case 2:
                arabicSample.setTextSize(30);
                break;
            case 3:
                arabicSample.setTextSize(35);
                break;
            case 4:
                arabicSample.setTextSize(40);
                break;
            case 5:
                arabicSample.setTextSize(45);
                break;
        }
        switch (store.getEngSize()) {
            case 0:
                englishSample.setTextSize(20);
                break;
            case 1:
                englishSample.setTextSize(25);
                break;
            case 2:
                englishSample.setTextSize(30);
                break;
            case 3:
                englishSample.setTextSize(35);
                break;
            case 4:
                englishSample.setTextSize(40);
                break;
            case 5:
                englishSample.setTextSize(45);
                break;
        }
        // Same 20 + 5 × level mapping as above, applied live. Every progress change, user-driven
        // or not since fromUser is ignored, resizes the sample and saves the level at once.
        // progressValue just mirrors the latest progress.
        arabicSizeBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            int progressValue = 0 ;
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                progressValue = progress ;
                switch (progressValue) {
                    case 0:
                        arabicSample.setTextSize(20);
                        break;
                    case 1:
                        arabicSample.setTextSize(25);
                        break;
                    case 2:
                        arabicSample.setTextSize(30);
                        break;
                    case 3:
                        arabicSample.setTextSize(35);
                        break;
                    case 4:
                        arabicSample.setTextSize(40);
                        break;
                    case 5:
                        arabicSample.setTextSize(45);
                        break;
                }
                store.saveArSize(progressValue);
            }
            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });
        // Same mapping and immediate save as the Arabic bar, for the English sample and stored
        // English size.
        englishSizeBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            int progressValue = 0 ;
            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                progressValue = progress ;
                switch (progressValue) {
                    case 0:
                        englishSample.setTextSize(20);
                        break;
                    case 1:
                        englishSample.setTextSize(25);
                        break;
                    case 2:
                        englishSample.setTextSize(30);
                        break;
                    case 3:
                        englishSample.setTextSize(35);
                        break;
                    case 4:
                        englishSample.setTextSize(40);
                        break;
                    case 5:
                        englishSample.setTextSize(45);
                        break;
                }
                store.saveEngSize(progressValue);
            }
            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });
        // The number passed tells showChoiceDialog what to edit: 1 English font, 2 Arabic font, 3
        // translation.
        englishFontCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiceDialog(1);
            }
        });
        arabicFontCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiceDialog(2);
            }
        });
        translationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiceDialog(3);
            }
        });
        //Variable for Type Face Helper Class
        TypefaceHelper typefaceHelper = new TypefaceHelper(this);
        typefaceHelper.setTextViewFont(settingsLabel1);
        typefaceHelper.setTextViewFont(settingsLabel2);
        typefaceHelper.setTextViewFont(settingsLabel3);
        typefaceHelper.setTextViewFont(settingsLabel4);

        typefaceHelper.setTextViewFont(fontLabel1);
        typefaceHelper.setTextViewFont(fontLabel2);
        typefaceHelper.setTextViewFont(fontLabel3);
        typefaceHelper.setTextViewFont(fontLabel4);

        typefaceHelper.setTextViewFont(translationLabel1);
        typefaceHelper.setTextViewFont(translationLabel2);
        typefaceHelper.setTextViewFont(translationLabel3);
        typefaceHelper.setTextViewFont(translationValue);
        typefaceHelper.setTextViewFont(arabicFontValue);
        typefaceHelper.setTextViewFont(englishFontValue);
        // Only the Arabic sample gets the Arabic typeface; the switches use the helper's switch
        // variant.
        typefaceHelper.setArabicTextViewFont(arabicSample);
        typefaceHelper.setTextViewFont(englishSample);
        typefaceHelper.setTextViewFont(nameLabel);
        typefaceHelper.setSwitchFont(nightSwitch);
        typefaceHelper.setSwitchFont(displaySwitch);
        typefaceHelper.setSwitchFont(screenSwitch);
    }

    /**
     * super.onBackPressed() already finishes this activity; a fresh MainMenu is then started with
     * both extras set to 1 rather than simply returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Log.e("Error","BackPressed........");
        super.onBackPressed();
        Intent intent = new Intent(this,MainMenu.class);
        intent.putExtra("Book_Num_return", 1);
        intent.putExtra("Book_Num", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a title-less dialog from dialog_font and configures it by Choice. Each case seeds
     * fontChoice from the stored setting, labels and styles the checkboxes, and installs an OK
     * handler that saves and restarts Settings. The checkbox listeners below make the boxes behave
     * as a single choice. A Choice outside 1–3 leaves OK without a listener and fontChoice
     * unchanged.
     */
    public  void showChoiceDialog(final int Choice) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_font);
        TextView title = (TextView) dialog.findViewById(R.id.d_title);
        CheckBox check1 = (CheckBox) dialog.findViewById(R.id.r_1);
        CheckBox check2 = (CheckBox) dialog.findViewById(R.id.r_2);
        CheckBox check3 = (CheckBox) dialog.findViewById(R.id.r_3);
        RelativeLayout ok = (RelativeLayout) dialog.findViewById(R.id.d_ok);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.d_cancel);

        TypefaceHelper typefaceHelper = new TypefaceHelper(this);
        switch (Choice){
            case 1 :
                // Seeded from the stored English font id, so the current font appears checked when
                // the dialog opens.
                fontChoice = store.getEngFont();
                typefaceHelper.setDualCheckBoxFont(check1, check2,1);
                check1.setText("I love Islam.");
                check2.setText("I love Islam.");
                // Only two font options exist, so the third box is hidden.
                check3.setVisibility(View.GONE);
                title.setText("Change English Font");

                check1.setTypeface(Typeface.createFromAsset(getAssets(), "english.ttf"));
                check2.setTypeface(Typeface.createFromAsset(getAssets(), "english2.otf"));
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        store.saveEngFont(fontChoice);
                        dialog.dismiss();
                        // A new Settings is started and this one finished, so its onCreate reloads
                        // the preference just saved and the font label shows the new choice.
                        restartIntent = new Intent(Settings.this, Settings.class);
                        restartIntent.putExtra("Book_Num_return", 1);
                        restartIntent.putExtra("Book_Num", 1);
                        startActivity(restartIntent);
                        finish();
                    }
                });
                break  ;
            case 2 :
                typefaceHelper.setDualCheckBoxFont(check1, check2,2);
                // Seeded from the stored Arabic font id, as for English.
                fontChoice = store.getArFont();
                title.setText("Change Arabic Font");
                check1.setText("أنا أحب الإسلام. ");
                check2.setText("أنا أحب الإسلام. ");

                check3.setVisibility(View.GONE);

                check1.setTypeface(Typeface.createFromAsset(getAssets(), "arabic1.ttf"));
                check2.setTypeface(Typeface.createFromAsset(getAssets(), "script2.otf"));
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the pending Arabic font id, then restarts Settings the same way as
                        // the English case.
                        store.saveArFont(fontChoice);
                        dialog.dismiss();
                        restartIntent = new Intent(Settings.this, Settings.class);
                        restartIntent.putExtra("Book_Num_return", 1);
                        restartIntent.putExtra("Book_Num", 1);
                        startActivity(restartIntent);
                        finish();
                    }
                });
                break  ;
            case 3 :
                // Maps the stored translation string to a box number, for example "URDU" → 2. An
                // unrecognised string hits default, and fontChoice keeps whatever the previous
                // dialog left.
                switch (store.getTranslation()){
                    case "ENGLISH" :
                        fontChoice = 1 ;
                        break ;
                    case "URDU" :
                        fontChoice = 2 ;
                        break ;
                    case "ARABIC" :
                        fontChoice = 3 ;
                        break ;
                    default :
                        break ;
                }
                title.setText("Change Translation");
                check1.setText("ENGLISH");
                check2.setText("URDU\nIncomplete");
                check3.setText("Arabic");
                // With the third box hidden, a click can choose only 1 or 2. A stored "ARABIC"
                // still seeds 3 and checks the hidden box.
                check3.setVisibility(View.GONE);

                check1.setTypeface(Typeface.createFromAsset(getAssets(), "english.ttf"));
                check2.setTypeface(Typeface.createFromAsset(getAssets(), "english.ttf"));
                check3.setTypeface(Typeface.createFromAsset(getAssets(), "english.ttf"));
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reverses the mapping above, for example 2 → "URDU"; any other value
                        // saves nothing before the restart.
                        switch (fontChoice){
                            case 1 :
                                store.saveTranslation("ENGLISH");
                                break ;
                            case 2 :
                                store.saveTranslation("URDU");
                                break ;
                            case 3 :
                                store.saveTranslation("ARABIC");
                                break ;
                        }
                        dialog.dismiss();
                        restartIntent = new Intent(Settings.this, Settings.class);
                        restartIntent.putExtra("Book_Num_return", 1);
                        restartIntent.putExtra("Book_Num", 1);
                        startActivity(restartIntent);
                        finish();
                    }
                });
                break  ;
        }
        // Shows the seeded pick; a value outside 1–3 leaves every box in its layout state.
        switch (fontChoice) {
            case 1 :
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
                break ;
            case 2 :
                check1.setChecked(false);
                check3.setChecked(false);
                check2.setChecked(true);
                break ;
            case 3 :
                check1.setChecked(false);
                check2.setChecked(false);
                check3.setChecked(true);
                break ;
        }
        // Clicking an unchecked box toggles it on, clears the other two and records its number. A
        // click that unchecks the box gives checked == false, so fontChoice keeps its value and OK
        // still saves it.
        check1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked){
                check1.setChecked(true);
                check2.setChecked(false);
                check3.setChecked(false);
                fontChoice = 1 ; }
                Log.d("Key is = ", "" + fontChoice);
            }
        });
        // Same single-choice handling for the second option.
        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    fontChoice = 2;
                }
                Log.d("Key is = ", "" + fontChoice);
            }
        });
        // Same single-choice handling for the third option.
        check3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    fontChoice = 3;
                }
                Log.d("Key is = ", "" + fontChoice);
            }
        });
        // Dismisses without saving, so the stored preference is unchanged even if fontChoice was
        // altered.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
