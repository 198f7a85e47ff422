/*
 * Shows a feedback form that collects a name, email and message, then hands them to an email app
 * through a share chooser. The subject comes from two checkboxes that act as a pair, and a third
 * checkbox sets the response line of the body. onCreate reads the "REF" extra and the full-screen
 * preference, fills in the device and OS labels, and wires the listeners; the send handler then
 * checks the inputs and builds the mail from fields those listeners keep current.
 */
package com.evmerel.hadithcollection.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evmerel.hadithcollection.R;
import com.evmerel.hadithcollection.PreferenceStore;
import com.evmerel.hadithcollection.TypefaceHelper;

public class Contact extends AppCompatActivity
{
	EditText nameInput, emailInput, detailsInput;
	CheckBox responseCheckBox,suggestionCheckBox,  bugCheckBox;
	Button sendButton;
	TextView versionText, deviceNameView, osView, statusView;
	TextView textLabel1, textLabel2, textLabel3, textLabel4, textLabel5;
	boolean requireResponse = true;
	/**
	 * subject and responseStatus are rewritten by the checkbox listeners and read only when Send
	 * is pressed, so the mail reflects the last ticked state.
	 */
	String subject, message, recipient, referrer;
	String responseStatus, userName, userEmail;
	
	////////////////// Return Device Name //////////////////
	private static String capitalizeWords(String s) 
	{
	    // Null or empty input is returned unchanged, so callers get back exactly what they passed.
	    if (TextUtils.isEmpty(s)) 
	    {
	        return s;
	    }
	    
	    char[] arr = s.toCharArray();
	    // Only the first letter after whitespace is uppercased and later letters keep their case.
	    // A leading non-letter keeps the flag set, so "1st gen" becomes "1St Gen".
	    boolean capitalizeNext = true;
	    String phrase = "";
	    
	    for (char c : arr) 
	    {
	        if (capitalizeNext && Character.isLetter(c)) 
	        {
	            phrase += Character.toUpperCase(c);
	            capitalizeNext = false;
	            continue;
	        } 
	        else if (Character.isWhitespace(c)) 
	        {
	            capitalizeNext = true;
	        }
	        
	        phrase += c;
	    }
	    
	    return phrase;
	}
	public static String getDeviceName() 
	{
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    
	    // startsWith is case-sensitive. A model "Pixel 7" from manufacturer "Google" gives "Google
	    // Pixel 7", and a model that already starts with the manufacturer string is used alone so
	    // the brand is not repeated.
	    if (model.startsWith(manufacturer)) 
	    {
	        return capitalizeWords(model);
	    } 
	    else
	    {
	        return capitalizeWords(manufacturer) + " " + model;
	    }
	}
	
	@Override
	public void onBackPressed()
	{
		// Back starts the main menu and finishes this screen, rather than returning to whatever
		// screen opened it.
		Intent lIntent = new Intent(Contact.this, MainMenu.class);
		startActivity(lIntent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_contact_us);
		// Status bar coloring needs API 21; the translucent flag must be cleared for the custom
		// color to show.
		if (Build.VERSION.SDK_INT >= 21) 
		{
		    Window window = getWindow();
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.setStatusBarColor(ContextCompat.getColor(this, R.color.color3_dark));
		}
		
		Intent lIntent = getIntent();
		referrer = lIntent.getStringExtra("REF");

		PreferenceStore prefStore = new PreferenceStore(this);
		// loadPreferences runs before getFullScreen so the getter reads stored values; a value of
		// 1 turns on the fullscreen window flag.
		prefStore.loadPreferences();

		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if(prefStore.getFullScreen() == 1)
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);

		nameInput = findViewById(R.id.name);
		emailInput = findViewById(R.id.email);
		detailsInput = findViewById(R.id.details);
		// The "REF" extra is put after two blank lines so the user types above it.
		detailsInput.setText("\n\n" + referrer);
		responseCheckBox = findViewById(R.id.cb);
		suggestionCheckBox = findViewById(R.id.suggestion);
		bugCheckBox = findViewById(R.id.bug);
		sendButton = findViewById(R.id.send);
		deviceNameView = findViewById(R.id.device_name);
		osView = findViewById(R.id.os);
		
		textLabel1 = findViewById(R.id.t_1);
		textLabel2 = findViewById(R.id.t_2);
		textLabel3 = findViewById(R.id.t_3);
		textLabel4 = findViewById(R.id.t_4);
		textLabel5 = findViewById(R.id.t_5);
		
