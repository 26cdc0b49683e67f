/*
 * Searches bus connections between the source and destination stops saved in Preferences and shows
 * them on screen. A tap on the find button first asks the database for buses serving both stop ids
 * and lists them directly. If there are none, FindPathsTask runs a depth-limited walk over the
 * shared application Graph in the background, first allowing two legs and then, if nothing is
 * found, three. Every path found becomes one group of an expandable list, with the bus numbers for
 * each leg read from the database. The search reads START, END, currentNode, visited, paths and
 * depthCount from fields, so onClick must set them before the task starts.
 */
package com.torvivia.findbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.ExpandableListAdapter;
import com.torvivia.findbus.utils.Graph;
import com.torvivia.findbus.utils.InternetConnectionDetector;
import com.torvivia.findbus.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles clicks for the source, destination and find views itself, so onClick switches on the
 * view id.
 */
public class BusesBySrcAndDestActivity extends BaseActivity implements View.OnClickListener {

	private ExpandableListView routesExpandableListView;
	private ExpandableListAdapter listAdapter;
	private TextView toTextView, fromTextView, findABusTextView,direct_buses_txt;
	private TextView resultTextView;
	private ArrayList<String> headerItems;
	private LinearLayout includedLayout;
	private TextView bus_resultTextView;
	private HashMap<String, List<String>> listDataChild;
	private Graph graph;
	/**
	 * Stop ids on the path explored so far; the search is seeded with START as its only element.
	 */
	private List<String> visited;
	public String fromarea = null;
	public String toarea = null;

	private ProgressDialog progressDialog;
	private Preferences preferences;
	/**
	 * START and END are static, so every instance of this activity shares the last stop ids a
	 * search computed.
	 */
	private static String START=null;
	private static String END=null;
	/**
	 * Paths found by findAllPaths; each is a list of stop ids from START to END.
	 */
	private ArrayList<ArrayList<String>> paths ;
	private String currentNode;  
	private InternetConnectionDetector conDetector;

