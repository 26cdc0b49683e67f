/*
 * Checks three screens: the route plan built from lists of stop ids, the map fed with near places,
 * and the about text's link. The expected strings show ids 16, 527 and 39 named Abbey Road, Bridge
 * Street and Castle Square, with buses 12 and 3A between them.
 */
package com.torvivia.findbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.torvivia.findbus.ui.DisplayIntermBusesActivity;
import com.torvivia.findbus.ui.MapActivity;
import com.torvivia.findbus.utils.PlacesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanMapAboutTest {

    /**
     * Screens.home runs first so the splash has loaded the database and graph before
     * DisplayIntermBusesActivity is opened directly. A null paths leaves the "path" extra out
     * entirely, which is the no-route case.
     */
    private static Activity routePlan(ArrayList<ArrayList<String>> paths) {
        Screens.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayIntermBusesActivity.class)
                .putExtra("src", "Abbey Road").putExtra("des", "Castle Square");
        if (paths != null) {
            // The nested ArrayList goes into the intent as a Serializable.
            intent.putExtra("path", paths);
        }
        return Screens.open(intent);
    }

    @Test
    public void routePlanShowsEachPathWithTheBusesOfItsLegs() {
        ArrayList<ArrayList<String>> paths = new ArrayList<ArrayList<String>>();
        // One path of three stop ids, so two legs, each shown with its buses.
        paths.add(new ArrayList<String>(Arrays.asList("16", "527", "39")));
        Activity plan = routePlan(paths);

        assertEquals("Route plan from Abbey Road to Castle Square", ((TextView) plan.findViewById(R.id.resultTextView)).getText().toString());
        ExpandableListAdapter routes = ((ExpandableListView) plan.findViewById(R.id.routesExpandableListView)).getExpandableListAdapter();
        assertEquals(1, routes.getGroupCount());
        // The group joins the stop names with " --> ". The child lists each leg with its buses in
        // brackets, and here the legs are parted by a blank line, unlike on the route search
        // screen.
        assertEquals("Abbey Road --> Bridge Street --> Castle Square", routes.getGroup(0));
        assertEquals("Abbey Road --> Bridge Street\n[12]\n\nBridge Street --> Castle Square\n[3A]", routes.getChild(0, 0));
    }

    @Test
    public void routePlanWithoutAPathHidesTheListAndSaysSo() {
        Activity plan = routePlan(null);

        // The list is GONE, not just empty, so the message takes its place.
        assertEquals(View.GONE, plan.findViewById(R.id.routesExpandableListView).getVisibility());
        assertEquals("No buses available for the selected stops. You can click on GoogleMaps on top for better assistance.",
                ((TextView) plan.findViewById(R.id.resultTextView)).getText().toString());
    }

    /**
     * Merges the given extras with a fixed user location, passed as strings.
     */
    private static Activity map(Intent extras) {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtras(extras)
                .putExtra("user_latitude", "51.49").putExtra("user_longitude", "-0.11"));
    }

    @Test
    public void mapMarksNearPlacesAndTheUserAndCentresOnATappedMarker() {
        // Installing a package under the Play Services name makes the availability check pass; the
        // next test leaves this out and so gets no map.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        // Gson fills PlacesList from JSON whose keys match Place's fields.
        PlacesList places = new Gson().fromJson("{\"status\":\"OK\",\"results\":["
                + "{\"name\":\"Dock Lane Depot\",\"geometry\":{\"location\":{\"lat\":51.5,\"lng\":-0.12}}},"
                + "{\"name\":\"Harbour Pier\",\"geometry\":{\"location\":{\"lat\":51.51,\"lng\":-0.1}}}]}", PlacesList.class);
        Activity activity = map(new Intent().putExtra("near_places", places));
        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();

        // Two places plus the user's own marker, which is added last.
        assertEquals(3, map.markers.size());
        assertEquals("PresentLocation", map.markers.get(2).getTitle());
        // Before any tap, the camera centres on the user's latitude.
        assertEquals(51.49, map.getCameraPosition().target.latitude, 0);

        Marker depot = map.markers.get(0);
        // In the Maps API, returning true consumes the click, so the default centring does not
        // run; the app itself moves the camera to the marker at zoom 17 and opens its info window.
        assertTrue(map.onMarkerClickListener.onMarkerClick(depot));
        assertEquals("Dock Lane Depot", depot.getTitle());
        assertEquals(51.5, map.getCameraPosition().target.latitude, 0);
        assertEquals(17, map.getCameraPosition().zoom, 0);
        assertTrue(depot.isInfoWindowShown());
    }

    @Test
    public void mapWithoutPlayServicesOpensWithNoMap() {
        // This is the from-list path with a chosen place. Without the Play Services package the
        // fragment has no map, and the activity must still open without throwing.
        Activity activity = map(new Intent().putExtra("isFromList", true).putExtra("selectedPlace", "Dock Lane")
                .putExtra("latitude", "51.5").putExtra("longitude", "-0.12"));

        assertNull(((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap());
    }

    @Test
    public void aboutLinkIsBlueUnderlinedAndOpensTheBrowser() {
        // The about screen is reached by tapping home's entry, as a user would.
        Activity about = Screens.click(Screens.home(), R.id.about);
        Spanned text = (Spanned) ((TextView) about.findViewById(R.id.info_TextView)).getText();

        // The first ClickableSpan has to cover exactly the link text; the colour and underline
        // spans are then checked to start at the same place.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("http://company.example/", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, colour.getForegroundColor());
        assertEquals(text.getSpanStart(link), text.getSpanStart(text.getSpans(0, text.length(), UnderlineSpan.class)[0]));

        // Clicking the span starts an ACTION_VIEW intent with the link as its data, which
        // Robolectric records instead of opening a browser.
        link.onClick(about.findViewById(R.id.info_TextView));
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://company.example/", browser.getDataString());
    }
}
