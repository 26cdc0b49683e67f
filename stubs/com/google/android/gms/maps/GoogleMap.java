/*
 * Stand-in for Google Maps (a map renderer and service, which no registry serves as a jar): a plain
 * model that keeps markers and the camera so that MapActivity runs. It draws no map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** the markers added so far, in order, and the listener that a marker tap goes to */
    public final List<Marker> markers = new ArrayList<Marker>();
    public OnMarkerClickListener onMarkerClickListener;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private final UiSettings uiSettings = new UiSettings();

    /**
     * Jumps at once, unlike Google Maps, which animates over time.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Ignored here, unlike Google Maps, which toggles indoor floor plans.
     */
    public void setIndoorEnabled(boolean enabled) {
    }
}
