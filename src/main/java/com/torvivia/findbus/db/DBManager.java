/*
 * Runs SQL lookups against the shared application database and turns the cursors into strings and
 * lists for the screens. Each method builds its query from the nested name interfaces, binds
 * caller values as ? arguments, walks the cursor from its first row to its last and closes it
 * before returning. Via columns are matched and reformatted as stop names wrapped in semicolons
 * and joined by commas, as in ";A;,;B;". Nothing is cached, so every call queries the database
 * again.
 */
package com.torvivia.findbus.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvivia.findbus.applciation.MyApplication;

import java.util.ArrayList;

public class DBManager {
    Context context;
    /**
     * Copied from MyApplication.database once, at construction, so a later change to that static
     * field is not seen here.
     */
    public SQLiteDatabase writableDatabase;

    public DBManager(Context context) {
        this.context = context;
        writableDatabase = MyApplication.database;
    }

    /**
     * Returns every stop name sorted by name. An empty table gives an empty list: moveToFirst
     * leaves the cursor after the last row, so the loop never runs.
     */
    public ArrayList<String> getAllStopsList() {
        String selectQuery = "SELECT " + CompleteStopsColumns.STOP_NAMES + " FROM " + Tables.TABLE_COMPLETE_STOPS + " ORDER BY " + CompleteStopsColumns.STOP_NAMES;
        Cursor c = writableDatabase.rawQuery(selectQuery, null);
        ArrayList<String> stops = new ArrayList<String>();
        c.moveToFirst();

        while (!c.isAfterLast()) {
            stops.add(c.getString(0));

            c.moveToNext();
        }
        c.close();
        return stops;
    }

