/*
 * Lists every bus number with a number side bar and an autocomplete search box, both built on the
 * same list. Choosing a number from either goes through FetchRoutes. It looks up the bus's via
 * text, reformats it into one stop per line separated by down arrows, and opens
 * DisplayViaBusesForStopActivity with that text and a heading.
 */
package com.torvivia.findbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.CustomListAdapter;
import com.torvivia.findbus.tools.NumberSideBar;

import java.util.ArrayList;

public class BusNumbersListActivity extends BaseActivity {
    private ListView busNumbersListView;
    private AutoCompleteTextView searchAutoCompleteTextView;
    private ArrayList<String> busNumbersList;
    /**
     * Set only inside FetchRoutes and kept between calls.
     */
    private String routes;


    /**
     * Display height in pixels, rewritten on every onCreate.
     */
    public static int mScreenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_numbers_list);
        setActionBar("SEARCH BY NUMBER");

        busNumbersListView = (ListView) findViewById(R.id.myListView);
        busNumbersList = MyApplication.databaseManager.getAllBusNumbers();
        searchAutoCompleteTextView= (AutoCompleteTextView) findViewById(R.id.searchAreaAutocompleteTextView);

        CustomListAdapter adapter = new CustomListAdapter(this, busNumbersList);
        busNumbersListView.setAdapter(adapter);
        busNumbersListView.setDividerHeight(2);
        busNumbersListView.setDivider(null);

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(this,
                R.layout.auto_complete_dropdown, busNumbersList);
        searchAutoCompleteTextView.setThreshold(1);
        searchAutoCompleteTextView.setAdapter(autoCompleteAdapter);
        searchAutoCompleteTextView.setTextColor(Color.BLACK);

        searchAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Takes the box text, because position refers to the filtered suggestions rather
                // than to busNumbersList.
                FetchRoutes(searchAutoCompleteTextView.getText().toString());

            }
        });

        busNumbersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {


               // Indexes busNumbersList directly, the same list given to CustomListAdapter.
               FetchRoutes(busNumbersList.get(position));
            }

        });

        Display display = getWindowManager().getDefaultDisplay();
        mScreenHeight = display.getHeight(); // deprecated
        NumberSideBar indexBar = (NumberSideBar) findViewById(R.id.number_Side_Bar);
        indexBar.setListView(busNumbersListView);

    }


    /**
     * Expects busNumber to have a row whose via text has at least six characters. With no row the
     * lookup returns null, and with shorter text substring throws.
     */
    private void FetchRoutes(String busNumber) {
        routes = MyApplication.databaseManager.getRoutesForBusNumber(busNumber);
        // Drops three characters from each end of the stored value.
        routes = routes.substring(3, routes.length() - 3);
        // Html.fromHtml turns the entity into a down-arrow character, so each ";,;" becomes a
        // newline, two tabs, the arrow and a newline, putting one stop on each line.
        routes = routes.replace(";,;", "\n\t\t" + Html.fromHtml("&darr;") + "\n");
        Intent routesIntent = new Intent(BusNumbersListActivity.this, DisplayViaBusesForStopActivity.class);
        routesIntent.putExtra("routes", routes);
        // The heading names the bus by appending its number to "Bus Route for".
        routesIntent.putExtra("heading", "Bus Route for " + busNumber);
        startActivity(routesIntent);
    }
    /**
     * As on the stop screen, home calls onBackPressed and then the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();

                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
