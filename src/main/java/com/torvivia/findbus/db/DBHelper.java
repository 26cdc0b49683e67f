/*
 * Opens the SQLite file named by DATABASE_NAME at schema version 1 through SQLiteOpenHelper.
 * onCreate and onUpgrade are empty, so nothing here creates or migrates tables; queries see only
 * what the file already holds.
 */
package com.torvivia.findbus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	public static final String DATABASE_NAME = "buses_db_original.sqlite";

	private Context context;


	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	

	}

	@Override
	public void onCreate(SQLiteDatabase dataBase) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
