/*
 * Runs a step-by-step onboarding screen that reads and writes display preferences through
 * PreferenceStore, then hands off to Splash. onCreate binds every view, sets window flags, and
 * wires the two size seek bars and the two option check boxes. It then either starts step 1 or
 * goes straight to Splash, depending on the stored demo value. showStep hides all step widgets,
 * reveals the ones for the requested step in a fade-in chain spaced by 500 ms delays, and replaces
 * the click listener on buttonText so that the next tap saves and advances. The field choice is
 * shared state: the check box listeners write it, and each step's save handler reads it.
 */
package com.evmerel.hadithcollection.Demos;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evmerel.hadithcollection.Activities.Splash;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.TypefaceHelper;
import com.evmerel.hadithcollection.c.HadithDatabase;

/**
 * The view fields are assigned in onCreate; showStep and applyFonts rely on that, and on
 * fontManager, having happened first.
 */
public class Demo extends AppCompatActivity {
    TextView title, firstText, secondText, buttonText, secondButtonText;
    TypefaceHelper fontManager;
    Switch displaySwitch, screenSwitch;
    SeekBar arabicSizeBar, englishSizeBar;
    PreferenceStore settings;
    TextView arabicSample, englishSample;
    RelativeLayout button, buttonBack;
    RelativeLayout secondButton, secondButtonBack;
    LinearLayout backLayout, fontTask, fontSizeTask, screenTask;
    CheckBox firstOption, secondOption;
    /**
     * Which of the two check boxes is selected: 1 for firstOption, 2 for secondOption. Its meaning
     * changes per step: translation language in step 2, English font in step 3, Arabic font in
     * step 4.
     */
    int choice = 1;

