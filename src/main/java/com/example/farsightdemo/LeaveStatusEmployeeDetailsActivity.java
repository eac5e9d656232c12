/*
 * Fetches and lists leave-status entries for the signed-in employee or, when helper.teamData is
 * set, for a team member named in the intent. onCreate sets up the RecyclerView, header colour,
 * and back and home buttons, reads emp_code, picks a heading, and starts
 * LeaveStatusEmployeeDetailsAsync when online. The task posts a JSON request combining helper's
 * session fields, the date range from helper.DateLeaveStatus1 and DateLeaveStatus2, the team flag
 * and emp_code. It then parses the reply with Gson, binds it to the adapter, and updates the
 * heading, the "no record" label or a toast. The dates are not read from the intent, so another
 * screen must have stored them in helper first.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveStatusEmployeeListAdapter;
import com.example.farsightdemo.requestparser.LeaveStatusRequestParser;
import com.example.farsightdemo.responseparser.LeaveStatusResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveStatusEmployeeDetailsActivity extends Activity {
    RecyclerView mrv_leave_status_employee_details;
    LeaveStatusEmployeeListAdapter mLeaveStatusEmployeeListAdapter;
    LeaveStatusResponseParser mLeaveStatusResponseParser;
    LeaveStatusEmployeeDetailsAsync mLeaveStatusEmployeeDetailsAsync;
    LinearLayout mfirst_layout1, mfirst_layout2;
    TextView mleave_status_heading,mno_record_found,mtv_Approval_remarks;
    ImageView mivls_emp_details_back, mhome_button;
    /**
     * Comes from the "emp_code" intent extra; it is sent as EmployeeCode and appears in the
     * team-data heading.
     */
    String emp_code;
    RelativeLayout mrl_heading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_status_employee_details_recycler);

        mrv_leave_status_employee_details = (RecyclerView) findViewById(R.id.rv_leave_status_employee_details);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        // The layout manager is set before any adapter, which RecyclerView needs in order to lay
        // out rows.
        mrv_leave_status_employee_details.setLayoutManager(layoutManager1);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);
        mrl_heading = (RelativeLayout)findViewById(R.id.rl_heading);


        // Theme values 1, 2 and 3 select orange, blue or dark grey, and a non-null color_code
        // applied afterwards overrides them.
        if (helper.theme==1) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if( helper.theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if ( helper.theme==3){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        if (helper.color_code != null) {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mivls_emp_details_back = (ImageView) findViewById(R.id.ivls_emp_details_back);

        //Back Button
        mivls_emp_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Go to Home Activity
        mhome_button = (ImageView) findViewById(R.id.home_button);
        // MainActivity is started without finishing this screen, so back returns here.
        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LeaveStatusEmployeeDetailsActivity.this, MainActivity.class);
                startActivity(in);

            }
        });

        mleave_status_heading = (TextView) findViewById(R.id.leave_status_heading);

        Intent in = getIntent();
        emp_code = in.getStringExtra("emp_code");
        mfirst_layout1 = (LinearLayout) findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) findViewById(R.id.first_layout2);

        // Without team data the heading starts as "Leave Status" and is later replaced by the
        // first entry's EmployeeName. With team data it becomes the "name" extra plus the code,
        // e.g. "Asha (E102) ", and a missing extra shows as "null".
        if (!helper.teamData) {
            mleave_status_heading.setText("Leave Status");
        } else {
            mleave_status_heading.setText(in.getStringExtra("name") + " (" + emp_code + ") ");
        }
        System.out.println(mleave_status_heading.getText());
        mleave_status_heading.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));


        // Offline, no request is made and only the network-error alert appears.
        if (CommonMethod.isOnline(getApplicationContext())) {
            mLeaveStatusEmployeeDetailsAsync = new LeaveStatusEmployeeDetailsAsync();
            mLeaveStatusEmployeeDetailsAsync.execute("");
        } else {
            CommonMethod.showAlert(LeaveStatusEmployeeDetailsActivity.this, getString(R.string.networkError_Message));
        }


    }

    /**
     * Runs the leave-status request off the main thread and fills this activity's list and heading
     * from the reply.
     */
    private class LeaveStatusEmployeeDetailsAsync extends AsyncTask<String, Void, String> {
        private Dialog mDialog;
        /**
         * Set by CallLoginService on the background thread and parsed in onPostExecute instead of
         * the result parameter; both hold the same string.
         */
        private String response = null;  /*STORE THE RETURN VALUE FROM doInBackground()*/


        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // first_layout1 is shown and first_layout2 hidden until onPostExecute reverses
                // them.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {

            response = CallLoginService();

            return response;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // The layouts are swapped back before parsing, so the second layout is shown even if
            // parsing fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);
            try {
                Gson gson = new Gson();
                // A null or empty response parses to null and leads to the connection-error alert;
                // malformed JSON throws JsonSyntaxException.
                mLeaveStatusResponseParser = gson.fromJson(response, LeaveStatusResponseParser.class);


                if (mLeaveStatusResponseParser != null) {
                    // The adapter is attached before Result is checked, so it gets the parsed
                    // object even on a non-success reply.
                    mLeaveStatusEmployeeListAdapter = new LeaveStatusEmployeeListAdapter(LeaveStatusEmployeeDetailsActivity.this, mLeaveStatusResponseParser);
                    mrv_leave_status_employee_details.setAdapter(mLeaveStatusEmployeeListAdapter);
                    for (int i = 0; i < mLeaveStatusEmployeeListAdapter.getItemCount(); i++) {
                        mrv_leave_status_employee_details.findViewHolderForAdapterPosition(i);

                    }
                    // For own data, a non-empty list replaces the heading with the first entry's
                    // EmployeeName. A null ListLeaveStatus throws NullPointerException here, which
                    // is only logged below, so no alert or label appears.
                    if (!helper.teamData) {
                        if (mLeaveStatusResponseParser.ListLeaveStatus.size() != 0) {
                            mleave_status_heading.setText(mLeaveStatusResponseParser.ListLeaveStatus.get(0).EmployeeName);
                        }
                    }
                    // Only the exact string "Success" counts; any other Result text is shown in a
                    // short toast.
                    if (mLeaveStatusResponseParser.Result.equals("Success")) {

                        if (mLeaveStatusResponseParser.ListLeaveStatus.size() == 0) {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), mLeaveStatusResponseParser.Result + "", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources()
                            .getString(R.string.connection_error), LeaveStatusEmployeeDetailsActivity.this, "Alert");
                }

            } catch (NullPointerException ne) {
                ne.printStackTrace();
            } catch (JsonSyntaxException ne) {
                ne.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveStatusEmployeeDetailsActivity.this, "Alert");
            } catch (Exception ne) {
                ne.printStackTrace();
            }

        }

        /**
         * Builds the request, posts it through ServiceCall and stores the reply in response. On
         * any exception it returns the value response already held, null for a fresh task.
         */
        private String CallLoginService() {


            String Url = "http://app.hr-portal.example/HRPORTAL/LeaveStatusService.svc/GetLeaveStatusInfo";
            Log.e("", "URL IS NOW " + Url);

            try {
                LeaveStatusRequestParser mLeaveStatusRequestParser = new LeaveStatusRequestParser();
                mLeaveStatusRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveStatusRequestParser.CompanyID = helper.CompanyID;
                // The date range comes from helper rather than this screen's intent; TeamData
                // passes the boolean flag and EmployeeCode selects whose entries are returned.
                mLeaveStatusRequestParser.StartDate = helper.DateLeaveStatus1;
                mLeaveStatusRequestParser.EndDate = helper.DateLeaveStatus2;
                mLeaveStatusRequestParser.UserID = helper.UserID;
                mLeaveStatusRequestParser.TeamData = helper.teamData;
                mLeaveStatusRequestParser.Password = helper.Password;
                mLeaveStatusRequestParser.EmployeeCode = emp_code;

                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveStatusRequestParser, LeaveStatusRequestParser.class);
                // The JSON text becomes the request body; ServiceCall receives this activity, the
                // URL and the body, and its getServiceResponse result becomes the response.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(LeaveStatusEmployeeDetailsActivity.this, Url, stringEntity);
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;

        }

    }
}
