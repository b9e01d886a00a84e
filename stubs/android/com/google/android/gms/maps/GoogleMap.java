// Stand-in for Google Maps (a map renderer that can't be had here): writes the markers and the
// camera's position into the fragment's text view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void addMarker(MarkerOptions options) {
        view.append(options.getTitle() + " " + options.getPosition() + "\n");
    }

    public void moveCamera(CameraUpdate update) {
        view.append("Kamera " + update.target + "\n");
    }
}
