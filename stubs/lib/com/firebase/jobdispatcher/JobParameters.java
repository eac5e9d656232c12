/*
 * Stand-in for the Firebase JobDispatcher's JobParameters, which no registry serves: the
 * parameters of one run of a job, handed to JobService.onStartJob.
 */
package com.firebase.jobdispatcher;

public class JobParameters {
}