    /**
     * Returns the stop_id of the last row whose name equals stopName exactly, or 0 when no row
     * matches. The id is read as text and parsed, so a non-numeric value throws
     * NumberFormatException.
     */
    public int getStopIds(String stopName) {
        String selectQuery = "SELECT " + CompleteStopsColumns.STOP_ID + " FROM " + Tables.TABLE_COMPLETE_STOPS + " WHERE "
                + CompleteStopsColumns.STOP_NAMES + "=?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{String.valueOf(stopName)});
        int id = 0;
        c.moveToFirst();

        while (!c.isAfterLast()) {
            id = Integer.parseInt(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return id;
    }

    /**
     * Returns bus_number from every OriginalTable row in sorted order, one entry per row.
     */
    public ArrayList<String> getAllBusNumbers() {
        String selectQuery = "SELECT " + OriginalTableColumns.BUS_NUMBER + " FROM " + Tables.TABLE_ORIGINAL + " ORDER BY " + OriginalTableColumns.BUS_NUMBER;
        Cursor c = writableDatabase.rawQuery(selectQuery, null);
        ArrayList<String> routes = new ArrayList<String>();
        c.moveToFirst();

        while (!c.isAfterLast()) {
            routes.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return routes;
    }

    /**
     * Returns the raw via text of the last row for this bus number, still wrapped in semicolons,
     * or null when no row matches. Callers do the formatting.
     */
    public String getRoutesForBusNumber(String busNumber) {
        String selectQuery = "SELECT " + OriginalTableColumns.VIA + " FROM " + Tables.TABLE_ORIGINAL + " WHERE "
                + OriginalTableColumns.BUS_NUMBER + "=?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{String.valueOf(busNumber)});
        String s = null;
        c.moveToFirst();

        while (!c.isAfterLast()) {
            s = c.getString(0);
            c.moveToNext();
        }
        c.close();
        return s;
    }

    /**
     * Finds buses whose via_new list holds both stops in either order. For source A and
     * destination B the patterns are "%;A;%;B;%" and "%;B;%;A;%". The semicolons keep partial
     * names from matching, and a % or _ inside a name acts as a LIKE wildcard.
     */
    public ArrayList<String> getBusesForSourceAndDestination(String source, String destination) {
        String selectQuery = "SELECT " + OriginalTableWithIdsColumns.BUS_NO + " FROM " + Tables.TABLE_ORIGINAL_WITH_ID + " WHERE "
                + OriginalTableWithIdsColumns.VIA_ROUTE + " LIKE ? OR "
                + OriginalTableWithIdsColumns.VIA_ROUTE + " LIKE ?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{
                "%;" + source + ";%;" + destination + ";%",
                "%;" + destination + ";%;" + source + ";%"});
        ArrayList<String> busNumbers = new ArrayList<String>();
        c.moveToFirst();

        while (!c.isAfterLast()) {
            busNumbers.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return busNumbers;
    }

    /**
     * Returns the StopId of every BusRoutesWithIndexes row with this BusIndex, in cursor order, or
     * an empty list when none match.
     */
    public ArrayList<String> getDataByIndex(int index) {
        String selectQuery = "SELECT " + BusRoutesWithIndexesTableColumns.STOP_ID + " FROM " + Tables.TABLE_BUSROUTESWITHINDEXES +
                " WHERE " + BusRoutesWithIndexesTableColumns.BUS_INDEX + "=?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{String.valueOf(index)});
        ArrayList<String> routes = new ArrayList<String>();
        if (c.moveToFirst()) {
            do {
                routes.add(c.getString(0));
            } while (c.moveToNext());
        }

        c.close();
        return routes;
    }

    /**
     * Returns the name for a stop id, the last one if several rows share that id, or null when
     * none match.
     */
    public String getStopNameById(String id) {
        String selectQuery = "SELECT " + CompleteStopsColumns.STOP_NAMES + " FROM " + Tables.TABLE_COMPLETE_STOPS + " WHERE "
                + CompleteStopsColumns.STOP_ID + "=?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        String stopName = null;
        if (c.moveToFirst()) {
            do {
                stopName = c.getString(0);
            } while (c.moveToNext());
        }
        c.close();
        return stopName;
    }

    /**
     * Uses the same query and patterns as getBusesForSourceAndDestination, so both return the same
     * buses; only the cursor loop differs.
     */
    public ArrayList<String> getBusNumbersByVia(String source, String destination) {
        String selectQuery = "SELECT " + OriginalTableWithIdsColumns.BUS_NO + " FROM " + Tables.TABLE_ORIGINAL_WITH_ID + " WHERE "
                + OriginalTableWithIdsColumns.VIA_ROUTE + " LIKE ? OR "
                + OriginalTableWithIdsColumns.VIA_ROUTE + " LIKE ?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{
                "%;" + source + ";%;" + destination + ";%",
                "%;" + destination + ";%;" + source + ";%"});
        ArrayList<String> busNumbers = new ArrayList<String>();
        if (c.moveToFirst()) {
            do {
                busNumbers.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        return busNumbers;
    }

    /**
     * Returns two parallel lists: index 0 holds bus numbers and index 1 the formatted via strings,
     * so equal positions describe the same row. Both lists are present even when nothing matches.
     */
    public ArrayList<ArrayList<String>> getViaBussesForStop(String stopname) {
        String selectQuery = "SELECT " + OriginalTableColumns.BUS_NUMBER + "," + OriginalTableColumns.VIA + " FROM "
                + Tables.TABLE_ORIGINAL + " WHERE " + OriginalTableColumns.VIA + " LIKE ?";
        Cursor c = writableDatabase.rawQuery(selectQuery, new String[]{"%;" + stopname + ";%"});
        ArrayList<ArrayList<String>> resultData = new ArrayList<ArrayList<String>>();
        ArrayList<String> viaBusses = new ArrayList<String>();
        ArrayList<String> busNumber = new ArrayList<String>();
        String via;

        if (c.moveToFirst()) {
            do {

                // Turns each separator into an arrow, so ";A;,;B;" becomes ";A --> B;".
                via = c.getString(1).replace(";,;", " --> ");
                // Then cuts five characters from each end. If the replaced value is shorter than
                // ten characters, substring throws.
                via = via.substring(5, via.length() - 5);

                busNumber.add(c.getString(0));
                viaBusses.add(via);


            } while (c.moveToNext());
        }
        c.close();

        resultData.add(busNumber);
        resultData.add(viaBusses);
        return resultData;

    }

    /**
     * Table names are concatenated straight into the SQL, so renaming a table in the database file
     * means changing it here as well.
     */
    public interface Tables {
        String TABLE_ORIGINAL = "OriginalTable";
        String TABLE_COMPLETE_STOPS = "AllStopsList";
        String TABLE_ORIGINAL_WITH_ID = "originalTableWithIds";
        String TABLE_ROUTES = "routes";
        String TABLE_BUSROUTESWITHINDEXES = "BusRoutesWithIndexes";
    }

    public interface OriginalTableColumns {
        String BUS_NUMBER = "bus_number";
        String START_POINT = "start_point";
        String END_POINT = "end_point";
        String VIA = "via";

    }

    /**
     * VIA_ROUTE maps to the via_new column, not to via as in OriginalTableColumns and
     * CompleteRoutesColumns.
     */
    public interface OriginalTableWithIdsColumns {
        String BUS_NO = "bus_no";
        String START_POINT = "start_point";
        String END_POINT = "end_point";
        String VIA_ROUTE = "via_new";
        String BUS_ID = "bus_id";

    }

    public interface CompleteStopsColumns {
        String STOP_NAMES = "stop_name";
        String STOP_ID = "stop_id";

    }

    public interface CompleteRoutesColumns {
        String BUS_NO = "bus_no";
        String START_POINT = "start_point";
        String END_POINT = "end_point";
        String VIA_ROUTE = "via";
        String BUS_ID = "bus_id";

    }

    /**
     * Column names in this table are capitalised, unlike those of the other tables.
     */
    public interface BusRoutesWithIndexesTableColumns {
        String STOP_ID = "StopId";
        String ROUTE_ID = "RouteId";
        String BUS_NUMBER = "BusNum";
        String BUS_INDEX = "BusIndex";

    }

}
