package com.torvivia.findbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.torvivia.findbus.R;
import com.torvivia.findbus.applciation.MyApplication;
import com.torvivia.findbus.db.DBHelper;
import com.torvivia.findbus.utils.Graph;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the bus database, then loads the stop graph from preferences, the raw resource or a full
 * rebuild. It opens HomeActivity only if the graph passes a connectivity check.
 */
public class SplashScreen extends Activity {

	/** arraylist to hold stop id's */
	private ArrayList<String> stopIdsByIndexes;
	
	private SharedPreferences mPrefs;
	private String json;

	private File dir;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);
		setContentView(R.layout.activity_splash);
		
		MyApplication.graph = new Graph();
		mPrefs = getPreferences(MODE_PRIVATE);
		
		//import database file
		new ImportDatabaseFileTask().execute();
	}

	/** build hash map by indexes */
	public Graph findViaBuses() throws IOException {
		// Indexes 1 to 1000 inclusive. Every pair of stops returned for one index becomes a
		// two-way edge: a list [a, b, c] gives a-b, a-c and b-c, which is n(n-1)/2 = 3 pairs.
		for (int i = 1; i <= 1000; i++) {
			stopIdsByIndexes = MyApplication.databaseManager.
					getDataByIndex(i);
			int index = 0;
			for (int j = 0; j <= stopIdsByIndexes.size() - 1; j++) {
				index = j + 1;
				// Starting k at j + 1 adds each unordered pair once and never links a stop to
				// itself.
				for (int k = index; k <= stopIdsByIndexes.size() - 1; k++) {
					MyApplication.graph.addTwoWayVertex("" + stopIdsByIndexes
							.get(j), "" + stopIdsByIndexes.get(k));

				}

			}
		}
		return MyApplication.graph;
	}
	
	/** to save graph object to mobile memory */
	public String saveGraphObject() {
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
	    Gson gson = new Gson();
	    String graphAsString = gson.toJson(MyApplication.graph);
	    prefsEditor.putString("GraphObject", graphAsString);
	    prefsEditor.commit();
	    
	    return graphAsString;
	}
	
	/** to read graph object as sting from raw */
	private String readRaw(){
        String result = null;
        InputStream is = getResources().openRawResource(R.raw.graph);
        InputStreamReader isr = new InputStreamReader(is);
        // The 800000-char buffer suits one very long JSON line. The loop keeps only the last line,
        // so the graph JSON must be the file's last line. An empty file yields null.
        BufferedReader br = new BufferedReader(isr , 800000);
        String read;
        try {
			while((read=br.readLine()) != null) {
			    result = read;
			}
			isr.close();
	        is.close();
	        br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return result;
    }
	
	/** to create graph object which is huge that might cause ANR */
	private void createGraphObjectAndSave() {
		//create graph object
		try {
			findViaBuses();
			saveGraphObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** to read graph object from file*/
	private void readGraphObjectFromFile() {
		String fileOutput = readRaw();
		Gson gson = new Gson();
		// A null or empty input gives a null graph, which makes onPostExecute rebuild it.
		MyApplication.graph = gson.fromJson(fileOutput, Graph.class);
	}
	
	/*
	 * copy the bus database from assets to the app's databases directory
	 */
	private class ImportDatabaseFileTask extends AsyncTask<String, Void, Boolean> {

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	    }

	    @Override
	    protected Boolean doInBackground(final String... args){

	        // The file that DBHelper opens. FileOutputStream truncates, so the asset is copied over
	        // this file on every launch.
	        File dbFile=getDatabasePath(DBHelper.DATABASE_NAME);

	        if(!dbFile.exists()){
	            try {
	                dbFile.createNewFile();
	            } catch (IOException e1) {
	                e1.printStackTrace();
	            }

	        }

	       

	        try {
	            copyFile(getAssets().open("buses_db_original.sqlite"),new FileOutputStream(dbFile));
	        } catch (IOException e) {
	            e.printStackTrace();
	            return false;
	        }

	        return true;
	    }

	    @Override
	    protected void onPostExecute(final Boolean success) {
	        // Without the copied bus data nothing would be found, so the splash screen stays up.
	        if (!success) return;

	    	SharedPreferences.Editor editor = mPrefs.edit();
	        editor.putBoolean("ImportingDataBase", true);
	        editor.commit();
	        // Opened only after the copy finishes, so the helper sees the copied file.
	        MyApplication.database = new DBHelper(getApplication()).getWritableDatabase();
	        json = mPrefs.getString("GraphObject", "");
	        Gson gson = new Gson();
	        //check for stored object in prefs
	        if(json==null || json.length() <= 20) 
	        	readGraphObjectFromFile();
	        else //read it from prefs instead of creating
	        	MyApplication.graph = gson.fromJson(json, Graph.class);
	        
	        //sample attempt to check graph is created or not..
	        if(MyApplication.graph==null || !MyApplication.graph.isConnected("16", "527")){
	            // findViaBuses adds to MyApplication.graph, so it must start empty. onPostExecute
	            // runs on the main thread, so the rebuild blocks it.
	            MyApplication.graph = new Graph();
	            createGraphObjectAndSave();
	        }
	        // check again
	        if(MyApplication.graph!=null && MyApplication.graph.isConnected("16", "527")&& MyApplication.graph.isConnected("527", "39")){
	            // If the check fails, nothing is started and the splash screen stays up.
	            startActivity(new Intent(SplashScreen.this, HomeActivity.class));
	            finish();
	        } 

	    }

	    /**
	     * read may return fewer than 1024 bytes, so only that count is written. -1 marks end of
	     * stream.
	     */
	    private void copyFile(InputStream in,OutputStream out) throws IOException {
	        byte[] buffer=new byte[1024];
	        int read;
	        while((read=in.read(buffer))!=-1){
	            out.write(buffer,0,read);
	        }
	        in.close();
	        out.close();
	    }

	}
	
}