		statusView = findViewById(R.id.status);
		versionText = findViewById(R.id.version);
		
		deviceNameView.setText(getDeviceName());
		osView.setText("OS Version : " + Build.VERSION.RELEASE);
		versionText.setText(getString(R.string.version));

		// Starts in the bug-report state, so subject and the status text match the ticked box
		// before any listener fires.
		suggestionCheckBox.setChecked(false);
		bugCheckBox.setChecked(true);
		subject = "Bug report from App user.";
		statusView.setText(subject);
		responseStatus = "Require response.";
		
		suggestionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				// Ticking this box unticks the other, making the pair behave like radio buttons;
				// unticking it does nothing, so subject keeps its last value.
				if(isChecked) 
				{
					subject = "Suggestion from App user.";
					statusView.setText(subject);
					bugCheckBox.setChecked(false);	
					suggestionCheckBox.setChecked(true);
				}
			}
		});
		
		bugCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked) 
				{
					subject = "Bug report from App user.";
					suggestionCheckBox.setChecked(false);
					statusView.setText(subject);
					bugCheckBox.setChecked(true);	
				}
			}
		});

		responseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{

				// The ticked state sets the response line to "Require response."; unticking
				// switches it to the "Does not require" text.
				if(isChecked) 
				{
					responseCheckBox.setChecked(true);
					responseStatus = "Require response.";
				}
				else
				{
					responseStatus = "Does not require response.";
					requireResponse = false;
				}
			}
		});
		
		//////////////////////// Send Email ///////////////////////
		sendButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				Intent emailIntent;
				recipient = "feedback@mail.example";
				userName = nameInput.getText().toString();
				message = detailsInput.getText().toString();
				userEmail = emailInput.getText().toString();
				String version = getString(R.string.version);

				// Checks run in order name, email, message, and the first empty one shows its
				// toast and stops the send. A value of only spaces is not empty and passes.
				if(userName.equalsIgnoreCase(""))
					Toast.makeText(Contact.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
				else if(userEmail.equalsIgnoreCase(""))
					Toast.makeText(Contact.this, "Please enter your Email Id.", Toast.LENGTH_SHORT).show();
				else if(message.equalsIgnoreCase(""))
					Toast.makeText(Contact.this, "Please enter your message.", Toast.LENGTH_SHORT).show();
				else 
				{
					// The "message/rfc822" type narrows the chooser to apps that handle email, and
					// EXTRA_EMAIL takes an array of recipients.
					emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					// The body lists name and email, then the message, the response status, the
					// app version string, the device name and the OS release, each part separated
					// by newlines.
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Name : " + userName + "\n" + "Email : " + userEmail + "\n" + "\n  " + message + "\n\n" + "Response Status: " + responseStatus + "\n\n " + version + "\n" + "Device : " + getDeviceName() + "\n" + "OS Version : " + Build.VERSION.RELEASE);
					emailIntent.setType("message/rfc822");
					try 
					{
						// The chooser lets the user pick an app each time;
						// ActivityNotFoundException is caught so a device with no handler shows a
						// toast instead of crashing.
						startActivity(Intent.createChooser(emailIntent, "Select Email Client"));
					} 
					catch (ActivityNotFoundException ex) 
					{
						Toast.makeText(Contact.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		

		// Fonts are set on every label, checkbox, input and the button at the end of onCreate,
		// after all views have been looked up.
		TypefaceHelper typeFace=new TypefaceHelper(this);
		typeFace.setTextViewFont(deviceNameView);
		typeFace.setTextViewFont(osView);
		typeFace.setTextViewFont(statusView);
		typeFace.setTextViewFont(versionText);
		typeFace.setTextViewFont(textLabel1);
		typeFace.setTextViewFont(textLabel2);
		typeFace.setTextViewFont(textLabel3);
		typeFace.setTextViewFont(textLabel4);
		typeFace.setTextViewFont(textLabel5);
		typeFace.setCheckBoxFont(responseCheckBox);
		typeFace.setCheckBoxFont(suggestionCheckBox);
		typeFace.setCheckBoxFont(bugCheckBox);
		typeFace.setEditTextFont(nameInput);
		typeFace.setEditTextFont(emailInput);
		typeFace.setEditTextFont(detailsInput);
		typeFace.setButtonFont(sendButton);
	}
}
