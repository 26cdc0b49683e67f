/*
 * Reads the stop name from the intent, asks databaseManager for the buses that pass it and their
 * routes, and joins each pair into a two-line row shown through CustomListAdapter.
 */
package com.torvivia.findbus.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.CustomListAdapter;

import java.util.ArrayList;

/** Lists every bus that passes the stop of the "stop" extra, each with its route. */
public class DisplayViaBusesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_via_buses);
		String stop = getIntent().getStringExtra("stop");
		setActionBar("BUSES VIA " + stop);

		// index 0 holds the bus numbers and index 1 their routes, row by row
		ArrayList<ArrayList<String>> viaBuses = MyApplication.databaseManager.getViaBussesForStop(stop);
		ArrayList<String> rows = new ArrayList<String>();
		// The loop is bounded by the bus-number list, so the route list must be at least as long.
		// Example: "12" with "Abbey Road --> Bridge Street --> Dock Lane" gives "Bus 12\nAbbey
		// Road --> Bridge Street --> Dock Lane".
		for (int i = 0; i < viaBuses.get(0).size(); i++) {
			rows.add("Bus " + viaBuses.get(0).get(i) + "\n" + viaBuses.get(1).get(i));
		}
		((ListView) findViewById(R.id.myListView)).setAdapter(new CustomListAdapter(this, rows));
	}
}
