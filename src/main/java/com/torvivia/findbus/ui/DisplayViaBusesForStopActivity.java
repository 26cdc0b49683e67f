/*
 * Shows one route as two texts taken straight from the intent: a heading and an already formatted
 * route string. Nothing is built here, so the starter must supply both extras; a missing one
 * arrives as null, which TextView shows as empty.
 */
package com.torvivia.findbus.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torvivia.findbus.R;

/** Shows one bus's route: the "heading" extra above the stops of the "routes" extra. */
public class DisplayViaBusesForStopActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_via_buses_for_stop);
		setActionBar("BUS ROUTE");
		((TextView) findViewById(R.id.headingTextView)).setText(getIntent().getStringExtra("heading"));
		((TextView) findViewById(R.id.routesTextView)).setText(getIntent().getStringExtra("routes"));
	}
}
