/*
 * Asks the system ConnectivityManager, through the held context, whether any network is active and
 * connected; each call asks afresh and nothing is cached.
 */
package com.torvivia.findbus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnectionDetector {

	private Context context;

	public InternetConnectionDetector(Context context) {
		this.context = context;
	}

	/** true when the device's ConnectivityManager reports a connected network */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// There is no active network info when no default network exists, and isConnected is false
		// while a network is still connecting.
		return info != null && info.isConnected();
	}
}
