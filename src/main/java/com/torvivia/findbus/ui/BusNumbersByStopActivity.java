/*
 * Shows every stop name in a list with a letter side bar, plus a search box that offers
 * autocomplete over the same names. Picking a stop from the list or from the suggestions opens
 * DisplayViaBusesActivity with the chosen name in the "stop" extra. The stop list is read from the
 * database once per onCreate and shared by both adapters.
 */
package com.torvivia.findbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.tools.AlphabetSideBar;
import com.torvivia.findbus.tools.CustomListAdapter;

import java.util.ArrayList;

public class BusNumbersByStopActivity extends BaseActivity {

    /**
     * Height of the default display in pixels, rewritten on every onCreate. It is static, so it
     * can be read without an instance.
     */
    public static int mScreenHeight;
    private AutoCompleteTextView searchAutoCompleteTextView;
    private ArrayList<String> stopsArrayList;
    private ListView stopsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stops_list);
        setActionBar("SEARCH BY STOP");

        searchAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.searchAreaAutocompleteTextView);

        stopsArrayList = MyApplication.databaseManager.getAllStopsList();

        stopsListView = (ListView) findViewById(R.id.myListView);

        ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<String>(this,
                R.layout.auto_complete_dropdown, stopsArrayList);
        // Suggestions appear after the first typed character.
        searchAutoCompleteTextView.setThreshold(1);
        searchAutoCompleteTextView.setAdapter(autoCompleteAdapter);
        searchAutoCompleteTextView.setTextColor(Color.BLACK);

        CustomListAdapter adapter = new CustomListAdapter(this, stopsArrayList);
        stopsListView.setAdapter(adapter);
        stopsListView.setDividerHeight(3);
        stopsListView.setDivider(null);
        stopsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the list view, so the value comes from the adapter at
                // that position.
                String itemValue = (String) stopsListView.getItemAtPosition(position);

                Intent stopIntent = new Intent(BusNumbersByStopActivity.this, DisplayViaBusesActivity.class);
                stopIntent.putExtra("stop", itemValue);
                startActivity(stopIntent);
            }

        });

        Display display = getWindowManager().getDefaultDisplay();
        mScreenHeight = display.getHeight(); // deprecated

        AlphabetSideBar indexBar = (AlphabetSideBar) findViewById(R.id.alphabet_Side_Bar);
        // The side bar is given this list view after its adapter has been set.
        indexBar.setListView(stopsListView);

        searchAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the box text rather than position, because position indexes the filtered
                // suggestions, not stopsArrayList. After a pick, the text equals the chosen name.
                String itemValue = searchAutoCompleteTextView.getText().toString();
                Intent stopIntent = new Intent(BusNumbersByStopActivity.this, DisplayViaBusesActivity.class);
                stopIntent.putExtra("stop", itemValue);
                startActivity(stopIntent);
            }
        });

    }

    /**
     * The home case calls onBackPressed and then still returns the superclass result.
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
