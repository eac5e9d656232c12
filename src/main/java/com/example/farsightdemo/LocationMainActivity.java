/*
 * Shows the address text for the device's current network-provider location each time the floating
 * button is tapped. onCreate creates a LocationService for this activity, and every tap asks it
 * for a location. When one comes back, its coordinates go to
 * LocationAddress.getAddressFromLocation together with a new GeocoderHandler, whose messages then
 * set the address TextView. onDestroy calls stopUsingLocation on the service.
 */
package com.example.farsightdemo;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class LocationMainActivity extends AppCompatActivity {

    LocationService appLocationService;
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appLocationService = new LocationService(LocationMainActivity.this);

        tvAddress = (TextView) findViewById(R.id.tvAddress);

        // Look up the address of the current network location on click
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Location gpsLocation = appLocationService
                        .getLocation(LocationManager.NETWORK_PROVIDER);
                // A null location means no fix came back; the tap then does nothing and the text
                // stays as it was.
                if (gpsLocation != null) {
                    double latitude = gpsLocation.getLatitude();
                    double longitude = gpsLocation.getLongitude();
                    LocationAddress.getAddressFromLocation(latitude, longitude,
                            getApplicationContext(), new GeocoderHandler());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The service is stopped before the superclass teardown, pairing with its creation in
        // onCreate.
        appLocationService.stopUsingLocation();
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            // Message code 1 carries the text under the "address" key; any other code sets null,
            // which shows an empty TextView.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
            tvAddress.setText(locationAddress);
        }
    }

}
