/*
 * Checks start-up through the splash: a fresh install copies the database, takes the graph from
 * the bundled raw file and opens home; a failed copy stops there; a saved graph lacking a known
 * link is rebuilt and saved. Robolectric gives every test fresh app data, so a fresh install is
 * the default.
 */
package com.torvivia.findbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.db.DBHelper;
import com.torvivia.findbus.ui.BusNumbersByStopActivity;
import com.torvivia.findbus.ui.BusNumbersListActivity;
import com.torvivia.findbus.ui.BusesBySrcAndDestActivity;
import com.torvivia.findbus.ui.HomeActivity;
import com.torvivia.findbus.ui.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** the preferences of SplashScreen, where it saves a rebuilt graph */
    private static SharedPreferences splashPreferences() {
        // This is the file name Activity.getPreferences uses for an activity whose local class
        // name is ui.SplashScreen.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ui.SplashScreen", Context.MODE_PRIVATE);
    }

    @Test
    public void freshInstallCopiesTheDatabaseLoadsTheBundledGraphAndOpensHome() {
        Activity home = Screens.home();

        assertTrue(home instanceof HomeActivity);
        assertEquals("Bridge Street", MyApplication.databaseManager.getStopNameById("527"));
        // The 527–39 link comes from the bundled graph; a saved graph lacking it counts as stale
        // in the rebuild test.
        assertTrue(MyApplication.graph.isConnected("527", "39"));
        // read from res/raw/graph.json, so nothing was rebuilt and saved
        assertEquals("", splashPreferences().getString("GraphObject", ""));
    }

    @Test
    public void aFailedDatabaseCopyKeepsTheSplashScreenUp() {
        File database = RuntimeEnvironment.getApplication().getDatabasePath(DBHelper.DATABASE_NAME);
        // A directory at the database path makes copying a file there fail.
        database.delete();
        database.mkdir();

        // Null means the splash started no other screen.
        assertNull(shadowOf(Screens.launch()).getNextStartedActivity());
    }

    @Test
    public void aSavedGraphWithoutTheCheckedLinksIsRebuiltFromTheDatabaseAndSaved() {
        // A graph linking only stops 1 and 2, without the 527–39 link. commit writes
        // synchronously, so the splash reads it.
        splashPreferences().edit().putString("GraphObject", "{\"map\":{\"1\":[\"2\"],\"2\":[\"1\"]}}").commit();

        assertTrue(Screens.home() instanceof HomeActivity);
        Scanner bundled = new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.graph));
        // The rebuilt graph must equal the first line of graph.json, so that file has to stay on
        // one line and match exactly what Gson writes for the graph built from the test database.
        assertEquals(bundled.nextLine(), splashPreferences().getString("GraphObject", ""));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        Activity home = Screens.home();

        // Each click's intent is consumed by next, so one home screen can be reused for all four
        // clicks.
        assertTrue(Screens.click(home, R.id.search_by_route) instanceof BusesBySrcAndDestActivity);
        assertTrue(Screens.click(home, R.id.search_by_number) instanceof BusNumbersListActivity);
        assertTrue(Screens.click(home, R.id.search_by_stop) instanceof BusNumbersByStopActivity);
        assertTrue(Screens.click(home, R.id.about) instanceof MenuActivity);
    }
}
