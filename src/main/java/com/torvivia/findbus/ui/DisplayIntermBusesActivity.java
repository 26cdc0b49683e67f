/*
 * Shows a route plan built from a list of paths passed in the intent, each read as source, via and
 * destination stop ids. Stop names and the bus numbers for each leg come from the shared database
 * manager and fill an expandable list, one group per path. With no paths, the list is hidden and a
 * message suggests the map menu. The menu opens Google Maps when the device is online.
 */
package com.torvivia.findbus.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.ExpandableListAdapter;
import com.torvivia.findbus.utils.InternetConnectionDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayIntermBusesActivity extends BaseActivity {

	private ExpandableListView routesExpandableListView;
	private ExpandableListAdapter listAdapter;

	private TextView resultTextView;
	private ArrayList<String> headerItems;
	private HashMap<String, List<String>> listDataChild;
	private ArrayList<ArrayList<String>> pathsList;
	private InternetConnectionDetector conDetector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_interm_buses);
		conDetector = new InternetConnectionDetector(this);
		setActionBar("ROUTE PLAN");

		routesExpandableListView = (ExpandableListView) findViewById(R.id.routesExpandableListView);
		resultTextView = (TextView) findViewById(R.id.resultTextView);

		pathsList = new ArrayList<>();
		headerItems = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();


		// Without the extra, pathsList stays an empty list; an extra that holds null makes it
		// null, which the check below also covers.
		if(getIntent().hasExtra("path")){
			pathsList = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra("path");
		}
		if(getIntent().hasExtra("src") && getIntent().hasExtra("des")){
			resultTextView.setText("Route plan from " + getIntent().getExtras().getString("src") +" to "+getIntent().getExtras().getString("des"));
		}
		// Each path must hold at least three stop ids, since positions 0, 1 and 2 are read.
		if (pathsList != null && pathsList.size() != 0) {
			for(int l=0;l<pathsList.size();l++){
				


				String sourceStopName;
				String viaStop;
				String destinationStopName;
				ArrayList<String> busNumbersForVia;
				ArrayList<String> busNumbersForVia1;
				List<String> childList = new ArrayList<String>();

				sourceStopName = MyApplication.databaseManager.getStopNameById(pathsList.get(l).get(0));
				viaStop = MyApplication.databaseManager.getStopNameById(pathsList.get(l).get(1));
				destinationStopName = MyApplication.databaseManager.getStopNameById(pathsList.get(l).get(2));

				busNumbersForVia = MyApplication.databaseManager.getBusNumbersByVia(pathsList.get(l).get(0),pathsList.get(l).get(1));
				busNumbersForVia1 = MyApplication.databaseManager.getBusNumbersByVia(pathsList.get(l).get(1),pathsList.get(l).get(2));

				headerItems.add(sourceStopName + " --> " + viaStop +" --> "+destinationStopName);
				// A blank line separates the two legs, each listing the bus numbers that serve it.
				childList.add(sourceStopName + " --> " + viaStop +"\n"+busNumbersForVia.toString()+"\n\n"+viaStop+" --> "+destinationStopName+"\n"+busNumbersForVia1.toString());
				// Keyed by header text, so two paths with the same stop names share a single map
				// entry and the later child replaces the earlier one.
				listDataChild.put(headerItems.get(l), childList);

			}

			listAdapter = new ExpandableListAdapter(this,headerItems,listDataChild);
			routesExpandableListView.setAdapter(listAdapter);
		}else{
			// The empty case hides the list entirely, so only the message text is shown.
			routesExpandableListView.setVisibility(View.GONE);
			resultTextView.setText("No buses available for the selected stops. You can click on GoogleMaps on top for better assistance.");
		}
		

		// Returning false keeps the default expand and collapse on group taps.
		routesExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				return false;
			}
		});
		
		
	}

	
	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.google_maps_menu, menu);
			return super.onCreateOptionsMenu(menu);
			
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean result = true;
			switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.map_icon:
				// Unlike the search screen, this only checks for a connection before starting the
				// Maps activity, without asking about Play services.
				if(conDetector.isConnectingToInternet()){
					String uri = "http://maps.google.com/";
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse(uri));
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					startActivity(intent);
				}else{

					Toast.makeText(this, R.string.no_int_maps_error,Toast.LENGTH_LONG).show();
					result = false;
				}
				
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
			}
			return result;
		}


	public void onBackPressed() {
		super.onBackPressed();
	}

}
