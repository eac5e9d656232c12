/*
 * Shows one employee's pending manual punches, picked by the emp_code and name extras, and sends
 * the approver's decisions back to the service. onCreate colors the heading and submit button,
 * then starts ManualPunchApprovalEmployeeDetailsAsync. That task posts a JSON request built from
 * helper's session fields and emp_code, then binds the parsed reply to the RecyclerView. The
 * submit button runs ManualPunchApprovalSubmitAsync, which sends ListManualPunchApprovalDetails
 * from the same response object the adapter was given. Any reply that parses starts the load task
 * again. Both tasks swap first_layout1 and first_layout2 around the network call.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.ManualPunchApprovalEmployeeDetailsAdapter;
import com.example.farsightdemo.requestparser.ManualPunchApprovalEmployeeListRequestParser;
import com.example.farsightdemo.requestparser.ManualPunchApprovalSubmitRequestParser;
import com.example.farsightdemo.responseparser.ChangeResponseParser;
import com.example.farsightdemo.responseparser.ManualPunchApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class ManualPunchApprovalActivity extends Activity
{
    Button msubmit_button;
    TextView mleave_status_heading, mno_record_found;
    /**
     * Two panes swapped by the tasks: first_layout1 is shown while a call runs, first_layout2 once
     * onPostExecute begins.
     */
    LinearLayout mfirst_layout1, mfirst_layout2;

    /**
     * Last parsed load reply, replaced on every load. It is shared by the adapter and the submit
     * task, which sends its ListManualPunchApprovalDetails back. It is null until the first load
     * parses.
     */
    ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser;
    ManualPunchApprovalEmployeeDetailsAsync mManualPunchApprovalEmployeeDetailsAsync;
    RecyclerView mrv_manual_punch_approval;
    ManualPunchApprovalEmployeeDetailsAdapter mManualPunchApprovalEmployeeDetailsAdapter;

    ManualPunchApprovalSubmitAsync mManualPunchApprovalSubmitAsync;
    ImageView mhome_button, mivls_emp_details_back;
    /**
     * Employee code from the launching intent, used in the heading and as EmployeeCode in every
     * load request.
     */
    String emp_code;
    RelativeLayout mrl_heading;
    /**
     * Parsed reply of the submit call; only its Result field is read.
     */
    ChangeResponseParser mChangeResponseParser;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_punch_approval_recycler);

        mrv_manual_punch_approval = (RecyclerView) findViewById(R.id.rv_manual_punch_approval);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mrv_manual_punch_approval.setLayoutManager(layoutManager1);

        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);
        mivls_emp_details_back = (ImageView) findViewById(R.id.ivls_emp_details_back);

        mivls_emp_details_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mhome_button = (ImageView) findViewById(R.id.home_button);
        mhome_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent in = new Intent(ManualPunchApprovalActivity.this, MainActivity.class);
                startActivity(in);
            }
        });

        msubmit_button = (Button) findViewById(R.id.submit_button);
        msubmit_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Connectivity is checked on each tap. When offline, an alert is shown and no
                // request is built.
                if (CommonMethod.isOnline(getApplicationContext()))
                {
                    mManualPunchApprovalSubmitAsync = new ManualPunchApprovalSubmitAsync();
                    mManualPunchApprovalSubmitAsync.execute("");
                } else
                {
                    CommonMethod.showAlert(ManualPunchApprovalActivity.this, getString(R.string.networkError_Message));
                }
            }
        });

        // Themes 1, 2 and 3 map to fixed colors; any other value leaves the colors from the
        // layout.
        if (helper.theme == 1)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
            msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        } else if (helper.theme == 2)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        } else if (helper.theme == 3)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
            msubmit_button.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        // Applied after the theme branch, so a non-null helper.color_code always wins over the
        // theme color.
        if (helper.color_code != null)
        {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
            msubmit_button.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        mleave_status_heading = (TextView) findViewById(R.id.leave_status_heading);

        Intent in = getIntent();
        // Read before the load task starts, because that task's CallLoginService copies emp_code
        // into its request.
        emp_code = in.getStringExtra("emp_code");

        mfirst_layout1 = (LinearLayout) findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout) findViewById(R.id.first_layout2);

        // If an extra is missing, string concatenation prints it as "null", e.g. "null (null) ".
        mleave_status_heading.setText(in.getStringExtra("name") + " (" + emp_code + ") ");

        System.out.println(mleave_status_heading.getText());

        // Initial load. Without a connection the list stays empty and only the alert appears.
        if (CommonMethod.isOnline(getApplicationContext()))
        {
            mManualPunchApprovalEmployeeDetailsAsync = new ManualPunchApprovalEmployeeDetailsAsync();
            mManualPunchApprovalEmployeeDetailsAsync.execute("");

        } else
        {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }

        mleave_status_heading.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));

    }


    /**
     * Sends the approve or reject list and, on any reply that Gson can parse, reloads this
     * employee's punches.
     */
    public class ManualPunchApprovalSubmitAsync extends AsyncTask<String, Void, String>
    {
        /**
         * Non-cancelable, so the user can't tap submit again until onPostExecute dismisses it.
         */
        private ProgressDialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // If building or showing the dialog fails, the error is only printed and the task
            // still runs.
            try
            {
                mDialog = new ProgressDialog(ManualPunchApprovalActivity.this);
                mDialog.setTitle(R.string.app_name);
                mDialog.setMessage("Please wait...");
                mDialog.setIcon(R.drawable.app_icon);
                mDialog.setCancelable(false);
                mDialog.show();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params)
        {
            // Runs off the main thread. The string is kept in the field and onPostExecute parses
            // the field, which holds the same value as result.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (mDialog != null)
            {
                mDialog.dismiss();
            }

            // The content pane is shown whatever the outcome, so the loading pane never stays up
            // after a submit.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try
            {

                Gson gson = new Gson();

                // Gson returns null for a null or empty string, so a failed call reaches the
                // connection-error alert below, not an exception.
                mChangeResponseParser = gson.fromJson(response, ChangeResponseParser.class);

                if (mChangeResponseParser != null)
                {

                    // Reload the list after submitting
                    if (CommonMethod.isOnline(getApplicationContext()))
                    {
                        // Started before Result is checked, so the list is reloaded even when the
                        // server rejects the submit.
                        mManualPunchApprovalEmployeeDetailsAsync = new ManualPunchApprovalEmployeeDetailsAsync();
                        mManualPunchApprovalEmployeeDetailsAsync.execute("");

                    } else
                    {
                        CommonMethod.showAlert(ManualPunchApprovalActivity.this, getString(R.string.networkError_Message));
                    }

                    // On "Success" nothing more is shown here, because the reload above refreshes
                    // the list. Any other Result text is shown as a toast. A null Result throws
                    // and lands in the silent NullPointerException handler.
                    if (mChangeResponseParser.Result.equals("Success"))
                    {

                    } else
                    {
                        Toast.makeText(getApplicationContext(), "" + mChangeResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else
                {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ManualPunchApprovalActivity.this, "ALert");
                }

            } catch (NullPointerException e)
            {
                e.printStackTrace();

            } catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ManualPunchApprovalActivity.this, "Alert");

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds the save request from helper's credentials and the currently loaded punch list,
         * then returns the raw reply, or null if anything throws.
         */
        private String CallLoginService()
        {
            String url = "https://app.hrservice.example/AppService/ManualPunchApproval.svc/SaveManualPunchApproval";

            Log.e("", "URL IS NOW " + url);

            try
            {
                ManualPunchApprovalSubmitRequestParser mManualPunchApprovalSubmitRequestParser = new ManualPunchApprovalSubmitRequestParser();

                mManualPunchApprovalSubmitRequestParser.EmployeeID = helper.EmployeeID;
                mManualPunchApprovalSubmitRequestParser.CompanyID = helper.CompanyID;
                mManualPunchApprovalSubmitRequestParser.UserID = helper.UserID;
                mManualPunchApprovalSubmitRequestParser.Password = helper.Password;
                // Needs a completed load. If mManualPunchApprovalResponseParser is still null,
                // this throws, the catch below leaves response null, and onPostExecute shows the
                // connection-error alert.
                mManualPunchApprovalSubmitRequestParser.ApproveRejectManualPunchList = mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails;


                Gson gson = new Gson();

                // Gson writes the public fields by name, so these field names are the JSON keys
                // the service receives.
                String requestInString = gson.toJson(mManualPunchApprovalSubmitRequestParser, ManualPunchApprovalSubmitRequestParser.class);

                // Wraps the JSON text as the request body handed to ServiceCall.
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ManualPunchApprovalActivity.this, url, stringEntity);

                // Blocking network call, which is why it only runs from doInBackground.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Returns null whenever an exception was caught above, because response starts as
            // null.
            return response;
        }

    }


    /**
     * Loads the pending punches for emp_code within the dates in helper.DateLeaveStatus1 and
     * DateLeaveStatus2, and binds them to the RecyclerView.
     */
    public class ManualPunchApprovalEmployeeDetailsAsync extends AsyncTask<String, Void, String>
    {

        private ProgressDialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            try
            {
                // A fresh dialog per run, so a reload started from the submit task gets its own.
                mDialog = new ProgressDialog(ManualPunchApprovalActivity.this);
                mDialog.setTitle(R.string.app_name);
                mDialog.setMessage("Please wait...");
                mDialog.setIcon(R.drawable.app_icon);
                mDialog.setCancelable(false);
                mDialog.show();

                // Inside the same try as the dialog, so if the dialog throws, the loading pane is
                // not shown.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... params)
        {
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (mDialog != null)
            {
                mDialog.dismiss();
            }

            // The content pane is shown before parsing, so it appears even when parsing fails.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try
            {

                Gson gson = new Gson();

                mManualPunchApprovalResponseParser = gson.fromJson(response, ManualPunchApprovalResponseParser.class);

                if (mManualPunchApprovalResponseParser != null)
                {
                    // The adapter is attached whenever the reply parses, even when Result is not
                    // "Success", so the list shows whatever the reply holds.
                    mManualPunchApprovalEmployeeDetailsAdapter = new ManualPunchApprovalEmployeeDetailsAdapter(ManualPunchApprovalActivity.this, mManualPunchApprovalResponseParser);
                    mrv_manual_punch_approval.setAdapter(mManualPunchApprovalEmployeeDetailsAdapter);

                    if (mManualPunchApprovalResponseParser.Result.equals("Success"))
                    {

                        // With an empty list, the no-record text is shown and the submit button
                        // hidden. Nothing here makes the button visible again, and nothing hides
                        // the text for a later non-empty load.
                        if (mManualPunchApprovalResponseParser.ListManualPunchApprovalDetails.size() == 0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                            msubmit_button.setVisibility(View.GONE);
                        }

                    } else
                    {
                        Toast.makeText(getApplicationContext(), "" + mManualPunchApprovalResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                } else
                {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ManualPunchApprovalActivity.this, "ALert");
                }

            } catch (NullPointerException e)
            {
                e.printStackTrace();

            } catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ManualPunchApprovalActivity.this, "Alert");

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds the fetch request for one employee. Approved=false, and the date range comes from
         * the values the employee-list screen stored in helper.
         */
        private String CallLoginService()
        {
            String url = "https://app.hrservice.example/AppService/ManualPunchApproval.svc/GetManualPunchApproval";

            Log.e("", "URL IS NOW " + url);

            try
            {
                ManualPunchApprovalEmployeeListRequestParser mManualPunchApprovalEmployeeListRequestParser = new ManualPunchApprovalEmployeeListRequestParser();

                mManualPunchApprovalEmployeeListRequestParser.EmployeeID = helper.EmployeeID;
                mManualPunchApprovalEmployeeListRequestParser.CompanyID = helper.CompanyID;
                // These helper fields are shared static state. If they were never set, the request
                // carries whatever they hold, possibly null.
                mManualPunchApprovalEmployeeListRequestParser.FromDate = helper.DateLeaveStatus1;
                mManualPunchApprovalEmployeeListRequestParser.ToDate = helper.DateLeaveStatus2;
                mManualPunchApprovalEmployeeListRequestParser.UserID = helper.UserID;
                mManualPunchApprovalEmployeeListRequestParser.Approved = false;
                mManualPunchApprovalEmployeeListRequestParser.Password = helper.Password;
                // Restricts the reply to the employee whose code came in the launching intent.
                mManualPunchApprovalEmployeeListRequestParser.EmployeeCode = emp_code;

                Gson gson = new Gson();

                String requestInString = gson.toJson(mManualPunchApprovalEmployeeListRequestParser, ManualPunchApprovalEmployeeListRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ManualPunchApprovalActivity.this, url, stringEntity);

                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Null when the call threw, which onPostExecute shows as the connection-error alert.
            return response;
        }
    }

}
