/*
 * Walks the six-step Demo onboarding, reading each step's title from text_1. Each Save writes the
 * choice into the preference store at once. Finish records demo as 2 and starts Splash, and any
 * Demo opened after that finishes itself and goes straight to Splash.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.Splash;
import com.evmerel.hadithcollection.Demos.Demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private String title(Demo demo) {
        return ((TextView) demo.findViewById(R.id.text_1)).getText().toString();
    }

    @Test
    public void sixStepsSaveEachChoiceAndFinishOpensSplash() {
        Demo demo = open(Demo.class);
        // Settles for 2000 between steps so that the next step's title is in place before it is
        // read.
        settle(2000);
        View screen = demo.getWindow().getDecorView();
        tap(screen, "Next");
        settle(2000);
        assertEquals("Set Translation Language", title(demo));
        // On the translation step r_2 stores URDU. On the font steps below, r_1 stores 1 and r_2
        // stores 2.
        demo.findViewById(R.id.r_2).performClick();
        tap(screen, "Save");
        assertEquals("URDU", store().getTranslation());

        settle(2000);
        assertEquals("Change English Font", title(demo));
        demo.findViewById(R.id.r_1).performClick();
        tap(screen, "Save");
        assertEquals(1, store().getEngFont());

        settle(2000);
        assertEquals("Change Arabic Font", title(demo));
        demo.findViewById(R.id.r_2).performClick();
        tap(screen, "Save");
        assertEquals(2, store().getArFont());

        settle(2000);
        assertEquals("Change Font Sizes", title(demo));
        ((SeekBar) demo.findViewById(R.id.ar_sb)).setProgress(4);
        ((SeekBar) demo.findViewById(R.id.en_sb)).setProgress(0);
        assertEquals(4, store().getArSize());
        assertEquals(0, store().getEngSize());
        tap(screen, "Save");

        settle(2000);
        assertEquals("Disclaimer", title(demo));
        tap(screen, "Finish");
        assertEquals(2, store().getDemo());
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skipGoesToTheDisclaimerAndALaterLaunchGoesStraightToSplash() {
        Demo demo = open(Demo.class);
        settle(2000);
        // Skip jumps past every choice to the Disclaimer and leaves the translation at its
        // default, ENGLISH.
        tap(demo.getWindow().getDecorView(), "Skip");
        settle(2000);
        assertEquals("Disclaimer", title(demo));
        assertEquals("ENGLISH", store().getTranslation());
        tap(demo.getWindow().getDecorView(), "Finish");
        nextStarted();

        Demo later = open(Demo.class);
        // The second Demo finishes during creation because demo was stored as 2.
        assertTrue(later.isFinishing());
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
    }
}
