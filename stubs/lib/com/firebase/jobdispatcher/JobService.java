/*
 * Stand-in for the Firebase JobDispatcher's JobService, which no registry serves. The host part
 * of the dispatcher is reduced to this: when the service is started (the dispatcher's
 * ACTION_EXECUTE), it runs the job once through onStartJob, and the job's jobFinished stops it.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartJob(new JobParameters());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
