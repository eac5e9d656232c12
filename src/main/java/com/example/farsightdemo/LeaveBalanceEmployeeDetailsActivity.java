/*
 * Loads and shows one employee's leave-balance rows from a remote service. The employee code and
 * name arrive as intent extras "emp_code" and "name". onCreate binds the views, tints the header
 * and column titles from the shared helper settings, sets the heading and starts
 * LeavebalanceDetailsAsync, but only when the device is online. The task builds a JSON request
 * from helper session fields plus emp_code and posts it off the UI thread. Back on the UI thread
 * it parses the reply with Gson, binds it to the adapter, and may replace the heading with the
 * first record's name and code.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveBalanceEmployeeDetailsAdapter;
import com.example.farsightdemo.requestparser.LeaveBalanceRequestParser;
import com.example.farsightdemo.responseparser.LeaveBalanceResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveBalanceEmployeeDetailsActivity extends Activity {
    RecyclerView mrv_leave_balance_report;
    LeaveBalanceResponseParser mLeaveBalanceResponseParser;
    LeaveBalanceEmployeeDetailsAdapter mLeaveBalanceEmployeeDetailsAdapter;
    LeavebalanceDetailsAsync mLeavebalanceDetailsAsync;
    ImageView mivls_back;
    ImageView mhome_button;
    /**
     * Filled from the intent in onCreate; emp_code is read later on the background thread to set
     * EmployeeCode in the request.
     */
    String emp_code, emp_name;
    Boolean teamData;
    TextView mtv_leave_bal_heading;
    RelativeLayout mrl_heading;
    /**
     * Column header views that get the same background colour as the heading bar.
     */
    TextView mtv_leave_type,mtv_opening,mtv_availed,mtv_current_entitlement,mtv_closing_balance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_balance_report);
        mrv_leave_balance_report = (RecyclerView)findViewById(R.id.rv_leave_balance_report);
        mivls_back = (ImageView)findViewById(R.id.ivls_back);
        mhome_button = (ImageView)findViewById(R.id.home_button);
        mtv_leave_bal_heading = (TextView)findViewById(R.id.tv_leave_bal_heading);
        mrl_heading = (RelativeLayout)findViewById(R.id.rl_heading);
        mtv_leave_type = (TextView)findViewById(R.id.tv_leave_type);
        mtv_opening = (TextView)findViewById(R.id.tv_opening);
        mtv_current_entitlement = (TextView)findViewById(R.id.tv_current_entitlement);
        mtv_availed = (TextView)findViewById(R.id.tv_availed);
        mtv_closing_balance = (TextView)findViewById(R.id.tv_closing_balance);


        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(LeaveBalanceEmployeeDetailsActivity.this,MainActivity.class);
                startActivity(in);
            }
        });


        // Theme values 1, 2 and 3 each pick a colour resource; any other value leaves the layout's
        // own colours.
        if (helper.theme==1 ){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            mtv_leave_type.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            mtv_availed.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            mtv_closing_balance.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            mtv_current_entitlement.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
            mtv_opening.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
        }
        else if (helper.theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            mtv_leave_type.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
            mtv_availed.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
            mtv_closing_balance.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
            mtv_current_entitlement.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
            mtv_opening.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
        }
        else if (helper.theme==3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
            mtv_leave_type.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
            mtv_availed.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
            mtv_closing_balance.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
            mtv_current_entitlement.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
            mtv_opening.setBackgroundColor(ContextCompat.getColor(this,R.color.newdark_grey));
        }
        // Runs after the theme branch, so a non-null color_code overrides the theme colour.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and that
        // would end onCreate here.
        if (helper.color_code != null){
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
            mtv_leave_type.setBackgroundColor(Color.parseColor(helper.color_code));
            mtv_availed.setBackgroundColor(Color.parseColor(helper.color_code));
            mtv_closing_balance.setBackgroundColor(Color.parseColor(helper.color_code));
            mtv_current_entitlement.setBackgroundColor(Color.parseColor(helper.color_code));
            mtv_opening.setBackgroundColor(Color.parseColor(helper.color_code));
        }

        // getStringExtra gives null for a missing extra, so team mode would then show "null ( null
        // )" as the heading.
        Intent in = getIntent();
        emp_code = in.getStringExtra("emp_code");
        emp_name = in.getStringExtra("name");

        // In own-report mode this text is only a placeholder; onPostExecute replaces it with the
        // first record's name and code.
        if(!helper.teamData){
            mtv_leave_bal_heading.setText("Leave Balance Report");
        }
        else {
            mtv_leave_bal_heading.setText(emp_name + " ( " + emp_code + " )");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mrv_leave_balance_report.setLayoutManager(linearLayoutManager);
	mrv_leave_balance_report.addItemDecoration(new SimpleDividerItemDecoration(getResources(),ContextCompat.getColor(this, R.color.silver)));

        // With no connection the task never runs, so the list stays empty behind the alert.
        if (CommonMethod.isOnline(getApplicationContext())) {
            mLeavebalanceDetailsAsync = new LeavebalanceDetailsAsync();
            // The "" argument is ignored; doInBackground does not read params.
            mLeavebalanceDetailsAsync.execute("");
        }
        else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }
    /**
     * Non-static inner class, so it reads the activity's emp_code and views and stores the parsed
     * reply in mLeaveBalanceResponseParser.
     */
    public class LeavebalanceDetailsAsync extends AsyncTask<String, Void, String>
    {
        /**
         * Written on the background thread by CallLoginService and read in onPostExecute;
         * AsyncTask makes that write visible to onPostExecute.
         */
        private String response = null;
        private Dialog mDialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try {
                mDialog = ProgressDialog.show(LeaveBalanceEmployeeDetailsActivity.this, LeaveBalanceEmployeeDetailsActivity.this.getString(R.string.app_name),
                        LeaveBalanceEmployeeDetailsActivity.this.getString(R.string.please_wait), true);
                // Not cancelable, so the user cannot dismiss the dialog and touch the screen
                // before the reply arrives.
                mDialog.setCancelable(false);
            } catch (Exception e) {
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
            // The null check covers the case where ProgressDialog.show threw in onPreExecute and
            // mDialog was never set.
            if (mDialog != null)
            {
                mDialog.dismiss();
            }
            try
            {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, so a failed call ends in the
                // connection_error alert below rather than an exception.
                mLeaveBalanceResponseParser = gson.fromJson(response, LeaveBalanceResponseParser.class);
                if (mLeaveBalanceResponseParser != null)
                {

                    // The adapter is bound before Result is checked, so a non-Success reply is
                    // still passed to it.
                    mLeaveBalanceEmployeeDetailsAdapter = new LeaveBalanceEmployeeDetailsAdapter(LeaveBalanceEmployeeDetailsActivity.this,mLeaveBalanceResponseParser);
                    mrv_leave_balance_report.setAdapter(mLeaveBalanceEmployeeDetailsAdapter);

                    // If Result is absent, equals throws NullPointerException, and the catch below
                    // only logs it without showing the user anything.
                    if (mLeaveBalanceResponseParser.Result.equals("Success"))
                    {
                        if(!helper.teamData){
                            // The size check keeps get(0) from failing on an empty list. For
                            // example, a reply whose first record has EmployeeName "A" and
                            // EmployeeCode "7" gives the heading "A ( 7 )".
                            if(mLeaveBalanceResponseParser.ListLeaveBalancedReport.size()!=0){
                                mtv_leave_bal_heading.setText(mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(0).EmployeeName+" ( "+mLeaveBalanceResponseParser.ListLeaveBalancedReport.get(0).EmployeeCode+" )");
                            }
                        }
                    }

                    else
                    {
                        // Shows whatever Result text the server sent, for example an error
                        // message.
                        Toast.makeText(getApplicationContext(), "" + mLeaveBalanceResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveBalanceEmployeeDetailsActivity.this, "ALert");
                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
            catch(JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",LeaveBalanceEmployeeDetailsActivity.this,"Alert");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        /**
         * Runs on the background thread. It returns the response field, which stays null if an
         * exception is thrown before getServiceResponse returns.
         */
        private String CallLoginService()
        {

            String url = "http://api.leave-portal.example/LeaveService/LeaveBalanceReport.svc/GetLeaveBalancedReport";

            Log.e("", "URL IS NOW " + url);
            try
            {
                LeaveBalanceRequestParser mLeaveBalanceRequestParser = new LeaveBalanceRequestParser();
                // Session identity comes from helper; only EmployeeCode is taken from this
                // screen's intent.
                mLeaveBalanceRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveBalanceRequestParser.CompanyID = helper.CompanyID;
                mLeaveBalanceRequestParser.UserID = helper.UserID;
                mLeaveBalanceRequestParser.EmployeeCode = emp_code;
                // TeamData tells the service whether emp_code refers to a team member or to the
                // user's own report.
                mLeaveBalanceRequestParser.TeamData = helper.teamData;
                mLeaveBalanceRequestParser.Password = helper.Password;
                Gson gson = new Gson();
                // The request object is serialised to a JSON string and sent as the body of the
                // service call.
                String requestInString = gson.toJson(mLeaveBalanceRequestParser, LeaveBalanceRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(LeaveBalanceEmployeeDetailsActivity.this,url, stringEntity);
                // The raw reply string is kept in the field so onPostExecute can parse it.
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }
            return response;
        }
    }
}