    // Shows the given onboarding step and wires its button to the next one.
    public void showStep(int step) {
        // Everything any step might show is hidden first, so only the current step's widgets end
        // up visible whichever step came before.
        title.setVisibility(View.GONE);
        firstText.setVisibility(View.GONE);
        secondText.setVisibility(View.GONE);
        firstOption.setVisibility(View.GONE);
        secondOption.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        fontTask.setVisibility(View.GONE);
        fontSizeTask.setVisibility(View.GONE);
        screenTask.setVisibility(View.GONE);
        arabicSizeBar.setVisibility(View.GONE);
        englishSizeBar.setVisibility(View.GONE);
        arabicSample.setVisibility(View.GONE);
        englishSample.setVisibility(View.GONE);

        switch (step) {
            case 1:
                // Fonts are reapplied at the start of every step, not only once in onCreate.
                applyFonts();

                title.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                // Each nested runnable is posted 500 ms after the previous one ran. Title at 0 ms,
                // firstText at about 500, secondText at about 1000, and both buttons at about
                // 1500, while each 1000 ms fade is still running.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstText.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(firstText);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondText.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(secondText);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setVisibility(View.VISIBLE);
                                        secondButton.setVisibility(View.VISIBLE);
                                        // This listener is attached only when the buttons appear,
                                        // about 1500 ms in, and it skips steps 2 to 5 entirely.
                                        secondButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showStep(6);
                                            }
                                        });
                                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(button);
                                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(secondButton);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);
                // The advance listener sits on buttonText, the text inside the button container.
                // Each step overwrites it, so only the latest step's handler is active.
                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        showStep(2);
                    }
                });
                break;


            case 2:
                applyFonts();
                // choice is seeded from the saved language so that pressing Save without tapping
                // keeps it. For a value other than "ENGLISH" or "URDU", choice keeps whatever the
                // previous step left. Unlike steps 3 and 4, the boxes' checked state is not set
                // from it here.
                String language = settings.getTranslation();
                switch (language) {
                    case "ENGLISH":
                        choice = 1;
                        break;
                    case "URDU":
                        choice = 2;
                        break;
                }
                firstOption.setText("ENGLISH");
                secondOption.setText("URDU");
                firstOption.setTypeface(Typeface.createFromAsset(getAssets(), "english2.otf"));
                secondOption.setTypeface(Typeface.createFromAsset(getAssets(), "english2.otf"));
                // secondButton was already hidden above; the second button is only shown on step
                // 1.
                secondButton.setVisibility(View.GONE);
                buttonText.setText("Save");
                title.setVisibility(View.VISIBLE);
                title.setText("Set Translation Language");
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontTask.setVisibility(View.VISIBLE);
                        firstOption.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondOption.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setVisibility(View.VISIBLE);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);

                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        // Maps choice back to the stored string: 1 → "ENGLISH", 2 → "URDU". Any
                        // other value returns without saving or advancing, so the user stays on
                        // this step.
                        switch (choice) {
                            case 1:
                                settings.saveTranslation("ENGLISH");
                                break;
                            case 2:
                                settings.saveTranslation("URDU");
                                break;
                            default:
                                return;
                        }
                        showStep(3);
                    }
                });
                break;


            case 3:
                applyFonts();
                // The second argument differs per step: 1 here for the English samples, 2 in step
                // 4 for the Arabic ones.
                fontManager.setDualCheckBoxFont(firstOption,secondOption, 1);
                firstOption.setText("I love Islam.");
                secondOption.setText("I love Islam.");
                title.setText("Change English Font");
                secondButton.setVisibility(View.GONE);
                buttonText.setText("Save");
                // Seeding choice from the saved English font means Save without touching the boxes
                // writes the same value back. A saved value other than 1 or 2 leaves both boxes'
                // checked state as it was.
                choice = settings.getEngFont();
                switch (choice) {
                    case 1:
                        firstOption.setChecked(true);
                        secondOption.setChecked(false);
                        break;
                    case 2:
                        firstOption.setChecked(false);
                        secondOption.setChecked(true);
                        break;
                }
                title.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontTask.setVisibility(View.VISIBLE);
                        firstOption.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondOption.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setVisibility(View.VISIBLE);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);

                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        // choice is stored as is; the check box listeners only ever set it to 1 or
                        // 2.
                        settings.saveEngFont(choice);
                        showStep(4);
                    }
                });
                break;


            case 4:
                applyFonts();
                fontManager.setDualCheckBoxFont(firstOption,secondOption, 2);
                // Same seeding as step 3, but from the saved Arabic font, so an untouched Save
                // keeps the current Arabic font.
                choice = settings.getArFont();
                switch (choice) {
                    case 1:
                        firstOption.setChecked(true);
                        secondOption.setChecked(false);
                        break;
                    case 2:
                        firstOption.setChecked(false);
                        secondOption.setChecked(true);
                        break;
                }
                title.setText("Change Arabic Font");
                firstOption.setText("أنا أحب الإسلام. ");
                secondOption.setText("أنا أحب الإسلام. ");
                secondButton.setVisibility(View.GONE);
                buttonText.setText("Save");
                title.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontTask.setVisibility(View.VISIBLE);
                        firstOption.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondOption.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setVisibility(View.VISIBLE);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);
                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        // Saves the Arabic font choice, then moves on to the size step.
                        settings.saveArFont(choice);
                        showStep(5);
                    }
                });
                break;


            case 5:
                applyFonts();
                // The stored size index 0–5 maps to 20 + 5 × index sp; for example, index 3 gives
                // 35 sp. An index outside 0–5 leaves the sample at its current size. The seek bar
                // listeners in onCreate use the same mapping.
                switch (settings.getArSize()) {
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
                switch (settings.getEngSize()) {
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
                title.setText("Change Font Sizes");
                secondButton.setVisibility(View.GONE);
                buttonText.setText("Save");
                title.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bars already show the saved sizes, because onCreate set their
                        // progress from preferences.
                        fontSizeTask.setVisibility(View.VISIBLE);
                        arabicSizeBar.setVisibility(View.VISIBLE);
                        arabicSample.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                englishSizeBar.setVisibility(View.VISIBLE);
                                englishSample.setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setVisibility(View.VISIBLE);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);
                // Nothing is saved here, because each seek bar listener saves its size on every
                // change; this handler only advances.
                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        showStep(6);
                    }
                });
                break;


            case 6:
                applyFonts();

                // Step 6 rewrites title, firstText and secondText, whether it is reached from step
                // 5 or directly from step 1.
                title.setText("Disclaimer");
                title.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(title);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstText.setText("This app is a human effort & it was developed with the best intentions. Any mistake in the content is undeliberate and due to sheer humanness. However, if you notice any mistake or errors please notify us and we will resolve it at the earliest.");
                        firstText.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(firstText);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondText.setText("The Arabic & Translation of this app is obtained from Sunnah.com. We do not claim the content all the rights to them belong to the original owners.");
                                secondText.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.FadeIn).duration(1000).playOn(secondText);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The button label changes only when the button appears,
                                        // about 1500 ms in.
                                        buttonText.setText("Finish");
                                        button.setVisibility(View.VISIBLE);
                                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(button);
                                    }
                                },500);
                            }
                        },500);
                    }
                },500);
                buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("Error","Clicked");
                        // Storing 2 marks the onboarding as done, so the next onCreate takes the
                        // getDemo() == 2 branch and goes straight to Splash. finish() removes this
                        // screen so Back does not return to it.
                        settings.saveDemo(2);
                        Intent TT = new Intent(Demo.this, Splash.class);
                        startActivity(TT);
                        finish();
                    }
                });
        }

    }

    /**
     * Applies the helper's fonts to every text view and both switches. arabicSample gets the
     * Arabic variant; the rest get the regular one.
     */
    public void applyFonts() {
        fontManager.setTextViewFont(title);
        fontManager.setTextViewFont(firstText);
        fontManager.setTextViewFont(secondText);
        fontManager.setTextViewFont(buttonText);
        fontManager.setTextViewFont(secondButtonText);
        fontManager.setSwitchFont(displaySwitch);
        fontManager.setSwitchFont(screenSwitch);
        fontManager.setArabicTextViewFont(arabicSample);
        fontManager.setTextViewFont(englishSample);
    }


    @Override
    public void onBackPressed() {
        Log.e("Error","BackPressed........");
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        settings = new PreferenceStore(Demo.this);
        settings.loadPreferences();
        // The instance is not kept.
        new HadithDatabase(this);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Full screen is added only when the stored value is exactly 1; otherwise the attributes
        // are written back unchanged.
        if(settings.getFullScreen() == 1) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(attrs);
        // On API 21 and up, the status bar is coloured with colorPrimaryDark; the same block runs
        // again at the end of onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(Demo.this,R.color.colorPrimaryDark));
        }
        title = (TextView) findViewById(R.id.text_1);
        firstText = (TextView) findViewById(R.id.text_2);
        secondText = (TextView) findViewById(R.id.text_3);
        buttonText = (TextView) findViewById(R.id.btn_text);
        secondButtonText = (TextView) findViewById(R.id.btn_2_text);
        arabicSample = (TextView) findViewById(R.id.a_sample);
        englishSample = (TextView) findViewById(R.id.e_sample);
        button = (RelativeLayout) findViewById(R.id.btn);
        secondButton = (RelativeLayout) findViewById(R.id.btn_2);
        buttonBack = (RelativeLayout) findViewById(R.id.btn_back);
        secondButtonBack = (RelativeLayout) findViewById(R.id.btn_2_back);
        backLayout = (LinearLayout) findViewById(R.id.back);
        fontTask = (LinearLayout) findViewById(R.id.task_font);
        fontSizeTask = (LinearLayout) findViewById(R.id.task_font_size);
        screenTask = (LinearLayout) findViewById(R.id.task_screen);
        displaySwitch = (Switch) findViewById(R.id.display_switch);
        screenSwitch = (Switch) findViewById(R.id.screen_switch);
        arabicSizeBar = (SeekBar) findViewById(R.id.ar_sb);
        englishSizeBar = (SeekBar) findViewById(R.id.en_sb);
        firstOption = (CheckBox) findViewById(R.id.r_1);
        secondOption = (CheckBox) findViewById(R.id.r_2);

        // Initial hide of the step-1 widgets until showStep fades them in; showStep hides the rest
        // itself.
        title.setVisibility(View.GONE);
        firstText.setVisibility(View.GONE);
        secondText.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        // Progress is set before the listeners below are attached, so restoring it neither resizes
        // the samples nor saves again. It is also set while the max is still the SeekBar default
        // of 100, so stored values up to 5 are kept when the max is then lowered to 5.
        arabicSizeBar.setProgress(settings.getArSize());
        englishSizeBar.setProgress(settings.getEngSize());
        arabicSizeBar.setMax(5);
        englishSizeBar.setMax(5);

        fontManager = new TypefaceHelper(Demo.this);

        arabicSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only mirrors the last reported value; it is not read anywhere else.
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // fromUser is ignored, so any progress change after this listener is attached also
                // resizes the sample and saves it. Example: a value of 2 gives 30 sp and stores 2.
                progress = progresValue;
                switch (progress) {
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
                // Saved on every change while dragging, not only when the drag stops; this is why
                // step 5's Save button stores nothing.
                settings.saveArSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        englishSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Same index-to-size mapping as the Arabic bar: 0 → 20 sp up to 5 → 45 sp, saved
                // on every change.
                progress = progresValue;
                switch (progress) {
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
                settings.saveEngSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Together with the listener below, this makes the two boxes act like a radio pair:
        // checking one unchecks the other and sets choice. Tapping the box that is already checked
        // unchecks it and leaves choice unchanged. Example: with choice 1, tapping firstOption
        // leaves neither box checked, yet a Save still stores 1.
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    firstOption.setChecked(true);
                    secondOption.setChecked(false);
                    choice = 1;
                }
                Log.d("Key is = ", choice + "");
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the listener above: checking secondOption clears firstOption and sets
                // choice to 2.
                if (((CheckBox) v).isChecked()) {
                    firstOption.setChecked(false);
                    secondOption.setChecked(true);
                    choice = 2;
                }
                Log.d("Key is = ", choice + "");
            }
        });

        // A stored value of 1 starts the onboarding; 2 skips it. Any other value starts no step,
        // and the step-1 widgets stay hidden from above.
        switch (settings.getDemo()) {
            case 1:
                showStep(1);
                break;
            case 2:
                // finish() does not return, so the background and status-bar lines below still run
                // before the activity closes.
                Intent TT = new Intent(Demo.this, Splash.class);
                startActivity(TT);
                finish();
                break;
        }

        // Set after the step starts, so these two views always get colorPrimary.
        buttonBack.setBackgroundColor(ContextCompat.getColor(Demo.this, R.color.colorPrimary));
        backLayout.setBackgroundColor(ContextCompat.getColor(Demo.this, R.color.colorPrimary));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(Demo.this,R.color.colorPrimaryDark));
        }
    }
}
