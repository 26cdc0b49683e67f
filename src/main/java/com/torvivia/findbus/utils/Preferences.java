/*
 * Stores and reads the last source and destination strings in a private shared-preferences file,
 * with each setter writing synchronously.
 */
package com.torvivia.findbus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Preferences {
	
	SharedPreferences preferences;
	Context context;

	interface PreferenceNames {
		static final String name = "savedPreferrences";
		static final int number = 1;
		static final String source = "source";
		static final String destination = "destination";
	}
	
	public Preferences(Context prefscontext) {
		context = prefscontext;
		// Every instance opens the same named file, so saved values are shared across instances
		// and survive app restarts.
		preferences = prefscontext.getSharedPreferences(PreferenceNames.name, Context.MODE_PRIVATE);
	}
	
	public void setSource(String source) {
		Editor editor = preferences.edit();
		editor.putString(PreferenceNames.source, source);
		// commit writes to storage on the calling thread before returning.
		editor.commit();
	}
	
	public String getSource() {
		// Returns an empty string when nothing has been saved yet.
		String source = preferences.getString(PreferenceNames.source, "");
		return source;
	}
	
	public void setDestination(String destination) {
		Editor editor = preferences.edit();
		editor.putString(PreferenceNames.destination, destination);
		editor.commit();
	}
	
	public String getDestination() {
		String destination = preferences.getString(PreferenceNames.destination, "");
		return destination;
	}
	

}
