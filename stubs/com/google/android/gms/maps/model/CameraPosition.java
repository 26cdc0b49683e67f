/*
 * Stand-in for Google Maps (a map renderer and service, which no registry serves as a jar): a plain
 * model that keeps markers and the camera so that MapActivity runs. It draws no map.
 */
package com.google.android.gms.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
