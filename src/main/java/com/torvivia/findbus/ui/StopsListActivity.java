/*
 * Lists every stop so the user can pick a trip source or destination, either from a scrollable
 * list with an alphabet side bar or from an autocomplete search box. The launching intent's
 * isFromSource extra decides which end the pick is for. Either way the chosen stop is saved in
 * Preferences and passed to BusesBySrcAndDestActivity with fromSearch set, and this screen
 * finishes before that activity starts. Back also returns to BusesBySrcAndDestActivity rather than
 * simply popping this screen.
 */
package com.torvivia.findbus.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.AlphabetSideBar;
import com.torvivia.findbus.tools.CustomListAdapter;
import com.torvivia.findbus.utils.Preferences;

import java.util.ArrayList;

public class StopsListActivity extends BaseActivity {
	/**
	 * list view
	 */
	private ListView stopsListView;

	/**
	 * list for holding stops data
	 */
	private ArrayList<String> allStopsList;

	/**
	 * show stops list in autocomplete textview
	 */
	private AutoCompleteTextView searchAutoCompleteTextView;

	/** save user selected source and destination to preferences */
	private Preferences preferences;
	
	/** to get screen height */
	public static int mScreenHeight;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stops_list);
		preferences = new Preferences(this);
		setActionBar("STOPS LIST");
		stopsListView = (ListView) findViewById(R.id.myListView);
		searchAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.searchAreaAutocompleteTextView);
			
		// getExtras() must be non-null here. The stop list is loaded only when one of the two
		// flags is set; otherwise allStopsList stays null when both adapters are built.
		if (getIntent().getExtras().getBoolean("isFromSource")
				|| getIntent().getExtras().getBoolean("isFromDestination")) {
		
			allStopsList = MyApplication.databaseManager.getAllStopsList();
		}

		CustomListAdapter adapter = new CustomListAdapter(
				StopsListActivity.this, allStopsList);

		stopsListView.setAdapter(adapter);
		stopsListView.setDividerHeight(3);

		stopsListView.setDivider(null);

		final ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(
				this, R.layout.auto_complete_dropdown, allStopsList);

		// A threshold of 1 makes suggestions appear after the first typed character.
		searchAutoCompleteTextView.setThreshold(1);
		searchAutoCompleteTextView.setAdapter(autoCompleteAdapter);
		searchAutoCompleteTextView.setTextColor(Color.BLACK);

		searchAutoCompleteTextView
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {

						Intent intent = new Intent(StopsListActivity.this,
								BusesBySrcAndDestActivity.class);

						// Any launch without isFromSource, including one with only
						// isFromDestination, counts as a destination pick. The saved value is the
						// box's text, which the chosen suggestion has just filled in.
						if (getIntent().getExtras().getBoolean("isFromSource")) {
							
							intent.putExtra("sourceText",  searchAutoCompleteTextView.getText().toString());
                            preferences.setSource(searchAutoCompleteTextView.getText().toString());
						    intent.putExtra("fromSearch", true);
						} else {

							intent.putExtra("destinationText",  searchAutoCompleteTextView.getText().toString());
							 preferences.setDestination( searchAutoCompleteTextView.getText().toString());
							 intent.putExtra("fromSearch", true);
						}

						finish();
						startActivity(intent);

					}
				});

		stopsListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Intent intent = new Intent(StopsListActivity.this,
						BusesBySrcAndDestActivity.class);
				if (getIntent().getExtras().getBoolean("isFromSource")) {

					// pos indexes allStopsList directly, which matches the rows because the list
					// adapter was given that same list.
					intent.putExtra("sourceText", allStopsList.get(pos));
                    preferences.setSource(allStopsList.get(pos));
					intent.putExtra("fromSearch", true);
				} else {

					intent.putExtra("destinationText", allStopsList.get(pos));
                    preferences.setDestination(allStopsList.get(pos));
					intent.putExtra("fromSearch", true);
				}

				finish();
				startActivity(intent);

			}
		});
		
		@SuppressWarnings("deprecation")
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int height = display.getHeight();
		// Kept in a public static field so it can be read without a reference to this activity;
		// each onCreate overwrites it.
		mScreenHeight = height; 
		
		
		AlphabetSideBar indexBar = ((AlphabetSideBar)findViewById(R.id.alphabet_Side_Bar));
		indexBar.setListView(stopsListView);
		
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// After the default back handling, BusesBySrcAndDestActivity is started with
		// FLAG_ACTIVITY_CLEAR_TOP. If an instance is already in the task, the activities above it
		// are cleared, so back lands there instead of on whatever launched this list.
		Intent homeIntent = new Intent(this, BusesBySrcAndDestActivity.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}



}
