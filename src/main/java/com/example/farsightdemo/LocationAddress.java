/*
 * Looks up a street address for a latitude/longitude on a new background thread, because
 * Geocoder.getFromLocation blocks on the network. The result is posted to the caller's Handler, so
 * it arrives on that Handler's thread. The lookup runs inside a try whose finally builds and sends
 * the message, so the handler gets one message per call: on a hit, when nothing is found, and
 * after an IOException.
 */
package com.example.farsightdemo;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a position off the main thread and hands it to a Handler.
 */
public class LocationAddress {
    private static final String TAG = "LocationAddress";

    /**
     * Sends the handler a Message with what == 1 and the address lines under "address" when the
     * Geocoder finds one, otherwise what == 0 and no address.
     */
    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        // Each call starts its own thread, and nothing here keeps a reference to it or cancels it.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    // maxResults is 1, so only the best match is requested.
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0) sb.append("\n");
                            sb.append(address.getAddressLine(i));
                        }
                        result = sb.toString();
                    }
                } catch (IOException e) {
                    // result stays null here, so the finally sends what == 0.
                    Log.e(TAG, "Unable connect to Geocoder", e);
                } finally {
                    // setTarget plus sendToTarget queues the message on the handler's looper.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 0;
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
