package com.example.farsightdemo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.farsightdemo.R;

/**
 * Shared helpers of every screen: the network check made before each service call, and the
 * alerts shown when there is no network or the server's answer cannot be used.
 */
public class CommonMethod {

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * An alert with the message and an OK button, titled with the app's name.
     */
    public static void showAlert(Context context, String message) {
        showAlert(message, context, context.getString(R.string.app_name));
    }

    public static void showAlert(String message, Context context, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Normal_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
