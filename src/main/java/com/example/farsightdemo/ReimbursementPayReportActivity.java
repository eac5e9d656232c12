/*
 * Shows a salary report for the signed-in employee between two dates passed in the launching
 * Intent. onCreate wires the back and home buttons and copies from_date and to_date into static
 * fields. If the device is online it starts ReimbursementPayReportAsync; otherwise it shows a
 * network alert. The task posts a JSON request built from the helper session fields plus those
 * dates, parses the reply with Gson, and hands the parsed object to ReimbursementPayReportAdapter
 * on the RecyclerView. A non-success result, an empty list or a parse failure ends in a toast or
 * an alert instead.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.ReimbursementPayReportAdapter;
import com.example.farsightdemo.requestparser.TaxiRequisitionApprovalRequestParser;
import com.example.farsightdemo.responseparser.ReimbursementPayReportResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class ReimbursementPayReportActivity extends Activity {

    ImageView mivls_back;
    ImageView mhome_button;
    RecyclerView mrecycler_view;

    Button mbtn_submit;
    ReimbursementPayReportAdapter mReimbursementPayReportAdapter;
    TextView mtv_leave_bal_heading;

    ReimbursementPayReportAsync mReimbursementPayReportAsync;
    ReimbursementPayReportResponseParser mReimbursementPayReportResponseParser;

    static int LeaveApplicationID;
    /**
     * These are written in onCreate before the task starts and read later on the background thread
     * when the request is built; being static, they hold the values of the most recent launch.
     */
    static String from_date, to_date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_cancellation_application_activity);

        mbtn_submit = findViewById(R.id.btn_submit);
        mivls_back = findViewById(R.id.ivls_back);
        mhome_button = findViewById(R.id.home_button);
        mrecycler_view = findViewById(R.id.recycler_view);
        mtv_leave_bal_heading = findViewById(R.id.tv_leave_bal_heading);
        // The layout used is the leave cancellation screen, and its submit button is hidden
        // because this report only displays data.
        mbtn_submit.setVisibility(View.GONE);

        Intent in = getIntent();
        // getStringExtra returns null when the extra is absent, and that null then becomes
        // FromDate or ToDate in the request.
        from_date = in.getStringExtra("from_date");
        to_date = in.getStringExtra("to_date");

        // helper.EmployeeName is set by SplashActivity after a successful login, so the heading
        // shows the logged-in employee.
        mtv_leave_bal_heading.setText(helper.EmployeeName);
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started on top of this activity without finishing it.
                Intent in = new Intent(ReimbursementPayReportActivity.this, MainActivity.class);
                startActivity(in);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReimbursementPayReportActivity.this);
        mrecycler_view.setLayoutManager(linearLayoutManager);

        // Offline, no request is made and the list stays empty behind the alert.
        if (CommonMethod.isOnline(ReimbursementPayReportActivity.this)) {
            mReimbursementPayReportAsync = new ReimbursementPayReportAsync();
            mReimbursementPayReportAsync.execute("");
        } else {
            CommonMethod.showAlert(ReimbursementPayReportActivity.this, getString(R.string.networkError_Message));
        }

    }


    /**
     * Runs the report request off the main thread: onPreExecute shows a blocking progress dialog,
     * doInBackground performs the network call, and onPostExecute dismisses the dialog and binds
     * the result on the main thread.
     */
    private class ReimbursementPayReportAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * Assigned by CallLoginService on the worker thread and read in onPostExecute; it holds
         * the same value as the result argument.
         */
        private String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Create a progress dialog
                mDialog = ProgressDialog.show(ReimbursementPayReportActivity.this, getString(R.string.app_name), getString(R.string.please_wait), true);
                // Because the dialog is non-cancelable, the screen stays blocked until
                // onPostExecute dismisses it.
                mDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // A blocking network call, which is allowed here because doInBackground runs on a
            // worker thread.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // mDialog stays null if ProgressDialog.show threw in onPreExecute, and the catch
            // around dismiss keeps a failed dismiss from stopping the result handling below.
            if (mDialog != null) {
                // Dismiss the progress dialog
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            try {
                Gson gson = new Gson();
                // fromJson returns null for a null or empty response, which leads to the
                // connection_error alert; malformed JSON throws JsonSyntaxException and shows
                // Server Problem.
                mReimbursementPayReportResponseParser = gson.fromJson(response, ReimbursementPayReportResponseParser.class);
                if (mReimbursementPayReportResponseParser != null) {

                    // A null Result throws a NullPointerException, which is caught and shows
                    // the Server Problem alert.
                    if (mReimbursementPayReportResponseParser.Result.equals("Success")) {

                        // The adapter receives the whole parsed response rather than the list
                        // alone.
                        mReimbursementPayReportAdapter = new ReimbursementPayReportAdapter(ReimbursementPayReportActivity.this, mReimbursementPayReportResponseParser);
                        mrecycler_view.setAdapter(mReimbursementPayReportAdapter);

                        // The adapter is already set, so an empty list shows a blank screen behind
                        // this dialog; a null list throws and shows the Server Problem alert.
                        if (mReimbursementPayReportResponseParser._ListResponseSalaryReportParameter.size() == 0) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ReimbursementPayReportActivity.this, R.style.Normal_Alert);
                            builder.setTitle("No details found.");
                            builder.setIcon(R.drawable.app_icon);
                            // Ok. returns to the previous screen, and because the dialog is
                            // non-cancelable this button is the only way to close it.
                            builder.setPositiveButton("Ok.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });
                            builder.setCancelable(false);

                            builder.show();
                        }
                    } else {
                        // Any Result other than exactly "Success" (the comparison is
                        // case-sensitive) is shown as a toast in its raw form.
                        Toast.makeText(ReimbursementPayReportActivity.this, "" + mReimbursementPayReportResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ReimbursementPayReportActivity.this, "Alert");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementPayReportActivity.this, "Alert");
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ReimbursementPayReportActivity.this, "Alert");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the request from helper's session fields and the static dates, posts it through
         * ServiceCall and returns the raw body. Any exception is logged, and the method then
         * returns whatever response already held, which is null if nothing was assigned.
         */
        private String CallLoginService() {
            String url = "https://app.hrservice.example/HRSERVICE/SalaryReportService.svc/GetSalaryReportServiceDetail";
            Log.e("", "URL IS NOW " + url);

            try {
                // The request object is filled with the session identifiers, the password and the
                // report date range.
                TaxiRequisitionApprovalRequestParser mTaxiRequisitionApprovalRequestParser = new TaxiRequisitionApprovalRequestParser();

                mTaxiRequisitionApprovalRequestParser.EmployeeID = helper.EmployeeID;
                mTaxiRequisitionApprovalRequestParser.UserID = helper.UserID;
                mTaxiRequisitionApprovalRequestParser.CompanyID = helper.CompanyID;
                mTaxiRequisitionApprovalRequestParser.Password = helper.Password;
                mTaxiRequisitionApprovalRequestParser.FromDate=from_date;
                mTaxiRequisitionApprovalRequestParser.ToDate=to_date;

                Gson gson = new Gson();

                String requestInString = gson.toJson(mTaxiRequisitionApprovalRequestParser, TaxiRequisitionApprovalRequestParser.class);
                StringEntityHC4 stringEntity;

                stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(ReimbursementPayReportActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                // Log.d throws NullPointerException for a null message; the catch below absorbs
                // it, so a null response is still returned as null.
                Log.d("#######Response:", response);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }
}
