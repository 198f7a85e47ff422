/*
 * Shows a splash screen that first copies a database file from the app's databases folder into its
 * files folder. It then applies the stored full-screen setting and night-mode colours and sets
 * fonts. A Handler opens MainMenu after a 2000 ms delay, and pressing back removes that pending
 * launch before leaving.
 */
package com.evmerel.hadithcollection.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.TypefaceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class Splash extends AppCompatActivity {
    TextView splashText1 , splashText2 , splashText3 ;
    /**
     * Created with the activity on the main thread, so posted runnables run on that thread's
     * Looper.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs synchronously on the main thread before the layout is styled; failures are only
        // logged and never stop the splash.
        copyDatabase("HADITHDATA");

        PreferenceStore prefs = new PreferenceStore(this);
        prefs.loadPreferences();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the value 1 adds the full-screen flag; anything else leaves the window's flags as
        // they were.
        if (prefs.getFullScreen()==1){
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(layoutParams);

        RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.toolbar);
        // Same light/dark bar colouring as the settings screen: only the string "DAY" selects the
        // light colours.
        if (prefs.getNightMode().equals("DAY")){
            if (Build.VERSION.SDK_INT>=21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.color3_dark));
            }
            updateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color3));
        }
        else {
            if (Build.VERSION.SDK_INT>=21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            updateLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        splashText1 = (TextView) findViewById(R.id.t_1);
        splashText2 = (TextView) findViewById(R.id.t_2);
        splashText3 = (TextView) findViewById(R.id.t_3);
        TypefaceHelper typefaceHelper = new TypefaceHelper(this);
        typefaceHelper.setTextViewFont(splashText1);
        typefaceHelper.setTextViewFont(splashText2);
        typefaceHelper.setTextViewFont(splashText3);

        // Runs once after 2000 ms; finish() removes the splash so Back from MainMenu does not
        // return here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this,MainMenu.class);
                startActivity(intent);
                finish();
            }
        },2000);
    }
    @Override
    public void onBackPressed() {
        Log.e("Error","BackPressed........");
        // The user left during the delay, so the main menu is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    //Copy Database into the app's private files folder, which other apps cannot read
    public void copyDatabase(String Name) {
        // Copies only when the files folder is writable and the source exists, and overwrites any
        // earlier NewDB.db. Any exception is caught and logged.
        try {
            File sd = getFilesDir();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // java.io.File collapses the doubled slashes, so with a data directory of /data
                // the source resolves to /data/data/<package>/databases/HADITHDATA.
                String currentDBPath = "//data//" + getPackageName() + "//databases//"
                        + Name;
                String backupDBPath = "NewDB.db";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Transfers src.size() bytes into the destination starting at position 0, then
                    // closes both channels.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
            // Logged whether or not a copy happened, since a missing source or unwritable folder
            // also reaches this line.
            Log.e("Database Moved", "Done");
        }
        catch (Exception e) {
            Log.e("Database Moved", "Not Done because " + e);
        }
    }
}
