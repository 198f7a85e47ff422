package com.evmerel.hadithcollection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The app's host here (the README's start command; not one of the tests): starts the launcher
 * activity as Android would, lets each activity that one starts follow it, taps the texts given in
 * -Dtaps (comma-separated, in order) on the screens where they show, as Screens taps them, prints
 * each chooser that is started (its title and the text it carries), and prints the screen it ends
 * on: its activity and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareProviderShadow.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Deque<String> taps = new ArrayDeque<>();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) {
            taps.addAll(Arrays.asList(given.split(",")));
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        while (true) {
            Screens.settle(3000);
            if (screen.findViewById(R.id.listView) != null) {
                Screens.rows(screen);
            }
            Intent next = Screens.nextStarted();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (next != null) {
                Intent carried = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Chooser: " + next.getCharSequenceExtra(Intent.EXTRA_TITLE));
                System.out.println("  " + carried.getStringExtra(Intent.EXTRA_TEXT));
            } else if (!taps.isEmpty()) {
                String tap = taps.poll();
                ListView list = screen.findViewById(R.id.listView);
                // a row below the fold: scroll the list as a finger would until it shows
                for (int i = 0; list != null && i < list.getCount()
                        && Screens.find(screen.getWindow().getDecorView(), tap) == null; i++) {
                    Screens.row(list, i);
                }
                if (Screens.find(screen.getWindow().getDecorView(), tap) == null) {
                    System.out.println("No \"" + tap + "\" on this screen.");
                    break;
                }
                Screens.tap(screen.getWindow().getDecorView(), tap);
            } else {
                break;
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
