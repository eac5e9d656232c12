/*
 * Posts the leave notification, which reopens the app at its splash screen when tapped. On Android
 * O and later it first registers the channel that the builder names, because a notification on an
 * unregistered channel is not shown; registering the same channel id again does not create a
 * second channel. The one fixed id serves as both the pending intent's request code and the
 * notification id, so a repeat call replaces the earlier notification instead of adding another.
 */
package com.example.farsightdemo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.example.farsightdemo.R;
import com.example.farsightdemo.SplashActivity;

/**
 * The notification posted when the leave sync (NotificationIntentService, JobShedulingServices)
 * has fetched the user's leave details; a tap opens the app.
 */
public class NotificationUtils {
    private static final int LEAVE_NOTIFICATION_ID = 1001;
    private static final String LEAVE_CHANNEL_ID = "leave_notification_channel";

    public static void notifyMe(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(LEAVE_CHANNEL_ID, "Leave",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed because the context can be a service rather than an Activity, and an
        // Activity can't be started from a non-Activity context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT keeps a single pending intent for this request code and refreshes it;
        // IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, LEAVE_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LEAVE_CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.title_leave_menu))
                .setContentText("Your leave details have been updated.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Using the same id on each call overwrites the shown notification, and auto-cancel
        // removes it once it is tapped.
        notificationManager.notify(LEAVE_NOTIFICATION_ID, builder.build());
    }
}
