/*
 * Fetches the leave-balance report as a list of employees and shows it in a RecyclerView. The
 * team_data intent extra, which defaults to true when absent, is sent as TeamData together with
 * the helper session fields. While the request runs, the task shows one layout block and hides
 * another instead of a dialog, and it swaps them back when the reply arrives. The reply is parsed
 * with Gson and handed to LeaveBalanceEmployeeListAdapter. A Success reply with a null or empty
 * ListOfEmployeeLeaveStatus reveals a no-record message.
 */
package com.example.farsightdemo;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.farsightdemo.adapter.LeaveBalanceEmployeeListAdapter;
import com.example.farsightdemo.requestparser.LeaveBalanceRequestParser;
import com.example.farsightdemo.responseparser.LeaveBalanceResponseParser;
import com.example.farsightdemo.servicecall.ServiceCall;
import com.example.farsightdemo.utils.CommonMethod;
import com.example.farsightdemo.utils.helper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntityHC4;

public class LeaveBalanceEmployeeListActivity extends Activity {
    RecyclerView mrvleave_status;
    LeaveBalanceResponseParser mLeaveBalanceResponseParser;
    LeaveBalanceEmployeeListAdapter mLeaveBalanceEmployeeListAdapter;
    LeaveBalanceEmployeeListAsync mLeaveBalanceEmployeeListAsync;
    RelativeLayout mrl_heading;
    ImageView mivls_back;
    ImageView mhome_button;
    TextView mtvleavestat;
    LinearLayout mfirst_layout1,mfirst_layout2;
    TextView mno_record_found;
    /**
     * Set from the intent in onCreate and read on the background thread as the request's TeamData.
     */
    Boolean team_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_status_emplist);
        mrvleave_status = (RecyclerView) findViewById(R.id.rvleave_status);
        mivls_back = (ImageView) findViewById(R.id.ivls_back);
        mhome_button = (ImageView) findViewById(R.id.home_button);
        mrl_heading = (RelativeLayout) findViewById(R.id.rl_heading);
        mtvleavestat = (TextView) findViewById(R.id.tvleavestat);
        mfirst_layout1 = (LinearLayout)findViewById(R.id.first_layout1);
        mfirst_layout2 = (LinearLayout)findViewById(R.id.first_layout2);
        mno_record_found =(TextView)findViewById(R.id.no_record_found);

        // The heading text is fixed here and, unlike the per-employee screen, is not changed after
        // loading.
        mtvleavestat.setText("Leave Balance Report");

        // Theme values 1 to 3 choose a colour resource for the heading bar; any other value leaves
        // the layout default.
        if (helper.theme==1 ){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this,R.color.orange));
        }
        else if (helper.theme==2){
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        }
        else if (helper.theme==3) {
            mrl_heading.setBackgroundColor(ContextCompat.getColor(this, R.color.newdark_grey));
        }
        // Applied after the theme branch, so a non-null color_code wins over the theme.
        // Color.parseColor throws on a string it cannot parse.
        if (helper.color_code != null){
            mrl_heading.setBackgroundColor(Color.parseColor(helper.color_code));
        }
        mivls_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mhome_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(LeaveBalanceEmployeeListActivity.this,MainActivity.class);
                startActivity(in);
            }
        });

        Intent in = getIntent();
        // Defaults to true when the caller did not pass the extra.
        team_data = in.getBooleanExtra("team_data",true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mrvleave_status.setLayoutManager(linearLayoutManager);

        // The task only starts when online; otherwise an alert is shown and nothing loads.
        if (CommonMethod.isOnline(getApplicationContext())) {
            mLeaveBalanceEmployeeListAsync = new LeaveBalanceEmployeeListAsync();
            mLeaveBalanceEmployeeListAsync.execute("");
        }
        else {
            CommonMethod.showAlert(this, getString(R.string.networkError_Message));
        }
    }

    /**
     * Non-static inner class, so it can switch the activity's layouts and set the adapter and
     * parser fields directly.
     */
    public class LeaveBalanceEmployeeListAsync extends AsyncTask<String, Void, String> {
        private String response = null;
        private Dialog mDialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try {
                // Shows the loading block and hides the content block until onPostExecute reverses
                // this.
                mfirst_layout1.setVisibility(View.VISIBLE);
                mfirst_layout2.setVisibility(View.GONE);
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

            // The swap back happens before parsing, so the content block is visible whatever the
            // outcome.
            mfirst_layout1.setVisibility(View.GONE);
            mfirst_layout2.setVisibility(View.VISIBLE);

            try{
                Gson gson = new Gson();
                // A null or empty response string gives null, which leads to the connection_error
                // alert below.
                mLeaveBalanceResponseParser = gson.fromJson(response,LeaveBalanceResponseParser.class);

                if (mLeaveBalanceResponseParser != null)
                {

                    // The adapter is bound before Result is checked, so non-Success replies are
                    // still passed to it.
                    mLeaveBalanceEmployeeListAdapter = new LeaveBalanceEmployeeListAdapter(LeaveBalanceEmployeeListActivity.this,mLeaveBalanceResponseParser);
                    mrvleave_status.setAdapter(mLeaveBalanceEmployeeListAdapter);
                    if (mLeaveBalanceResponseParser.Result.equals("Success"))
                    {
                        // Null and empty lists are treated the same. The no-record text is only
                        // made visible here, never hidden again in this class.
                        if(mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus == null || mLeaveBalanceResponseParser.ListOfEmployeeLeaveStatus.size()==0)
                        {
                            mno_record_found.setVisibility(View.VISIBLE);
                        }
                    }

                    else
                    {
                        // Shows the server's Result text when it is not "Success".
                        Toast.makeText(getApplicationContext(), "" + mLeaveBalanceResponseParser.Result, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonMethod.showAlert(getResources().getString(R.string.connection_error), LeaveBalanceEmployeeListActivity.this, "ALert");
                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem", LeaveBalanceEmployeeListActivity.this, "Alert");
            }
            catch(JsonSyntaxException e){
                e.printStackTrace();
                CommonMethod.showAlert("Server Problem",LeaveBalanceEmployeeListActivity.this,"Alert");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the background thread. It returns null if an exception is thrown before the
         * service reply is stored.
         */
        private String CallLoginService()
        {

            String url = "http://api.leave-portal.example/LeaveService/LeaveBalanceReport.svc/GetLeaveBalancedReport";

            Log.e("", "URL IS NOW " + url);
            try
            {

                LeaveBalanceRequestParser mLeaveBalanceRequestParser = new LeaveBalanceRequestParser();
                mLeaveBalanceRequestParser.EmployeeID = helper.EmployeeID;
                mLeaveBalanceRequestParser.CompanyID = helper.CompanyID;
                mLeaveBalanceRequestParser.UserID = helper.UserID;
                // The request's scope comes from the intent extra rather than from helper; no
                // EmployeeCode is set on this screen.
                mLeaveBalanceRequestParser.TeamData = team_data;
                mLeaveBalanceRequestParser.Password = helper.Password;
                Gson gson = new Gson();
                String requestInString = gson.toJson(mLeaveBalanceRequestParser, LeaveBalanceRequestParser.class);
                StringEntityHC4 stringEntity = new StringEntityHC4(requestInString);
                ServiceCall serviceCall = new ServiceCall(LeaveBalanceEmployeeListActivity.this,url, stringEntity);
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
