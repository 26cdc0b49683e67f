/*
 * Stand-in for Google Maps (a map renderer and service, which no registry serves as a jar): a plain
 * model that keeps markers and the camera so that MapActivity runs. It draws no map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
