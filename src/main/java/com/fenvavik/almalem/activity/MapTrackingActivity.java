package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the coach's "lat"/"lng" point to the device's map app and closes. The app draws no map
 * itself: Mapbox's renderer needs native code that doesn't run here.
 */
public class MapTrackingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String point = getIntent().getStringExtra("lat") + "," + getIntent().getStringExtra("lng");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        finish();
    }
}
