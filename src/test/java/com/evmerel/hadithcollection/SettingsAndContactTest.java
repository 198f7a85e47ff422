/*
 * These tests cover the settings and feedback screens. Each switch, seek bar or dialog on the
 * settings screen writes its choice at once, and the test reads it back through a fresh
 * PreferenceStore from Screens.store. Night mode must survive a recreated screen and change its
 * colours. The feedback test checks that name, email and message are tested in that order. It also
 * checks that sending starts a chooser wrapping an email with the expected subject and body.
 */
package com.evmerel.hadithcollection;

import static com.evmerel.hadithcollection.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.evmerel.hadithcollection.Activities.Contact;
import com.evmerel.hadithcollection.Activities.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndContactTest {

    @Test
    public void nightModeIsSavedAndTheRecreatedScreenShowsIt() {
        // This test builds through a controller instead of Screens.open so that it can call
        // recreate() later.
        ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
        ((Switch) controller.get().findViewById(R.id.night_switch)).setChecked(true);
        // Nothing needs saving by hand, because the change is already stored when setChecked
        // returns.
        assertEquals("NIGHT", store().getNightMode());
        Settings night = controller.recreate().get();
        assertTrue(((Switch) night.findViewById(R.id.night_switch)).isChecked());
        // The recreated screen reads the stored night mode, so it uses the primary colour as its
        // background and white text.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary),
                ((ColorDrawable) night.findViewById(R.id.content).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) night.findViewById(R.id.s_t_1)).getCurrentTextColor());
    }

    @Test
    public void switchesBarsAndDialogsStoreTheirSettings() {
        Settings screen = open(Settings.class);
        ((Switch) screen.findViewById(R.id.display_switch)).setChecked(false);
        assertEquals(0, store().getScreenOn());
        ((Switch) screen.findViewById(R.id.screen_switch)).setChecked(true);
        assertEquals(1, store().getFullScreen());
        // Full screen must be applied to the current window too, not only stored.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((SeekBar) screen.findViewById(R.id.ar_sb)).setProgress(3);
        ((SeekBar) screen.findViewById(R.id.en_sb)).setProgress(5);
        // Seek bar progress is stored as it stands.
        assertEquals(3, store().getArSize());
        assertEquals(5, store().getEngSize());

        int[] cards = {R.id.efont, R.id.afont, R.id.translation};
        // Card i is paired with radio button i. English font r_1 gives 1, Arabic font r_2 gives 2,
        // and translation r_2 gives "URDU", as checked below.
        int[] picks = {R.id.r_1, R.id.r_2, R.id.r_2};
        for (int i = 0; i < cards.length; i++) {
            screen.findViewById(cards[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(picks[i]).performClick();
            dialog.findViewById(R.id.d_ok).performClick();
            // Each OK restarts the settings screen so that it shows the new choice.
            assertEquals(Settings.class.getName(), nextStarted().getComponent().getClassName());
        }
        assertEquals(1, store().getEngFont());
        assertEquals(2, store().getArFont());
        assertEquals("URDU", store().getTranslation());
    }

    @Test
    public void feedbackChecksNameEmailAndMessageInOrderThenOpensAnEmailChooser() {
        Contact screen = open(Contact.class, new Intent().putExtra("REF", "Book # 1 Hadith # 2"));
        EditText name = screen.findViewById(R.id.name);
        EditText email = screen.findViewById(R.id.email);
        EditText details = screen.findViewById(R.id.details);
        // The REF extra is put after two line breaks in the message; it is cleared next so that
        // the empty-message check can be reached.
        assertEquals("\n\nBook # 1 Hadith # 2", details.getText().toString());
        details.setText("");
        String[] expected = {"Please enter your name.", "Please enter your Email Id.", "Please enter your message."};
        EditText[] fields = {name, email, details};
        // Each send reports the first empty field, then the loop fills it with "x" + i. The three
        // sends give the name, email and message toasts in turn.
        for (int i = 0; i < fields.length; i++) {
            screen.findViewById(R.id.send).performClick();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText("x" + i);
        }
        ((android.widget.CheckBox) screen.findViewById(R.id.suggestion)).setChecked(true);
        assertFalse(((android.widget.CheckBox) screen.findViewById(R.id.bug)).isChecked());
        ((android.widget.CheckBox) screen.findViewById(R.id.cb)).setChecked(false);
        screen.findViewById(R.id.send).performClick();
        // The started activity is a chooser, and the email intent sits inside it under
        // EXTRA_INTENT.
        Intent email2 = (Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Suggestion from App user.", email2.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email2.getStringExtra(Intent.EXTRA_TEXT);
        // The body is laid out as name, email, the message after two spaces, then the response
        // status.
        assertTrue(body, body.startsWith("Name : x0\nEmail : x1\n\n  x2\n\nResponse Status: Does not require response."));
        assertTrue(body, body.contains("Version 1.0\nDevice : "));
    }
}
