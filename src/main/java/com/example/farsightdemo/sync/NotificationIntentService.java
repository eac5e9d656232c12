/*
 * Performs the same leave-detail check as JobShedulingServices, but as an IntentService started on
 * demand. Each intent is handled in turn on the service's worker thread, which posts the request
 * synchronously and then reacts to the reply. A "Success" Result posts a notification, and any
 * other Result is shown as a toast. A null, empty or unreadable reply shows nothing.
 */
package com.example.farsightdemo.sync;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.example.farsightdemo.requestparser.LeaveApplicationRequestParser;
import com.example.farsightdemo.responseparser.LeaveApplicationResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.NotificationUtils;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

public class NotificationIntentService extends IntentService {
    /**
     * Holds the most recently parsed reply between intents.
     */
    LeaveApplicationResponseParser mLeaveApplicationResponseParser;
    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // onHandleIntent already runs on the service's worker thread, where an AsyncTask may not be
        // started: the request is made here and the notification follows its answer.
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
            // ServiceCall returns the body, the connection_timeout text on a timeout, or null on
            // other I/O errors. An exception here also leaves response null.
            response = serviceCall.getServiceResponse();
            System.out.println("################### Response:" + response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Gson gson = new Gson();
            // fromJson returns null for a null or empty body, which skips both the notification
            // and the toast.
            mLeaveApplicationResponseParser = gson.fromJson(response, LeaveApplicationResponseParser.class);
            if (mLeaveApplicationResponseParser != null) {
                // A parsed reply without Result throws here, and the catch below only logs it.
                if (mLeaveApplicationResponseParser.Result.equals("Success")) {
                    NotificationUtils.notifyMe(getApplicationContext());
                } else {
                    Toast.makeText(getApplicationContext(), "" + mLeaveApplicationResponseParser.Result, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
