/*
 * Maps a place-details response's status and single result through Key-annotated fields.
 */
package com.torvivia.findbus.utils;

import java.io.Serializable;

public class PlaceDetails implements Serializable {

	@com.google.api.client.util.Key
	public String status;

	@com.google.api.client.util.Key
	public Place result;

	@Override
	public String toString() {
		// Without a parsed result, falls back to Object's default text.
		if (result != null) {
			return result.toString();
		}
		return super.toString();
	}

}
