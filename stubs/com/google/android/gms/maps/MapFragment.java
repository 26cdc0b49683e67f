/*
 * Stand-in for Google Maps (a map renderer and service, which no registry serves as a jar): a plain
 * model that keeps markers and the camera so that MapActivity runs. It draws no map.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns a blank view; the real fragment returns the map's view.
        return new View(inflater.getContext());
    }

    /** null, as with the real map, when Play services are missing on the device */
    public GoogleMap getMap() {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS ? map : null;
    }
}
