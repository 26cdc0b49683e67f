/*
 * Maps a search response's status and list of places via Key-annotated fields.
 */
package com.torvivia.findbus.utils;

import java.io.Serializable;
import java.util.List;

public class PlacesList implements Serializable {

	@com.google.api.client.util.Key
	public String status;

	@com.google.api.client.util.Key
	public List<Place> results;

}
