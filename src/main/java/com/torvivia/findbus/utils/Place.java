/*
 * Maps one result of the Places JSON: its name plus geometry.location.lat and lng, matched by @Key
 * names. Every level is Serializable, so a list of places can travel as an intent extra.
 */
package com.torvivia.findbus.utils;

import java.io.Serializable;

/** One place of the Places JSON: its name and where it lies. */
public class Place implements Serializable {

	@com.google.api.client.util.Key
	public String name;

	@com.google.api.client.util.Key
	public Geometry geometry;

	public static class Geometry implements Serializable {
		@com.google.api.client.util.Key
		public Location location;
	}

	public static class Location implements Serializable {
		@com.google.api.client.util.Key
		public double lat;

		@com.google.api.client.util.Key
		public double lng;
	}

	@Override
	public String toString() {
		// The name is the display text wherever a place is shown through toString, such as an
		// ArrayAdapter row.
		return name;
	}
}
