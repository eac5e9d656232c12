/*
 * Runs one leave-detail check as a scheduled job. onStartJob starts an AsyncTask that posts the
 * IDs and password held in helper to GetLeaveDetail through ServiceCall. The task's onPostExecute
 * posts a notification when the reply's Result is "Success". Returning true keeps the job open
 * until jobFinished is called after the task completes, and both jobFinished and onStopJob pass
 * false, so no reschedule is requested.
 */
package com.example.farsightdemo.sync;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.example.farsightdemo.requestparser.LeaveApplicationRequestParser;
import com.example.farsightdemo.responseparser.LeaveApplicationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.NotificationUtils;
import com.example.farsightdemo.utils.helper;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.google.gson.Gson;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobShedulingServices extends JobService {
    private AsyncTask mBackgroundTask;


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        mBackgroundTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                String response = null;
                String url = "http://app.hr-service.example/HRSERVICE/LeaveApplication.svc/GetLeaveDetail";
                Log.e("", "URL IS NOW " + url);
                try {
                    LeaveApplicationRequestParser mLeaveApplicationRequestParser = new LeaveApplicationRequestParser();
                    mLeaveApplicationRequestParser.EmployeeID = helper.EmployeeID;
                    mLeaveApplicationRequestParser.UserID = helper.UserID;
                    mLeaveApplicationRequestParser.CompanyID = helper.CompanyID;
                    mLeaveApplicationRequestParser.Password = helper.Password;
                    Gson gson = new Gson();
                    String requestInString = gson.toJson(mLeaveApplicationRequestParser, LeaveApplicationRequestParser.class);
                    org.apache.http.entity.StringEntityHC4 stringEntity = new org.apache.http.entity.StringEntityHC4(requestInString);
                    com.example.farsightdemo.servicecall.ServiceCall serviceCall = new ServiceCall(getApplicationContext(), url, stringEntity);
                    response = serviceCall.getServiceResponse();
                    System.out.println("############## Response:" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Only an answer of "Success" is news of the leave details, as in NotificationIntentService.
                try {
                    // A null body makes fromJson return null, and a reply without Result leaves
                    // that field null. Either way the dereference throws, and the catch skips the
                    // notification.
                    if (new Gson().fromJson((String) o, LeaveApplicationResponseParser.class).Result.equals("Success"))
                        NotificationUtils.notifyMe(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the job is closed even when parsing fails;
                // false asks for no retry.
                jobFinished(jobParameters, false);
            }
        };
        mBackgroundTask.execute("");
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped before it finishes is dropped, not rescheduled.
        return false;
    }
}
