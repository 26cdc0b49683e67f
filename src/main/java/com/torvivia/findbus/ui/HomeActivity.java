/*
 * Sends each of the home screen's four entries to its screen. The activity itself is the one click
 * listener set on all four views, and onClick switches on the clicked view's id to start the
 * matching activity.
 */
package com.torvivia.findbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvivia.findbus.R;

/** The first screen after the splash: one entry for each search and for About. */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setActionBar("FIND BUS");
		findViewById(R.id.search_by_route).setOnClickListener(this);
		findViewById(R.id.search_by_number).setOnClickListener(this);
		findViewById(R.id.search_by_stop).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Switching on R.id values needs them to be compile-time constants, which they are in an
		// app module but not in an Android library module.
		switch (v.getId()) {
		case R.id.search_by_route:
			startActivity(new Intent(this, BusesBySrcAndDestActivity.class));
			break;
		case R.id.search_by_number:
			startActivity(new Intent(this, BusNumbersListActivity.class));
			break;
		case R.id.search_by_stop:
			startActivity(new Intent(this, BusNumbersByStopActivity.class));
			break;
		case R.id.about:
			// The about entry opens MenuActivity, the screen that holds the info text with its
			// link.
			startActivity(new Intent(this, MenuActivity.class));
			break;
		// Other ids are ignored; only these four views carry this listener.
		default:
			break;
		}
	}
}
