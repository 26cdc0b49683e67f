/*
 * Picks Bridge Street from the stop list and checks that the resulting list has one row per bus
 * passing it, each "Bus <number>" above its route.
 */
package com.torvivia.findbus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchByStopTest {

    @Test
    public void aStopThatTwoBusesPassShowsBothWithTheirRoutes() {
        Activity stops = Screens.click(Screens.home(), R.id.search_by_stop);
        ListView buses = Screens.pick(stops, "Bridge Street").findViewById(R.id.myListView);
        // getChildCount counts rows actually laid out, not adapter items; it matches here because
        // setup lays out the list and both rows fit.
        assertEquals(2, buses.getChildCount());
        assertEquals("Bus 12\nAbbey Road --> Bridge Street --> Dock Lane", ((TextView) buses.getChildAt(0)).getText().toString());
        assertEquals("Bus 3A\nBridge Street --> Castle Square --> Elm Grove", ((TextView) buses.getChildAt(1)).getText().toString());
    }
}
