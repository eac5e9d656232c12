/*
 * Lists employees who have manual punches awaiting approval in the range given by the date1 and
 * date2 extras. onCreate copies those dates into helper.DateLeaveStatus1 and DateLeaveStatus2,
 * where ManualPunchApprovalActivity's load request reads them. It then colors the heading and
 * starts ManualPunchApprovalEmployeeListAsync. That task posts a GetManualPunchApproval request
 * with an empty EmployeeCode and Approved=false, then binds the parsed reply to the RecyclerView
 * through ManualPunchApprovalEmployeeListAdapter.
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

import com.example.farsightdemo.adapter.ManualPunchApprovalEmployeeListAdapter;
import com.example.farsightdemo.requestparser.ManualPunchApprovalEmployeeListRequestParser;
import com.example.farsightdemo.responseparser.ManualPunchApprovalResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class ManualPunchApprovalEmployeeList extends Activity
{
    TextView mtvleavestat, mno_record_found;
    RecyclerView mrvleave_status;

    ManualPunchApprovalEmployeeListAsync mManualPunchApprovalEmployeeListAsync;
    /**
     * Parsed reply of the last load. Null until a reply parses, and replaced on each load.
     */
    ManualPunchApprovalResponseParser mManualPunchApprovalResponseParser;
    ManualPunchApprovalEmployeeListAdapter mManualPunchApprovalEmployeeListAdapter;

    ImageView mivls_back, mhome_button;
    RelativeLayout mrl_heading;
    LinearLayout mfirst_layout1, mfirst_layout2;

    /**
     * d1 and d2 are the from and to dates from the intent, sent as FromDate and ToDate.
     */
    String d1, d2, d3;
    boolean Rcheck;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_status_emplist);

        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mno_record_found = (TextView) findViewById(R.id.no_record_found);

        mivls_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent in = new Intent(ManualPunchApprovalEmployeeList.this, MainActivity.class);
                startActivity(in);
            }
        });

        mrvleave_status = (RecyclerView)findViewById(R.id.rvleave_status);

        mtvleavestat = (TextView)findViewById(R.id.tvleavestat);

        mfirst_layout1=(LinearLayout)findViewById(R.id.first_layout1);
        mfirst_layout2=(LinearLayout)findViewById(R.id.first_layout2);

        mtvleavestat.setText("Manual Punch Approval");
        mtvleavestat.setTypeface(Typeface.createFromAsset(getAssets(),"verdana.ttf"));

        Intent in = getIntent();
        d1 = in.getStringExtra("date1");
        d2 = in.getStringExtra("date2");
        d3 = in.getStringExtra("radcheck");

        // Stored in shared static state so that a later request from ManualPunchApprovalActivity
        // uses the same range. Another screen that writes these fields changes that range.
        helper.DateLeaveStatus1=d1;
        helper.DateLeaveStatus2=d2;

        // Themes 1, 2 and 3 map to fixed colors, and any other value keeps the layout's color. A
        // non-null helper.color_code below overrides all of them.
        if (helper.theme==1)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
        }

        else if (helper.theme==2)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        }

        else if (helper.theme==3)
        {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }

        if (helper.color_code!=null)
        {
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mrvleave_status.setLayoutManager(layoutManager1);

        // Without a connection, only the alert appears and the list stays empty.
        if(CommonMethod.isOnline(getApplicationContext()))
        {
            mManualPunchApprovalEmployeeListAsync = new ManualPunchApprovalEmployeeListAsync();
            mManualPunchApprovalEmployeeListAsync.execute("");

        }
        else
        {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }

    /**
     * Fetches the employee list in the background and shows it, the no-record text, a toast or an
     * alert, depending on the reply.
     */
    public class ManualPunchApprovalEmployeeListAsync extends AsyncTask<String, Void, String>
    {
        private Dialog mDialog;
        private String response = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // This task shows only the loading pane, with no progress dialog.
            try
            {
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
            // The same string is kept in the field, and onPostExecute parses the field.
            response = CallLoginService();
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // The content pane is shown before parsing, so it appears on every outcome.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);


            try
            {
                Gson gson = new Gson();

                // Gson gives null for a null or empty string, so a failed call goes to the
                // connection-error branch.
                mManualPunchApprovalResponseParser = gson.fromJson(response, ManualPunchApprovalResponseParser.class);

                if (mManualPunchApprovalResponseParser != null)
                {
                    // The adapter is attached whenever the reply parses, even if Result is not
                    // "Success".
                    mManualPunchApprovalEmployeeListAdapter = new ManualPunchApprovalEmployeeListAdapter(ManualPunchApprovalEmployeeList.this,mManualPunchApprovalResponseParser);
                    mrvleave_status.setAdapter(mManualPunchApprovalEmployeeListAdapter);

                    if (mManualPunchApprovalResponseParser.Result.equals("Success"))
                    {
                        // Reads ListOfEmployee, while the detail screen reads
                        // ListManualPunchApprovalDetails from the same response class. A null list
                        // throws a NullPointerException, which is caught below and shown as no records.
                        if (mManualPunchApprovalResponseParser.ListOfEmployee.size() == 0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }

                    } else
                    {
                        // The server's Result text, whatever it is, is shown as the toast message.
                        Toast.makeText(getApplicationContext(), "" + mManualPunchApprovalResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), ManualPunchApprovalEmployeeList.this, "ALert");
                }

            } catch (NullPointerException e)
            {
                e.printStackTrace();
                mno_record_found.setVisibility(View.VISIBLE);

            } catch (JsonSyntaxException e)
            {
                // The reply was not valid JSON for ManualPunchApprovalResponseParser.
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", ManualPunchApprovalEmployeeList.this, "Alert");

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Builds the list request from helper's credentials and this screen's dates, then returns
         * the raw reply or null.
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
                mManualPunchApprovalEmployeeListRequestParser.FromDate = d1;
                mManualPunchApprovalEmployeeListRequestParser.ToDate = d2;
                mManualPunchApprovalEmployeeListRequestParser.UserID = helper.UserID;
                mManualPunchApprovalEmployeeListRequestParser.Approved = false;
                mManualPunchApprovalEmployeeListRequestParser.Password = helper.Password;
                // Empty here, while ManualPunchApprovalActivity sends the chosen employee's code
                // in this field.
                mManualPunchApprovalEmployeeListRequestParser.EmployeeCode = "";


                Gson gson = new Gson();

                // Gson uses the public field names as the JSON keys sent to the service.
                String requestInString = gson.toJson(mManualPunchApprovalEmployeeListRequestParser, ManualPunchApprovalEmployeeListRequestParser.class);

                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);

                ServiceCall serviceCall = new ServiceCall(ManualPunchApprovalEmployeeList.this, url, stringEntity);

                // Blocking call, run only from doInBackground.
                response = serviceCall.getServiceResponse();

                System.out.println("################### Response:" + response);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Null if any step above threw, because response starts as null.
            return response;
        }
    }

}
