/*
 * Starts NotificationIntentService at once, so a single leave-detail check runs on its worker
 * thread.
 */
package com.example.farsightdemo.sync;

import android.content.Context;
import android.content.Intent;

public class NotificationSyncUtil {

public static void startImmediateSync(final Context context) {
    Intent intentToSyncImmediate = new Intent(context, NotificationIntentService.class);
    context.startService(intentToSyncImmediate);
}
}
