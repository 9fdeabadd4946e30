/*
 * Gets the device's position, shows it as an address line or as coordinates, and returns it to the
 * caller when OK is tapped. onCreate asks for fine location permission if needed; both the
 * already-granted path and the permission callback lead to findLocation. findLocation either feeds
 * a cached fix straight into onLocationChanged or asks the providers for one fresh update each.
 * onLocationChanged fills latLng and nameLocation, which the OK handler packs into the result.
 */
package com.fenvavik.almalem.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.fenvavik.almalem.R;

import java.io.IOException;
import java.util.List;

/**
 * Takes the device's current location and, on confirm, returns it as "latLng" (Gson of LatLng)
 * with "nameLocation", the address line or else "lat, lng". It shows the location as text, not
 * on a map: Mapbox's renderer needs native code that doesn't run here.
 */
public class MapCurrentLocationActivity extends AppCompatActivity implements LocationListener {

    private TextView locationText;
    /**
     * Null until the first fix arrives; the OK button does nothing while it is null.
     */
    private LatLng latLng;
    private String nameLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_current_location);
        locationText = findViewById(R.id.location_text);
        findViewById(R.id.ok_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any location is known are ignored, so a RESULT_OK from here always
                // carries coordinates.
                if (latLng != null) {
                    setResult(RESULT_OK, new Intent().putExtra("latLng", new Gson().toJson(latLng)).putExtra("nameLocation", nameLocation));
                    finish();
                }
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            findLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies, nothing is looked up and the screen waits with no location.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findLocation();
        }
    }

    @SuppressLint("MissingPermission")
    private void findLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only enabled providers are asked, in the order the manager lists them; the first
        // non-null last known fix wins and ends the search.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationChanged(location);
                return;
            }
        }
        // With no cached fix, each enabled provider is asked for a single update; a null looper
        // delivers the callback on this thread's looper, and each arriving update overwrites the
        // one before it.
        for (String provider : manager.getProviders(true)) {
            manager.requestSingleUpdate(provider, this, null);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Coordinates are the fallback name, e.g. latitude 1.5 and longitude 2.25 give "1.5,
        // 2.25".
        nameLocation = location.getLatitude() + ", " + location.getLongitude();
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                nameLocation = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        locationText.setText(nameLocation);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