	private String resultString="";
	private ArrayList<String> busNumbers;
	/**
	 * Maximum number of graph edges a path may have: 2 allows one change of bus, 3 allows two
	 * changes.
	 */
	private int depthCount=2;

	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buses_by_src_and_dest);
		setActionBar("SEARCH BY ROUTE");
		progressDialog = new ProgressDialog(this);
		conDetector = new InternetConnectionDetector(this);
		findViews();
		// Every search walks the shared application graph.
		graph = MyApplication.graph;
		paths = new ArrayList<ArrayList<String>>();
		preferences = new Preferences(this);
		
		// Source and destination passed in the intent are shown first but are overwritten just
		// below by the saved preferences.
		if (getIntent().hasExtra("sourceText")
				&& getIntent().getExtras().getString("sourceText") != null
				) {
			fromarea = getIntent().getExtras().getString("sourceText");
			fromTextView.setText(fromarea);
		}

		if (getIntent().hasExtra("destinationText")
				&& getIntent().getExtras().getString("destinationText") != null
				) {
			toarea = getIntent().getExtras().getString("destinationText");
			toTextView.setText(toarea);
		}
		setListeners();

		// The preference values are written last, so they decide what the header shows; a missing
		// preference leaves the view empty.
		if(preferences.getSource() == null){
			fromTextView.setText("");
		}else{
			fromTextView.setText(preferences.getSource());
		}
		
		if(preferences.getDestination() == null){
			toTextView.setText("");
		}else{
			toTextView.setText(preferences.getDestination());
		}
	}

	private void setListeners() {
		fromTextView.setOnClickListener(this);
		toTextView.setOnClickListener(this);
		findABusTextView.setOnClickListener(this);
	}

	private void findViews() {
		routesExpandableListView = (ExpandableListView) findViewById(R.id.routesExpandableListView);
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup)inflater.inflate(R.layout.listview_header_view, routesExpandableListView, false);
		routesExpandableListView.addHeaderView(header, null, false);

		headerItems = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		listAdapter = new ExpandableListAdapter(this,headerItems,listDataChild);
		routesExpandableListView.setAdapter(listAdapter);
		fromTextView = (TextView) header.findViewById(R.id.fromTextView);
		toTextView = (TextView) header.findViewById(R.id.toTextView);
		resultTextView = (TextView) findViewById(R.id.resultTextView);
		findABusTextView = (TextView) header.findViewById(R.id.find_bus_editText);
		direct_buses_txt = (TextView) header.findViewById(R.id.direct_buses_txt);
		includedLayout = (LinearLayout)findViewById(R.id.included_layout);
		bus_resultTextView = (TextView) findViewById(R.id.bus_results_TextView);
		bus_resultTextView.setVisibility(View.GONE);
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fromTextView:
			// Picking a stop finishes this screen and opens the stop list with a flag that tells
			// it which end is being chosen.
			final Intent fromIntent = new Intent(BusesBySrcAndDestActivity.this,
					StopsListActivity.class);
			fromIntent.putExtra("isFromSource", true);
			finish();
			startActivity(fromIntent);
			break;

		case R.id.toTextView:
			final Intent toIntent = new Intent(BusesBySrcAndDestActivity.this,
					StopsListActivity.class);
			toIntent.putExtra("isFromDestination", true);
			finish();
			startActivity(toIntent);
			break;

		case R.id.find_bus_editText:
			// Rejects empty text and the placeholder texts "Source" and "Destination" before any
			// database work.
			if(fromTextView.getText().toString() != null && fromTextView.getText().toString().length()!=0 && !fromTextView.getText().toString().equals("Source") 
					&& toTextView.getText().toString() != null && toTextView.getText().toString().length()!=0 && !toTextView.getText().toString().equals("Destination")){

				if(fromTextView.getText().toString().equals(toTextView.getText().toString())){

					Toast.makeText(this, "Source and Destination cannot be same",
							Toast.LENGTH_SHORT).show();
				}else{	

					// Stop ids are looked up from the saved preference names, not from the text
					// shown in the views.
					START=""+MyApplication.databaseManager.getStopIds(preferences.getSource());
					
					END=""+MyApplication.databaseManager.getStopIds(preferences.getDestination());

					busNumbers = MyApplication.databaseManager.getBusesForSourceAndDestination(START, END);
					
					if(busNumbers != null && busNumbers.size()>0){
						// Joins the bus numbers, so ["12", "45"] becomes " 12 , 45"; the leading
						// space comes from the first element.
						for(int i=0;i<busNumbers.size();i++){
							
							if(i>0){ 
								resultString = resultString.concat(" , " + busNumbers.get(i));
							}else{
								resultString= resultString.concat(" "+ busNumbers.get(i));
							}
						}
						
						direct_buses_txt.setVisibility(View.VISIBLE);
							// Replaces any earlier intermediate routes with an empty adapter so
							// only the direct results remain visible.
							headerItems = new ArrayList<String>();
							listDataChild = new HashMap<String, List<String>>();
							listAdapter = new ExpandableListAdapter(this,headerItems,listDataChild);
							routesExpandableListView.setAdapter(listAdapter);
							if(busNumbers.size()==1){
								direct_buses_txt.setText(""+1+" direct bus found for the selected stops.");
							}else{
								direct_buses_txt.setText(""+busNumbers.size()+" direct buses found for the selected stops.");
							}
						resultTextView.setVisibility(View.VISIBLE);
						resultTextView.setText(resultString); 
						//Clearing the string for further entries.
						resultString = "";
					}else{
						START=""+MyApplication.databaseManager.getStopIds(preferences.getSource());
						
						END=""+MyApplication.databaseManager.getStopIds(preferences.getDestination());

						// Seeds the recursive search: it starts at START, and START is already
						// marked as visited so no path loops back through it.
						currentNode= START;
						visited = new ArrayList<>();
						visited.add(START);
						// finding paths
						new FindPathsTask().execute();
					}
				}

			}else{
				Toast.makeText(this, "Select Source and Destination.", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}



	public void onBackPressed() { 

		super.onBackPressed();
	}


	private class FindPathsTask extends AsyncTask<String, Void, ArrayList<ArrayList<String>>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The check keeps a retry of the task from showing the dialog a second time; it can't
			// be cancelled, so the user waits for the search.
			if(!progressDialog.isShowing()){
				progressDialog.setMessage("Fetching data. Please wait..");
				progressDialog.setCancelable(false);
				progressDialog.show();
			}

		}

		@Override
		protected ArrayList<ArrayList<String>> doInBackground(String... params) {
			// Runs off the UI thread and fills the shared paths field, returning that same list.
			findAllPaths(graph, visited, paths, currentNode, 0, depthCount);

			return paths;
		}

		protected void onPostExecute(ArrayList<ArrayList<String>> paths) {
			// Paths found with the two-leg limit are shown as source, via and destination stops.
			if(paths != null && paths.size()>0 && depthCount == 2){ 
				direct_buses_txt.setVisibility(View.VISIBLE);
				resultTextView.setVisibility(View.GONE); 
				includedLayout.setVisibility(View.VISIBLE);
				showIntermediateStops(2);

			}else if(paths != null && paths.size()>0 && depthCount == 3){
				
				// Resets the limit so the next search starts again with the two-leg limit.
				depthCount=2;
				direct_buses_txt.setVisibility(View.VISIBLE);
				resultTextView.setVisibility(View.GONE); 
				includedLayout.setVisibility(View.VISIBLE);
				showIntermediateStops(3);
			}
			// No route with one change: retry allowing two changes
			if(paths != null && paths.size()==0 && depthCount == 2){
				depthCount=3;
				new FindPathsTask().execute();

			}else{
				// Both limits failed: the list is emptied and a message points the user to the map
				// menu.
				if(paths != null && paths.size()==0 && depthCount == 3){
					headerItems = new ArrayList<String>();
					listDataChild = new HashMap<String, List<String>>();
					listAdapter = new ExpandableListAdapter(BusesBySrcAndDestActivity.this,headerItems,listDataChild);
					routesExpandableListView.setAdapter(listAdapter);
					direct_buses_txt.setVisibility(View.VISIBLE);
					direct_buses_txt.setText("No buses available for the selected stops. You can click on GoogleMaps on top for better assistance.");
					if(progressDialog != null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				}
			}
		}


	}

	/**
	 * Depth-first search that records every path from currentNode to END with at most depthCount
	 * edges and no stop repeated. For example, with visited [S], S next to A, and A next to END,
	 * the call at A is depth 1, END is reached at depth 2, and [S, A, END] is added.
	 */
	private void findAllPaths(Graph graph, List<String> visited, List<ArrayList<String>> pathList, String currentNode,int depth,int depthCount) {
		// END is checked before the depth limit, so a path that reaches END on its last allowed
		// edge is still recorded; a copy is stored so later changes to the list don't alter it.
		if (currentNode.equals(END)) {
			pathList.add(new ArrayList<>(visited));
		} else if(depth < depthCount) {
			// Nodes are only expanded while depth is below the limit, which bounds the number of
			// edges in every path.
			LinkedList<String> nodes = graph.adjacentNodes(currentNode);
			for (String node : nodes) {
				if (!visited.contains(node)) {
					// Each branch gets its own copy of the path, so stops added while exploring
					// one neighbour never block its siblings.
					List<String> temp = new ArrayList<String>();
					temp.addAll(visited);
					temp.add(node);
					findAllPaths(graph, temp, pathList, node,depth+1,depthCount);
				}
			}
		}
	}



	/**
	 * Builds one list group per found path: the header is the chain of stop names and the child is
	 * each leg with the bus numbers that serve it.
	 */
	private void showIntermediateStops(int depthCount) {
		headerItems = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		if(depthCount==2){
			for(int l=0;l<paths.size();l++){



				String sourceStopName;
				String viaStop;
				String destinationStopName;
				ArrayList<String> busNumbersForVia;
				ArrayList<String> busNumbersForVia1;
				List<String> childList = new ArrayList<String>();

				// Positions 0, 1 and 2 of each path are read as source, via and destination stop
				// ids.
				sourceStopName = MyApplication.databaseManager.getStopNameById(paths.get(l).get(0));

				viaStop = MyApplication.databaseManager.getStopNameById(paths.get(l).get(1));
				destinationStopName = MyApplication.databaseManager.getStopNameById(paths.get(l).get(2));


				busNumbersForVia = MyApplication.databaseManager.getBusNumbersByVia(paths.get(l).get(0),paths.get(l).get(1));
				busNumbersForVia1 = MyApplication.databaseManager.getBusNumbersByVia(paths.get(l).get(1),paths.get(l).get(2));

				headerItems.add(sourceStopName + " --> " + viaStop +" --> "+destinationStopName);
 
				childList.add(sourceStopName + " --> " + viaStop +"\n"+busNumbersForVia.toString()+"\n"+viaStop + " --> "+destinationStopName+"\n"+busNumbersForVia1.toString());
				// Groups are keyed by their header text, so a later path with the same stop names
				// replaces the child of an earlier one in the map.
				listDataChild.put(headerItems.get(l), childList);

			}

			listAdapter = new ExpandableListAdapter(this,headerItems,listDataChild);
			if(headerItems.size()==1){
				direct_buses_txt.setText("No direct buses! Use this intermediate route.");
			}else{
				direct_buses_txt.setText("No direct buses! Use any of the "+headerItems.size()+" intermediate routes.");
			}
			routesExpandableListView.setAdapter(listAdapter);

			// The find button stays disabled after routes are shown, so a new search needs a new
			// screen.
			findABusTextView.setEnabled(false);
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}

		// The three-leg pass only runs after the two-leg pass found nothing, so each path here has
		// exactly four stops.
		if(depthCount==3){
			for(int l=0;l<paths.size();l++){

				String sourceStopName;
				String viaStop;
				String secondStopName;
				String destinationStopName;
				ArrayList<String> busNumbersForSource;
				ArrayList<String> busNumbersForFirstVia;
				ArrayList<String> busNumbersForSecondVia;
				List<String> childList = new ArrayList<String>();

				sourceStopName = MyApplication.databaseManager.getStopNameById(paths.get(l).get(0));
				viaStop = MyApplication.databaseManager.getStopNameById(paths.get(l).get(1));
				secondStopName = MyApplication.databaseManager.getStopNameById(paths.get(l).get(2));
				destinationStopName = MyApplication.databaseManager.getStopNameById(paths.get(l).get(3));
				busNumbersForSource = MyApplication.databaseManager.getBusNumbersByVia(paths.get(l).get(0),paths.get(l).get(1));
				busNumbersForFirstVia = MyApplication.databaseManager.getBusNumbersByVia(paths.get(l).get(1),paths.get(l).get(2));
				busNumbersForSecondVia = MyApplication.databaseManager.getBusNumbersByVia(paths.get(l).get(2),paths.get(l).get(3));

				headerItems.add(sourceStopName + " --> " + viaStop +" --> "+secondStopName+" --> "+destinationStopName);
				childList.add(sourceStopName + " --> " + viaStop +"\n"+busNumbersForSource.toString()+"\n"+viaStop+" --> "+secondStopName+"\n"+
						busNumbersForFirstVia.toString()+"\n"+secondStopName+" --> "+destinationStopName+"\n"+busNumbersForSecondVia.toString());
				listDataChild.put(headerItems.get(l), childList);

			}

			listAdapter = new ExpandableListAdapter(this,headerItems,listDataChild);
			if(headerItems.size()==1){
				direct_buses_txt.setText("No direct buses! Use this intermediate route.");
			}else{
				direct_buses_txt.setText("No direct buses! Use any of the "+headerItems.size()+" intermediate routes.");
			}
			routesExpandableListView.setAdapter(listAdapter);
			findABusTextView.setEnabled(false);
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}


		// Returning false leaves the default expand and collapse behaviour on group taps.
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
			// Maps only opens when the device is online and Play services report SUCCESS;
			// otherwise nothing happens but the item still counts as handled.
			if(conDetector.isConnectingToInternet()){
				int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
				if(resp == ConnectionResult.SUCCESS){
					String uri = "http://maps.google.com/";
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse(uri));
					// Names the Maps activity explicitly, so the intent goes straight to the
					// Google Maps app instead of letting Android choose.
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					startActivity(intent);
				}
			}else{
				Toast.makeText(this, R.string.no_int_maps_error, Toast.LENGTH_LONG).show();
				// Returning false reports the menu item as not handled when there is no
				// connection.
				result = false;
			}
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
