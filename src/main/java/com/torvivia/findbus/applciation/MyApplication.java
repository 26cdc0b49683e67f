/*
 * Creates the process-wide objects when the application starts: the default preferences, one
 * writable SQLite database, a DBManager over that database and a Graph. The static ones are
 * reached by activities through the class.
 */
package com.torvivia.findbus.applciation;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.torvivia.findbus.db.DBHelper;
import com.torvivia.findbus.db.DBManager;
import com.torvivia.findbus.utils.Graph;

public class MyApplication extends Application {

	public static SQLiteDatabase database;
	public static Graph graph;
	public static DBManager databaseManager;
	public SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		database = new DBHelper(this).getWritableDatabase();
        // This must run after the line above, because the DBManager constructor copies
        // MyApplication.database and would hold null if built earlier.
        databaseManager = new DBManager(this);
        graph = new Graph();
	}
	
}
