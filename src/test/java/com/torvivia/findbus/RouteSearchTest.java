/*
 * Drives the route search as a user would: from home to BusesBySrcAndDestActivity, where tapping
 * the from and to fields each opens a stop list, and picking a row starts a fresh search screen.
 * After Find, the main looper is idled so posted work runs before the results are read. The
 * expected texts rest on the test database: a direct pair, pairs needing one and two changes, and
 * an unreachable pair.
 */
package com.torvivia.findbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torvivia.findbus.ui.BusesBySrcAndDestActivity;
import com.torvivia.findbus.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {

    private static Activity routeSearch() {
        return Screens.click(Screens.home(), R.id.search_by_route);
    }

    private static Activity find(String source, String destination) {
        // Each pick yields a new search screen started by the stop list, so the source picked
        // first has to be still set on the screen where the destination is picked.
        Activity search = Screens.pick(Screens.click(routeSearch(), R.id.fromTextView), source);
        search = Screens.pick(Screens.click(search, R.id.toTextView), destination);
        search.findViewById(R.id.find_bus_editText).performClick();
        // Robolectric's paused looper holds posted work until it is idled; without this, the
        // result views would still hold their old text.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ExpandableListAdapter routes(Activity search) {
        return ((ExpandableListView) search.findViewById(R.id.routesExpandableListView)).getExpandableListAdapter();
    }

    @Test
    public void directBuses() {
        Activity search = find("Abbey Road", "Dock Lane");

        assertEquals("2 direct buses found for the selected stops.", text(search, R.id.direct_buses_txt));
        // The exact formatting is checked: a leading space and " , " between bus numbers.
        assertEquals(" 12 , 45", text(search, R.id.resultTextView));
    }

    @Test
    public void oneChange() {
        Activity search = find("Abbey Road", "Castle Square");

        assertEquals("No direct buses! Use this intermediate route.", text(search, R.id.direct_buses_txt));
        assertEquals(1, routes(search).getGroupCount());
        assertEquals("Abbey Road --> Bridge Street --> Castle Square", routes(search).getGroup(0));
        // Here the legs are parted by a single newline, each followed by its bus in brackets.
        assertEquals("Abbey Road --> Bridge Street\n[12]\nBridge Street --> Castle Square\n[3A]", routes(search).getChild(0, 0));
    }

    @Test
    public void twoChanges() {
        Activity search = find("Abbey Road", "Fairview Park");

        assertEquals(1, routes(search).getGroupCount());
        assertEquals("Abbey Road --> Bridge Street --> Elm Grove --> Fairview Park", routes(search).getGroup(0));
        // Two changes give three legs, each with its own bus.
        assertEquals("Abbey Road --> Bridge Street\n[12]\nBridge Street --> Elm Grove\n[3A]\nElm Grove --> Fairview Park\n[7]",
                routes(search).getChild(0, 0));
    }

    @Test
    public void noRoute() {
        Activity search = find("Abbey Road", "Green Market");

        // An adapter with zero groups is still set; getGroupCount on a missing adapter would throw
        // instead.
        assertEquals(0, routes(search).getGroupCount());
        assertEquals("No buses available for the selected stops. You can click on GoogleMaps on top for better assistance.",
                text(search, R.id.direct_buses_txt));
    }

    @Test
    public void findWithoutTwoDifferentStopsWarns() {
        Activity search = routeSearch();
        // With neither stop set, Find only shows a toast, and the test reads the latest one.
        search.findViewById(R.id.find_bus_editText).performClick();
        assertEquals("Select Source and Destination.", ShadowToast.getTextOfLatestToast());

        // Picking the same stop at both ends gives a different warning.
        search = Screens.pick(Screens.click(search, R.id.fromTextView), "Elm Grove");
        search = Screens.pick(Screens.click(search, R.id.toTextView), "Elm Grove");
        search.findViewById(R.id.find_bus_editText).performClick();
        assertEquals("Source and Destination cannot be same", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStopChosenFromTheSuggestionsIsShownAndSaved() {
        Activity stopsList = Screens.click(routeSearch(), R.id.fromTextView);
        AutoCompleteTextView searchBox = stopsList.findViewById(R.id.searchAreaAutocompleteTextView);
        // The drop-down is shown and the looper idled so the filter's results arrive before
        // anything is selected. setListSelection(1) picks the second suggestion, and
        // performCompletion acts as if it were tapped.
        searchBox.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        searchBox.setListSelection(1);
        searchBox.performCompletion();

        Activity search = Screens.next(stopsList);
        assertEquals("Bridge Street", text(search, R.id.fromTextView));
        // The chosen stop is also stored through Preferences, not only shown.
        assertEquals("Bridge Street", new Preferences(search).getSource());

        stopsList = Screens.click(search, R.id.toTextView);
        // Backing out of the stop list without a choice still starts the search screen again.
        stopsList.onBackPressed();
        assertTrue(Screens.next(stopsList) instanceof BusesBySrcAndDestActivity);
    }

    @Test
    public void mapItemWithoutConnectionShowsTheError() {
        Activity search = routeSearch();
        // With null active network info, InternetConnectionDetector reports no connection.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // This goes through the activity's options-item handling, as a toolbar tap would.
        shadowOf(search).clickMenuItem(R.id.map_icon);

        assertEquals(search.getString(R.string.no_int_maps_error), ShadowToast.getTextOfLatestToast());
    }
}
