package com.torvivia.findbus.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torvivia.findbus.R;
import com.torvivia.findbus.utils.Place;
import com.torvivia.findbus.utils.PlacesList;

/**
 * Shows either one selected place or a set of nearby places, plus the user's own position, and
 * handles taps on those markers.
 */
public class MapActivity extends BaseActivity implements
		GoogleMap.OnMarkerClickListener {
	
	/*
	 * google map
	 */
	private GoogleMap mMap;
	
	private UiSettings mUiSettings;
	
	// last marker added to the map
	private Marker editMarker;
	
	// LAT , LONG
	private String latitude , longitude , user_latitude , user_longitude;
	
	//for selected place
	private String selectedPlace;
	
	//for nearplaces list data
	private PlacesList nearPlaces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		
		setActionBar("MAP VIEW");
		
		// create google map if needed
		setUpMapIfNeeded();
		Intent i = getIntent();
		if(i.hasExtra("isFromList")) {
			latitude = i.getExtras().getString("latitude");
			longitude = i.getExtras().getString("longitude");
			user_latitude = i.getStringExtra("user_latitude");
			user_longitude = i.getStringExtra("user_longitude");
			selectedPlace = i.getExtras().getString("selectedPlace");
			
			// The caller must pass latitude and longitude as decimal strings; Double.parseDouble
			// throws on null or non-numeric text.
			setMarker(Double.parseDouble(latitude), Double.parseDouble(longitude), R.drawable.mark_blue , selectedPlace);

		} else if(i.hasExtra("near_places")) {
			 nearPlaces = (PlacesList) i.getSerializableExtra("near_places");
			 user_latitude = i.getStringExtra("user_latitude");
			 user_longitude = i.getStringExtra("user_longitude");
			 
			 setmultipleMarkers();
		}
		// Runs on every path, so the intent must always carry user_latitude and user_longitude. It
		// comes last so the camera ends on the user's position.
		setMarker(Double.parseDouble(user_latitude), Double.parseDouble(user_longitude), R.drawable.mark_red , "PresentLocation");
		
	}


	/*
	 * to set marker on google map
	 */
	@SuppressWarnings("deprecation")
	private void setMarker(double lat, double lng,int icon_id , String place_name) {
		// No map when the maps services are missing or out of date; then there is nothing to mark.
		if (mMap == null) return;
		// Each call moves the camera to zoom 17 on the new marker, so after several calls the view
		// rests on the last one added.
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
		editMarker = mMap.addMarker(new MarkerOptions()
						.position(new LatLng(lat, lng))
						.icon(BitmapDescriptorFactory.fromResource(icon_id)));
		// The title is what the info window shows when the marker is tapped.
		editMarker.setTitle(place_name);
	}

	/**
	 * Sets up the map if the map has not already been instantiated. This
	 * ensures that we only ever call {@link #setUpMap()} once when
	 * {@link #mMap} is not null.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the MapFragment.
			mMap = ((MapFragment) getFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				setUpMap();
			}

		}
	}

	/**
	 * Configures the map settings and registers the marker click listener.
	 * <p>
	 * This should only be called once and when we are sure that {@link #mMap}
	 * is not null.
	 */
	private void setUpMap() {
		// enable
		mMap.setIndoorEnabled(true);
		mUiSettings = mMap.getUiSettings();
		// enable all gestures
		mUiSettings.setAllGesturesEnabled(true);
		// marker
		mMap.setOnMarkerClickListener(this);

	}

	/**
	 * Returning true consumes the tap, so the map's default centering and info-window behaviour is
	 * skipped and done here instead.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// center the selected marker
		if (!marker.isInfoWindowShown()) {

			marker.setTitle(marker.getTitle());

			// Re-centres on the marker but keeps the user's current zoom rather than the fixed 17.
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(marker
					.getPosition().latitude, marker.getPosition().longitude),
					mMap.getCameraPosition().zoom));
			// show the info window
			marker.showInfoWindow();
		}
		return true;
	}
	
	/**
	 * A null results list adds no markers. The latitude and longitude fields end up holding the
	 * last place's coordinates.
	 */
	public void setmultipleMarkers() {
		if(nearPlaces.results != null) {
			for(Place p : nearPlaces.results) {
				latitude = p.geometry.location.lat+"";
				longitude = p.geometry.location.lng+"";
				String placeName = p.name;
				setMarker(Double.parseDouble(latitude), Double.parseDouble(longitude), R.drawable.mark_blue , placeName );

			}
		}
	}

}
