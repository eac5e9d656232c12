/*
 * Fetches and lists the attachments of one employee's leave request for a given leave date.
 * onCreate stores the intent extras in static fields and starts up to three AsyncTasks, one per
 * flag (status, approval, cancel) that equals its own name. Each task shows the progress bar,
 * posts the same JSON request to its own endpoint on a background thread, then parses the reply on
 * the UI thread and sets an adapter on the one RecyclerView. All tasks write the shared
 * mLeaveGetAttachmentResponseParser field, and when several run, the one that finishes last
 * decides which adapter is shown.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.farsightdemo.adapter.ShowApprovalAttachmentAdapter;
import com.example.farsightdemo.adapter.ShowAttachmentAdapter;
import com.example.farsightdemo.adapter.ShowLeaveCancellationAttachmentAdapter;
import com.example.farsightdemo.requestparser.LeaveGetAttachmentRequestParser;
import com.example.farsightdemo.responseparser.LeaveGetAttachmentResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;

import org.apache.http.entity.StringEntityHC4;

public class ActivityShowAttachment extends Activity {

    /**
     * Holds the last parsed reply; each task overwrites it in onPostExecute before building its
     * adapter.
     */
    LeaveGetAttachmentResponseParser mLeaveGetAttachmentResponseParser;
    RecyclerView mrv_show_attachment;
    ShowAttachmentAdapter mShowAttachmentAdapter;
    ShowApprovalAttachmentAdapter mShowApprovalAttachmentAdapter;
    ShowLeaveCancellationAttachmentAdapter mShowLeaveCancellationAttachmentAdapter;
    ProgressBar progressBar;
    /**
     * Static, so these outlive a single activity instance; onCreate sets them before any task
     * starts, and the background threads read emp_code and leave_date when building the request.
     */
    private static String emp_code, leave_date;
    private static String status, approval, cancel;

    ShowAttachmentAsync mShowAttachmentAsync;
    ShowApprovalAttachmentAsync mShowApprovalAttachmentAsync;
    ShowCancellationAttachmentAsync mShowCancellationAttachmentAsync;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_attachment);
        mrv_show_attachment = (RecyclerView) findViewById(R.id.rv_show_attachment);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Vertical list by default, one attachment row under another.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mrv_show_attachment.setLayoutManager(layoutManager);

        // The flags select the list: a flag is acted on only when its value equals its own name,
        // for example status "status"; the three checks are separate, so two or three tasks can
        // run at once.
        Intent in = getIntent();
        emp_code = in.getStringExtra("emp_code");
        leave_date = in.getStringExtra("LeaveDate");
        status = in.getStringExtra("status");
        approval = in.getStringExtra("approval");
        cancel = in.getStringExtra("cancel");

        if (status.equals("status")) {
            if (CommonMethod.isOnline(this)) {
                mShowAttachmentAsync = new ShowAttachmentAsync();
                // The empty-string argument is ignored, since doInBackground builds its request
                // from fields.
                mShowAttachmentAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }
        }

        if (approval.equals("approval")) {
            if (CommonMethod.isOnline(this)) {
                mShowApprovalAttachmentAsync = new ShowApprovalAttachmentAsync();
                mShowApprovalAttachmentAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }
        }
        if (cancel.equals("cancel")) {
            if (CommonMethod.isOnline(this)) {
                mShowCancellationAttachmentAsync = new ShowCancellationAttachmentAsync();
                mShowCancellationAttachmentAsync.execute("");
            } else {
                CommonMethod.showAlert(this, getString(R.string.networkError_Message));
            }
        }
    }

    /**
     * Loads attachments from the leave-cancellation service and shows them with the cancellation
     * adapter, without checking the reply's Result value.
     */
    private class ShowCancellationAttachmentAsync extends AsyncTask<String, Void, String> {

        /**
         * Set on the background thread and read again in onPostExecute, which parses this field
         * rather than its result parameter; both hold the same string.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                
                // onPreExecute runs on the UI thread before doInBackground, so the progress bar is
                // visible for the whole call.
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread, so the blocking network call does not freeze the screen.
            response = CallLoginService();
            return response;
        }

        /**
         * Copies the session credentials from helper plus the employee code and leave date into a
         * request object, serializes it with Gson and posts it through ServiceCall; any exception
         * is only printed, so the method returns null if the call failed before response was
         * assigned.
         */
        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRAPI/LeaveCancellationService.svc/GetLeaveCancellationAttachmentList";
            Log.e("", "URL IS NOW " + url);
            try {


                LeaveGetAttachmentRequestParser mLeaveGetAttachmentRequestParser = new LeaveGetAttachmentRequestParser();
                mLeaveGetAttachmentRequestParser.UserID = helper.UserID;
                mLeaveGetAttachmentRequestParser.CompanyID = helper.CompanyID;
                mLeaveGetAttachmentRequestParser.Password = helper.Password;
                mLeaveGetAttachmentRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveGetAttachmentRequestParser.EmployeeCode = emp_code;
                mLeaveGetAttachmentRequestParser.LeaveAppliedDate = leave_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveGetAttachmentRequestParser, LeaveGetAttachmentRequestParser.class);
                // Wraps the JSON text as the HTTP request body.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityShowAttachment.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e) {
                
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
            // Hidden before parsing so the bar disappears whether or not the reply can be used.
            progressBar.setVisibility(View.GONE);
            try {

                Gson gson = new Gson();
                // Gson returns null for null input, so a failed call reaches the connection-error
                // alert below; malformed JSON throws instead and is only printed by the outer
                // catch.
                mLeaveGetAttachmentResponseParser = gson.fromJson(response, LeaveGetAttachmentResponseParser.class);
                if (mLeaveGetAttachmentResponseParser != null) {
                    
                    try {
                        // The adapter receives the whole parsed reply and picks its own list from
                        // it.
                        mShowLeaveCancellationAttachmentAdapter = new ShowLeaveCancellationAttachmentAdapter(ActivityShowAttachment.this, mLeaveGetAttachmentResponseParser);
                        mrv_show_attachment.setAdapter(mShowLeaveCancellationAttachmentAdapter);
                    } catch (Exception e) {
                        
                        e.printStackTrace();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityShowAttachment.this, "Alert");
                }

            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads attachments from the leave-approval service; unlike the other tasks it checks that
     * Result is "Success" before showing anything.
     */
    private class ShowApprovalAttachmentAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Same background pattern as the other tasks, only the endpoint differs.
            response = CallLoginService();
            return response;
        }

        private String CallLoginService() {
            // Request body is identical to the status and cancellation calls; only this URL
            // changes.
            String url = "http://app.hrportal.example/HRAPI/LeaveApprovalService.svc/GetLeaveApprovalAttachmentList";
            Log.e("", "URL IS NOW " + url);
            try {


                LeaveGetAttachmentRequestParser mLeaveGetAttachmentRequestParser = new LeaveGetAttachmentRequestParser();
                mLeaveGetAttachmentRequestParser.UserID = helper.UserID;
                mLeaveGetAttachmentRequestParser.CompanyID = helper.CompanyID;
                mLeaveGetAttachmentRequestParser.Password = helper.Password;
                mLeaveGetAttachmentRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveGetAttachmentRequestParser.EmployeeCode = emp_code;
                mLeaveGetAttachmentRequestParser.LeaveAppliedDate = leave_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveGetAttachmentRequestParser, LeaveGetAttachmentRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityShowAttachment.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e) {
                
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
            progressBar.setVisibility(View.GONE);
            try {

                Gson gson = new Gson();
                mLeaveGetAttachmentResponseParser = gson.fromJson(response, LeaveGetAttachmentResponseParser.class);
                if (mLeaveGetAttachmentResponseParser != null) {
                    
                    try {

                        // If Result is missing the equals call throws, the inner catch prints it,
                        // and no adapter is set.
                        if (mLeaveGetAttachmentResponseParser.Result.equals("Success")) {

                            // A null approval list still gets an adapter after the toast, so the
                            // RecyclerView is replaced with whatever the adapter shows for an
                            // empty reply.
                            if (mLeaveGetAttachmentResponseParser._ResponseLeaveApprovalAttachmentList == null) {

                                
                                Toast.makeText(ActivityShowAttachment.this, "No attachment found.", Toast.LENGTH_LONG).show();
                            }
                            mShowApprovalAttachmentAdapter = new ShowApprovalAttachmentAdapter(ActivityShowAttachment.this, mLeaveGetAttachmentResponseParser);
                            mrv_show_attachment.setAdapter(mShowApprovalAttachmentAdapter);
                        } else {
                            // Any Result other than exactly "Success", for example "Failure", only
                            // shows this toast and leaves the list as it was.
                            Toast.makeText(ActivityShowAttachment.this, "Unable to load attachments.", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        
                        e.printStackTrace();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityShowAttachment.this, "Alert");
                }

            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads attachments from the leave-status service and shows them with the status adapter.
     */
    private class ShowAttachmentAsync extends AsyncTask<String, Void, String> {

        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                
                progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;
        }

        private String CallLoginService() {
            String url = "http://app.hrportal.example/HRAPI/LeaveStatusService.svc/GetLeaveStatusAttachmentList";
            Log.e("", "URL IS NOW " + url);
            try {


                LeaveGetAttachmentRequestParser mLeaveGetAttachmentRequestParser = new LeaveGetAttachmentRequestParser();
                mLeaveGetAttachmentRequestParser.UserID = helper.UserID;
                mLeaveGetAttachmentRequestParser.CompanyID = helper.CompanyID;
                mLeaveGetAttachmentRequestParser.Password = helper.Password;
                mLeaveGetAttachmentRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveGetAttachmentRequestParser.EmployeeCode = emp_code;
                mLeaveGetAttachmentRequestParser.LeaveAppliedDate = leave_date;


                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveGetAttachmentRequestParser, LeaveGetAttachmentRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ActivityShowAttachment.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);


            } catch (Exception e) {
                
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
            progressBar.setVisibility(View.GONE);
            try {

                Gson gson = new Gson();
                mLeaveGetAttachmentResponseParser = gson.fromJson(response, LeaveGetAttachmentResponseParser.class);
                if (mLeaveGetAttachmentResponseParser != null) {
                    
                    try {
                        // This task starts only after status.equals("status") succeeded in
                        // onCreate, so status is non-null here and the status adapter is always
                        // set.
                        if (status != null) {
                            mShowAttachmentAdapter = new ShowAttachmentAdapter(ActivityShowAttachment.this, mLeaveGetAttachmentResponseParser);
                            mrv_show_attachment.setAdapter(mShowAttachmentAdapter);
                        }
                        // When approval is also "approval", the approval adapter immediately
                        // replaces the status adapter set just above, using the status service's
                        // reply.
                        if (approval.equals("approval")) {
                            mShowApprovalAttachmentAdapter = new ShowApprovalAttachmentAdapter(ActivityShowAttachment.this, mLeaveGetAttachmentResponseParser);
                            mrv_show_attachment.setAdapter(mShowApprovalAttachmentAdapter);
                        }
                    } catch (Exception e) {
                        
                        e.printStackTrace();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ActivityShowAttachment.this, "Alert");
                }

            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }
}
